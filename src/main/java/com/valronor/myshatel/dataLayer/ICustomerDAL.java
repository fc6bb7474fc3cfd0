package com.Valronor.myshatel.dataLayer;

import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;

import java.util.List;

/**
 * Contract for storing and looking up customers as CustomerDto values, by customer id or through
 * the default user account.
 */
public interface ICustomerDAL {
    void delete(CustomerDto customerDto);

    void insertOrUpdate(CustomerDto customerDto);

    List<CustomerDto> findAll();

    CustomerDto findByDefaultCustomer();

    CustomerDto find(UserAccountDto userAccountDto);
}
