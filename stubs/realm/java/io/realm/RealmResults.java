// Stand-in for the Realm 1.x class io.realm.RealmResults, written for this project; it has only
// the members the app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The objects a query found, as a read-only List of the stored objects themselves. It does not
 * follow later changes to the store, except that deleteAllFromRealm empties it.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(RealmStore store, Class<E> clazz, List<E> objects) {
        this.store = store;
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /**
     * New results holding these objects in ascending order of the field; nulls come first and
     * equal values keep their order.
     */
    public RealmResults<E> sort(String fieldName) {
        final Field field = store.field(clazz, fieldName);
        Class<?> type = RealmStore.boxed(field.getType());
        if (!Comparable.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of type "
                    + field.getType().getSimpleName() + " cannot be sorted");
        }
        List<E> sorted = new ArrayList<>(objects);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) RealmStore.get(field, a);
                Object y = RealmStore.get(field, b);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        });
        return new RealmResults<>(store, clazz, sorted);
    }

    /**
     * Deletes every object in these results from the store and empties the results. Only inside a
     * transaction. Returns whether there was anything to delete.
     */
    public boolean deleteAllFromRealm() {
        store.requireTransaction();
        boolean any = !objects.isEmpty();
        for (E object : objects) {
            if (object.realmStore == store) {
                store.remove(object);
            }
        }
        objects.clear();
        return any;
    }
}
