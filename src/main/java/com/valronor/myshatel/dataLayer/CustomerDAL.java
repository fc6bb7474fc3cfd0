/*
 * Keeps customer records in the default Realm and hands them out as CustomerDto copies. Each
 * method opens its own Realm instance, stores it in the realm field and closes it before
 * returning, so callers never hold live Realm objects. Writes upsert by customerId: a missing row
 * is built through convertToRealmObject and copied in, and an existing one has its fields
 * overwritten inside the transaction. Lookups go by customerId; find also accepts a username
 * match, and findByDefaultCustomer first resolves the default account through UserAccountDAL.
 */
package com.Valronor.myshatel.dataLayer;

import com.Valronor.myshatel.model.dto.CustomerDto;
import com.Valronor.myshatel.model.dto.UserAccountDto;
import com.Valronor.myshatel.model.tables.Customer;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CustomerDAL implements ICustomerDAL {
    /**
     * Every call reassigns this field and closes it at its end; nothing carries over between
     * calls.
     */
    private Realm realm;
    /**
     * Field name used by delete and insertOrUpdate; the find methods spell the same name inline.
     */
    private String customerIdFiled = "customerId";

    @Override
    public void delete(final CustomerDto toDeleteDto) {
        realm = Realm.getDefaultInstance();
        // The row is looked up before the transaction and used inside it on the same thread. With
        // no match the transaction runs empty and nothing is deleted.
        final Customer _customer = realm.where(Customer.class)
                .equalTo(customerIdFiled, toDeleteDto.getCustomerId()).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (_customer != null) {
                    _customer.deleteFromRealm();
                }
            }
        });
        realm.close();
    }

    @Override
    public void insertOrUpdate( final CustomerDto customerDto) {
        realm = Realm.getDefaultInstance();
        // Despite its name, a non-null result here is the existing row that will be updated.
        final Customer newCustomer = realm.where(Customer.class)
                .equalTo(customerIdFiled, customerDto.getCustomerId()).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // For example, a dto with customerId 42 and no stored row inserts a new row.
                // Calling again with a new balance finds that row and overwrites its fields
                // instead.
                if (newCustomer == null) {
                    Customer realmObject = convertToRealmObject(customerDto);
                    realm.copyToRealm(realmObject);
                } else {
                    // Every field is copied, including nulls from the dto, so an update replaces
                    // the whole record rather than merging into it.
                    newCustomer.setCustomerId(customerDto.getCustomerId());
                    newCustomer.setUsername(customerDto.getUsername());
                    newCustomer.setCityId(customerDto.getCityId());
                    newCustomer.setBalance(customerDto.getBalance());
                    newCustomer.setContractStateDescription(customerDto.getContractStateDescription());
                    newCustomer.setContractStateId(customerDto.getContractStateId());
                    newCustomer.setFullFarsiName(customerDto.getFullFarsiName());
                    newCustomer.setEconomyService(customerDto.isEconomyService());
                    newCustomer.setOfficeCSEmail(customerDto.getOfficeCSEmail());
                    newCustomer.setOfficeCSPhone(customerDto.getOfficeCSPhone());
                    newCustomer.setBilledUpto(customerDto.getBilledUpto());
                    newCustomer.setOfficeSaleEmail(customerDto.getOfficeSaleEmail());
                    newCustomer.setOfficeSalePhone(customerDto.getOfficeSalePhone());
                    newCustomer.setPaymentSerial(customerDto.getPaymentSerial());
                    newCustomer.setServiceName(customerDto.getServiceName());
                    newCustomer.setCorporationPartId(customerDto.getCorporationPartId());
                    newCustomer.setServiceState(customerDto.getServiceState());
                    newCustomer.setServiceRemainingDay(customerDto.getServiceRemainingDay());
                }
            }
        });
        realm.close();
    }

    @Override
    public List<CustomerDto> findAll() {
        realm = Realm.getDefaultInstance();
        RealmResults<Customer> customers = realm.where(Customer.class).findAll();
        List<CustomerDto> customerDtos = new ArrayList<>();
        // Each row is converted while the Realm is still open, since managed objects cannot be
        // read after close.
        for (Customer item : customers) {
            customerDtos.add(convertToDto(item));
        }
        realm.close();
        return customerDtos;
    }

    @Override
    public CustomerDto findByDefaultCustomer() {
        realm = Realm.getDefaultInstance();
        IUserAccountDAL userAccountDAL = new UserAccountDAL();
        UserAccountDto userAccountDto = userAccountDAL.findDefaultUser();
        // Finds the customer whose customerId matches the default account's. If there is no match,
        // convertToDto turns the null row into a null result.
        Customer customer = realm.where(Customer.class).equalTo("customerId", userAccountDto.getCustomerId()).findFirst();
        CustomerDto customerDto = convertToDto(customer);
        realm.close();
        return customerDto;
    }

    @Override
    public CustomerDto find(UserAccountDto userAccountDto) {
        realm = Realm.getDefaultInstance();
        // Matches either customerId or a username equal to the id's string form. For example, an
        // account with customerId 1234 finds a row with customerId 1234 or username "1234",
        // whichever comes first in the results.
        Customer customer = realm.where(Customer.class).equalTo("customerId", userAccountDto.getCustomerId()).or().equalTo("username", String.valueOf(userAccountDto.getCustomerId())).findFirst();
        CustomerDto customerDto = convertToDto(customer);
        realm.close();
        return customerDto;
    }

    /**
     * Returns null for a null row. The copied field set must stay in step with
     * convertToRealmObject and the update branch of insertOrUpdate, or a field would be lost on
     * one of the paths.
     */
    private CustomerDto convertToDto(Customer newCustomer) {
        CustomerDto customerDto = null;
        if (newCustomer != null) {
            customerDto = new CustomerDto();
            customerDto.setCustomerId(newCustomer.getCustomerId());
            customerDto.setUsername(newCustomer.getUsername());
            customerDto.setCityId(newCustomer.getCityId());
            customerDto.setBalance(newCustomer.getBalance());
            customerDto.setContractStateDescription(newCustomer.getContractStateDescription());
            customerDto.setContractStateId(newCustomer.getContractStateId());
            customerDto.setFullFarsiName(newCustomer.getFullFarsiName());
            customerDto.setEconomyService(newCustomer.isEconomyService());
            customerDto.setOfficeCSEmail(newCustomer.getOfficeCSEmail());
            customerDto.setOfficeCSPhone(newCustomer.getOfficeCSPhone());
            customerDto.setBilledUpto(newCustomer.getBilledUpto());
            customerDto.setOfficeSaleEmail(newCustomer.getOfficeSaleEmail());
            customerDto.setOfficeSalePhone(newCustomer.getOfficeSalePhone());
            customerDto.setPaymentSerial(newCustomer.getPaymentSerial());
            customerDto.setServiceName(newCustomer.getServiceName());
            customerDto.setServiceState(newCustomer.getServiceState());
            customerDto.setCorporationPartId(newCustomer.getCorporationPartId());
            customerDto.setServiceRemainingDay(newCustomer.getServiceRemainingDay());
        }
        return customerDto;
    }

    /**
     * Builds an unmanaged Customer, which only becomes a stored row when insertOrUpdate passes it
     * to copyToRealm.
     */
    private Customer convertToRealmObject(CustomerDto customerDto) {
        Customer customer = null;
        if (customerDto != null) {
            customer = new Customer();
            customer.setCustomerId(customerDto.getCustomerId());
            customer.setUsername(customerDto.getUsername());
            customer.setCityId(customerDto.getCityId());
            customer.setBalance(customerDto.getBalance());
            customer.setContractStateDescription(customerDto.getContractStateDescription());
            customer.setContractStateId(customerDto.getContractStateId());
            customer.setFullFarsiName(customerDto.getFullFarsiName());
            customer.setEconomyService(customerDto.isEconomyService());
            customer.setOfficeCSEmail(customerDto.getOfficeCSEmail());
            customer.setOfficeCSPhone(customerDto.getOfficeCSPhone());
            customer.setBilledUpto(customerDto.getBilledUpto());
            customer.setOfficeSaleEmail(customerDto.getOfficeSaleEmail());
            customer.setOfficeSalePhone(customerDto.getOfficeSalePhone());
            customer.setPaymentSerial(customerDto.getPaymentSerial());
            customer.setServiceName(customerDto.getServiceName());
            customer.setCorporationPartId(customerDto.getCorporationPartId());
            customer.setServiceState(customerDto.getServiceState());
            customer.setServiceRemainingDay(customerDto.getServiceRemainingDay());
        }
        return customer;
    }
}
