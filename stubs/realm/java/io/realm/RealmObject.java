// Stand-in for the Realm 1.x class io.realm.RealmObject, written for this project; it has only the
// members the app calls.
package io.realm;

/**
 * Base class of the model classes. An instance returned by a query or by copyToRealm is the stored
 * object itself ("managed"); one made with new is not stored until copied in.
 */
public abstract class RealmObject {

    /** The store holding this object, or null while it is not stored or after it was deleted. */
    transient RealmStore realmStore;

    /**
     * Deletes this object from its store. Must run inside a transaction on a stored object,
     * otherwise IllegalStateException.
     */
    public final void deleteFromRealm() {
        RealmStore store = realmStore;
        if (store == null) {
            throw new IllegalStateException(
                    "Object not managed by Realm, so it cannot be removed, or it was already deleted.");
        }
        store.remove(this);
    }
}
