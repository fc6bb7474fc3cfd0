/*
 * Supplies the concrete database for schema version 5: it hands out lazily built DAO objects,
 * tells Room how to create, drop and check the tables, and passes open, create and
 * destructive-migration events to any registered callbacks. createOpenHelper ties these together
 * by wrapping a RoomOpenHelper delegate in the SQLite open helper that the configuration's factory
 * builds. On a fresh file createAllTables writes the tables and the identity row. On an existing
 * file onValidateSchema compares the stored tables with the expected columns before the database
 * is used. The invalidation tracker and clearAllTables both work on the same two tables,
 * CustomerEntity and ContactEntity.
 */
package com.valronor.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import eb.AccountDao;
import eb.AccountDao_Impl;
import eb.ContactDao;
import eb.ContactDao_Impl;
import eb.CustomerDao;
import eb.CustomerDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyValronorDatabase_Impl extends MyValronorDatabase {

    /**
     * Each DAO field is volatile and filled at most once, so the unlocked first read in its
     * accessor sees a fully built object.
     */
    private volatile CustomerDao customerDao;

    private volatile ContactDao contactDao;

    private volatile AccountDao accountDao;


    /**
     * Returns the cached DAO when it is set. Otherwise it locks on this database and checks again
     * before constructing, so concurrent first callers all get the same CustomerDao_Impl. The
     * other two accessors follow the same pattern.
     */
    @Override
    public CustomerDao customerDao() {
        if (this.customerDao != null) {
            return this.customerDao;
        } else {
            synchronized (this) {
                if (this.customerDao == null) {
                    this.customerDao = new CustomerDao_Impl(this);
                }
                return this.customerDao;
            }
        }
    }


    @Override
    public ContactDao contactDao() {
        if (this.contactDao != null) {
            return this.contactDao;
        } else {
            synchronized (this) {
                if (this.contactDao == null) {
                    this.contactDao = new ContactDao_Impl(this);
                }
                return this.contactDao;
            }
        }
    }


    @Override
    public AccountDao accountDao() {
        if (this.accountDao != null) {
            return this.accountDao;
        } else {
            synchronized (this) {
                if (this.accountDao == null) {
                    this.accountDao = new AccountDao_Impl(this);
                }
                return this.accountDao;
            }
        }
    }


    /**
     * No shadow tables or views are registered, so observers are told only about writes to these
     * two named tables.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap _sShadowTablesMap = new HashMap(0);
        HashMap _sViewTables = new HashMap(0);
        return new InvalidationTracker(this, _sShadowTablesMap, _sViewTables, "CustomerEntity", "ContactEntity");
    }


    // Abstract in Room 2.6.1; Room generates it in this form.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Both DELETEs run in one transaction, so either both tables are emptied or, if a
        // statement throws, neither is changed.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CustomerEntity`");
            _db.execSQL("DELETE FROM `ContactEntity`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed, even after a failed DELETE. The
            // FULL checkpoint writes the write-ahead log back into the main file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }


    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _openHelperConfiguration) {
        // Version 5 must equal the target of the last migration in MyValronorDatabase, or an
        // upgraded file cannot reach this schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(_openHelperConfiguration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Used for fresh files. The columns must match both the migrated schema and the
                // expected columns in onValidateSchema, or opening fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerEntity` (`username` TEXT NOT NULL, `balance` INTEGER NOT NULL, `billedUpto` TEXT, `billingStartDate` TEXT, `cityId` INTEGER NOT NULL, `contractStateDescription` TEXT, `contractStateId` INTEGER NOT NULL, `corporationPartId` INTEGER NOT NULL, `contractState` TEXT, `contractStateCategory` TEXT, `customerId` INTEGER NOT NULL, `fullFarsiName` TEXT, `isEconomyService` INTEGER NOT NULL, `lastInvoiceStartDate` TEXT, `serviceName` TEXT, `serviceRemainingDay` INTEGER NOT NULL, `totalPeriodDay` INTEGER NOT NULL, `rangePhone` TEXT, `token` TEXT, `isSelected` INTEGER NOT NULL, `localServiceName` TEXT, PRIMARY KEY(`username`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactEntity` (`id` INTEGER NOT NULL, `csEmail` TEXT, `csPhone` TEXT, `saleChatURLField` TEXT, `saleEmail` TEXT, `salePhone` TEXT, `technicalChatURlField` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the schema identity hash, which RoomOpenHelper compares on later
                // opens with the first hash passed to its constructor below. Changing one without
                // the other makes opening fail.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89bdce5d97eae610643c4a26a4516d82')");
            }

            // Drops both tables, then passes the connection to each RoomDatabase.Callback held in
            // mCallbacks. A null mCallbacks means no callbacks run.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `CustomerEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ContactEntity`");
                // Callbacks run after the tables are gone, so each one sees the empty schema that
                // comes before recreation.
                if (MyValronorDatabase_Impl.this.mCallbacks != null) {
                    int _size = MyValronorDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        RoomDatabase.Callback _callback = (RoomDatabase.Callback)MyValronorDatabase_Impl.this.mCallbacks.get(_i);
                        _callback.onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Called after createAllTables on a brand-new file, so callbacks can seed rows
                // into tables that already exist.
                if (MyValronorDatabase_Impl.this.mCallbacks != null) {
                    int _size = MyValronorDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        RoomDatabase.Callback _callback = (RoomDatabase.Callback)
                                MyValronorDatabase_Impl.this.mCallbacks.get(_i);
                        _callback.onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Set before internalInitInvalidationTracker and before any callback runs, so code
                // reading mDatabase during those steps sees this connection.
                MyValronorDatabase_Impl.this.mDatabase = _db;

                // Lets the invalidation tracker set up its own bookkeeping on this connection,
                // which it needs before it can report changes to CustomerEntity or ContactEntity.
                MyValronorDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MyValronorDatabase_Impl.this.mCallbacks != null) {
                    int _size = MyValronorDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        RoomDatabase.Callback _callback = (RoomDatabase.Callback)MyValronorDatabase_Impl.this.mCallbacks.get(_i);
                        _callback.onOpen(_db);
                    }
                }

            }

            // Nothing has to be restored after migrations, because no FTS tables are declared
            // here.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before migrations run, so the migration SQL does
                // not fire triggers that refer to tables being changed.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // The expected columns mirror createAllTables' CREATE statements. The first table that differs
            // from the stored one ends the check, with the expected and found descriptions in the
            // message.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map capacities are the column counts, 21 and 7. Column arguments are name,
                // type, not-null flag, primary-key position, default value and where the column
                // came from. For example, username is TEXT NOT NULL at key position 1, while
                // billedUpto is nullable and not part of the key.
                HashMap<String, TableInfo.Column> _columnsCustomerEntity = new HashMap(21);
                _columnsCustomerEntity.put("username", new Column("username", "TEXT", true, 1, null, 1));
                _columnsCustomerEntity.put("balance", new Column("balance", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("billedUpto", new Column("billedUpto", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("billingStartDate", new Column("billingStartDate", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("cityId", new Column("cityId", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("contractStateDescription", new Column("contractStateDescription", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("contractStateId", new Column("contractStateId", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("corporationPartId", new Column("corporationPartId", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("contractState", new Column("contractState", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("contractStateCategory", new Column("contractStateCategory", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("customerId", new Column("customerId", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("fullFarsiName", new Column("fullFarsiName", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("isEconomyService", new Column("isEconomyService", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("lastInvoiceStartDate", new Column("lastInvoiceStartDate", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("serviceName", new Column("serviceName", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("serviceRemainingDay", new Column("serviceRemainingDay", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("totalPeriodDay", new Column("totalPeriodDay", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("rangePhone", new Column("rangePhone", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("token", new Column("token", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("isSelected", new Column("isSelected", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("localServiceName", new Column("localServiceName", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCustomerEntity = new HashSet(0);
                HashSet<TableInfo.Index> _indicesCustomerEntity = new HashSet(0);
                TableInfo _infoCustomerEntity = new TableInfo("CustomerEntity", _columnsCustomerEntity, _foreignKeysCustomerEntity, _indicesCustomerEntity);
                // Reads the live table's columns, foreign keys and indices. Equality fails on any
                // difference in name, type, nullability or key position, for example if
                // contractStateCategory is missing because migration 4→5 never ran.
                TableInfo _existingCustomerEntity = TableInfo.read(_db, "CustomerEntity");
                if (!_infoCustomerEntity.equals(_existingCustomerEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CustomerEntity(com.valronor.database.CustomerEntity).\n Expected:\n" + _infoCustomerEntity + "\n" + " Found:\n" + _existingCustomerEntity);
                } else {
                    HashMap<String, TableInfo.Column> _columnsContactEntity = new HashMap(7);
                    _columnsContactEntity.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                    _columnsContactEntity.put("csEmail", new Column("csEmail", "TEXT", false, 0, null, 1));
                    _columnsContactEntity.put("csPhone", new Column("csPhone", "TEXT", false, 0, null, 1));
                    _columnsContactEntity.put("saleChatURLField", new Column("saleChatURLField", "TEXT", false, 0, null, 1));
                    _columnsContactEntity.put("saleEmail", new Column("saleEmail", "TEXT", false, 0, null, 1));
                    _columnsContactEntity.put("salePhone", new Column("salePhone", "TEXT", false, 0, null, 1));
                    _columnsContactEntity.put("technicalChatURlField", new Column("technicalChatURlField", "TEXT", false, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysContactEntity = new HashSet(0);
                    HashSet<TableInfo.Index> _indicesContactEntity = new HashSet(0);
                    TableInfo _infoContactEntity = new TableInfo("ContactEntity", _columnsContactEntity, _foreignKeysContactEntity, _indicesContactEntity);
                    TableInfo _existingContactEntity = TableInfo.read(_db, "ContactEntity");
                    if (!_infoContactEntity.equals(_existingContactEntity)) {
                        return new RoomOpenHelper.ValidationResult(false, "ContactEntity(com.valronor.database.ContactEntity).\n Expected:\n" + _infoContactEntity + "\n" + " Found:\n" + _existingContactEntity);
                    } else {
                        // Reached only when both tables match, which lets RoomOpenHelper go on to
                        // onOpen.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }
            }
        }, "89bdce5d97eae610643c4a26a4516d82", "6f7675183e4b36164c6ce8e95b49d0df");
        // Name and context come from the configuration Room built, so the file name set on the
        // builder is the file this helper opens, and the RoomOpenHelper receives its open, create
        // and upgrade events.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_openHelperConfiguration.context).name(_openHelperConfiguration.name).callback(_openCallback).build();
        return _openHelperConfiguration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }


    /**
     * No automatic migrations exist, so version upgrades rely only on the manual migrations added
     * to the builder and, failing those, the destructive fallback.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> p_autoMigrationSpecs) {
        return Arrays.asList();
    }


    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }


    /**
     * Maps each DAO interface to the converter classes its implementation needs. Room checks these
     * against the converters supplied at build time, so a DAO that needs a converter nobody
     * supplied fails when the database is built.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(CustomerDao.class, CustomerDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
