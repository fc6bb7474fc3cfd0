/*
 * Concrete Room database for the single MacVendors table at schema version 1. The DAO is created
 * lazily, once per database. The open helper's delegate creates or drops the table, checks the
 * table's columns on open, and passes create, open and drop events to any registered callbacks.
 * The identity hash written into room_master_table is paired with the one given to RoomOpenHelper,
 * so a file from a different schema is detected.
 */
package com.valronor.myshatel.core.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import macvendor.MacVendorDao;
import macvendor.MacVendorDao_Impl;

public final class MacAddressDatabase_Impl extends MacAddressDatabase {
    /**
     * volatile so the unlocked fast path in vendorDao sees a fully built DAO.
     */
    private volatile MacVendorDao _macVendorDao;

    /**
     * Double-checked creation: the first read avoids the lock once the DAO exists, and the locked
     * re-check keeps it to one instance.
     */
    @Override
    public MacVendorDao vendorDao() {
        MacVendorDao dao;
        if(_macVendorDao != null)
            return _macVendorDao;
        synchronized (this) {
            if(_macVendorDao == null)
                _macVendorDao = new MacVendorDao_Impl(this);
            dao = _macVendorDao;
        }
        return dao;
    }


    @Override
    protected InvalidationTracker g() {
        // Only MacVendors is tracked, and the empty maps mean no shadow tables or views are
        // registered.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"MacVendors"});
    }

    @Override
    protected w3.c_2 h(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(w3.b_2 db) {
                // prefix and vendor are NOT NULL, and id is an auto-incremented key, so inserts
                // may leave id unset.
                db.x("CREATE TABLE IF NOT EXISTS `MacVendors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prefix` TEXT NOT NULL, `vendor` TEXT NOT NULL)");
                db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed row keeps exactly one identity row, even if
                // creation runs again.
                db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '657e7d4c220470d4cc843e151f57d004')");
            }

            @Override
            public void b(w3.b_2 db) {
                // After the table is dropped, each registered callback, if any, is notified with
                // the same handle.
                db.x("DROP TABLE IF EXISTS `MacVendors`");
                List callbacks = MacAddressDatabase_Impl.this.h;
                if(callbacks != null) {
                    int size = callbacks.size();
                    for(int i = 0; i < size; i++)
                        ((RoomDatabase.Callback) MacAddressDatabase_Impl.this.h.get(i)).b(db);
                }
            }

            @Override
            protected void c(w3.b_2 db) {
                List callbacks = MacAddressDatabase_Impl.this.h;
                if(callbacks != null) {
                    int size = callbacks.size();
                    for(int i = 0; i < size; i++)
                        ((RoomDatabase.Callback) MacAddressDatabase_Impl.this.h.get(i)).a(db);
                }
            }

            @Override
            public void d(w3.b_2 db) {
                // The opened handle is stored on the database before the callbacks run, so
                // callback code works against the live connection.
                MacAddressDatabase_Impl.this.a = db;
                MacAddressDatabase_Impl.this.u(db);
                List callbacks = MacAddressDatabase_Impl.this.h;
                if(callbacks != null) {
                    int size = callbacks.size();
                    for(int i = 0; i < size; i++)
                        ((RoomDatabase.Callback) MacAddressDatabase_Impl.this.h.get(i)).c(db);
                }
            }

            @Override
            public void e(w3.b_2 db) {
            }

            @Override
            public void f(w3.b_2 db) {
                v3.c_2.b(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult g(w3.b_2 db) {
                HashMap<String, v3.f_2.a_2> hashMap = new HashMap<>(3);
                // The expected shape is id INTEGER as primary key position 1, with prefix and
                // vendor TEXT not in the key; all three are NOT NULL.
                hashMap.put("id", new v3.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap.put("prefix", new v3.f_2.a_2("prefix", "TEXT", true, 0, null, 1));
                hashMap.put("vendor", new v3.f_2.a_2("vendor", "TEXT", true, 0, null, 1));
                HashSet<v3.f_2.b_2> foreignKeys = new HashSet<>(0);
                HashSet<v3.f_2.d_2> indices = new HashSet<>(0);
                v3.f_2 expected = new v3.f_2("MacVendors", hashMap, foreignKeys, indices);
                v3.f_2 found = v3.f_2.a(db, "MacVendors");
                // Any difference in columns, keys or indices fails the open, with a message
                // showing the expected and the found table.
                if(!expected.equals(found))
                    return new RoomOpenHelper.ValidationResult(false, "MacVendors(com.valronor.myshatel.core.data.MacVendors).\n Expected:\n" + expected + "\n Found:\n" + found);
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "657e7d4c220470d4cc843e151f57d004", "7e31a1ccd820836fc2976ab8be4d2320");
        // The open helper factory receives the configured name and context plus this callback, and
        // builds the helper Room uses.
        w3.c_2.b_2 callback2 = w3.c_2.b_2.a(configuration.b).c(configuration.c).b(callback).a();
        return configuration.a.a(callback2);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> o() {
        // Maps MacVendorDao to the type converters its implementation reports as required.
        HashMap hashMap = new HashMap();
        hashMap.put(MacVendorDao.class, MacVendorDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
