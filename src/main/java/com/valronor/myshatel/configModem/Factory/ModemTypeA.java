/*
 * Drives a modem through a Telnet command line. connect opens a TelnetConnection, and each setter
 * then sends one or more text commands. A step counts as successful when sendCommand returns
 * non-null. WAN setters also keep their arguments in fields, so wanSave can replay the whole WAN
 * setup on node index 1 when the first save reports a site-name or collision message. Calls are
 * expected in order: connect, login, wanInitialize, the other WAN setters, then wanSave; WLAN
 * setters come before wlanSave.
 */
package com.Valronor.myshatel.configModem.Factory;

import android.content.Context;

import com.Valronor.myshatel.configModem.Other.Functions;
import com.Valronor.myshatel.configModem.Utility.TelnetConnection;

public class ModemTypeA implements IModem {
    /**
     * Null until connect runs. Every other method dereferences it, so calling any of them before
     * connect throws NullPointerException.
     */
    private TelnetConnection tel = null;
    private Functions f = new Functions();
    /**
     * These fields hold the last values given to the WAN setters and are read only by the retry in
     * wanSave. A setter never called replays null, or 0 for vpi and vci.
     */
    private String encapsulation = null;
    private String pppUsername = null;
    private String pppPassword = null;
    private String serviceName = null;
    private long vpi;
    private long vci;
    private String ssid = null;

    @Override
    public boolean connect(String ip, int port) {
        f.log("connect");
        tel = new TelnetConnection();
        return tel.connectToServer(ip, port);
    }

    @Override
    public boolean login(String username, String password) {
        f.log("login");
        return tel.Login(username, password);
    }

    @Override
    public boolean wanInitialize() {
        // Uses node index 3. Because && short-circuits, the first null reply stops the chain, and
        // the remaining commands are not sent.
        return (tel.sendCommand("wan node index 3", 5000) != null
                && tel.sendCommand("wan node routeip on", 5000) != null
                && tel.sendCommand("wan node wanip dynamic", 5000) != null
                && tel.sendCommand("wan node nailedup on", 5000) != null
                && tel.sendCommand("wan node ppp idletime 0", 5000) != null) ;
    }

    @Override
    public boolean wanInitialize(String indexNumber) {
        return (tel.sendCommand("wan node index " + indexNumber, 5000) != null
                && tel.sendCommand("wan node routeip on", 5000) != null
                && tel.sendCommand("wan node wanip dynamic", 5000) != null
                && tel.sendCommand("wan node nailedup on", 5000) != null
                && tel.sendCommand("wan node ppp idletime 0", 5000) != null);
    }

    @Override
    public boolean encapsulation(String encapsulation) {
        this.encapsulation = encapsulation;
        // The encapsulation is always sent as pppoe; the argument only sets the mux value.
        return (tel.sendCommand("wan node encap pppoe", 5000) != null
                && tel.sendCommand("wan node mux " + encapsulation, 5000) != null) ;
    }

    @Override
    public boolean enableDefaultRoute() {
        return (tel.sendCommand("wan node default_r enable", 5000) != null);
    }

    @Override
    public boolean enableNat() {
        return (tel.sendCommand("wan node nat sua", 5000) != null);
    }

    @Override
    public boolean pppUserName(String username) {
        this.pppUsername = username;
        return (tel.sendCommand("wan node ppp username " + username, 5000) != null);
    }

    @Override
    public boolean pppPassword(String password) {
        this.pppPassword = password;
        return (tel.sendCommand("wan node ppp password " + password, 5000) != null);
    }

    @Override
    public boolean serviceName(String serviceName) {
        this.serviceName = serviceName;
        return (tel.sendCommand("wan node service " + serviceName, 5000) != null);
    }

    @Override
    public boolean vpiVci(long vpi, long vci) {
        this.vpi = vpi;
        this.vci = vci;
        return (tel.sendCommand("wan node vpi " + vpi, 5000) != null
                && tel.sendCommand("wan node vci " + vci, 5000) != null);
    }

    @Override
    public boolean wanSave() {
        boolean status = false;
        // A null reply leaves status false, and no retry is made.
        String result = tel.sendCommand("wan node save", 5000);
        // on "sitename is not configured" or "collision", redo the WAN setup on index 1 and save again
        if(result != null){
            if (result.contains("sitename is not configured") || result.contains("collision")){
                f.log("trying with index 1");
                // The replay ignores the result of each call, and only the second save decides the
                // returned status. Each replayed setter writes its field again with the same
                // value.
                wanInitialize("1");
                encapsulation(encapsulation);
                enableDefaultRoute();
                enableNat();
                pppUserName(pppUsername);
                pppPassword(pppPassword);
                serviceName(serviceName);
                vpiVci(vpi, vci);
                status = tel.sendCommand("wan node save", 5000) != null;
            }else {
                // Any non-null reply without either message counts as a successful save.
                status =  true;
            }
        }
        return  status;
    }

