/*
 * Configures one modem type over telnet, storing most settings and applying them in a few sending
 * methods. WAN setters fill fields that wanSave uses to delete and re-add a PPPoE PVC. ssid and
 * channel are only stored, and wifiKey applies them: it sets the new key, rejoins the phone to the
 * current Wi-Fi network with that key, and reconnects and logs in again. The login, password and
 * IP come from SharedPref and fall back to GlobalData, after which the channel and SSID are sent.
 * The ACS setters also just store values, and acsSave sends them in two tr069 commands. So ssid
 * and channel must be set before wifiKey, and the ACS setters before acsSave.
 */
package com.Valronor.myshatel.configModem.Factory;

import android.content.Context;

import com.Valronor.myshatel.configModem.Data.SharedPref;
import com.Valronor.myshatel.configModem.GlobalData;
import com.Valronor.myshatel.configModem.Other.Functions;
import com.Valronor.myshatel.configModem.Utility.Network;
import com.Valronor.myshatel.configModem.Utility.TelnetConnection;

public class ModemTypeE implements IModem {
     /**
      * Replaced on each connect, including the reconnect that wifiKey performs in the middle of a
      * session.
      */
     private TelnetConnection tel=null;
     private Functions f=new Functions();

    private long vpi;
    private long vci;
    private String pppUsername;
    private String pppPassword;
    private String encapsulation;
    private String enableNat;

    /**
     * Created inside wifiKey from the passed Context.
     */
    private Network network;

    /**
     * These values stay null or 0 until their setters run, and any that are unset end up in the
     * sent commands as null or 0.
     */
    private String ssid=null;
    private int channel=0;
    private long perInterval=0;
    private String acsUrl=null;
    private String acsUsername=null;
    private String acsPassword=null;
    private String cpeUsername=null;
    private String cpePassword=null;



    @Override
    public boolean connect(String ipAddress, int port) {
       boolean result=false;
        f.log("connect");
       // Any earlier session is closed before a new one opens, which matters when wifiKey calls
       // connect on a live connection.
       if (tel!=null) tel.disconnect();
       tel=new TelnetConnection();
       if (tel.connectToServer(ipAddress,port)) result=true;
        return result;
    }

    @Override
    public boolean login(String userName, String password) {

        boolean result=false;

        f.log("login");

        result=tel.Login(userName,password);

        return result;
    }

    @Override
    public boolean wanInitialize() {
        // No separate WAN initialisation or default-route command is sent on this type; both
        // return true.
        return true;
    }

    @Override
    public boolean wanInitialize(String index) {
        return false;
    }

    @Override
    public boolean encapsulation(String mode) {
        encapsulation=mode;
        return true;
    }

    @Override
    public boolean enableDefaultRoute() {
        return true;
    }

    @Override
    public boolean enableNat() {
        // Placed between the encapsulation and "username" in wanSave's add command.
        enableNat="nat enable";
        return true;
    }

    @Override
    public boolean pppUserName(String username) {
        pppUsername=username;
        return true;
    }

    @Override
    public boolean pppPassword(String pppPassword) {
        this.pppPassword=pppPassword;
        return true;
    }

    @Override
    public boolean serviceName(String serviceName) {
        // Ignored; the add command carries no service name.
        return true;
    }

    @Override
    public boolean vpiVci(long vpi, long vci) {
        this.vpi=vpi;
        this.vci=vci;
        return true;
    }

    @Override
    public boolean wanSave() {
        boolean flag=false;
        String result="";
        String command="";

        try {

                    result=tel.sendCommand("wan show",10000);

                    // This check only logs a message, and the delete and add below run in either
                    // case.
                    if (result.contains(vpi+"/"+vci))
                    {
                        f.log("already exists");
                    }

                // Deletes the PVC for the stored pair, for example "wan del PVC:0/35". Its reply
                // is not checked.
                tel.sendCommand("wan del PVC:"+vpi+"/"+vci,10000);//delete
                command="wan add pppoe "+vpi+" "+vci+" "+encapsulation+" "+enableNat+" username "+pppUsername+" password "+pppPassword+" dialup AlwaysOn";//create
                    // For example, vpi 0, vci 35 and encapsulation llc give "wan add pppoe 0 35
                    // llc nat enable username U password P dialup AlwaysOn". flag is true when
                    // this command gets a reply.
                    if (tel.sendCommand(command,10000)!=null) flag=true;

              }catch (Exception e){
                // Any exception is logged and the method returns false, including the one thrown
                // when "wan show" returns null.
                f.log(e.getMessage());
            }

        return flag;
    }

