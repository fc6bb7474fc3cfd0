// Stand-in for the Realm 1.x class io.realm.RealmConfiguration, written for this project; it has
// only the members the app calls.
package io.realm;

import android.content.Context;

import java.io.File;

/** Where the database file lives, which schema version the app expects, and how to migrate to it. */
public class RealmConfiguration {

    private final File file;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.file = new File(builder.directory, builder.name);
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    File getFile() {
        return file;
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    RealmMigration getMigration() {
        return migration;
    }

    /** Defaults: file "default.realm" in the context's files directory, schema version 0, no migration. */
    public static class Builder {
        private final File directory;
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("A non-null Context must be provided");
            }
            this.directory = context.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: "
                        + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
