/*
 * Declares the Room database with its three DAOs and hands out one shared instance per process.
 * Companion.getInstance builds it lazily on the file myshatel_app.db with the version 1 to 2
 * migration registered, and later calls return the stored object.
 */
package com.valronor.myshatel.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import contact.ContactDao;

import customer.CustomerDao;

import dg.n_2;

import rf.z_2;

import user.UserDao;

import w3.g_2;

public abstract class MyValronorDatabase extends RoomDatabase {
    /**
     * Written only under the class lock in Companion.getInstance; volatile makes the finished
     * object visible to threads that read it without taking the lock.
     */
    private static volatile MyValronorDatabase instance;
    public static final Companion Companion = new Companion(null);
    // Schema version 2 adds the contactModel table
    private static final u3.b_2 migration1To2 = new u3.b_2(1, 2) {
        @Override
        public void a(g_2 database) {
            n_2.f(database, "p0");
            // These columns must match the ContactModel definition in MyValronorDatabase_Impl.
            // Otherwise the schema check on open rejects databases upgraded from version 1.
            database.u("CREATE TABLE 'contactModel' ('id' INTEGER NOT NULL, 'csEmail' TEXT, 'csPhone' TEXT,'saleChatURLField' TEXT,'saleEmail' TEXT,'salePhone' TEXT, 'technicalChatURlField' TEXT,PRIMARY KEY(`id`))");
        }
    };

    public abstract ContactDao getContactDao();

    public abstract CustomerDao getCustomerDao();

    public abstract UserDao getUserDao();

    public static final class Companion {
        private Companion() {
        }

        public Companion(dg.g_2 marker) {
            this();
        }

        /**
         * Double-checked locking: the unlocked check skips the lock once the database exists, and
         * the second check inside the lock stops a thread that waited from building a second
         * database.
         */
        public final MyValronorDatabase getInstance(Context context) {
            n_2.f(context, "context");
            if (MyValronorDatabase.getInstance() == null) {
                synchronized (MyValronorDatabase.class) {
                    Companion companion = MyValronorDatabase.Companion;
                    if (MyValronorDatabase.getInstance() == null) {
                        MyValronorDatabase.setInstance((MyValronorDatabase) Room.databaseBuilder(context, MyValronorDatabase.class, "myshatel_app.db").b().addMigrations(MyValronorDatabase.getMigration1To2()).c());
                    }
                    z_2 unit = z_2.a;
                }
            }
            return MyValronorDatabase.getInstance();
        }
    }

    public static final MyValronorDatabase getInstance() {
        return instance;
    }

    public static final u3.b_2 getMigration1To2() {
        return migration1To2;
    }

    public static final void setInstance(MyValronorDatabase myValronorDatabase) {
        instance = myValronorDatabase;
    }
}
