package com.valronor.myshatel.core.network

import io.reactivex.Observable
import java.io.IOException

/** Network tools of the middle generation's screens. */
object NetworkManager {
    /**
     * Pings the address with the device's ping program (/system/bin/ping, or the program that the
     * setting myshatel.pingCommand names), one item for each line it prints, until it ends or the
     * subscriber disposes, which stops it.
     */
    fun ping(address: String): Observable<String> = Observable.create { emitter ->
        try {
            val command = System.getProperty("myshatel.pingCommand", "/system/bin/ping")
            val process = ProcessBuilder(command, address).redirectErrorStream(true).start()
            emitter.setCancellable { process.destroy() }
            process.inputStream.bufferedReader().forEachLine { emitter.onNext(it) }
            process.waitFor()
            emitter.onComplete()
        } catch (e: IOException) {
            emitter.tryOnError(e)
        }
    }
}
