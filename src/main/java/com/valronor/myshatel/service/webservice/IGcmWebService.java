/*
 * Declares two device calls that take a username and password: registration, which returns an int,
 * and activation.
 */
package com.Valronor.myshatel.service.webservice;

public interface IGcmWebService 
{
	public void activateDevice(String username, String password, int deviceId);

	public int registerDeviceInt(String username, String password, String regId, int deviceType);
}
