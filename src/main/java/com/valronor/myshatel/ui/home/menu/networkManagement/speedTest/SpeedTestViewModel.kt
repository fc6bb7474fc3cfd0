package com.valronor.myshatel.ui.home.menu.networkManagement.speedTest

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.Valronor.myshatel.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rf.UiMessage
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** A speed-test server: its endpoints ping, download?bytes=N and upload are under url. */
data class SpeedTestServer(val name: String, val url: String)

/**
 * The speed test against the server of the setting myshatel.speedTestUrl: the server's latency
 * (the best of three requests), then the download and the upload speed of a fixed amount of data,
 * in megabits a second, with the speed of each part on the chart.
 */
class SpeedTestViewModel : ViewModel() {
    sealed class Screen {
        data class Ready(
            val running: Boolean,
            val onPressPing: () -> Unit,
            val onRunServerSelectionProfile: () -> Unit,
            val server: SpeedTestServer? = null,
            val ping: Long? = null,
            val download: Double? = null,
            val upload: Double? = null
        ) : Screen()
    }

    val servers: StateFlow<List<SpeedTestServer>?> = MutableStateFlow(
        System.getProperty("myshatel.speedTestUrl", "https://speedtest.examplenet.example/").let {
            listOf(SpeedTestServer(URL(it).host, if (it.endsWith("/")) it else "$it/"))
        })

    private val state = MutableStateFlow<Screen>(Screen.Ready(false, ::startPing, ::runServerSelectionProfile))
    val screenState: StateFlow<Screen> = state

    private val chart = MutableStateFlow<List<Float>>(emptyList())
    val chartValues: StateFlow<List<Float>> = chart

    private val message = MutableLiveData<UiMessage>()
    val messages: LiveData<UiMessage> = message

    private val ready get() = state.value as Screen.Ready

    /** Picks the server that answers fastest. */
    fun runServerSelectionProfile() {
        if (ready.running) return
        state.value = ready.copy(running = true)
        viewModelScope.launch {
            try {
                val best = servers.value.orEmpty().map { it to withContext(Dispatchers.IO) { latency(it) } }.minByOrNull { it.second }
                state.value = ready.copy(running = false, server = best?.first, ping = best?.second)
            } catch (e: IOException) {
                fail()
            }
        }
    }

    /** Runs the test: latency, download, upload. */
    fun startPing() {
        if (ready.running) return
        val server = ready.server ?: servers.value?.firstOrNull() ?: return
        state.value = ready.copy(running = true, server = server, ping = null, download = null, upload = null)
        chart.value = emptyList()
        viewModelScope.launch {
            try {
                state.value = ready.copy(ping = withContext(Dispatchers.IO) { latency(server) })
                state.value = ready.copy(download = withContext(Dispatchers.IO) { download(server) }.also(::plot))
                state.value = ready.copy(upload = withContext(Dispatchers.IO) { upload(server) }.also(::plot), running = false)
            } catch (e: IOException) {
                fail()
            }
        }
    }

    private fun plot(mbps: Double) {
        chart.value = chart.value + mbps.toFloat()
    }

    private fun fail() {
        state.value = ready.copy(running = false)
        message.value = UiMessage.UiMessageRes(R.string.speed_test_failed)
    }

    private fun open(server: SpeedTestServer, path: String) =
        (URL(server.url + path).openConnection() as HttpURLConnection).apply {
            connectTimeout = 5000
            readTimeout = 10000
        }

    private fun latency(server: SpeedTestServer): Long = (1..3).minOf {
        val start = System.nanoTime()
        open(server, "ping").run {
            try {
                inputStream.use { it.readBytes() }
            } finally {
                disconnect()
            }
        }
        (System.nanoTime() - start) / 1_000_000
    }

    private fun download(server: SpeedTestServer): Double {
        val start = System.nanoTime()
        var total = 0L
        open(server, "download?bytes=$TEST_BYTES").run {
            try {
                inputStream.use { input ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        total += n
                    }
                }
            } finally {
                disconnect()
            }
        }
        return mbps(total, System.nanoTime() - start)
    }

    private fun upload(server: SpeedTestServer): Double {
        val start = System.nanoTime()
        open(server, "upload").run {
            try {
                doOutput = true
                requestMethod = "POST"
                setFixedLengthStreamingMode(TEST_BYTES)
                outputStream.use { out -> repeat(TEST_BYTES / CHUNK.size) { out.write(CHUNK) } }
                inputStream.use { it.readBytes() }
            } finally {
                disconnect()
            }
        }
        return mbps(TEST_BYTES.toLong(), System.nanoTime() - start)
    }

    private fun mbps(bytes: Long, nanos: Long) = bytes * 8.0 / 1e6 / (maxOf(nanos, 1L) / 1e9)

    companion object {
        const val TEST_BYTES = 4 * 1024 * 1024
        private val CHUNK = ByteArray(64 * 1024)
    }
}
