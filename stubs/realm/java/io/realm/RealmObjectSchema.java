// Stand-in for the Realm 1.x class io.realm.RealmObjectSchema, written for this project; it has
// only the members the app calls.
package io.realm;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One stored class during a migration. Each call changes every row at once and returns this
 * schema, so calls chain. It is lenient where the stored rows may predate a field: removing a field
 * that no row has does nothing, and adding a field that a row already has keeps that row's value.
 */
public class RealmObjectSchema {

    /** Called once per row by {@link #transform}. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final String className;
    private final List<Map<String, Object>> rows;
    private final Set<String> columns = new LinkedHashSet<>();

    RealmObjectSchema(String className, List<Map<String, Object>> rows) {
        this.className = className;
        this.rows = rows;
        for (Map<String, Object> row : rows) {
            columns.addAll(row.keySet());
        }
    }

    /**
     * Adds a field of a supported type (String, Date, byte[], the primitives and their boxes),
     * giving each row 0/false for a primitive type and null otherwise.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        checkName(fieldName);
        if (fieldType == null || !supported(fieldType)) {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + fieldType);
        }
        Object initial = RealmStore.defaultValue(fieldType);
        for (Map<String, Object> row : rows) {
            if (!row.containsKey(fieldName)) {
                row.put(fieldName, initial);
            }
        }
        columns.add(fieldName);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkName(fieldName);
        for (Map<String, Object> row : rows) {
            row.remove(fieldName);
        }
        columns.remove(fieldName);
        return this;
    }

    /** Moves each row's value to the new name; rows without the old field are left as they are. */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkName(currentFieldName);
        checkName(newFieldName);
        for (Map<String, Object> row : rows) {
            if (row.containsKey(currentFieldName)) {
                row.put(newFieldName, row.remove(currentFieldName));
            }
        }
        if (columns.remove(currentFieldName)) {
            columns.add(newFieldName);
        }
        return this;
    }

    /** Applies the function to every row, in order; an exception it throws aborts the migration. */
    public RealmObjectSchema transform(Function function) {
        if (function == null) {
            throw new IllegalArgumentException("Function must not be null");
        }
        for (Map<String, Object> row : rows) {
            function.apply(new DynamicRealmObject(this, row));
        }
        return this;
    }

    void checkColumn(String fieldName) {
        if (!columns.contains(fieldName)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in class "
                    + className);
        }
    }

    private static void checkName(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name must not be empty");
        }
    }

    private static boolean supported(Class<?> type) {
        Class<?> boxed = RealmStore.boxed(type);
        return boxed == String.class || boxed == Date.class || boxed == byte[].class
                || boxed == Integer.class || boxed == Long.class || boxed == Short.class
                || boxed == Byte.class || boxed == Boolean.class || boxed == Float.class
                || boxed == Double.class;
    }
}
