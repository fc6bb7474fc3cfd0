package dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.valronor.networkTools.model.MacVendors;

/** The vendors of the MAC-address database (assets/database/mac_address_database.db); calls block. */
@Dao
public interface MacVendorDao {

    @Query("SELECT * FROM MacVendors WHERE prefix = ? LIMIT 1")
    MacVendors getVendor(String prefix);
}
