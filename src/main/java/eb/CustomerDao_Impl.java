package eb;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valronor.database.CustomerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDao_Impl implements CustomerDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CustomerEntity> __insertionAdapterOfCustomerEntity;

    private final EntityDeletionOrUpdateAdapter<CustomerEntity> __deletionAdapterOfCustomerEntity;

    private final EntityDeletionOrUpdateAdapter<CustomerEntity> __updateAdapterOfCustomerEntity;

    private final SharedSQLiteStatement __preparedStmtOfClearSelection;

    public CustomerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCustomerEntity = new EntityInsertionAdapter<CustomerEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `CustomerEntity` (`username`,`balance`,`billedUpto`,`billingStartDate`,`cityId`,`contractStateDescription`,`contractStateId`,`corporationPartId`,`contractState`,`contractStateCategory`,`customerId`,`fullFarsiName`,`isEconomyService`,`lastInvoiceStartDate`,`serviceName`,`serviceRemainingDay`,`totalPeriodDay`,`rangePhone`,`token`,`isSelected`,`localServiceName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CustomerEntity entity) {
                __bindCustomerEntity(statement, entity);
            }
        };
        this.__deletionAdapterOfCustomerEntity = new EntityDeletionOrUpdateAdapter<CustomerEntity>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `CustomerEntity` WHERE `username` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CustomerEntity entity) {
                statement.bindString(1, entity.getUsername());
            }
        };
        this.__updateAdapterOfCustomerEntity = new EntityDeletionOrUpdateAdapter<CustomerEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `CustomerEntity` SET `username` = ?,`balance` = ?,`billedUpto` = ?,`billingStartDate` = ?,`cityId` = ?,`contractStateDescription` = ?,`contractStateId` = ?,`corporationPartId` = ?,`contractState` = ?,`contractStateCategory` = ?,`customerId` = ?,`fullFarsiName` = ?,`isEconomyService` = ?,`lastInvoiceStartDate` = ?,`serviceName` = ?,`serviceRemainingDay` = ?,`totalPeriodDay` = ?,`rangePhone` = ?,`token` = ?,`isSelected` = ?,`localServiceName` = ? WHERE `username` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CustomerEntity entity) {
                __bindCustomerEntity(statement, entity);
                statement.bindString(22, entity.getUsername());
            }
        };
        this.__preparedStmtOfClearSelection = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE CustomerEntity SET isSelected = 0";
            }
        };
    }

    @Override
    public void insert(CustomerEntity customer) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCustomerEntity.insert(customer);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(CustomerEntity customer) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfCustomerEntity.handle(customer);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(CustomerEntity customer) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCustomerEntity.handle(customer);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearSelection() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSelection.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearSelection.release(_stmt);
        }
    }

    @Override
    public List<CustomerEntity> getCustomers() {
        final String _sql = "SELECT * FROM CustomerEntity ORDER BY rowid";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<CustomerEntity> _result = new ArrayList<CustomerEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comValronorDatabaseCustomerEntity(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CustomerEntity getSelectedCustomer() {
        final String _sql = "SELECT * FROM CustomerEntity WHERE isSelected = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                return __entityCursorConverter_comValronorDatabaseCustomerEntity(_cursor);
            }
            return null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CustomerEntity getCustomer(int customerId) {
        final String _sql = "SELECT * FROM CustomerEntity WHERE customerId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, customerId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                return __entityCursorConverter_comValronorDatabaseCustomerEntity(_cursor);
            }
            return null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Binds the 21 columns in table order; the insert and update statements share it.
    private static void __bindCustomerEntity(SupportSQLiteStatement statement, CustomerEntity entity) {
        statement.bindString(1, entity.getUsername());
        statement.bindLong(2, entity.getBalance());
        if (entity.getBilledUpto() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getBilledUpto());
        }
        if (entity.getBillingStartDate() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getBillingStartDate());
        }
        statement.bindLong(5, entity.getCityId());
        if (entity.getContractStateDescription() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getContractStateDescription());
        }
        statement.bindLong(7, entity.getContractStateId());
        statement.bindLong(8, entity.getCorporationPartId());
        if (entity.getContractState() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getContractState());
        }
        if (entity.getContractStateCategory() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getContractStateCategory());
        }
        statement.bindLong(11, entity.getCustomerId());
        if (entity.getFullFarsiName() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.getFullFarsiName());
        }
        final int _tmpIsEconomyService = entity.isEconomyService() ? 1 : 0;
        statement.bindLong(13, _tmpIsEconomyService);
        if (entity.getLastInvoiceStartDate() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.getLastInvoiceStartDate());
        }
        if (entity.getServiceName() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.getServiceName());
        }
        statement.bindLong(16, entity.getServiceRemainingDay());
        statement.bindLong(17, entity.getTotalPeriodDay());
        if (entity.getRangePhone() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, entity.getRangePhone());
        }
        if (entity.getToken() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.getToken());
        }
        final int _tmpIsSelected = entity.isSelected() ? 1 : 0;
        statement.bindLong(20, _tmpIsSelected);
        if (entity.getLocalServiceName() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, entity.getLocalServiceName());
        }
    }

    private static CustomerEntity __entityCursorConverter_comValronorDatabaseCustomerEntity(Cursor cursor) {
        final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(cursor, "username");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
        final int _cursorIndexOfBilledUpto = CursorUtil.getColumnIndexOrThrow(cursor, "billedUpto");
        final int _cursorIndexOfBillingStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "billingStartDate");
        final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
        final int _cursorIndexOfContractStateDescription = CursorUtil.getColumnIndexOrThrow(cursor, "contractStateDescription");
        final int _cursorIndexOfContractStateId = CursorUtil.getColumnIndexOrThrow(cursor, "contractStateId");
        final int _cursorIndexOfCorporationPartId = CursorUtil.getColumnIndexOrThrow(cursor, "corporationPartId");
        final int _cursorIndexOfContractState = CursorUtil.getColumnIndexOrThrow(cursor, "contractState");
        final int _cursorIndexOfContractStateCategory = CursorUtil.getColumnIndexOrThrow(cursor, "contractStateCategory");
        final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(cursor, "customerId");
        final int _cursorIndexOfFullFarsiName = CursorUtil.getColumnIndexOrThrow(cursor, "fullFarsiName");
        final int _cursorIndexOfIsEconomyService = CursorUtil.getColumnIndexOrThrow(cursor, "isEconomyService");
        final int _cursorIndexOfLastInvoiceStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastInvoiceStartDate");
        final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(cursor, "serviceName");
        final int _cursorIndexOfServiceRemainingDay = CursorUtil.getColumnIndexOrThrow(cursor, "serviceRemainingDay");
        final int _cursorIndexOfTotalPeriodDay = CursorUtil.getColumnIndexOrThrow(cursor, "totalPeriodDay");
        final int _cursorIndexOfRangePhone = CursorUtil.getColumnIndexOrThrow(cursor, "rangePhone");
        final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(cursor, "token");
        final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(cursor, "isSelected");
        final int _cursorIndexOfLocalServiceName = CursorUtil.getColumnIndexOrThrow(cursor, "localServiceName");
        final String _tmpUsername = cursor.getString(_cursorIndexOfUsername);
        final long _tmpBalance = cursor.getLong(_cursorIndexOfBalance);
        final String _tmpBilledUpto;
        if (cursor.isNull(_cursorIndexOfBilledUpto)) {
            _tmpBilledUpto = null;
        } else {
            _tmpBilledUpto = cursor.getString(_cursorIndexOfBilledUpto);
        }
        final String _tmpBillingStartDate;
        if (cursor.isNull(_cursorIndexOfBillingStartDate)) {
            _tmpBillingStartDate = null;
        } else {
            _tmpBillingStartDate = cursor.getString(_cursorIndexOfBillingStartDate);
        }
        final int _tmpCityId = cursor.getInt(_cursorIndexOfCityId);
        final String _tmpContractStateDescription;
        if (cursor.isNull(_cursorIndexOfContractStateDescription)) {
            _tmpContractStateDescription = null;
        } else {
            _tmpContractStateDescription = cursor.getString(_cursorIndexOfContractStateDescription);
        }
        final int _tmpContractStateId = cursor.getInt(_cursorIndexOfContractStateId);
        final int _tmpCorporationPartId = cursor.getInt(_cursorIndexOfCorporationPartId);
        final String _tmpContractState;
        if (cursor.isNull(_cursorIndexOfContractState)) {
            _tmpContractState = null;
        } else {
            _tmpContractState = cursor.getString(_cursorIndexOfContractState);
        }
        final String _tmpContractStateCategory;
        if (cursor.isNull(_cursorIndexOfContractStateCategory)) {
            _tmpContractStateCategory = null;
        } else {
            _tmpContractStateCategory = cursor.getString(_cursorIndexOfContractStateCategory);
        }
        final int _tmpCustomerId = cursor.getInt(_cursorIndexOfCustomerId);
        final String _tmpFullFarsiName;
        if (cursor.isNull(_cursorIndexOfFullFarsiName)) {
            _tmpFullFarsiName = null;
        } else {
            _tmpFullFarsiName = cursor.getString(_cursorIndexOfFullFarsiName);
        }
        final int _tmpIsEconomyServiceInt = cursor.getInt(_cursorIndexOfIsEconomyService);
        final boolean _tmpIsEconomyService = _tmpIsEconomyServiceInt != 0;
        final String _tmpLastInvoiceStartDate;
        if (cursor.isNull(_cursorIndexOfLastInvoiceStartDate)) {
            _tmpLastInvoiceStartDate = null;
        } else {
            _tmpLastInvoiceStartDate = cursor.getString(_cursorIndexOfLastInvoiceStartDate);
        }
        final String _tmpServiceName;
        if (cursor.isNull(_cursorIndexOfServiceName)) {
            _tmpServiceName = null;
        } else {
            _tmpServiceName = cursor.getString(_cursorIndexOfServiceName);
        }
        final int _tmpServiceRemainingDay = cursor.getInt(_cursorIndexOfServiceRemainingDay);
        final int _tmpTotalPeriodDay = cursor.getInt(_cursorIndexOfTotalPeriodDay);
        final String _tmpRangePhone;
        if (cursor.isNull(_cursorIndexOfRangePhone)) {
            _tmpRangePhone = null;
        } else {
            _tmpRangePhone = cursor.getString(_cursorIndexOfRangePhone);
        }
        final String _tmpToken;
        if (cursor.isNull(_cursorIndexOfToken)) {
            _tmpToken = null;
        } else {
            _tmpToken = cursor.getString(_cursorIndexOfToken);
        }
        final int _tmpIsSelectedInt = cursor.getInt(_cursorIndexOfIsSelected);
        final boolean _tmpIsSelected = _tmpIsSelectedInt != 0;
        final String _tmpLocalServiceName;
        if (cursor.isNull(_cursorIndexOfLocalServiceName)) {
            _tmpLocalServiceName = null;
        } else {
            _tmpLocalServiceName = cursor.getString(_cursorIndexOfLocalServiceName);
        }
        return new CustomerEntity(_tmpUsername, _tmpBalance, _tmpBilledUpto, _tmpBillingStartDate,
                _tmpCityId, _tmpContractStateDescription, _tmpContractStateId, _tmpCorporationPartId,
                _tmpContractState, _tmpContractStateCategory, _tmpCustomerId, _tmpFullFarsiName,
                _tmpIsEconomyService, _tmpLastInvoiceStartDate, _tmpServiceName, _tmpServiceRemainingDay,
                _tmpTotalPeriodDay, _tmpRangePhone, _tmpToken, _tmpIsSelected, _tmpLocalServiceName);
    }
}
