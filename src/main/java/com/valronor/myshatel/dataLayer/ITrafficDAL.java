package com.Valronor.myshatel.dataLayer;

import java.util.List;

/**
 * Generic traffic store: delete, clear, upsert, list by contract id, single lookup.
 */
public interface ITrafficDAL<T> {
    void delete(T trafficDto);

    void deleteAll();

    void insertOrUpdate(T trafficDto);

    List<T> findById(String contractId);

    T find();
}
