package rg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.withContext
import td.PingResult
import java.io.IOException

/**
 * Traces the route to a host with the ping of the setting myshatel.pingCommand: one echo request
 * for each time-to-live from 1 up, the router that reports the expiry (or the host that answers)
 * is the hop, until the host answers or MAX_HOPS hops have passed.
 */
class TraceRouteViewModel : ViewModel() {
    val results: MutableList<PingResult> = mutableListOf()

    private val tracing = MutableLiveData(false)
    val isTracing: LiveData<Boolean> = tracing

    /** Collected on the main thread: results changes there, each ping runs on the IO threads. */
    fun trace(host: String): Flow<PingResult> = flow {
        tracing.value = true
        for (ttl in 1..MAX_HOPS) {
            val hop = withContext(Dispatchers.IO) { hop(host, ttl) } ?: break
            if (tracing.value != true) break
            results.add(hop)
            emit(hop)
            if (hop.reached) break
        }
    }.onCompletion { tracing.value = false }

    fun stopTrace() {
        tracing.value = false
    }

    /** null for a host that does not resolve (ping's exit code 2). */
    private fun hop(host: String, ttl: Int): PingResult? {
        val command = System.getProperty("myshatel.pingCommand", "/system/bin/ping")
        return try {
            val process = ProcessBuilder(command, "-c", "1", "-W", "1", "-t", ttl.toString(), host)
                .redirectErrorStream(true).start()
            try {
                val output = process.inputStream.bufferedReader().readText()
                val code = process.waitFor()
                if (code == 2) return null
                val from = Regex("[Ff]rom ([^\\s:]+)").find(output)?.groupValues?.get(1)
                val time = Regex("time=(\\S+ ms)").find(output)?.groupValues?.get(1)
                PingResult(ttl, from, time, code == 0)
            } finally {
                process.destroy()
            }
        } catch (e: IOException) {
            null
        }
    }

    companion object {
        const val MAX_HOPS = 30
    }
}
