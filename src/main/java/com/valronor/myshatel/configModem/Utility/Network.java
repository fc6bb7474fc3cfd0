/*
 * Wraps Android's WiFi and connectivity services to read the connected SSID, join a WPA-PSK
 * network with retries, check WiFi state, turn the DHCP gateway into dotted text, ping an address
 * and validate IPv4 strings. connectToWiFi relies on isWifiConnected and getCurrentWiFi to confirm
 * a join, and both it and ping block the calling thread while they wait. The instance methods use
 * the Context passed to the constructor, while the static ping needs no instance.
 */
package com.Valronor.myshatel.configModem.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.Valronor.myshatel.configModem.Other.Functions;

import java.io.IOException;

public class Network {

    private Functions f = new Functions();
    private Context mContext = null;

    public Network(Context context) {
        mContext = context;
    }

    /*
     * method for getting current connected WiFi
     */
    public String getCurrentWiFi() {

        // getSSID reports the name wrapped in double quotes, so the regex strips one leading and
        // one trailing quote; a quoted "Home" becomes Home.
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();

        if (connectionInfo.getSSID() != null)
            return connectionInfo.getSSID().replaceAll("^\"|\"$", "");
        else
            return null;
    }

    /*
     * method for connecting to the WiFi
     */
    public boolean connectToWiFi(final String ssid, String password, long worst_time_in_millis) throws InterruptedException {
        // Quotes are stripped here and added back when conf.SSID is built, so callers may pass the
        // name with or without them.
        String ssidTemp = ssid.replaceAll("^\"|\"$", "");
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

        WifiConfiguration conf = new WifiConfiguration();
        f.log("wifi: connecting to: " + ssidTemp);
        conf.SSID = "\"".concat(ssidTemp).concat("\"");

        // The passphrase is quoted as text; a null password leaves preSharedKey unset while key
        // management is still set to WPA_PSK.
        if (password != null)
            conf.preSharedKey = "\"" + password + "\"";

        conf.status = WifiConfiguration.Status.DISABLED;
        conf.status = WifiConfiguration.Status.ENABLED;
        conf.priority = 1000;
        // WPA & WPA2 PSK
        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

        long startTime = System.currentTimeMillis();

        // The timeout is checked only at the top, and a pass can sleep 6 s, so the call may run
        // past worst_time_in_millis; with 10000 ms, a pass that starts at 9 s can end near 15 s.
        while (System.currentTimeMillis() - startTime <= worst_time_in_millis) { //timeOut
            // addNetwork is called again on every pass, and -1 means the system did not accept the
            // configuration.
            int netId = wifiManager.addNetwork(conf);
            if (netId != -1) {
                wifiManager.disconnect();
                // Passing true disables the other saved networks, so the device attaches to this
                // one.
                boolean enable = wifiManager.enableNetwork(netId, true);
                if (enable) {
                    boolean result = wifiManager.reconnect();
                    if (result) {
                        // Gives the link time to come up before checking; this sleep and the 1 s
                        // pause below block the calling thread.
                        Thread.sleep(5000);
                        // Both a live WiFi link and a matching SSID are needed, so being on a
                        // different network keeps the loop trying.
                        if (isWifiConnected() && getCurrentWiFi().equals(ssidTemp)) {
                            f.log("wifi: successfully connected to " + ssidTemp);
                            return true;
                        }
                    }
                }
            }
            Thread.sleep(1000);
        }

        f.log("wifi: error connecting to " + ssidTemp);

        return false;
    }

    /*
     * method for checking that WiFi is connected or not
     */
    public boolean isWifiConnected() {

        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return networkInfo.isConnected();
    }

    public String getDefaultGateway() {
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wm.getDhcpInfo();
        // dhcp.gateway holds the address with its lowest byte first, which intToIp reads in that
        // order.
        String gateway = intToIp(dhcp.gateway);
        f.log(gateway);
        return intToIp(dhcp.gateway);
    }

    private String intToIp(int ipAddr) {
        // Reads the lowest byte first: 0x0101A8C0 gives 192, 168, 1 and 1, so the result is
        // 192.168.1.1.
        return ((ipAddr & 0xFF) + "." + ((ipAddr >>>= 8) & 0xFF) + "." + ((ipAddr >>>= 8) & 0xFF) + "."
                + ((ipAddr >>>= 8) & 0xFF));
    }

    /*
     * sends one ping; a non-zero exit code or an error starting or waiting for ping counts as failure
     */
    public static boolean ping(String ip) {
        // The command is built as "/system/bin/ping -c 1 <ip>" (the ping program is the setting
        // myshatel.pingCommand), and waitFor blocks until ping exits.
        String cmd = System.getProperty("myshatel.pingCommand", "/system/bin/ping") + " -c";
        int w = 1;
        Runtime run = Runtime.getRuntime();
        Process p = null;
        int mExitValue;

        try {
            String command = String.format("%s %d %s", cmd, w, ip);
            p = run.exec(command);
            mExitValue = p.waitFor();
            return mExitValue == 0;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                // destroy runs on every path, after a normal exit too, so no ping process is left
                // running.
                p.destroy();
            }
        }
        return false;
    }

    public boolean isIp(String str) {
        try {
            if (str == null || str.isEmpty()) return false;
            // split drops trailing empty strings, so 1.2.3.4. still yields four parts; the
            // endsWith check below rejects it.
            String[] parts = str.split("\\.");
            if (parts.length != 4) return false;
            for (String s : parts) {
                // An empty or non-numeric part, as in 1..2.3, throws NumberFormatException, which
                // is caught below and gives false.
                int i = Integer.parseInt(s);
                if ((i < 0) || (i > 255)) {
                    return false;
                }
            }
            return !str.endsWith(".");
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
}
