package com.Valronor.myshatel.model.dto;

/**
 * The customer record of the older client's GetCustomerBaseInfo.
 */
public class CustomerInfoDto {

    private String balance;
    private String balanceWithoutComma;
    private String billedUpto;
    private String billingStartDate;
    private String companyName;
    private String customerId;
    private String email;
    private String firstName;
    private String fullFarsiName;
    private String lastName;
    private String rangePhone;
    private String serviceName;
    private String tel;
    private String username;
    private String isEconomyService;
    private String paymentAllowed;

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceWithoutComma(String balanceWithoutComma) {
        this.balanceWithoutComma = balanceWithoutComma;
    }

    public void setBilledUpto(String billedUpto) {
        this.billedUpto = billedUpto;
    }

    public void setBillingStartDate(String billingStartDate) {
        this.billingStartDate = billingStartDate;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullFarsiName(String fullFarsiName) {
        this.fullFarsiName = fullFarsiName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setRangePhone(String rangePhone) {
        this.rangePhone = rangePhone;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIsEconomyService(String isEconomyService) {
        this.isEconomyService = isEconomyService;
    }

    public void setPaymentAllowed(String paymentAllowed) {
        this.paymentAllowed = paymentAllowed;
    }
}
