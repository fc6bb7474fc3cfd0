package mg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Pings a host once a second until stopped, through the command of the setting
 * myshatel.pingCommand (the device's /system/bin/ping), as the old generation does. Each answer
 * is one line appended to lines: ping's reply line, or that the host did not answer.
 */
class PingViewModel : ViewModel() {
    val lines: MutableList<String> = mutableListOf()

    private val running = MutableLiveData(false)
    val pingState: LiveData<Boolean> = running
    /** The number of the current run; a stop or a new start ends the runs before it. */
    private var run = 0

    /** Collected on the main thread: lines changes there, the ping runs on the IO threads. */
    fun startPing(host: String): Flow<String> = flow {
        val mine = ++run
        running.value = true
        try {
            while (run == mine) {
                val line = withContext(Dispatchers.IO) { ping(host) }
                if (run != mine) break
                lines.add(line)
                emit(line)
                delay(1000)
            }
        } finally {
            if (run == mine) running.value = false
        }
    }

    fun cancelPing() {
        run++
        running.value = false
    }

    private fun ping(host: String): String {
        val command = System.getProperty("myshatel.pingCommand", "/system/bin/ping")
        return try {
            val process = ProcessBuilder(command, "-c", "1", host).redirectErrorStream(true).start()
            try {
                val output = process.inputStream.bufferedReader().readLines()
                if (process.waitFor() == 0)
                    output.firstOrNull { it.contains("bytes from") }?.trim() ?: "$host: پاسخ دریافت شد"
                else "$host: بدون پاسخ"
            } finally {
                process.destroy()
            }
        } catch (e: IOException) {
            "$host: بدون پاسخ"
        }
    }
}
