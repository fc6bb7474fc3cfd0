/*
 * Static fields shared across the app, holding a menu item, a title view and several identifier
 * and setting strings, all of which any caller can change.
 */
package com.Valronor.myshatel.utility.tools;

import android.view.MenuItem;

import com.Valronor.myshatel.utility.widget.TextViewIranSansLight;

public class Common {
    public static MenuItem add_user;
    public static TextViewIranSansLight title;
    public static String appId="MyValronor.Android";
    public static String token="";
    public static String senderId="YOUR_SENDER_ID";
    public static String deviceId="";
    /**
     * Timeouts are stored as decimal text, so readers must parse them before use.
     */
    public static String timeoutCustomer="30";
    public static String timeoutTraffic="60";
    public static String timeoutDomainTraffic="10";
    public static String timeoutExtraCustomerInfo="60";
}
