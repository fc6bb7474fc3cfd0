package eb;

import androidx.room.Dao;

/** Declared by MyValronorDatabase; no table and no queries. */
@Dao
public interface AccountDao {
}
