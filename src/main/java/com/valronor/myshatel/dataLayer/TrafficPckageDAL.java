/*
 * Stores per-customer traffic packages in the default Realm and reads them back as DTOs, either
 * one by one or rolled up per traffic domain. findAll returns a customer's packages sorted by
 * domain id. getTrafficDomainPackages walks that sorted list once, skipping ExtraUsage packages
 * and summing credit and usage into one entry per domain. Each public method opens a default Realm
 * instance, stores it in the shared field, and closes it before returning.
 */
package com.Valronor.myshatel.dataLayer;

import com.Valronor.myshatel.model.dto.TrafficDomainPackageDto;
import com.Valronor.myshatel.model.dto.TrafficPackageDto;
import com.Valronor.myshatel.model.tables.TrafficPackage;
import com.Valronor.myshatel.utility.enumtype.TrafficPackageType;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TrafficPckageDAL implements ITrafficPackageDAL {

    /**
     * Holds the Realm instance of the call in progress; each public method assigns a fresh default
     * instance here and closes it before returning, so nothing carries over between calls.
     * getTrafficDomainPackages opens none itself but goes through findAll.
     */
    private Realm realm;

    @Override
    public void delete(TrafficPackageDto trafficPackageDto) {
        realm = Realm.getDefaultInstance();
        final RealmResults<TrafficPackage> results = realm.where(TrafficPackage.class).
                equalTo("customerId", trafficPackageDto.getCustomerId()).findAll();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                try {
                    results.deleteAllFromRealm();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        realm.close();
    }

    @Override
    public void insert(final TrafficPackageDto trafficPackageDto) {
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Each call adds a new row; no existing package is looked up or replaced.
                realm.copyToRealm(convertToRealmObject(trafficPackageDto));
            }
        });
        realm.close();
    }

    @Override
    public List<TrafficPackageDto> findAll(String customerId) {

        realm = Realm.getDefaultInstance();
        RealmResults<TrafficPackage> trafficPackages =
                realm.where(TrafficPackage.class)
                        .equalTo("customerId", customerId)
                        .findAll()
                        .sort("TrafficDomainId");
        List<TrafficPackageDto> trafficPackageDtos = new ArrayList<>();

        // Every row is converted before close, since managed objects can't be read once the
        // instance is closed.
        for (TrafficPackage trafficPackage : trafficPackages) {
            trafficPackageDtos.add(
                    convertToDto(trafficPackage));
        }


        realm.close();
        return trafficPackageDtos;
    }


    @Override
    public List<TrafficPackageDto> getTrafficPackageListById(int trafficDomainId, String customerId) {
        realm = Realm.getDefaultInstance();

        List<TrafficPackageDto> trafficPackageDtos = new ArrayList<>();

        List<TrafficPackage> trafficPackages = realm.where(TrafficPackage.class)
                .equalTo("customerId", customerId)
                .equalTo("TrafficDomainId", trafficDomainId)
                .findAll();

        for (TrafficPackage trafficPackage : trafficPackages) {
            TrafficPackageDto trafficPackageDto =
                    convertToDto(trafficPackage);
            trafficPackageDtos.add(trafficPackageDto);
        }

        realm.close();
        return trafficPackageDtos;

    }

    @Override
    public List<TrafficDomainPackageDto> getTrafficDomainPackages(String customerId) {

        List<TrafficDomainPackageDto> trafficDomainDtos = new ArrayList<>();
        List<TrafficPackageDto> trafficPackageDtos =
                findAll(customerId);

        // -1 marks that no group is open yet, so the first counted package always starts a new
        // entry.
        int trafficDomainId = -1;
        TrafficDomainPackageDto trafficDomainDto = null;

        for (TrafficPackageDto trafficPackageDto : trafficPackageDtos) {
            // ExtraUsage packages are skipped entirely and add nothing to any domain's totals.
            if (trafficPackageDto.getTrafficPackageTypeId() != TrafficPackageType.ExtraUsage.getValue()) {
                // A domain id differing from the previous counted package opens a new entry, named
                // and timed after that first package. Because the input is sorted, each domain
                // yields one entry; packages for domains 1, 1, 2 give two entries.
                if (trafficPackageDto.getTrafficDomainId() != trafficDomainId) {
                    trafficDomainDto = new TrafficDomainPackageDto();
                    trafficDomainId = trafficPackageDto.getTrafficDomainId();
                    trafficDomainDto.setTrafficDomainId(trafficDomainId);
                    trafficDomainDto.setTrafficDomainName(trafficPackageDto.getTrafficDomainName());
                    trafficDomainDto.setRequestTime(trafficPackageDto.getRequestTime());
                    trafficDomainDtos.add(trafficDomainDto);
                }
                // Credit and usage are added to the open entry's running totals; two domain-1
                // packages with credit 100 and 50 add 150 to the one domain-1 entry.
                trafficDomainDto.setCreditKB(trafficDomainDto.getCreditKB() + trafficPackageDto.getCreditKB());
                trafficDomainDto.setUsageKB(trafficDomainDto.getUsageKB() + trafficPackageDto.getUsageKB());
            }
        }

        return trafficDomainDtos;
    }

    /**
     * Null in gives null out; type and domain ids are copied along with the rest, so grouping and
     * filtering see the stored values.
     */
    private TrafficPackageDto convertToDto(TrafficPackage trafficPackage) {
        TrafficPackageDto trafficPackageDto = null;
        if (trafficPackage != null) {
            trafficPackageDto = new TrafficPackageDto();
            trafficPackageDto.setCustomerId(trafficPackage.getCustomerId());
            trafficPackageDto.setRefId(trafficPackage.getRefId());
            trafficPackageDto.setTrafficPackageTypeName(trafficPackage.getTrafficPackageTypeName());
            trafficPackageDto.setUsageKB(trafficPackage.getUsageKB());
            trafficPackageDto.setExpirationDate(trafficPackage.getExpirationDate());
            trafficPackageDto.setTrafficDomainName(trafficPackage.getTrafficDomainName());
            trafficPackageDto.setCreditKB(trafficPackage.getCreditKB());
            trafficPackageDto.setId(trafficPackage.getId());
            trafficPackageDto.setLastUsage(trafficPackage.getLastUsage());
            trafficPackageDto.setReceiveKB(trafficPackage.getReceiveKB());
            trafficPackageDto.setSendKB(trafficPackage.getSendKB());
            trafficPackageDto.setStartDate(trafficPackage.getStartDate());
            trafficPackageDto.setRequestTime(trafficPackage.getRequestTime());
            trafficPackageDto.setTrafficPackageTypeId(trafficPackage.getTrafficPackageTypeId());
            trafficPackageDto.setTrafficDomainId(trafficPackage.getTrafficDomainId());
        }
        return trafficPackageDto;
    }

    private TrafficPackage convertToRealmObject(TrafficPackageDto trafficPackageDto) {
        TrafficPackage trafficPackage = null;
        if (trafficPackageDto != null) {
            trafficPackage = new TrafficPackage();
            trafficPackage.setCustomerId(trafficPackageDto.getCustomerId());
            trafficPackage.setTrafficDomainId(trafficPackageDto.getTrafficDomainId());
            trafficPackage.setRefId(trafficPackageDto.getRefId());
            trafficPackage.setExpirationDate(trafficPackageDto.getExpirationDate());
            trafficPackage.setTrafficPackageTypeName(trafficPackageDto.getTrafficPackageTypeName());
            trafficPackage.setCreditKB(trafficPackageDto.getCreditKB());
            trafficPackage.setId(trafficPackageDto.getId());
            trafficPackage.setLastUsage(trafficPackageDto.getLastUsage());
            trafficPackage.setStartDate(trafficPackageDto.getStartDate());
            trafficPackage.setTrafficDomainName(trafficPackageDto.getTrafficDomainName());
            trafficPackage.setUsageKB(trafficPackageDto.getUsageKB());
            trafficPackage.setReceiveKB(trafficPackageDto.getReceiveKB());
            trafficPackage.setSendKB(trafficPackageDto.getSendKB());
            trafficPackage.setRequestTime(trafficPackageDto.getRequestTime());
            trafficPackage.setTrafficPackageTypeId(trafficPackageDto.getTrafficPackageTypeId());
        }
        return trafficPackage;
    }


}
