package eb;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valronor.database.ContactEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntity;

    public ContactDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `ContactEntity` (`id`,`csEmail`,`csPhone`,`saleChatURLField`,`saleEmail`,`salePhone`,`technicalChatURlField`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ContactEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getCsEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCsEmail());
                }
                if (entity.getCsPhone() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCsPhone());
                }
                if (entity.getSaleChatURLField() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSaleChatURLField());
                }
                if (entity.getSaleEmail() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSaleEmail());
                }
                if (entity.getSalePhone() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getSalePhone());
                }
                if (entity.getTechnicalChatURlField() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTechnicalChatURlField());
                }
            }
        };
    }

    @Override
    public void insert(ContactEntity contact) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfContactEntity.insert(contact);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ContactEntity getContact() {
        final String _sql = "SELECT * FROM ContactEntity LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCsEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "csEmail");
            final int _cursorIndexOfCsPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "csPhone");
            final int _cursorIndexOfSaleChatURLField = CursorUtil.getColumnIndexOrThrow(_cursor, "saleChatURLField");
            final int _cursorIndexOfSaleEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "saleEmail");
            final int _cursorIndexOfSalePhone = CursorUtil.getColumnIndexOrThrow(_cursor, "salePhone");
            final int _cursorIndexOfTechnicalChatURlField = CursorUtil.getColumnIndexOrThrow(_cursor, "technicalChatURlField");
            final ContactEntity _result;
            if (_cursor.moveToFirst()) {
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpCsEmail;
                if (_cursor.isNull(_cursorIndexOfCsEmail)) {
                    _tmpCsEmail = null;
                } else {
                    _tmpCsEmail = _cursor.getString(_cursorIndexOfCsEmail);
                }
                final String _tmpCsPhone;
                if (_cursor.isNull(_cursorIndexOfCsPhone)) {
                    _tmpCsPhone = null;
                } else {
                    _tmpCsPhone = _cursor.getString(_cursorIndexOfCsPhone);
                }
                final String _tmpSaleChatURLField;
                if (_cursor.isNull(_cursorIndexOfSaleChatURLField)) {
                    _tmpSaleChatURLField = null;
                } else {
                    _tmpSaleChatURLField = _cursor.getString(_cursorIndexOfSaleChatURLField);
                }
                final String _tmpSaleEmail;
                if (_cursor.isNull(_cursorIndexOfSaleEmail)) {
                    _tmpSaleEmail = null;
                } else {
                    _tmpSaleEmail = _cursor.getString(_cursorIndexOfSaleEmail);
                }
                final String _tmpSalePhone;
                if (_cursor.isNull(_cursorIndexOfSalePhone)) {
                    _tmpSalePhone = null;
                } else {
                    _tmpSalePhone = _cursor.getString(_cursorIndexOfSalePhone);
                }
                final String _tmpTechnicalChatURlField;
                if (_cursor.isNull(_cursorIndexOfTechnicalChatURlField)) {
                    _tmpTechnicalChatURlField = null;
                } else {
                    _tmpTechnicalChatURlField = _cursor.getString(_cursorIndexOfTechnicalChatURlField);
                }
                _result = new ContactEntity(_tmpId, _tmpCsEmail, _tmpCsPhone, _tmpSaleChatURLField, _tmpSaleEmail, _tmpSalePhone, _tmpTechnicalChatURlField);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
