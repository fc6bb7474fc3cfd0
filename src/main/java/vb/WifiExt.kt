package vb

import android.content.Context
import android.net.wifi.WifiManager

fun Context.isWifiEnabled(): Boolean =
    (applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled
