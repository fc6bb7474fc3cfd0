package com.Valronor.myshatel.dataLayer;

import com.Valronor.myshatel.model.dto.TrafficDomainPackageDto;
import com.Valronor.myshatel.model.dto.TrafficPackageDto;

import java.util.List;

/**
 * Stores traffic packages and queries them per customer id: all packages, packages matching an int
 * id, or the domain packages as TrafficDomainPackageDto values.
 */
public interface ITrafficPackageDAL {
    void delete(TrafficPackageDto trafficPackageDto);

    void insert(TrafficPackageDto trafficPackageDto);

    List<TrafficPackageDto> getTrafficPackageListById(int id, String customerId);

    List<TrafficPackageDto> findAll(String customerId);

    List<TrafficDomainPackageDto> getTrafficDomainPackages(String customerId);
}
