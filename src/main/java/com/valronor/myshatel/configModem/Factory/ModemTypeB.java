/*
 * Drives another modem variant over Telnet. WAN settings use "wan node" commands on index 1,
 * wireless settings use "wcfg" commands, and CPE settings use "wan tr069" commands. wanSave
 * accepts only a reply that contains the success text. wifiKey is the involved path: it sets the
 * new key, uses Network to rejoin the phone's current WiFi with that key, then opens a new Telnet
 * session with the address and login held in GlobalData and applies the SSID stored by ssid(). For
 * the SSID to be applied, ssid must be called before wifiKey.
 */
package com.Valronor.myshatel.configModem.Factory;

import android.content.Context;

import com.Valronor.myshatel.configModem.GlobalData;
import com.Valronor.myshatel.configModem.Other.Functions;
import com.Valronor.myshatel.configModem.Utility.Network;
import com.Valronor.myshatel.configModem.Utility.TelnetConnection;

public class ModemTypeB implements IModem {
    /**
     * connect replaces this object, including the reconnect inside wifiKey, so later commands go
     * to the newest session.
     */
    private TelnetConnection tel = null;
    private Functions f = new Functions();
    /**
     * Set only by ssid(), which sends nothing itself; the SSID reaches the modem only inside
     * wifiKey.
     */
    private String ssid = null;

    @Override
    public boolean connect(String ip, int port) {
        tel = new TelnetConnection();
        return tel.connectToServer(ip, port);
    }

    @Override
    public boolean login(String username, String password) {
        f.log("logging on " + username);
        return tel.Login(username, password);
    }

    @Override
    public boolean wanInitialize() {
        // WAN setup always uses node index 1. The && chain stops at the first null reply.
        return (tel.sendCommand("wan node index 1", 5000) != null
                && tel.sendCommand("wan node routeip on", 5000) != null
                && tel.sendCommand("wan node wanip dynamic", 5000) != null
                && tel.sendCommand("wan node nailedup on", 5000) != null
                && tel.sendCommand("wan node ppp idletime 0", 5000) != null) ;
    }

    @Override
    public boolean wanInitialize(String indexNumber) {
        return false;
    }

    @Override
    public boolean encapsulation(String mode) {
        // The encapsulation is always pppoe; the argument only sets the mux value.
        return (tel.sendCommand("wan node encap pppoe", 5000) != null
                && tel.sendCommand("wan node mux " + mode, 5000) != null) ;
    }

    @Override
    public boolean enableDefaultRoute() {
        return true;
    }

    @Override
    public boolean enableNat() {
        return (tel.sendCommand("wan node nat sua", 5000) != null);
    }

    @Override
    public boolean pppUserName(String username) {
        return (tel.sendCommand("wan node ppp username " + username, 5000) != null);
    }

    @Override
    public boolean pppPassword(String pppPassword) {
        return (tel.sendCommand("wan node ppp password " + pppPassword, 5000) != null);
    }

    @Override
    public boolean serviceName(String serviceName) {
        return (tel.sendCommand("wan node service " + serviceName, 5000) != null);
    }

    @Override
    public boolean vpiVci(long vpi, long vci) {
        return (tel.sendCommand("wan node vpi " + vpi, 5000) != null
                && tel.sendCommand("wan node vci " + vci, 5000) != null);
    }

    @Override
    public boolean wanSave() {
        String result = tel.sendCommand("wan node save", 5000);
        if (result != null){
            // Only a reply containing this exact text counts as saved. Any other reply, or null,
            // gives false.
            return result.contains("wan node: save ok");
        }else {
            return false;
        }
    }

