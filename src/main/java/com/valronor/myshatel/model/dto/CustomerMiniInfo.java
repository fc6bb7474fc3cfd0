/*
 * Plain holder for one customer's account summary, with a getter and setter per field and no
 * validation. Setters store the given reference as is, and any field never set stays null. Session
 * keeps one instance in its static customerMiniInfo, and
 * IMyValronorWebService.GetCustomerSummerizeInfo returns this type.
 */
package com.Valronor.myshatel.model.dto;

public class CustomerMiniInfo {

	private String fullFarsiName;
	/**
	 * Kept as a String rather than a boolean, so callers compare text instead of testing a flag.
	 */
	private String isEconomyService;
	private String serviceName;
	private String serviceState;
	/**
	 * The customer id is text, so leading zeros or ids with non-digit characters survive
	 * unchanged.
	 */
	private String customerId; 
	private String username; 
	/**
	 * Amounts such as credit, usage, remaining days and balance are held as text, so callers must
	 * parse them and handle null or non-numeric values themselves.
	 */
	private String creditKB; 
	private String usageKB; 
	private String serviceRemainingDay; 
	private String balance; 
	/**
	 * The only field not held as a String. It refers to a PaymentSerialWSO object that is shared
	 * with whoever passed it to the setter.
	 */
	private PaymentSerialWSO paymentSerials;
	private String ipAddress;
	/**
	 * A date held as text; no format is enforced here.
	 */
	private String lastSessionDate;
	/**
	 * Office contact details are stored alongside the customer data, each as its own string.
	 */
	private String officeCSEmail;
	private String officeSaleEmail; 
	private String officeCSPhone; 	
	private String officeSalePhone; 

	
	
	
	public String getFullFarsiName() {
		return fullFarsiName;
	}
	public void setFullFarsiName(String fullFarsiName) {
		this.fullFarsiName = fullFarsiName;
	}
	public String getIsEconomyService() {
		return isEconomyService;
	}
	public void setIsEconomyService(String isEconomyService) {
		this.isEconomyService = isEconomyService;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getServiceState() {
		return serviceState;
	}
	public void setServiceState(String serviceState) {
		this.serviceState = serviceState;
	}
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getCreditKB() {
		return creditKB;
	}
	public void setCreditKB(String creditKB) {
		this.creditKB = creditKB;
	}
	public String getUsageKB() {
		return usageKB;
	}
	public void setUsageKB(String usageKB) {
		this.usageKB = usageKB;
	}
	public String getServiceRemainingDay() {
		return serviceRemainingDay;
	}
	public void setServiceRemainingDay(String serviceRemainingDay) {
		this.serviceRemainingDay = serviceRemainingDay;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public PaymentSerialWSO getPaymentSerials() {
		return paymentSerials;
	}
	public void setPaymentSerials(PaymentSerialWSO paymentSerials) {
		this.paymentSerials = paymentSerials;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public String getLastSessionDate() {
		return lastSessionDate;
	}
	public void setLastSessionDate(String lastSessionDate) {
		this.lastSessionDate = lastSessionDate;
	}
	public String getOfficeCSEmail() {
		return officeCSEmail;
	}
	public void setOfficeCSEmail(String officeCSEmail) {
		this.officeCSEmail = officeCSEmail;
	}
	public String getOfficeSaleEmail() {
		return officeSaleEmail;
	}
	public void setOfficeSaleEmail(String officeSaleEmail) {
		this.officeSaleEmail = officeSaleEmail;
	}
	public String getOfficeCSPhone() {
		return officeCSPhone;
	}
	public void setOfficeCSPhone(String officeCSPhone) {
		this.officeCSPhone = officeCSPhone;
	}
	public String getOfficeSalePhone() {
		return officeSalePhone;
	}
	public void setOfficeSalePhone(String officeSalePhone) {
		this.officeSalePhone = officeSalePhone;
	}
	
	
}
