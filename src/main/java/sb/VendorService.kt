package sb

import com.valronor.networkTools.MacAddressDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qb.VendorResult

/** The vendor of a MAC prefix ("00:1c:b3" or "00-1C-B3"), from the MAC-address database. */
class VendorService(private val database: MacAddressDatabase) {
    suspend fun lookupVendor(prefix: String): VendorResult? = withContext(Dispatchers.IO) {
        database.macVendorDao.getVendor(prefix.uppercase().replace('-', ':'))?.let { VendorResult(it.vendor) }
    }
}
