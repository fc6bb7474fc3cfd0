package eb;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.valronor.database.CustomerEntity;

import java.util.List;

/** The saved accounts; all calls block and belong on a background thread. */
@Dao
public interface CustomerDao {

    @Query("SELECT * FROM CustomerEntity ORDER BY rowid")
    List<CustomerEntity> getCustomers();

    @Query("SELECT * FROM CustomerEntity WHERE isSelected = 1")
    CustomerEntity getSelectedCustomer();

    @Query("SELECT * FROM CustomerEntity WHERE customerId = :customerId")
    CustomerEntity getCustomer(int customerId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CustomerEntity customer);

    @Update
    void update(CustomerEntity customer);

    @Delete
    void delete(CustomerEntity customer);

    @Query("UPDATE CustomerEntity SET isSelected = 0")
    void clearSelection();
}
