/*
 * Room database with one DAO for MAC vendor records, kept as one shared instance for the process.
 * getDatabase builds it under a class lock on first use, opening the file mac_address_database.db
 * and passing the builder the path database/mac_address_database.db. Later calls return the stored
 * instance without locking.
 */
package com.valronor.myshatel.core.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import bg.g_2;
import bg.n_2;

import macvendor.MacVendorDao;

import pf.z_2;

public abstract  class MacAddressDatabase extends RoomDatabase {

    /**
     * volatile makes the unlocked null check in getDatabase see a fully published instance from
     * another thread.
     */
    private static volatile MacAddressDatabase instance;

    public static final MacAddressDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(MacAddressDatabase macAddressDatabase) {
        instance = macAddressDatabase;
    }

    public abstract MacVendorDao vendorDao();

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final MacAddressDatabase getDatabase(Context context) {
            n_2.f(context, "context");
            // The outer check skips locking once the database exists; the inner check stops two
            // threads that both saw null from building two databases.
            if (MacAddressDatabase.getInstance() == null) {
                synchronized (MacAddressDatabase.class) {
                    Companion companion = MacAddressDatabase.Companion;
                    if (MacAddressDatabase.getInstance() == null) {
                        // The chained builder options are applied before the final build call, and
                        // the result is stored as the shared instance.
                        MacAddressDatabase.setInstance((MacAddressDatabase) Room.databaseBuilder(context, MacAddressDatabase.class, "mac_address_database.db").b().d("database/mac_address_database.db").e().c());
                    }
                    z_2 unit = z_2.a;
                }
            }
            return MacAddressDatabase.getInstance();
        }
    }
}
