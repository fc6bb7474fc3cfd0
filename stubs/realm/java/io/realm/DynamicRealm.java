// Stand-in for the Realm 1.x class io.realm.DynamicRealm, written for this project; it has only
// the members the app calls.
package io.realm;

/** The untyped view of the stored rows handed to a RealmMigration. */
public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
