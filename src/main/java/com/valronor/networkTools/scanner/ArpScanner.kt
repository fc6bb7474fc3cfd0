package com.valronor.networkTools.scanner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The kernel's ARP table (the file of the setting myshatel.arpTable, /proc/net/arp by default):
 * the MAC address of each neighbour this device has talked to, by IP address.
 */
class ArpScanner {
    class ArpEntry(val ip: String, val mac: String)

    suspend fun getArpTable(): Map<String, ArpEntry> = withContext(Dispatchers.IO) {
        File(System.getProperty("myshatel.arpTable", "/proc/net/arp")).readLines().drop(1)
            .map { it.trim().split(Regex("\\s+")) }
            .filter { it.size >= 4 && it[3] != "00:00:00:00:00:00" }
            .associate { it[0] to ArpEntry(it[0], it[3]) }
    }
}
