// Stand-in for the Realm 1.x interface io.realm.RealmMigration, written for this project; it has
// only the members the app calls.
package io.realm;

/**
 * Called when the stored schema version is lower than the configuration's. The rows it sees are
 * copies; they replace the stored ones only if migrate returns normally.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
