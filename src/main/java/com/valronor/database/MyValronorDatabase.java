/*
 * Holds one process-wide Room database and the schema migrations that take an existing file from
 * version 1 up to version 5. getDatabase on the Companion is the entry point: it builds the
 * database once under a class lock and stores it in the shared static instance, which later calls
 * return directly. The four migrations run in sequence: create the contact table, drop the user
 * table, rename both tables to their entity names, then add one customer column. The abstract DAO
 * accessors are filled in by the concrete subclass.
 */
package com.valronor.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import eb.AccountDao;
import eb.ContactDao;
import eb.CustomerDao;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public abstract class MyValronorDatabase extends RoomDatabase {
    /**
     * Volatile so a database published inside the synchronized block in getDatabase is seen by
     * threads that read it on the unlocked fast path.
     */
    private static volatile MyValronorDatabase instance;

    public static final MyValronorDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(MyValronorDatabase myValronorDatabase) {
        instance = myValronorDatabase;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Each migration first rejects a null connection through checkNotNullParameter. SQLite table
     * names are case-insensitive, so this lower-case 'contactModel' is the same table that
     * MIGRATION_3_4 later renames from ContactModel.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "p0");
            database.execSQL("CREATE TABLE 'contactModel' ('id' INTEGER NOT NULL, 'csEmail' TEXT, 'csPhone' TEXT,'saleChatURLField' TEXT,'saleEmail' TEXT,'salePhone' TEXT, 'technicalChatURlField' TEXT,PRIMARY KEY(`id`))");
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "p0");
            database.execSQL("DROP TABLE IF EXISTS 'user'");
        }
    };

    /**
     * The new names must match the tables that the schema check expects, or opening a migrated
     * file fails validation.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "p0");
            database.execSQL("ALTER TABLE CustomerModel RENAME TO CustomerEntity");
            database.execSQL("ALTER TABLE ContactModel RENAME TO ContactEntity");
        }
    };

    /**
     * Added as nullable TEXT with no default, which matches the expected contractStateCategory
     * column, so rows that already exist get null.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "p0");
            database.execSQL("ALTER TABLE CustomerEntity ADD 'contractStateCategory' TEXT");
        }
    };

    public static final Migration getMIGRATION_1_2() {
        return MIGRATION_1_2;
    }

    public static final Migration getMIGRATION_2_3() {
        return MIGRATION_2_3;
    }

    public static final Migration getMIGRATION_3_4() {
        return MIGRATION_3_4;
    }

    public static final Migration getMIGRATION_4_5() {
        return MIGRATION_4_5;
    }

    public abstract CustomerDao customerDao();

    public abstract ContactDao contactDao();

    public abstract AccountDao accountDao();

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // Builds the shared database once, applying the schema migrations up to version 5.
        public final MyValronorDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            MyValronorDatabase instance = getInstance();
            // Unlocked fast path; the instance is checked again under the lock so that two threads
            // racing here cannot both build a database.
            if (instance == null) {
                synchronized (MyValronorDatabase.class) {
                    MyValronorDatabase.Companion companion = MyValronorDatabase.Companion;
                    if (MyValronorDatabase.getInstance() == null) {
                        // Room chains the added migrations, so a version 2 file runs 2→3, 3→4 and
                        // 4→5 in order. When a file's version has no migration path, the
                        // destructive fallback drops and recreates the tables instead, and their
                        // data is lost.
                        MyValronorDatabase.setInstance((MyValronorDatabase) Room.databaseBuilder(context, MyValronorDatabase.class, "myshatel_app.db").fallbackToDestructiveMigration().addMigrations(MyValronorDatabase.getMIGRATION_1_2(), MyValronorDatabase.getMIGRATION_2_3(), MyValronorDatabase.getMIGRATION_3_4(), MyValronorDatabase.getMIGRATION_4_5()).build());
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            // The context from the first successful call builds the database; contexts passed on
            // later calls are ignored.
            return MyValronorDatabase.getInstance();
        }
    }
}
