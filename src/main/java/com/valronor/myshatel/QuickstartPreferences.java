/*
 * Shared preference keys; SENT_TOKEN_TO_SERVER records whether the last token refresh succeeded.
 */
package com.Valronor.myshatel;

public class QuickstartPreferences {
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
}
