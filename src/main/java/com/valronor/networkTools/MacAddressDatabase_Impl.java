/*
 * Room's concrete MacAddressDatabase at schema version 1, with one MacVendors table holding an
 * auto id, prefix and vendor. createOpenHelper wires a RoomOpenHelper delegate that creates, drops
 * and validates that table and forwards lifecycle events to registered callbacks. The identity
 * hash stored in room_master_table is compared on open to detect a schema change. The DAO is
 * created lazily, once per database instance.
 */
package com.valronor.networkTools;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.MacVendorDao;
import dao.MacVendorDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MacAddressDatabase_Impl extends MacAddressDatabase {
    private volatile MacVendorDao _macVendorDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow-table or view mappings: only writes to MacVendors notify observers.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "MacVendors");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) is the schema version. The two trailing strings are the identity hash and
        // the legacy hash that RoomOpenHelper checks against the stored master row.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `MacVendors` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prefix` TEXT NOT NULL, `vendor` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the current schema identity so later opens can tell whether the schema
                // changed.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '657e7d4c220470d4cc843e151f57d004')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs during destructive migration; registered callbacks are told only after the
                // table is gone.
                db.execSQL("DROP TABLE IF EXISTS `MacVendors`");
                List callbacks = MacAddressDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MacAddressDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List callbacks = MacAddressDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MacAddressDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database and invalidation tracker are set up before user callbacks run, so
                // queries made inside onOpen are already tracked.
                MacAddressDatabase_Impl.this.mDatabase = db;
                MacAddressDatabase_Impl.this.internalInitInvalidationTracker(db);
                List callbacks = MacAddressDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MacAddressDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers after a migration; this schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape: id is a non-null INTEGER primary key at position 1; prefix and
                // vendor are non-null TEXT columns. There are no foreign keys and no indices.
                HashMap hashMap = new HashMap(3);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("prefix", new TableInfo.Column("prefix", "TEXT", true, 0, null, 1));
                hashMap.put("vendor", new TableInfo.Column("vendor", "TEXT", true, 0, null, 1));
                TableInfo expected = new TableInfo("MacVendors", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "MacVendors");
                // A mismatch returns an invalid result naming the expected and found layouts, and
                // opening the database then fails.
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "MacVendors(com.valronor.networkTools.model.MacVendors).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "657e7d4c220470d4cc843e151f57d004", "7e31a1ccd820836fc2976ab8be4d2320")).build());
    }

    @Override
    public void clearAllTables() {
        // Enforces the thread policy set on the builder before touching the writable database.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction; endTransaction in finally closes it even when
            // the delete throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `MacVendors`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint followed by VACUUM reclaims file space. VACUUM is skipped
            // while an outer transaction is open, because SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MacVendorDao getMacVendorDao() {
        // Same double-checked pattern as the database singleton, so each database has one DAO even
        // under concurrent first calls.
        if (this._macVendorDao != null) {
            return this._macVendorDao;
        }
        synchronized (this) {
            if (this._macVendorDao == null) {
                this._macVendorDao = new MacVendorDao_Impl(this);
            }
            return this._macVendorDao;
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO to the type converters it needs, so Room can check that they were supplied
        // when building.
        HashMap hashMap = new HashMap();
        hashMap.put(MacVendorDao.class, MacVendorDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
