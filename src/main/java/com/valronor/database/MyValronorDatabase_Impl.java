package com.valronor.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import a4.c_2;
import a4.f_2;
import a4.f_2.a_2;

import c4.h_2;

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

/**
 * Concrete schema at version 5 with the tables CustomerEntity and ContactEntity.
 */
public final class MyValronorDatabase_Impl extends MyValronorDatabase {

    private volatile CustomerDao customerDao;

    private volatile ContactDao contactDao;

    private volatile AccountDao accountDao;


    /**
     * Each DAO is created at most once under the lock; the volatile field lets later calls return
     * it without locking.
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
     * Only these two tables are tracked; there are no shadow or view tables, so both maps stay
     * empty.
     */
    @Override
    protected InvalidationTracker g() {
        HashMap _sShadowTablesMap = new HashMap(0);
        HashMap _sViewTables = new HashMap(0);
        return new InvalidationTracker(this, _sShadowTablesMap, _sViewTables, "CustomerEntity", "ContactEntity");
    }


    @Override
    protected h_2 createOpenHelper(DatabaseConfiguration _openHelperConfiguration) {
        // Version 5 must equal the target of the last migration in MyValronorDatabase, or an
        // upgraded file cannot reach this schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(_openHelperConfiguration, new RoomOpenHelper.Delegate(5) {
            @Override
            public void a(c4.g_2 _db) {
                // Used for fresh files. The columns must match both the migrated schema and the
                // expected columns in g, or opening fails validation.
                _db.v("CREATE TABLE IF NOT EXISTS `CustomerEntity` (`username` TEXT NOT NULL, `balance` INTEGER NOT NULL, `billedUpto` TEXT, `billingStartDate` TEXT, `cityId` INTEGER NOT NULL, `contractStateDescription` TEXT, `contractStateId` INTEGER NOT NULL, `corporationPartId` INTEGER NOT NULL, `contractState` TEXT, `contractStateCategory` TEXT, `customerId` INTEGER NOT NULL, `fullFarsiName` TEXT, `isEconomyService` INTEGER NOT NULL, `lastInvoiceStartDate` TEXT, `serviceName` TEXT, `serviceRemainingDay` INTEGER NOT NULL, `totalPeriodDay` INTEGER NOT NULL, `rangePhone` TEXT, `token` TEXT, `isSelected` INTEGER NOT NULL, `localServiceName` TEXT, PRIMARY KEY(`username`))");
                _db.v("CREATE TABLE IF NOT EXISTS `ContactEntity` (`id` INTEGER NOT NULL, `csEmail` TEXT, `csPhone` TEXT, `saleChatURLField` TEXT, `saleEmail` TEXT, `salePhone` TEXT, `technicalChatURlField` TEXT, PRIMARY KEY(`id`))");
                _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash is the same value passed as the identity hash below. Opening compares
                // the stored value with it, so a schema change has to update both.
                _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '89bdce5d97eae610643c4a26a4516d82')");
            }

