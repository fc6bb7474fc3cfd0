/*
 * Room database holding the contact, chat and sale DAOs, kept as one shared instance for the
 * process. getDatabase builds it under a class lock on first use from the file myshatel_app.db. It
 * registers MIGRATION_1_2 so a version 1 file is upgraded in place by adding the contactModel
 * table. Later calls return the stored instance without locking.
 */
package com.valronor.myshatel.core.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import bg.g_2;
import bg.n_2;

import chat.ChatDao;

import contact.ContactDao;

import pf.z_2;

import sale.SaleDao;

public abstract class MyValronorDatabase extends RoomDatabase {

    /**
     * volatile lets the unlocked null check in getDatabase see a fully published instance.
     */
    private static volatile MyValronorDatabase instance;

    public static final MyValronorDatabase getInstance() {
        return instance;
    }

    public static final u3.a_2 getMIGRATION_1_2() {
        return MIGRATION_1_2;
    }

    public static final void setInstance(MyValronorDatabase myValronorDatabase) {
        instance = myValronorDatabase;
    }

    public abstract ContactDao contactDao();

    public abstract ChatDao chatDao();

    public abstract SaleDao saleDao();

    // Adds the contactModel table in schema version 2
    private static final u3.a_2 MIGRATION_1_2 = new u3.a_2(1, 2) {
        @Override
        public void a(w3.b_2 database) {
            n_2.f(database, "p0");
            // Runs only on the step from version 1 to 2; id is the non-null key, and all other
            // columns accept null.
            database.x("CREATE TABLE 'contactModel' ('id' INTEGER NOT NULL, 'csEmail' TEXT, 'csPhone' TEXT,'saleChatURLField' TEXT,'saleEmail' TEXT,'salePhone' TEXT, 'technicalChatURlField' TEXT,PRIMARY KEY(`id`))");
        }
    };

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final MyValronorDatabase getDatabase(Context context) {
            n_2.f(context, "context");
            // The outer check avoids the lock after creation; the inner check under the lock stops
            // concurrent callers from building two instances.
            if (MyValronorDatabase.getInstance() == null) {
                synchronized (MyValronorDatabase.class) {
                    Companion companion = MyValronorDatabase.Companion;
                    if (MyValronorDatabase.getInstance() == null) {
                        // The registered migration lets Room move a version 1 file to version 2 by
                        // running the contactModel CREATE statement.
                        MyValronorDatabase.setInstance((MyValronorDatabase) Room.databaseBuilder(context, MyValronorDatabase.class, "myshatel_app.db").b().a(MyValronorDatabase.getMIGRATION_1_2()).c());
                    }
                    z_2 unit = z_2.a;
                }
            }
            // Returns the shared instance, whether it was just built or already existed.
            return MyValronorDatabase.getInstance();
        }
    }
}
