/*
 * Implements the database in Room's generated style: it creates each DAO on first use, names the
 * tables to watch for changes, and builds the open helper that creates, drops, checks and opens
 * the schema at version 2. The delegate passed to RoomOpenHelper holds the SQL that creates the
 * User, CustomerModel and ContactModel tables, plus a validation step that compares each table on
 * disk with the columns expected here. Its create, drop and open steps also pass the database to
 * every entry stored in g. The remaining overrides report no automatic migrations and list the
 * type converters each DAO needs.
 */
package com.valronor.myshatel.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import contact.ContactDao;
import contact.ContactDao_Impl;

import customer.CustomerDao;
import customer.CustomerDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import user.UserDao;
import user.UserDao_Impl;

import w3.g_2;
import w3.h_2;

public final class MyValronorDatabase_Impl extends MyValronorDatabase {
    /**
     * Each DAO field starts null, is set at most once under the lock on this, and is then reused
     * for the life of this database object.
     */
    private volatile CustomerDao _customerDao;
    private volatile ContactDao _contactDao;
    private volatile UserDao _userDao;

    /**
     * Returns the cached DAO without locking once it is set; otherwise the synchronized block
     * checks again, so two racing threads still get a single UserDao_Impl. The other two getters
     * follow the same pattern and share the same lock.
     */
    @Override
    public UserDao getUserDao() {
        UserDao userDao;
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDao_Impl(this);
            }
            userDao = this._userDao;
        }
        return userDao;
    }

    @Override
    public CustomerDao getCustomerDao() {
        CustomerDao customerDao;
        if (this._customerDao != null) {
            return this._customerDao;
        }
        synchronized (this) {
            if (this._customerDao == null) {
                this._customerDao = new CustomerDao_Impl(this);
            }
            customerDao = this._customerDao;
        }
        return customerDao;
    }

    @Override
    public ContactDao getContactDao() {
        ContactDao contactDao;
        if (this._contactDao != null) {
            return this._contactDao;
        }
        synchronized (this) {
            if (this._contactDao == null) {
                this._contactDao = new ContactDao_Impl(this);
            }
            contactDao = this._contactDao;
        }
        return contactDao;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The three names match the tables the open helper creates; both maps are empty, so no
        // extra table mappings are registered and only these tables are tracked.
        return new InvalidationTracker(this, hashMap, hashMap2, "User", "CustomerModel", "ContactModel");
    }

    @Override
    protected h_2 createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for version 2, the target of migration1To2, and the first hash
        // passed after it is the same string the create step writes into the master table.
        return configuration.a.a(h_2.b_2.a(configuration.b)
                .c(configuration.c)
                .b(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
                    @Override
                    public void a(g_2 db) {
                        // Runs on a fresh database file; IF NOT EXISTS lets each statement meet a
                        // table that already exists without failing.
                        db.u("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `token` TEXT, `validTo` TEXT)");
                        db.u("CREATE TABLE IF NOT EXISTS `CustomerModel` (`username` TEXT NOT NULL, `balance` INTEGER NOT NULL, `billedUpto` TEXT, `billingStartDate` TEXT, `cityId` INTEGER NOT NULL, `contractStateDescription` TEXT, `contractStateId` INTEGER NOT NULL, `corporationPartId` INTEGER NOT NULL, `contractState` TEXT, `customerId` INTEGER NOT NULL, `fullFarsiName` TEXT, `isEconomyService` INTEGER NOT NULL, `lastInvoiceStartDate` TEXT, `serviceName` TEXT, `serviceRemainingDay` INTEGER NOT NULL, `totalPeriodDay` INTEGER NOT NULL, `rangePhone` TEXT, `token` TEXT, `isSelected` INTEGER NOT NULL, `localServiceName` TEXT, PRIMARY KEY(`username`))");
                        db.u("CREATE TABLE IF NOT EXISTS `ContactModel` (`id` INTEGER NOT NULL, `csEmail` TEXT, `csPhone` TEXT, `saleChatURLField` TEXT, `saleEmail` TEXT, `salePhone` TEXT, `technicalChatURlField` TEXT, PRIMARY KEY(`id`))");
                        // The master table keeps a single row, fixed at id 42, holding the
                        // identity hash that later opens compare against.
                        db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9183ec4a2678baa5a93194908a46518d')");
                    }

                    @Override
                    public void b(g_2 db) {
                        // Drops all three entity tables, then passes the database to each entry of
                        // g, cast to RoomDatabase.Callback, through its b method; a null g skips
                        // the loop.
                        db.u("DROP TABLE IF EXISTS `User`");
                        db.u("DROP TABLE IF EXISTS `CustomerModel`");
                        db.u("DROP TABLE IF EXISTS `ContactModel`");
                        if (MyValronorDatabase_Impl.this.g != null) {
                            int size = MyValronorDatabase_Impl.this.g.size();
                            for (int i = 0; i < size; i++) {
                                ((RoomDatabase.Callback) MyValronorDatabase_Impl.this.g.get(i)).b(db);
                            }
                        }
                    }

                    @Override
                    protected void c(g_2 db) {
                        // Runs after the create step and hands the database to each entry of g
                        // through a; when g is null nothing is called.
                        if (MyValronorDatabase_Impl.this.g != null) {
                            int size = MyValronorDatabase_Impl.this.g.size();
                            for (int i = 0; i < size; i++) {
                                ((RoomDatabase.Callback) MyValronorDatabase_Impl.this.g.get(i)).a(db);
                            }
                        }
                    }

                    @Override
                    public void d(g_2 db) {
                        // Stores db in field a and calls w before any entry's c runs, so every
                        // callback sees this object already holding the opened database.
                        MyValronorDatabase_Impl.this.a = db;
                        MyValronorDatabase_Impl.this.w(db);
                        if (MyValronorDatabase_Impl.this.g != null) {
                            int size = MyValronorDatabase_Impl.this.g.size();
                            for (int i = 0; i < size; i++) {
                                ((RoomDatabase.Callback) MyValronorDatabase_Impl.this.g.get(i)).c(db);
                            }
                        }
                    }

                    @Override
                    public void e(g_2 db) {
                    }

                    @Override
                    public void f(g_2 db) {
                        v3.c_2.b(db);
                    }

                    @Override
                    protected RoomOpenHelper.ValidationResult g(g_2 db) {
                        // Checks the tables in the order User, CustomerModel, ContactModel and
                        // returns at the first mismatch, so a broken User table hides any problem
                        // in the later two.
                        HashMap hashMap = new HashMap(3);
                        // In each column entry the third argument is true exactly where the CREATE
                        // statement says NOT NULL, and the fourth is 1 only for the key column;
                        // for User, id has true and 1 while token and validTo have false and 0.
                        hashMap.put("id", new v3.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                        hashMap.put("token", new v3.f_2.a_2("token", "TEXT", false, 0, null, 1));
                        hashMap.put("validTo", new v3.f_2.a_2("validTo", "TEXT", false, 0, null, 1));
                        v3.f_2 expected = new v3.f_2("User", hashMap, new HashSet(0), new HashSet(0));
                        v3.f_2 existing = v3.f_2.a(db, "User");
                        // The failure text names the table and its model class and prints both the
                        // expected and the found description, which is what appears when an
                        // upgraded file does not match.
                        if (!expected.equals(existing)) {
                            return new RoomOpenHelper.ValidationResult(false, "User(com.valronor.myshatel.model.account.User).\n Expected:\n" + expected + "\n Found:\n" + existing);
                        }
                        // Twenty entries, one per column in the CustomerModel CREATE statement;
                        // username is the only key column, and every INTEGER column here is also
                        // NOT NULL.
                        HashMap hashMap2 = new HashMap(20);
                        hashMap2.put("username", new v3.f_2.a_2("username", "TEXT", true, 1, null, 1));
                        hashMap2.put("balance", new v3.f_2.a_2("balance", "INTEGER", true, 0, null, 1));
                        hashMap2.put("billedUpto", new v3.f_2.a_2("billedUpto", "TEXT", false, 0, null, 1));
                        hashMap2.put("billingStartDate", new v3.f_2.a_2("billingStartDate", "TEXT", false, 0, null, 1));
                        hashMap2.put("cityId", new v3.f_2.a_2("cityId", "INTEGER", true, 0, null, 1));
                        hashMap2.put("contractStateDescription", new v3.f_2.a_2("contractStateDescription", "TEXT", false, 0, null, 1));
                        hashMap2.put("contractStateId", new v3.f_2.a_2("contractStateId", "INTEGER", true, 0, null, 1));
                        hashMap2.put("corporationPartId", new v3.f_2.a_2("corporationPartId", "INTEGER", true, 0, null, 1));
                        hashMap2.put("contractState", new v3.f_2.a_2("contractState", "TEXT", false, 0, null, 1));
                        hashMap2.put("customerId", new v3.f_2.a_2("customerId", "INTEGER", true, 0, null, 1));
                        hashMap2.put("fullFarsiName", new v3.f_2.a_2("fullFarsiName", "TEXT", false, 0, null, 1));
                        hashMap2.put("isEconomyService", new v3.f_2.a_2("isEconomyService", "INTEGER", true, 0, null, 1));
                        hashMap2.put("lastInvoiceStartDate", new v3.f_2.a_2("lastInvoiceStartDate", "TEXT", false, 0, null, 1));
                        hashMap2.put("serviceName", new v3.f_2.a_2("serviceName", "TEXT", false, 0, null, 1));
                        hashMap2.put("serviceRemainingDay", new v3.f_2.a_2("serviceRemainingDay", "INTEGER", true, 0, null, 1));
                        hashMap2.put("totalPeriodDay", new v3.f_2.a_2("totalPeriodDay", "INTEGER", true, 0, null, 1));
                        hashMap2.put("rangePhone", new v3.f_2.a_2("rangePhone", "TEXT", false, 0, null, 1));
                        hashMap2.put("token", new v3.f_2.a_2("token", "TEXT", false, 0, null, 1));
                        hashMap2.put("isSelected", new v3.f_2.a_2("isSelected", "INTEGER", true, 0, null, 1));
                        hashMap2.put("localServiceName", new v3.f_2.a_2("localServiceName", "TEXT", false, 0, null, 1));
                        v3.f_2 expected2 = new v3.f_2("CustomerModel", hashMap2, new HashSet(0), new HashSet(0));
                        v3.f_2 existing2 = v3.f_2.a(db, "CustomerModel");
                        if (!expected2.equals(existing2)) {
                            return new RoomOpenHelper.ValidationResult(false, "CustomerModel(com.valronor.myshatel.model.adsl.CustomerModel).\n Expected:\n" + expected2 + "\n Found:\n" + existing2);
                        }
                        // Seven columns with the same names, types and NOT NULL flags as the table
                        // the version 1 to 2 migration creates.
                        HashMap hashMap3 = new HashMap(7);
                        hashMap3.put("id", new v3.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                        hashMap3.put("csEmail", new v3.f_2.a_2("csEmail", "TEXT", false, 0, null, 1));
                        hashMap3.put("csPhone", new v3.f_2.a_2("csPhone", "TEXT", false, 0, null, 1));
                        hashMap3.put("saleChatURLField", new v3.f_2.a_2("saleChatURLField", "TEXT", false, 0, null, 1));
                        hashMap3.put("saleEmail", new v3.f_2.a_2("saleEmail", "TEXT", false, 0, null, 1));
                        hashMap3.put("salePhone", new v3.f_2.a_2("salePhone", "TEXT", false, 0, null, 1));
                        hashMap3.put("technicalChatURlField", new v3.f_2.a_2("technicalChatURlField", "TEXT", false, 0, null, 1));
                        v3.f_2 expected3 = new v3.f_2("ContactModel", hashMap3, new HashSet(0), new HashSet(0));
                        v3.f_2 existing3 = v3.f_2.a(db, "ContactModel");
                        if (!expected3.equals(existing3)) {
                            return new RoomOpenHelper.ValidationResult(false, "ContactModel(com.valronor.myshatel.model.adsl.ContactModel).\n Expected:\n" + expected3 + "\n Found:\n" + existing3);
                        }
                        // Reached only when all three tables match.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "9183ec4a2678baa5a93194908a46518d", "b0029a5bfc28c105edf1a60be2b1a312")).a());
    }

    @Override
    public List<u3.b_2> getAutoMigrations(Map<Class<? extends u3.a_2>, u3.a_2> autoMigrationSpecs) {
        // There are no automatic migrations. The 1-to-2 upgrade comes only from the manual
        // migration added in MyValronorDatabase.
        return Arrays.asList(new u3.b_2[0]);
    }

    @Override
    public Set<Class<? extends u3.a_2>> getRequiredAutoMigrationSpecs() {
        // Empty because no automatic migration is declared, so no spec class has to be supplied.
        return new HashSet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // One entry per DAO interface, each mapped to the list its generated implementation
        // reports, so three DAOs give three entries.
        HashMap hashMap = new HashMap();
        hashMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        hashMap.put(CustomerDao.class, CustomerDao_Impl.getRequiredConverters());
        hashMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
