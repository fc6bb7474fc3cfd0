/*
 * Implements the abstract MyValronorDatabase on Room with three tables, User, CustomerModel and
 * ContactModel, each served by one DAO that is created on first request. createOpenHelper wires a
 * RoomOpenHelper delegate into the SQLite helper factory taken from the configuration. That
 * delegate creates or drops the tables and checks the live schema against the expected columns. On
 * open it records the database and starts the invalidation tracker before forwarding to registered
 * callbacks. The tracker watches the same three tables, so writes through any DAO can notify
 * observers, and clearAllTables empties all three in one transaction before compacting the file.
 */
package com.valronor.myshatel.core.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import contacts.ContactDao;
import contacts.ContactDao_Impl;

import customers.CustomerDao;
import customers.CustomerDao_Impl;

import users.UserDao;
import users.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyValronorDatabase_Impl extends MyValronorDatabase {

    /**
     * Each DAO is built at most once; volatile makes a fully constructed instance visible to
     * threads that read the field outside the lock.
     */
    private volatile UserDao userDao;
    private volatile CustomerDao customerDao;
    private volatile ContactDao contactDao;

    @Override
    public UserDao userDao() {
        // Fast path reads the volatile field without locking; once set, the field is never
        // reassigned.
        if (this.userDao != null) {
            return this.userDao;
        } else {
            synchronized (this) {
                // Re-checked under the lock because another thread may have created the DAO
                // between the unlocked read and entering the block; without this, two instances
                // could be built.
                if(this.userDao == null) {
                    // The DAO receives this database, so every DAO shares the same open helper and
                    // invalidation tracker.
                    this.userDao = new UserDao_Impl(this);
                }
                return this.userDao;
            }
        }
    }

    @Override
    public CustomerDao customerDao() {
        // Same double-checked creation as userDao.
        if (this.customerDao != null) {
            return this.customerDao;
        } else {
            synchronized (this) {
                if(this.customerDao == null) {
                    this.customerDao = new CustomerDao_Impl(this);
                }
                return this.customerDao;
            }
        }
    }

    @Override
    public ContactDao contactDao() {
        // Same double-checked creation as userDao.
        if (this.contactDao != null) {
            return this.contactDao;
        } else {
            synchronized (this) {
                if(this.contactDao == null) {
                    this.contactDao = new ContactDao_Impl(this);
                }
                return this.contactDao;
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty; the listed table names are the
        // ones whose changes the tracker reports.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTablesMap = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTablesMap, "User","CustomerModel","ContactModel");
    }

    @Override
    public void clearAllTables() {
        // Room's check throws when this is called on the main thread, since the deletes and VACUUM
        // below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction: if any statement throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the earlier
            // deletes too.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `User`");
            _db.execSQL("DELETE FROM `CustomerModel`");
            _db.execSQL("DELETE FROM `ContactModel`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even after a failed delete, so the transaction is always closed before the
            // cleanup steps.
            super.endTransaction();
            // A full WAL checkpoint moves logged changes into the main file before VACUUM rebuilds
            // it; the cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's own
            // transaction still encloses this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 2 is the schema version; the first hash string after the delegate is
        // the same literal written into room_master_table, and RoomOpenHelper compares the stored
        // value to detect a schema change.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each CREATE statement must agree with the TableInfo built in onValidateSchema,
                // or validation fails on the next open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT, `validTo` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerModel` (`username` TEXT NOT NULL, `balance` INTEGER NOT NULL, `billedUpto` TEXT, `billingStartDate` TEXT, `cityId` INTEGER NOT NULL, `contractStateDescription` TEXT, `contractStateId` INTEGER NOT NULL, `corporationPartId` INTEGER NOT NULL, `contractState` TEXT, `customerId` INTEGER NOT NULL, `fullFarsiName` TEXT, `isEconomyService` INTEGER NOT NULL, `lastInvoiceStartDate` TEXT, `serviceName` TEXT, `serviceRemainingDay` INTEGER NOT NULL, `totalPeriodDay` INTEGER NOT NULL, `rangePhone` TEXT, `token` TEXT, `isSelected` INTEGER NOT NULL, `localServiceName` TEXT, PRIMARY KEY(`username`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactModel` (`id` INTEGER NOT NULL, `csEmail` TEXT, `csPhone` TEXT, `saleChatURLField` TEXT, `saleEmail` TEXT, `salePhone` TEXT, `technicalChatURlField` TEXT, PRIMARY KEY(`id`))");
                // The row written next stores the hash later compared on open, so it must be kept
                // in step with the one passed to RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9183ec4a2678baa5a93194908a46518d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `User`");
                _db.execSQL("DROP TABLE IF EXISTS `CustomerModel`");
                _db.execSQL("DROP TABLE IF EXISTS `ContactModel`");
                // mCallbacks may be null when none were registered; callbacks hear about the
                // destructive migration only after the three tables are dropped.
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker set up before callbacks run, so a
                // callback that queries or observes tables finds both ready.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, type, notNull, primary key position (0 when not in
                // the key) and default; e.g. id is INTEGER, NOT NULL and the first key column,
                // matching the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(3);
                _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                _columnsUser.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
                // TableInfo.read loads the actual table definition from the open database;
                // equality compares columns, foreign keys and indices.
                final TableInfo _existingUser = TableInfo.read(_db, "User");
                // Tables are checked in a fixed order and the first mismatch returns at once, so
                // later tables go unchecked.
                if (!_infoUser.equals(_existingUser)) {
                    // The message names the entity class and prints expected versus found
                    // definitions, e.g. a missing validTo column would appear only under Expected.
                    return new RoomOpenHelper.ValidationResult(false, "User(com.valronor.myshatel.account.data.model.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                final HashMap<String, TableInfo.Column> _columnsCustomerModel = new HashMap<String, TableInfo.Column>(20);
                // username is the sole primary key column (position 1) and is TEXT NOT NULL;
                // INTEGER NOT NULL columns such as balance have notNull set to true.
                _columnsCustomerModel.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, 1));
                _columnsCustomerModel.put("balance", new TableInfo.Column("balance", "INTEGER", true, 0, null, 1));
                _columnsCustomerModel.put("billedUpto", new TableInfo.Column("billedUpto", "TEXT", false, 0, null, 1));
                _columnsCustomerModel.put("billingStartDate", new TableInfo.Column("billingStartDate", "TEXT", false, 0, null, 1));
                _columnsCustomerModel.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, 1));
                _columnsCustomerModel.put("contractStateDescription", new TableInfo.Column("contractStateDescription", "TEXT", false, 0, null, 1));
                _columnsCustomerModel.put("contractStateId", new TableInfo.Column("contractStateId", "INTEGER", true, 0, null, 1));
                _columnsCustomerModel.put("corporationPartId", new TableInfo.Column("corporationPartId", "INTEGER", true, 0, null, 1));
                _columnsCustomerModel.put("contractState", new TableInfo.Column("contractState", "TEXT", false, 0, null, 1));
                _columnsCustomerModel.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0, null, 1));
                _columnsCustomerModel.put("fullFarsiName", new TableInfo.Column("fullFarsiName", "TEXT", false, 0, null, 1));
                _columnsCustomerModel.put("isEconomyService", new TableInfo.Column("isEconomyService", "INTEGER", true, 0, null, 1));
                _columnsCustomerModel.put("lastInvoiceStartDate", new TableInfo.Column("lastInvoiceStartDate", "TEXT", false, 0, null, 1));
                _columnsCustomerModel.put("serviceName", new TableInfo.Column("serviceName", "TEXT", false, 0, null, 1));
                _columnsCustomerModel.put("serviceRemainingDay", new TableInfo.Column("serviceRemainingDay", "INTEGER", true, 0, null, 1));
                _columnsCustomerModel.put("totalPeriodDay", new TableInfo.Column("totalPeriodDay", "INTEGER", true, 0, null, 1));
                _columnsCustomerModel.put("rangePhone", new TableInfo.Column("rangePhone", "TEXT", false, 0, null, 1));
                _columnsCustomerModel.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                _columnsCustomerModel.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsCustomerModel.put("localServiceName", new TableInfo.Column("localServiceName", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCustomerModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCustomerModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCustomerModel = new TableInfo("CustomerModel", _columnsCustomerModel, _foreignKeysCustomerModel, _indicesCustomerModel);
                final TableInfo _existingCustomerModel = TableInfo.read(_db, "CustomerModel");
                if (!_infoCustomerModel.equals(_existingCustomerModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "CustomerModel(com.valronor.myshatel.adsl.data.model.CustomerModel).\n"
                            + " Expected:\n" + _infoCustomerModel + "\n"
                            + " Found:\n" + _existingCustomerModel);
                }
                final HashMap<String, TableInfo.Column> _columnsContactModel = new HashMap<String, TableInfo.Column>(7);
                // ContactModel keys on an INTEGER id without AUTOINCREMENT, unlike the User table.
                _columnsContactModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsContactModel.put("csEmail", new TableInfo.Column("csEmail", "TEXT", false, 0, null, 1));
                _columnsContactModel.put("csPhone", new TableInfo.Column("csPhone", "TEXT", false, 0, null, 1));
                _columnsContactModel.put("saleChatURLField", new TableInfo.Column("saleChatURLField", "TEXT", false, 0, null, 1));
                _columnsContactModel.put("saleEmail", new TableInfo.Column("saleEmail", "TEXT", false, 0, null, 1));
                _columnsContactModel.put("salePhone", new TableInfo.Column("salePhone", "TEXT", false, 0, null, 1));
                _columnsContactModel.put("technicalChatURlField", new TableInfo.Column("technicalChatURlField", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContactModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesContactModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContactModel = new TableInfo("ContactModel", _columnsContactModel, _foreignKeysContactModel, _indicesContactModel);
                final TableInfo _existingContactModel = TableInfo.read(_db, "ContactModel");
                if (!_infoContactModel.equals(_existingContactModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "ContactModel(com.valronor.myshatel.adsl.data.model.ContactModel).\n"
                            + " Expected:\n" + _infoContactModel + "\n"
                            + " Found:\n" + _existingContactModel);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9183ec4a2678baa5a93194908a46518d", "b0029a5bfc28c105edf1a60be2b1a312");
        // The helper is opened under the configured database name with the RoomOpenHelper as its
        // callback, so create, upgrade and open events reach the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration decides which SQLite implementation backs the helper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs, so Room can
        // check that they were supplied when the database is built.
        HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        typeConvertersMap.put(CustomerDao.class, CustomerDao_Impl.getRequiredConverters());
        typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
        return typeConvertersMap;
    }
}
