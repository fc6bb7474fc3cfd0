/*
 * Holds one app-wide notification message, which stays null until something assigns it.
 */
package com.Valronor.myshatel.utility.tools;

public class Session {
	
	public static String messageNotification = null;
	
}
