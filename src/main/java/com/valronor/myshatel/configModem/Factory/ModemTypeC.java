/*
 * Configures one modem type over a telnet session made by connect and used by every later command,
 * so connect and login must come first. The WAN setters send nothing: they store values and fixed
 * command fragments in fields, and wanSave deletes every listed WAN interface and then builds a
 * single add command from those fields. This means every WAN setter must run before wanSave. The
 * WLAN and ACS methods send their command at once and report success whenever the reply is
 * non-null. wlanInitialize and switchOn enter a configuration mode first, and wlanSave and acsSave
 * leave it and save.
 */
package com.Valronor.myshatel.configModem.Factory;

import android.content.Context;

import com.Valronor.myshatel.configModem.Other.Functions;
import com.Valronor.myshatel.configModem.Utility.TelnetConnection;

public class ModemTypeC implements IModem {
    /**
     * Set by connect and used by every command method; calling any of them before connect throws a
     * NullPointerException.
     */
    private TelnetConnection tel = null;
    private Functions f=new Functions();
    /**
     * Stored by vpiVci and written into wanSave's add command; stays 0 if vpiVci is never called.
     */
    private long vpi;
    private long vci;
    private String pppPassword;
    private String pppUsername;
    /**
     * The fragments set by wanInitialize, enableDefaultRoute and enableNat begin with a space
     * because wanSave joins them with no separator. A field whose setter never ran is joined as
     * the text null.
     */
    private String encapsulation;
    private String enableNat;
    private String defaultRoute;
    private String connectionType;

    @Override
    public boolean connect(String ipAddress, int port) {
        boolean result=false;
        tel=new TelnetConnection();
        // True only when connectToServer succeeds; tel is replaced by a new connection even when
        // that call fails.
        if (tel.connectToServer(ipAddress,port)) result=true;
        return result;
    }

    @Override
    public boolean login(String userName, String password) {
        boolean result=false;

        f.log("logging on "+userName);
        result=tel.Login(userName,password);

        return result;
    }

    @Override
    public boolean wanInitialize() {
        // Only stores the fragment for wanSave's add command; nothing is sent here.
        connectionType=" connecttype continuous";

        return true;
    }

    @Override
    public boolean wanInitialize(String index) {
        // The indexed form is not handled on this type and always returns false.
        return false;
    }

    @Override
    public boolean encapsulation(String mode) {
        // Stored verbatim after "encapsulation " in wanSave. The next fragment supplies its own
        // leading space.
        encapsulation=mode;
        return true;
    }

    @Override
    public boolean enableDefaultRoute() {
        defaultRoute=" bridge-setting disable";
        return true;
    }

    @Override
    public boolean enableNat() {
        enableNat=" napt on";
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
        // Accepted and ignored, since no command on this type takes a service name.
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
        String result="";
        boolean flag=false;
        // A null reply skips both the deletions and the add, and the method returns false.
        result=tel.sendCommand("show wan interface",5000);
        if (result!=null)
        {
            // Both header texts are removed so that only interface rows remain to be parsed.
            if (result.contains("wan interface table:"))
            {
                result=result.replace("wan interface table:","");
            }

            if (result.contains("interface vpi/vci encap droute protocol ip address gateway status"))
            {
                result=result.replace("interface vpi/vci encap droute protocol ip address gateway status","");
            }

            //delete the last character if equal to $
            if (result.length()>0) {
                char c = result.charAt(result.length() - 1);
                if (c=='$') result=result.substring(0,result.length()-1);
            }

            // Trimming removes the newline left behind by the header removal, so the first split
            // row is a data row and not an empty line.
            result=result.trim();

            f.log("interfaces: "+result);

            String interfaceName="";

            //collapse runs of spaces into one single space
             String [] all=result.replaceAll(" +"," ").split("\n");
            // The first token of each row is taken as the interface name, for example "pppoe1"
            // from the row "pppoe1 0/35 ...". If nothing is left after trimming, split returns one
            // empty row and a delete is sent with an empty name.
            for (String s:all){
                String [] itemRow=s.split(" ");

                interfaceName=itemRow[0];

                f.log("interface name: "+interfaceName);

                // Each interface is deleted and then saved, with one save per deletion.
                tel.sendCommand("config wan interface delete "+interfaceName,5000);
                tel.sendCommand("config save",5000);
            }

            //add
            result=tel.sendCommand("config wan interface add pppoe vpi "+vpi+" vci "+vci+" encapsulation "+encapsulation+enableNat+
                    " username "+pppUsername+" password "+pppPassword+connectionType+" defaultgw on"+defaultRoute,5000);
            // The add command is built from the stored fields. For example, vpi 0, vci 35 and
            // encapsulation llc with every setter called give "...vpi 0 vci 35 encapsulation llc
            // napt on username U password P connecttype continuous defaultgw on bridge-setting
            // disable".
            if (result!=null)
            {
                //modify it and enable it
                tel.sendCommand("config wan interface modify pppoe1 enable",5000);

                //save changes
                if (tel.sendCommand("config save",5000)!=null)
                {
                    // The flag is true only when both the add and the final save got a reply. The
                    // reply to the enable command is not checked.
                    flag=true;
                }else
                {
                    flag=false;
                }
            }

        }

        return flag;
    }

    @Override
    public boolean disconnect() {
        f.log("disconnected");
        // Returns true whatever the close does.
        tel.disconnect();
        return true;
    }

