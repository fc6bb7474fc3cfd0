/*
 * Declares the client's account web-service calls, with the ksoap2 SoapObject type appearing in
 * the property-copy helper's signature. Twenty of the twenty-eight methods return void, so an
 * implementation must make their results available other than through the return value. The rest
 * return a customer summary, strings or booleans.
 */
package com.Valronor.myshatel.service.webservice;

import com.Valronor.myshatel.model.dto.CustomerMiniInfo;

import org.ksoap2.serialization.SoapObject;

public interface IMyValronorWebService 
{

	public CustomerMiniInfo GetCustomerSummerizeInfo();
	
	/**
	 * Takes a target object, a SOAP payload and a property name; this contract fixes no behaviour
	 * for an absent property.
	 */
	public void setPropertyValue(Object obj,SoapObject data, String propertyName) ;
	
	public void getMethodTimeouts();

	public void getConnectionData();

	public String getCurrentMobileAppVersion();
	
	public String getMobileAppPath();

	public void getOnlineSession();

	public void findTopNotifications();

	public void findNotificationsFrom();

	public void getLastInvoice();

	public void getUsageDailyReport();

	/**
	 * Overload taking start and end dates as strings; this interface fixes no date format.
	 */
	public void getUsageDailyReport(String startDate,String endDate);

	public void caclulateUserTrafics();

	public void getInvoiceItems();

	public boolean requireUpdate();
	
	public boolean authenticate();

	public boolean authenticateAsync();

	public boolean connectionAvailable();

	public boolean loginAndLoadData();

	public void downloadFile(String fileAddress);

	public void getCustomerBaseInfo();
	
	public void getMobilePaymentNumber();

	public void getVoipSubscriptions();
	
	public void getVoipCallReportLastMonth();
	
	public void getKasperskySubscriptions();
	
	public void getActiveCallingCards();

	public void getCallingCardUsageReportLastMonth();
	
	public void getPPOEReport();
	
}
