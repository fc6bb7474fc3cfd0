// Stand-in for the Realm 1.x class io.realm.RealmQuery, written for this project; it has only the
// members the app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Conditions on the Java fields of one model class. Conditions are read left to right: each joins
 * the result so far with AND, or with OR when or() stands before it, so a.or().b.c means
 * (a OR b) AND c.
 */
public class RealmQuery<E extends RealmObject> {

    private static final class Condition {
        final Field field;
        final Object value;
        final boolean or;

        Condition(Field field, Object value, boolean or) {
            this.field = field;
            this.value = value;
            this.or = or;
        }

        boolean matches(RealmObject object) {
            Object actual = RealmStore.get(field, object);
            if (value == null || actual == null) {
                return value == actual;
            }
            if (value instanceof Number) {
                return actual instanceof Number && ((Number) actual).longValue() == ((Number) value).longValue();
            }
            return value.equals(actual);
        }
    }

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();
    private boolean pendingOr;

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        store.table(clazz);
    }

    /** Matches a String field equal to the value; null matches a null field. */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = store.field(clazz, fieldName);
        if (field.getType() != String.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is a "
                    + field.getType().getSimpleName() + ", not a String");
        }
        return add(field, value);
    }

    /** Matches an integer field (int, long, short, byte or their boxes) equal to the value. */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = store.field(clazz, fieldName);
        Class<?> type = RealmStore.boxed(field.getType());
        if (type != Integer.class && type != Long.class && type != Short.class && type != Byte.class) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is a "
                    + field.getType().getSimpleName() + ", not an integer");
        }
        if (value == null && field.getType().isPrimitive()) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not nullable");
        }
        return add(field, value);
    }

    /** Joins the condition before it and the one after it with OR. */
    public RealmQuery<E> or() {
        if (conditions.isEmpty() || pendingOr) {
            throw new IllegalStateException("or() needs a condition on each side");
        }
        pendingOr = true;
        return this;
    }

    /** All matching objects, in insertion order. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(store, clazz, matching(false));
    }

    /** The first matching object, or null when none matches. */
    public E findFirst() {
        List<E> found = matching(true);
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> add(Field field, Object value) {
        conditions.add(new Condition(field, value, pendingOr));
        pendingOr = false;
        return this;
    }

    private List<E> matching(boolean firstOnly) {
        if (pendingOr) {
            throw new IllegalStateException("or() is missing the condition after it");
        }
        List<E> found = new ArrayList<>();
        for (RealmObject object : store.rows(clazz)) {
            if (matches(object)) {
                found.add(clazz.cast(object));
                if (firstOnly) {
                    break;
                }
            }
        }
        return found;
    }

    private boolean matches(RealmObject object) {
        boolean result = true;
        for (int i = 0; i < conditions.size(); i++) {
            Condition condition = conditions.get(i);
            if (i == 0) {
                result = condition.matches(object);
            } else if (condition.or) {
                result = result || condition.matches(object);
            } else {
                result = result && condition.matches(object);
            }
        }
        return result;
    }
}
