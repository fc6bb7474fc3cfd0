// Stand-in for the Realm 1.x class io.realm.RealmSchema, written for this project; it has only the
// members the app calls.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stored classes during a migration, by simple class name. */
public class RealmSchema {

    private final Map<String, List<Map<String, Object>>> rows;

    RealmSchema(Map<String, List<Map<String, Object>>> rows) {
        this.rows = rows;
    }

    /**
     * The schema of a stored class. A class with no stored rows yet gets an empty table, as the
     * model classes all have tables in a real database file.
     */
    public RealmObjectSchema get(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Class name must not be empty");
        }
        List<Map<String, Object>> table = rows.get(className);
        if (table == null) {
            table = new ArrayList<>();
            rows.put(className, table);
        }
        return new RealmObjectSchema(className, table);
    }
}
