package dnslookup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dnsresult.DnsResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.Inet6Address
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Looks a name up with the device's resolver, or asks a DNS server of the user's choice directly
 * (its port is the setting myshatel.dnsPort, 53 by default). A name that does not exist and a
 * server that does not answer are results too (NXDOMAIN, TIMEOUT).
 */
class DnsLookupViewModel : ViewModel() {
    sealed class DnsLookupState {
        object Loading : DnsLookupState()
        class Success(val results: List<DnsResult>) : DnsLookupState()
    }

    private val state = MutableLiveData<DnsLookupState>()
    val lookupState: LiveData<DnsLookupState> = state

    fun lookup(name: String, dnsServer: String? = null) {
        state.value = DnsLookupState.Loading
        viewModelScope.launch {
            val results = withContext(Dispatchers.IO) {
                try {
                    if (dnsServer == null) InetAddress.getAllByName(name).map {
                        DnsResult(if (it is Inet6Address) "AAAA" else "A", it.hostAddress ?: "")
                    } else {
                        try { InetAddress.getByName(dnsServer) } catch (e: UnknownHostException) { throw IOException(e) }
                        DnsClient.query(dnsServer, Integer.getInteger("myshatel.dnsPort", 53), name)
                    }
                } catch (e: UnknownHostException) {
                    listOf(DnsResult("NXDOMAIN", name))
                } catch (e: SocketTimeoutException) {
                    listOf(DnsResult("TIMEOUT", dnsServer ?: name))
                } catch (e: IOException) {
                    listOf(DnsResult("ERROR", dnsServer ?: name))
                }
            }
            state.value = DnsLookupState.Success(results)
        }
    }
}
