/*
 * Room database that holds MAC prefix-to-vendor rows, exposed as a process-wide singleton through
 * Companion.getDatabase. The first call builds it under a class lock and seeds it from a bundled
 * asset file. Later calls return the same instance.
 */
package com.valronor.networkTools;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.MacVendorDao;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MacAddressDatabase extends RoomDatabase {
    public static final Companion companion = new Companion(null);
    private static volatile MacAddressDatabase instance;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final MacAddressDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Double-checked locking: the volatile field lets most calls skip the lock, and the
            // second check stops two threads from both building the database.
            if (MacAddressDatabase.instance == null) {
                synchronized (MacAddressDatabase.class) {
                    MacAddressDatabase.Companion companion = MacAddressDatabase.companion;
                    if (MacAddressDatabase.instance == null) {
                        // Only the first caller's context is used. A schema version with no
                        // migration destroys and rebuilds the tables. DAO calls are also allowed
                        // on the main thread.
                        MacAddressDatabase.setInstance((MacAddressDatabase) Room.databaseBuilder(context, MacAddressDatabase.class, "mac_address_database.db").fallbackToDestructiveMigration().createFromAsset("database/mac_address_database.db").allowMainThreadQueries().build());
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            return MacAddressDatabase.instance;
        }
    }

    public static final MacAddressDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(MacAddressDatabase macAddressDatabase) {
        instance = macAddressDatabase;
    }

    public abstract MacVendorDao getMacVendorDao();
}