    @Override
    public boolean disconnect() {
        tel.disconnect();
        try {
            // Pauses 2 seconds after closing. An interrupt is printed and the method still returns
            // true.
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
        // Only stored here; wifiKey sends it after reconnecting.
        this.ssid=ssid;
        return true;
    }

    @Override
    public boolean wifiKey(String preSharedKey, Context context) {

        String currentWiFi;
        String result="";
        String login="";
        String password="";
        String ip="";

        boolean flag=false;

        try {

            //get login and password from global variables
            GlobalData globalData =(GlobalData) context;

            // The Context must be a GlobalData. Otherwise the cast throws, the exception is
            // caught, and the method returns false.
            network = new Network(context);
            SharedPref sharedPref = new SharedPref(context);

            currentWiFi = network.getCurrentWiFi();

            // If getCurrentWiFi returns null, no command is sent and the method returns false.
            if (currentWiFi!=null) {
                result = tel.sendCommand("wlan config 1 encryption wpa auto TKIPAES psk 100 " + preSharedKey, 5000);

                // Waits 3 seconds after the key change, then calls connectToWiFi with 300000 ms
                // (5*60*1000).
                Thread.sleep(3000);

                // Rejoins the same network name using the new key; if this fails, flag stays
                // false.
                if (network.connectToWiFi(currentWiFi, preSharedKey, 5 * 60 * 1000)) {

                        //get network info from shared preference
                        login=sharedPref.getOption("modemlogin");
                        // Each value comes from SharedPref first and from GlobalData when the
                        // preference is null. The IP and password follow the same pattern.
                        if (login==null) login=globalData.getModemLogin();

                        //get password from shared preference
                        password=sharedPref.getOption("modempassword");
                        if (password==null) password=globalData.getModemPassword();

                        //get ip from shared preference
                        ip=sharedPref.getOption("modemip");
                        if (ip==null) ip=globalData.getIp();

                    // With no stored ssid, the method succeeds without reconnecting, so the stored
                    // channel is not sent either.
                    if (ssid!=null)
                    {
                        //connect to modem again with new wifi and password setting
                        Thread.sleep(5*1000);

                        // The port always comes from GlobalData, even when the IP came from
                        // SharedPref.
                        if (connect(ip, globalData.getPort()))
                        {
                            if (login(login,password))
                            {
                                // channel is 0 when channel() was never called.
                                tel.sendCommand("wlan config 1 basic channel "+channel,5000);
                                tel.sendCommand("wlan config 1 basic ssid "+ssid,5000);

                                // Set once login succeeds, without checking the replies to the
                                // channel and SSID commands.
                                flag=true;
                            }
                        }
                    }

                     else flag=true;
                }
            }
        }catch (Exception e){
            // Any failure, including an interrupted sleep, is logged and makes the method return
            // false.
            f.log(e.getMessage());
        }
        return flag;
    }

    @Override
    public boolean channel(int channel) {
        this.channel=channel;
        return true;
    }

    @Override
    public boolean securityMode(String mode) {
        return true;
    }

    @Override
    public boolean wlanSave() {
        // Nothing is sent, because wifiKey has already applied the WLAN settings.
        return true;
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
        return 0;
    }

    @Override
    public float upStream() {
        return 0;
    }

    @Override
    public boolean switchOn(String state) {
        // Returns true without sending anything; acsSave does not depend on this call.
        return true;
    }

    @Override
    public boolean acsUrl(String url) {
        acsUrl=url;
        return true;
    }

    @Override
    public boolean acsUsername(String username) {
        acsUsername=username;
        return true;
    }

    @Override
    public boolean acsPassword(String password) {
        acsPassword=password;
        return true;
    }

    @Override
    public boolean cpePath(String path) {
        // The path and the port are accepted and ignored; neither appears in acsSave's commands.
        return true;
    }

    @Override
    public boolean cpePort(int port) {
        return true;
    }

    @Override
    public boolean cpeUsername(String username) {
        cpeUsername=username;
        return true;
    }

    @Override
    public boolean cpePassword(String password) {
        cpePassword=password;
        return true;
    }

    @Override
    public boolean periodicEnable(String state) {
        return true;
    }

    @Override
    public boolean periodicInterval(long time) {
        perInterval=time;
        return true;
    }

    @Override
    public boolean acsSave() {
        String result="";
        String command="";

        // Turns on connection requests using the stored CPE credentials. The reply to this command
        // is not checked.
        tel.sendCommand("tr069 request enable username "+cpeUsername+" password "+cpePassword,5000);

        // For example, interval 3600, URL A, user B and password C give "tr069 config 3600 A B C".
        command="tr069 config "+perInterval+" "+acsUrl+" "+acsUsername+" "+acsPassword;

        result=tel.sendCommand(command,10000);

        // Only the reply to the tr069 config command decides the result.
        return result!=null;

    }


}