    @Override
    public boolean wlanInitialize() {
        String result="";
        // Enters "sh" and then "configuration"; the wlan setters send their commands directly in
        // this mode, so this call must precede them. A null reply at either step returns false.
        result=tel.sendCommand("sh",5000);
        if (result!=null)
        {
            result=tel.sendCommand("configuration",5000);
            if (result==null)
            {
                return false;
            }
        }else
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean ssid(String ssid) {
        String result="";
        result=tel.sendCommand("wlan ssid \""+ssid+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean wifiKey(String preSharedKey, Context context) {
        String result="";
        result=tel.sendCommand("wlan wpapsk "+preSharedKey,5000);
        return result!=null;
    }

    @Override
    public boolean channel(int channel) {
        String result="";
        result=tel.sendCommand("wlan channel "+channel,5000);
        return result!=null;
    }

    @Override
    public boolean securityMode(String mode) {
        String result="";
        result=tel.sendCommand("wlan encrypt "+2,5000);

        return result!=null;
    }

    @Override
    public boolean wlanSave() {
        boolean flag=false;
        String result="";
        // Leaves the mode with exit and quit, saves, and then re-enters sh and configuration to
        // run wlan restart. Only the reply to the restart decides the result.
        tel.sendCommand("exit",5000);
        tel.sendCommand("quit",5000);
        tel.sendCommand("config save",5000);
        tel.sendCommand("sh",5000);
        tel.sendCommand("configuration",5000);
        result=tel.sendCommand("wlan restart",5000);

        return result!=null;
    }

    @Override
    public boolean reboot() {
        String result="";

        // Uses a longer 25-second wait. The reply is only logged, and the method always returns
        // true.
        result= tel.sendCommand("reboot", 25000);
        f.log("result of reboot: "+result);
        return true;
    }

    @Override
    public boolean resetFactory() {
        return false;
    }

    @Override
    public float downStream() {
        String result = "";
        float downRate =0;
        Functions f = new Functions();
        result = tel.sendCommand("show wan adsl", 5000);

        // Reads the ninth line (index 8) of "show wan adsl", so the reply needs more than 8 lines.
        // For example, "SNR Margin Down Stream 12.5" is lowercased, the label is removed and the
        // rest is trimmed, giving 12.5. "--" gives -1, and a missing line or label gives 0. A
        // remainder that is not numeric makes Float.valueOf throw NumberFormatException.
        if (result!=null && result.split("\n").length>8){
            String temp=result.split("\n")[8];
            temp=temp.toLowerCase();
            if (temp.contains("snr margin down stream")){
                temp=temp.replace("snr margin down stream","");
                if (temp.contains("--")){
                    downRate = -1;

                }else{
                    downRate = Float.valueOf(temp.trim());
                }
            }
        }

        return downRate;
    }

    @Override
    public float upStream() {
        String result="";
        float upRate=0;
        Functions f=new Functions();

        result=tel.sendCommand("show wan adsl",5000);

        // Same parsing as downStream but on the tenth line (index 9), with the up-stream label.
        if (result!=null && result.split("\n").length>9)
        {
            String temp=result.split("\n")[9];
            temp=temp.toLowerCase();
            if (temp.contains("snr margin up stream"))
            {temp=temp.replace("snr margin up stream","");
                if (temp.contains("--"))
                {
                    upRate=-1;
                }else {
                    upRate = Float.valueOf(temp.trim());
                }
            }
        }
        return upRate;
    }

    @Override
    public boolean switchOn(String state) {
        String result="";
                //enable cwmp
        tel.sendCommand("sh",5000);
        // The ACS setters send their commands in the mode entered here, so switchOn has to run
        // before them.
        tel.sendCommand("configuration",5000);
        result=tel.sendCommand("cwmp enable",5000);
        return result!=null;
    }

    @Override
    public boolean acsUrl(String url) {
        String result="";
        result=tel.sendCommand("cwmp server url \""+url+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean acsUsername(String username) {
        String result="";
        result=tel.sendCommand("cwmp server username \""+username+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean acsPassword(String password) {
        String result="";
        result=tel.sendCommand("cwmp server passwd \""+password+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean cpePath(String path) {
        String result="";
        result=tel.sendCommand("cwmp conreq path \""+path+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean cpePort(int port) {
        String result="";
        // Unlike the other numeric settings, the port is sent inside quotes.
        result=tel.sendCommand("cwmp conreq port \""+port+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean cpeUsername(String username) {
        String result="";
        result=tel.sendCommand("cwmp conreq username \""+username+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean cpePassword(String password) {
        String result="";
        result=tel.sendCommand("cwmp conreq passwd \""+password+"\"",5000);
        return result!=null;
    }

    @Override
    public boolean periodicEnable(String state) {
        String result="";
        result=tel.sendCommand("cwmp inform enable",5000);
        return result!=null;
    }

    @Override
    public boolean periodicInterval(long time) {
        String result="";
        result=tel.sendCommand("cwmp inform interval "+time,5000);
        return result!=null;
    }

    @Override
    public boolean acsSave() {
        String result="";
        // Leaves the mode, then sends "config" and "save" as two separate commands. Only the reply
        // to save is checked.
        tel.sendCommand("exit",5000);
        tel.sendCommand("quit",5000);
        tel.sendCommand("config",5000);
        result=tel.sendCommand("save",5000);
        return result!=null;
    }
}
