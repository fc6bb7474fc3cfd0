package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.valronor.networkTools.model.MacVendors;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MacVendorDao_Impl implements MacVendorDao {
    private final RoomDatabase __db;

    public MacVendorDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public MacVendors getVendor(String prefix) {
        final String _sql = "SELECT * FROM MacVendors WHERE prefix = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (prefix == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, prefix);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
            final int _cursorIndexOfVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor");
            if (!_cursor.moveToFirst())
                return null;
            return new MacVendors(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfPrefix),
                    _cursor.getString(_cursorIndexOfVendor));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
