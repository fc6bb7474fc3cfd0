package com.Valronor.myshatel.dataLayer;

import java.util.List;

/**
 * Generic store contract: delete, clear, upsert, list and default-customer lookup for one type.
 */
public interface IDataLayer <T> {
    void delete(T t);
    void deleteAll();
    void insertOrUpdate(T t);
    List<T> findAll();
    T findByDefaultCustomer();
}
