/*
 * Supports only connecting, logging in and the ACS settings. Each ACS method sends a single
 * "cwmpcmd set" command at once and returns true when a reply comes back, so nothing is staged and
 * acsSave only sends the save command. Every WAN, WLAN, reboot and reset method returns false, and
 * the two line-rate methods return 0, all without touching the connection. connect and login must
 * run before any ACS method, because those methods use tel directly.
 */
package com.Valronor.myshatel.configModem.Factory;

import android.content.Context;

import com.Valronor.myshatel.configModem.Other.Functions;
import com.Valronor.myshatel.configModem.Utility.TelnetConnection;

public class ModemTypeD implements IModem {
    /**
     * Created by connect and used by login and the ACS methods; before connect it is null.
     */
    private TelnetConnection tel = null;
    private Functions f=new Functions();
    @Override
    public boolean connect(String ipAddress, int port) {
        f.log("connect");
        boolean result=false;
        tel=new TelnetConnection();
        // True only when connectToServer succeeds.
        if (tel.connectToServer(ipAddress,port)) result=true;
        return result;
    }

    @Override
    public boolean login(String userName, String password) {
        f.log("login");
        boolean result=false;
        // Returns whatever tel.Login reports.
        result=tel.Login(userName,password);
        return result;
    }

    @Override
    public boolean wanInitialize() {
        // Nothing is sent; WAN configuration is not handled on this type.
        return false;
    }

    @Override
    public boolean wanInitialize(String index) {
        return false;
    }

    @Override
    public boolean encapsulation(String mode) {
        return false;
    }

    @Override
    public boolean enableDefaultRoute() {
        return false;
    }

    @Override
    public boolean enableNat() {
        return false;
    }

    @Override
    public boolean pppUserName(String username) {
        return false;
    }

    @Override
    public boolean pppPassword(String pppPassword) {
        return false;
    }

    @Override
    public boolean serviceName(String serviceName) {
        return false;
    }

    @Override
    public boolean vpiVci(long vpi, long vci) {
        return false;
    }

    @Override
    public boolean wanSave() {
        return false;
    }

    @Override
    public boolean disconnect() {
        // Returns false without calling tel.disconnect, so the session is not closed through this
        // method.
        return false;
    }

    @Override
    public boolean wlanInitialize() {
        // Nothing is sent for any WLAN setting here.
        return false;
    }

    @Override
    public boolean ssid(String ssid) {
        return false;
    }

    @Override
    public boolean wifiKey(String preSharedKey, Context context) {
        return false;
    }

    @Override
    public boolean channel(int channel) {
        return false;
    }

    @Override
    public boolean securityMode(String mode) {
        return false;
    }

    @Override
    public boolean wlanSave() {
        return false;
    }

    @Override
    public boolean reboot() {
        return false;
    }

    @Override
    public boolean resetFactory() {
        return false;
    }

    @Override
    public float downStream() {
        // Line rates are not read on this type, and both rate methods return 0.
        return 0;
    }

    @Override
    public float upStream() {
        return 0;
    }

    @Override
    public boolean switchOn(String state) {

        String result="";

        // state is inserted as raw text after "set active", without quotes.
        result=tel.sendCommand("cwmpcmd set active "+state,5000);
        return result!=null;
    }

    @Override
    public boolean acsUrl(String url) {
        String result="";
        // Text values are sent in double quotes, while the port, state and interval are sent
        // unquoted.
        result=tel.sendCommand("cwmpcmd set acsUrl \""+url+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean acsUsername(String username) {
        String result="";
        result=tel.sendCommand("cwmpcmd set username \""+username+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean acsPassword(String password) {
        String result="";

        result=tel.sendCommand("cwmpcmd set password \""+password+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean cpePath(String path) {
        String result="";

        result=tel.sendCommand("cwmpcmd set reqpath \""+path+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean cpePort(int port) {
        String result="";

        // The port number is added directly to the command text.
        result=tel.sendCommand("cwmpcmd set reqport "+port,5000);
        return result!=null;
    }

    @Override
    public boolean cpeUsername(String username) {
        String result="";

        result=tel.sendCommand("cwmpcmd set requsername \""+username+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean cpePassword(String password) {
        String result="";

        result=tel.sendCommand("cwmpcmd set reqpassword \""+password+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean periodicEnable(String state) {
        String result="";

        // As with switchOn, state is passed as raw text.
        result=tel.sendCommand("cwmpcmd set periodicEnable "+state,5000);
        return result!=null;
    }

    @Override
    public boolean periodicInterval(long time) {
        String result="";
        // time is written in its decimal form, for example 3600 gives "cwmpcmd set informInterval
        // 3600".
        result=tel.sendCommand("cwmpcmd set informInterval "+time,5000);
        return result!=null;
    }

    @Override
    public boolean acsSave() {
        String result="";
        // Returns true whenever the save command gets any reply.
        result=tel.sendCommand("cwmpcmd set save",5000);
        return result!=null;
    }
}
