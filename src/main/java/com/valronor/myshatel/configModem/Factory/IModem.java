/*
 * Declares what a modem driver offers its callers: open a session and log in, set WAN and WLAN
 * fields, save, reboot or reset, read downstream and upstream line values, and set CPE/ACS
 * management fields. The stream readers return floats, and every other operation returns a boolean
 * success flag. ModemTypeA and ModemTypeB create their Telnet session in connect, so connect and
 * login come first.
 */
package com.Valronor.myshatel.configModem.Factory;

import android.content.Context;

public interface IModem {

    boolean connect(String ip, int port);
    boolean login(String username, String password);
    boolean wanInitialize();
    boolean wanInitialize(String indexNumber);
    boolean encapsulation(String mode);
    boolean enableDefaultRoute();
    boolean enableNat();
    boolean pppUserName(String username);
    boolean pppPassword(String pppPassword);
    boolean serviceName(String serviceName);
    boolean vpiVci(long vpi, long vci);
    boolean wanSave();
    boolean ssid(String ssid);
    boolean wifiKey(String preSharedKey, Context c);
    boolean channel(int channel);
    boolean securityMode(String mode);
    boolean wlanInitialize();
    boolean wlanSave();
    boolean reboot();
    boolean resetFactory();
    float downStream();
    float upStream();

    boolean disconnect();

    //============================ CPE
    boolean switchOn(String state);
    boolean acsUrl(String url);
    boolean acsUsername(String username);
    boolean acsPassword(String password);
    boolean cpePath(String path);
    boolean cpePort(int port);
    boolean cpeUsername(String username);
    boolean cpePassword(String password);
    boolean periodicEnable(String state);
    boolean periodicInterval(long time);
    boolean acsSave();
}