    @Override
    public boolean disconnect() {
        tel.disconnect();
        try {
            // Pauses 2000 ms after closing the session. An interrupt is printed, and the method
            // still returns true.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean wlanInitialize() {
        return true;
    }

    @Override
    public boolean ssid(String ssid) {
        this.ssid = ssid;
        return true;
    }

    private Network network;

    /*
    * Sets the WPA-PSK key, reconnects the phone to the current WiFi with the new key,
    * then logs in again to apply the stored SSID.
    * */
    @Override
    public boolean wifiKey(String preSharedKey, Context c) {
        try{
            // c must be the GlobalData application object; any other Context throws
            // ClassCastException, which the catch below turns into false.
            GlobalData gD = (GlobalData) c;
            network = new Network(c);
            // This is the network the phone is on now, and it is rejoined after the key change.
            // Null means the phone is not on WiFi, so false is returned before any command is
            // sent.
            String ssid = network.getCurrentWiFi();
            if (ssid != null){
                // The replies to these three commands are not checked, so only the WiFi rejoin
                // decides whether the method continues.
                tel.sendCommand("wcfg security 1 mode wpapsk", 5000);
                tel.sendCommand("wcfg security 1 passphrase " + preSharedKey, 5000);
                tel.sendCommand("wcfg security 1 save", 5000);
                // Waits 7000 ms before trying to rejoin with the new key.
                Thread.sleep(7000);
                if (network.connectToWiFi(ssid, preSharedKey, 300000L)){
                    if (this.ssid != null){
                        // Waits 5000 ms, then opens a new Telnet session on the modem port with the
                        // stored login. This replaces tel, so later calls use the new session.
                        Thread.sleep(5000);
                        //connect and login
                        tel.disconnect();
                        // Uses the IP, port, modem login and password held in GlobalData. If
                        // connect or login fails, false is returned without sending the SSID.
                        if (connect(gD.getIp(), gD.getPort()) && login(gD.getModemLogin(), gD.getModemPassword())){
                            tel.sendCommand("wcfg ssid 1 ssid \"" + this.ssid +"\"", 5000);
                            tel.sendCommand("wcfg ssid 1 save", 5000);
                            return true;
                        }else{
                            return false;
                        }
                    }else{
                        // With no SSID recorded, the key change and rejoin alone count as success.
                        return true;
                    }
                }else{
                    return false;
                }

            }else{
                return false;
            }

        }catch (Exception ex){
            // Any exception, including an interrupted sleep or a failed cast, is logged and ends
            // in false.
            f.log(ex.getMessage());
        }
        return false;
    }

    @Override
    public boolean channel(int channel) {
        return true;
    }

    @Override
    public boolean securityMode(String securityMode) {
        return true;
    }

    @Override
    public boolean wlanSave() {
        return true;
    }

    @Override
    public boolean reboot() {
        return (tel.sendCommand("sys reboot", 5000) != null);
    }

    @Override
    public boolean resetFactory() {
        String result = tel.sendCommand("restoredefault", 5000);
        // There is no confirmation prompt here. Success requires that the reply contain
        // "restoredefault success".
        return (result != null && result.contains("restoredefault success"));
    }


    @Override
    public float downStream() {
        String temp;
        // Same parsing as ModemTypeA: 0 for no reply, -1 when the line is down, otherwise the
        // number on the third line with the label and "db" removed.
        String result = tel.sendCommand("show wan adsl linedata near", 5000);
        if (result == null)
            return 0;
        else if(result.contains("adsl modem not up")){
            //modem has not been connected yet
            return -1;
        }else{
            temp = result.split("\n")[2];
            return Float.valueOf(temp.toLowerCase().replace("noise margin downstream:", "").replace("db", "").trim());
        }
    }

    @Override
    public float upStream() {
        String temp;
        String result = tel.sendCommand("show wan adsl linedata far", 5000);
        if (result == null)
            return 0;
        else if(result.contains("adsl modem not up")){
            //modem has not been connected yet
            return -1;
        }else{
            temp = result.split("\n")[2];
            return Float.valueOf(temp.toLowerCase().replace("noise margin upstream:", "").replace("db", "").trim());
        }
    }
    /**
     * Related with CPE
     */
    @Override
    public boolean switchOn(String s) {
        // The reply to the load command is ignored, and it is sent with 500 rather than 5000. Only
        // the activate command decides the result.
        tel.sendCommand("wan tr069 load", 500);
        return (tel.sendCommand("wan tr069 active " + s, 5000) != null);
    }

    @Override
    public boolean acsUrl(String url) {
        return (tel.sendCommand("wan tr069 acsUrl \"" + url + "\"", 5000) != null);
    }

    @Override
    public boolean acsUsername(String username) {

        return (tel.sendCommand("wan tr069 username \"" + username + "\"", 5000) != null);
    }

    @Override
    public boolean acsPassword(String password) {
        return (tel.sendCommand("wan tr069 password \"" + password + "\"", 5000) != null);

    }

    @Override
    public boolean cpePath(String path) {
        tel.sendCommand("wan tr069 reqPath  \"" + path + "\"", 5000);
        tel.sendCommand("wan tr069 reqpath  \"" + path + "\"", 5000);
        return true;
    }

    @Override
    public boolean cpePort(int port) {
        // Port and interval values go unquoted, while URL, path, username and password values go
        // in double quotes.
        return (tel.sendCommand("wan tr069 reqport " + port, 5000) != null);
    }

    @Override
    public boolean cpeUsername(String username) {
        return (tel.sendCommand("wan tr069 requsername \"" + username + "\"", 5000) != null);
    }

    @Override
    public boolean cpePassword(String password) {
        return (tel.sendCommand("wan tr069 reqpassword \"" + password + "\"", 5000) != null);
    }

    @Override
    public boolean periodicEnable(String state) {
        return (tel.sendCommand("wan tr069 periodicEnable " + state, 5000) != null);
    }

    @Override
    public boolean periodicInterval(long time) {
        return (tel.sendCommand("wan tr069 informInterval " + time, 5000) != null);
    }

    @Override
    public boolean acsSave() {
        // The tr069 settings are saved with one command, and any non-null reply counts as success.
        return (tel.sendCommand("wan tr069 save", 5000) != null);
    }

}
