package eb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.valronor.database.ContactEntity;

/** The provider's contact details; all calls block and belong on a background thread. */
@Dao
public interface ContactDao {

    @Query("SELECT * FROM ContactEntity LIMIT 1")
    ContactEntity getContact();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ContactEntity contact);
}
