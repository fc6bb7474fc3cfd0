// Stand-in for the Realm 1.x class io.realm.Realm, written for this project; it has only the
// members the app calls.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * A handle on the store of the default configuration's file. Every handle on one file shares one
 * store, across threads; closing a handle only ends that handle.
 */
public class Realm {

    /** The body of {@link #executeTransaction}. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static volatile RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private volatile boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Opens the default configuration's file, loading it on first use in this process and running
     * the migration if its stored schema version is lower than the configuration's.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException(
                    "No default RealmConfiguration: call Realm.setDefaultConfiguration first");
        }
        return new Realm(RealmStore.open(configuration));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Runs the transaction and commits it, writing the file. If it throws, every change it made is
     * undone and the exception is rethrown.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        store.transaction(this, transaction);
    }

    /**
     * Stores a copy of an unmanaged object and returns that copy, which is managed; the argument
     * stays unmanaged. A managed object is returned as it is. Only inside a transaction.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        return store.copyIn(object);
    }

    /** Unmanaged copies of the objects, which stay readable after this instance is closed. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(store.copyOut(object));
        }
        return copies;
    }

    /** Deletes every stored object of the class. Only inside a transaction. */
    public void delete(Class<? extends RealmObject> clazz) {
        checkOpen();
        store.removeAll(clazz);
    }

    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException(
                    "This Realm instance has already been closed, making it unusable.");
        }
    }
}
