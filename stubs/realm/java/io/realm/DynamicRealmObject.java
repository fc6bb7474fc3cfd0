// Stand-in for the Realm 1.x class io.realm.DynamicRealmObject, written for this project; it has
// only the members the app calls.
package io.realm;

import java.util.Map;

/**
 * One stored row during a migration, read and written by field name. Naming a field the class
 * does not have throws IllegalArgumentException; a field another row has but this one lacks reads
 * as null.
 */
public class DynamicRealmObject {

    private final RealmObjectSchema schema;
    private final Map<String, Object> row;

    DynamicRealmObject(RealmObjectSchema schema, Map<String, Object> row) {
        this.schema = schema;
        this.row = row;
    }

    /** The raw stored value, whatever its type. */
    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        schema.checkColumn(fieldName);
        return (E) row.get(fieldName);
    }

    public String getString(String fieldName) {
        Object value = get(fieldName);
        if (value != null && !(value instanceof String)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' holds a "
                    + value.getClass().getSimpleName() + ", not a String");
        }
        return (String) value;
    }

    public void setString(String fieldName, String value) {
        put(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        put(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        put(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        put(fieldName, value);
    }

    private void put(String fieldName, Object value) {
        schema.checkColumn(fieldName);
        row.put(fieldName, value);
    }
}