    @Override
    public boolean disconnect() {
        tel.disconnect();
        return true;
    }

    @Override
    public boolean wlanInitialize() {
        return (tel.sendCommand("rtwlan node index 1", 5000) != null);
    }

    @Override
    public boolean ssid( String ssid) {
        this.ssid = ssid;
        return (tel.sendCommand("rtwlan node ssid \"" + ssid +"\"", 5000) != null);
    }

    @Override
    public boolean wifiKey(String preSharedKey, Context c) {
        // If ssid was called earlier on this instance, the SSID is sent again after the key, and
        // both commands must succeed. Calling ssid before wifiKey is what triggers this resend.
        if (this.ssid != null){
            return (tel.sendCommand("rtwlan node wpapsk " + preSharedKey, 5000) != null && ssid(ssid));
        }else{
            return (tel.sendCommand("rtwlan node wpapsk " + preSharedKey, 5000) != null);
        }
    }

    @Override
    public boolean channel(int channel) {
        return (tel.sendCommand("rtwlan node channel " + channel, 5000) != null);
    }

    @Override
    public boolean securityMode(String securityMode) {
        // The encryption type is always aes, whatever authentication mode is passed.
        return (tel.sendCommand("rtwlan node authmode " + securityMode, 5000) != null
                && tel.sendCommand("rtwlan node encryptype aes", 5000)  != null);
    }

    @Override
    public boolean wlanSave() {
        return (tel.sendCommand("rtwlan node save", 5000) != null);
    }

    @Override
    public boolean reboot() {
        return (tel.sendCommand("sys reboot", 5000) != null);
    }

    @Override
    public boolean resetFactory() {
        boolean status = false;
        String result = tel.sendCommand("sys romreset", 5000);
        // The reset asks for confirmation. "yes" is sent only when the reply ends with "?", and
        // status becomes true whatever the reply to "yes" is.
        if (result != null && result.endsWith("?")){
            result = tel.sendCommand("yes", 5000);
            status = true;
        }
        return  status;
    }


    @Override
    public float downStream() {
        String temp;
        String result = tel.sendCommand("show wan adsl linedata near", 5000);
        // Returns 0 when there is no reply, -1 when the line is down, and otherwise the number
        // from the third reply line. Example: "Noise Margin Downstream: 12.5 dB" is lowercased,
        // the label and "db" are removed, and "12.5" gives 12.5f. A reply with fewer than three
        // lines throws ArrayIndexOutOfBoundsException, and leftover text throws
        // NumberFormatException.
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
        // Same parsing as downStream, on the far-end data and with the upstream label removed.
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
    public boolean switchOn(String state) {
        // The cwmp commands put string values in double quotes, but send states, ports and
        // intervals unquoted.
        return (tel.sendCommand("sys cwmp switch "+ state, 5000)  != null);
    }

    @Override
    public boolean acsUrl(String url) {
        return (tel.sendCommand("sys cwmp acsurl \"" + url + "\"", 5000)  != null);
    }

    @Override
    public boolean acsUsername(String username) {
        return (tel.sendCommand("sys cwmp acsusername \"" + username + "\"", 5000) != null);
    }

    @Override
    public boolean acsPassword(String password) {
        return (tel.sendCommand("sys cwmp acspassword \"" + password + "\"", 5000) != null);
    }

    @Override
    public boolean cpePath(String path) {
        return (tel.sendCommand("sys cwmp cpepath \"" + path + "\"", 5000) != null);
    }

    @Override
    public boolean cpePort(int port) {
        return (tel.sendCommand("sys cwmp cpeport " + port, 5000) != null);
    }

    @Override
    public boolean cpeUsername(String username) {
        return (tel.sendCommand("sys cwmp cpeusername \"" + username + "\"", 5000) != null);
    }

    @Override
    public boolean cpePassword(String password) {
        return (tel.sendCommand("sys cwmp cpepassword \"" + password + "\"", 5000) != null);
    }

    @Override
    public boolean periodicEnable(String state) {
        return (tel.sendCommand("sys cwmp prdenable " + state, 5000) != null);
    }

    @Override
    public boolean periodicInterval(long time) {
        return (tel.sendCommand("sys cwmp prdinterval " + time, 5000) != null);
    }

    @Override
    public boolean acsSave() {
        return true;
    }
}