            // Drops both tables, then passes the connection to each RoomDatabase.Callback held in
            // h. A null h means no callbacks run.
            @Override
            public void b(c4.g_2 _db) {
                _db.v("DROP TABLE IF EXISTS `CustomerEntity`");
                _db.v("DROP TABLE IF EXISTS `ContactEntity`");
                if (MyValronorDatabase_Impl.this.h != null) {
                    int _size = MyValronorDatabase_Impl.this.h.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        RoomDatabase.Callback _callback = (RoomDatabase.Callback)MyValronorDatabase_Impl.this.h.get(_i);
                        _callback.b(_db);
                    }
                }

            }

            @Override
            protected void c(c4.g_2 _db) {
                if (MyValronorDatabase_Impl.this.h != null) {
                    int _size = MyValronorDatabase_Impl.this.h.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        RoomDatabase.Callback _callback = (RoomDatabase.Callback)
                                MyValronorDatabase_Impl.this.h.get(_i);
                        _callback.a(_db);
                    }
                }

            }

            @Override
            public void d(c4.g_2 _db) {
                // The connection is assigned before w runs and before any callback runs, so code
                // reading a during those steps sees this connection.
                MyValronorDatabase_Impl.this.a = _db;

                MyValronorDatabase_Impl.this.w(_db);
                if (MyValronorDatabase_Impl.this.h != null) {
                    int _size = MyValronorDatabase_Impl.this.h.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        RoomDatabase.Callback _callback = (RoomDatabase.Callback)MyValronorDatabase_Impl.this.h.get(_i);
                        _callback.c(_db);
                    }
                }

            }

            @Override
            public void e(c4.g_2 _db) {
            }

            @Override
            public void f(c4.g_2 _db) {
                c_2.b(_db);
            }

            // The expected columns mirror the CREATE statements in a. The first table that differs
            // from the stored one ends the check, with the expected and found descriptions in the
            // message.
            @Override
            protected RoomOpenHelper.ValidationResult g(c4.g_2 _db) {
                // The initial capacity of 21 equals the CustomerEntity column count, and the 7
                // below equals the ContactEntity count. Both counts must change when a column is
                // added.
                HashMap<String, f_2.a_2> _columnsCustomerEntity = new HashMap(21);
                _columnsCustomerEntity.put("username", new a_2("username", "TEXT", true, 1, null, 1));
                _columnsCustomerEntity.put("balance", new a_2("balance", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("billedUpto", new a_2("billedUpto", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("billingStartDate", new a_2("billingStartDate", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("cityId", new a_2("cityId", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("contractStateDescription", new a_2("contractStateDescription", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("contractStateId", new a_2("contractStateId", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("corporationPartId", new a_2("corporationPartId", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("contractState", new a_2("contractState", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("contractStateCategory", new a_2("contractStateCategory", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("customerId", new a_2("customerId", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("fullFarsiName", new a_2("fullFarsiName", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("isEconomyService", new a_2("isEconomyService", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("lastInvoiceStartDate", new a_2("lastInvoiceStartDate", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("serviceName", new a_2("serviceName", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("serviceRemainingDay", new a_2("serviceRemainingDay", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("totalPeriodDay", new a_2("totalPeriodDay", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("rangePhone", new a_2("rangePhone", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("token", new a_2("token", "TEXT", false, 0, null, 1));
                _columnsCustomerEntity.put("isSelected", new a_2("isSelected", "INTEGER", true, 0, null, 1));
                _columnsCustomerEntity.put("localServiceName", new a_2("localServiceName", "TEXT", false, 0, null, 1));
                HashSet<f_2.b_2> _foreignKeysCustomerEntity = new HashSet(0);
                HashSet<f_2.d_2> _indicesCustomerEntity = new HashSet(0);
                f_2 _infoCustomerEntity = new f_2("CustomerEntity", _columnsCustomerEntity, _foreignKeysCustomerEntity, _indicesCustomerEntity);
                f_2 _existingCustomerEntity = f_2.a(_db, "CustomerEntity");
                // ContactEntity is only checked once CustomerEntity matches, so the message names
                // a single table.
                if (!_infoCustomerEntity.equals(_existingCustomerEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "CustomerEntity(com.valronor.database.CustomerEntity).\n Expected:\n" + _infoCustomerEntity + "\n" + " Found:\n" + _existingCustomerEntity);
                } else {
                    HashMap<String, f_2.a_2> _columnsContactEntity = new HashMap(7);
                    _columnsContactEntity.put("id", new a_2("id", "INTEGER", true, 1, null, 1));
                    _columnsContactEntity.put("csEmail", new a_2("csEmail", "TEXT", false, 0, null, 1));
                    _columnsContactEntity.put("csPhone", new a_2("csPhone", "TEXT", false, 0, null, 1));
                    _columnsContactEntity.put("saleChatURLField", new a_2("saleChatURLField", "TEXT", false, 0, null, 1));
                    _columnsContactEntity.put("saleEmail", new a_2("saleEmail", "TEXT", false, 0, null, 1));
                    _columnsContactEntity.put("salePhone", new a_2("salePhone", "TEXT", false, 0, null, 1));
                    _columnsContactEntity.put("technicalChatURlField", new a_2("technicalChatURlField", "TEXT", false, 0, null, 1));
                    HashSet<f_2.b_2> _foreignKeysContactEntity = new HashSet(0);
                    HashSet<f_2.d_2> _indicesContactEntity = new HashSet(0);
                    f_2 _infoContactEntity = new f_2("ContactEntity", _columnsContactEntity, _foreignKeysContactEntity, _indicesContactEntity);
                    f_2 _existingContactEntity = f_2.a(_db, "ContactEntity");
                    if (!_infoContactEntity.equals(_existingContactEntity)) {
                        return new RoomOpenHelper.ValidationResult(false, "ContactEntity(com.valronor.database.ContactEntity).\n Expected:\n" + _infoContactEntity + "\n" + " Found:\n" + _existingContactEntity);
                    } else {
                        // Validation passes only when both tables match.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }
            }
        }, "89bdce5d97eae610643c4a26a4516d82", "6f7675183e4b36164c6ce8e95b49d0df");
        h_2.b_2 _sqliteConfig = h_2.b_2.a(_openHelperConfiguration.b).c(_openHelperConfiguration.c).b(_openCallback).a();
        return _openHelperConfiguration.a.a(_sqliteConfig);
    }


    @Override
    public List<z3.b_2> getAutoMigrations(Map<Class<? extends z3.a_2>, z3.a_2> p_autoMigrationSpecs) {
        // There are no auto migrations, so every upgrade relies on the four manual migrations
        // passed to the builder.
        return Arrays.asList();
    }


    @Override
    public Set<Class<? extends z3.a_2>> p() {
        return new HashSet();
    }


    @Override
    protected Map<Class<?>, List<Class<?>>> q() {
        // Keyed by DAO interface, with the list that each DAO implementation's static method
        // returns.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(CustomerDao.class, CustomerDao_Impl.k());
        _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.e());
        _typeConvertersMap.put(AccountDao.class, AccountDao_Impl.c());
        return _typeConvertersMap;
    }
}
