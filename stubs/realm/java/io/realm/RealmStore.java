// Not a Realm 1.x class: the file-backed store behind this project's stand-in for Realm 1.x,
// written for this project. It holds what the stand-in classes need and nothing else.
package io.realm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One store per database file, shared by every Realm instance and thread that opens that file.
 *
 * <p>File format (Java serialization, written whole at every committed transaction): a
 * {@code long} schema version (writeLong), then a {@code Map<String, List<Map<String, Object>>>}
 * (writeObject) from a model class's simple name to its rows, each row a map from the Java field
 * name to its value (String, boxed primitive, java.util.Date, or null).
 *
 * <p>Rows of a class stay field maps until that class is first used (where, copyToRealm, delete);
 * then they become instances of the model class, found through the Class object the caller
 * passed. Those instances are the stored objects themselves, so a setter called on one changes the
 * store, and the next commit writes it to the file.
 *
 * <p>Locking: a transaction holds {@link #writeLock} from start to commit or rollback, so writers
 * run one at a time. Reads take only the store's monitor for the moment they copy a row list, so a
 * reader never waits for a writer; it may see another thread's uncommitted changes.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();

    /** A materialized class: its model type, its persisted fields, and its live rows. */
    static final class Table {
        final Class<? extends RealmObject> type;
        final Map<String, Field> fields;
        final List<RealmObject> rows = new ArrayList<>();

        Table(Class<? extends RealmObject> type, Map<String, Field> fields) {
            this.type = type;
            this.fields = fields;
        }
    }

    /** What a transaction restores on rollback. */
    private static final class Snapshot {
        final Map<String, List<Map<String, Object>>> raw;
        final Map<String, List<RealmObject>> rows = new HashMap<>();
        final IdentityHashMap<RealmObject, Object[]> values = new IdentityHashMap<>();

        Snapshot(Map<String, List<Map<String, Object>>> raw) {
            this.raw = raw;
        }
    }

    private final File file;
    private long schemaVersion;
    private long writtenLength = -1;
    private long writtenModified = -1;
    private final Map<String, List<Map<String, Object>>> raw = new LinkedHashMap<>();
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private volatile Thread writer;

    private RealmStore(File file) {
        this.file = file;
    }

    /**
     * Returns the store for the configuration's file, loading it on first use and migrating it when
     * the configuration's schema version is higher than the stored one. A store whose file was
     * removed or replaced since this process last wrote it is read again.
     */
    static RealmStore open(RealmConfiguration configuration) {
        File file = configuration.getFile();
        String key = file.getAbsolutePath();
        synchronized (STORES) {
            RealmStore store = STORES.get(key);
            if (store != null && store.changedOnDisk()) {
                store.detachAll();
                STORES.remove(key);
                store = null;
            }
            if (store == null) {
                store = new RealmStore(file);
                store.load(configuration);
                STORES.put(key, store);
            } else {
                store.upgrade(configuration);
            }
            return store;
        }
    }

    private synchronized boolean changedOnDisk() {
        if (writtenModified < 0 || writer != null) {
            return false;
        }
        return !file.exists() || file.length() != writtenLength || file.lastModified() != writtenModified;
    }

    @SuppressWarnings("unchecked")
    private void load(RealmConfiguration configuration) {
        if (!file.exists()) {
            synchronized (this) {
                schemaVersion = configuration.getSchemaVersion();
                persist();
            }
            return;
        }
        long storedVersion;
        Map<String, List<Map<String, Object>>> stored;
        try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            storedVersion = in.readLong();
            stored = (Map<String, List<Map<String, Object>>>) in.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            throw new IllegalStateException("Cannot read Realm file " + file + ": " + e, e);
        }
        synchronized (this) {
            schemaVersion = storedVersion;
            raw.putAll(stored);
            writtenLength = file.length();
            writtenModified = file.lastModified();
        }
        upgrade(configuration);
    }

    /**
     * Runs the configuration's migration over the stored rows when its schema version is higher
     * than the stored one. The migration works on a copy; only on success does the copy replace
     * the store (every object handed out before is then detached) and get written.
     */
    private void upgrade(RealmConfiguration configuration) {
        long newVersion = configuration.getSchemaVersion();
        synchronized (this) {
            if (newVersion == schemaVersion) {
                return;
            }
        }
        writeLock.lock();
        try {
            long oldVersion;
            Map<String, List<Map<String, Object>>> work;
            synchronized (this) {
                oldVersion = schemaVersion;
                if (newVersion == oldVersion) {
                    return;
                }
                if (newVersion < oldVersion) {
                    throw new IllegalArgumentException("Provided schema version " + newVersion
                            + " is lower than the stored version " + oldVersion + " of " + file);
                }
                if (configuration.getMigration() == null) {
                    throw new IllegalStateException("Realm file " + file + " has schema version "
                            + oldVersion + ", the configuration wants " + newVersion
                            + " and has no migration");
                }
                work = allRows();
            }
            configuration.getMigration().migrate(new DynamicRealm(new RealmSchema(work)), oldVersion, newVersion);
            synchronized (this) {
                detachAll();
                raw.clear();
                raw.putAll(work);
                schemaVersion = newVersion;
                persist();
            }
        } finally {
            writeLock.unlock();
        }
    }

    // ---- tables ----

    /** The table of a model class, turning its stored field maps into instances on first use. */
    synchronized Table table(Class<? extends RealmObject> type) {
        if (type == null) {
            throw new IllegalArgumentException("Class must not be null");
        }
        String name = type.getSimpleName();
        Table table = tables.get(name);
        if (table != null) {
            if (table.type != type) {
                throw new IllegalArgumentException("Two model classes share the name " + name + ": "
                        + table.type.getName() + " and " + type.getName());
            }
            return table;
        }
        table = new Table(type, fieldsOf(type));
        List<Map<String, Object>> stored = raw.get(name);
        if (stored != null) {
            for (Map<String, Object> row : stored) {
                RealmObject object = newInstance(type);
                for (Field field : table.fields.values()) {
                    set(field, object, convert(row.get(field.getName()), field, name));
                }
                object.realmStore = this;
                table.rows.add(object);
            }
        }
        raw.remove(name);
        tables.put(name, table);
        return table;
    }

    /** The field a query or sort names, or IllegalArgumentException if the class has none. */
    Field field(Class<? extends RealmObject> type, String fieldName) {
        Field field = table(type).fields.get(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in class "
                    + type.getSimpleName());
        }
        return field;
    }

    /** A copy of the class's current rows, in insertion order. */
    synchronized List<RealmObject> rows(Class<? extends RealmObject> type) {
        return new ArrayList<>(table(type).rows);
    }

    // ---- writes (inside a transaction only) ----

    void requireTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    <E extends RealmObject> E copyIn(E object) {
        requireTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (object.realmStore == this) {
            return object;
        }
        synchronized (this) {
            E copy = copyOut(object);
            copy.realmStore = this;
            table(object.getClass()).rows.add(copy);
            return copy;
        }
    }

    /** An unmanaged copy of the object's fields. */
    <E extends RealmObject> E copyOut(E object) {
        synchronized (this) {
            @SuppressWarnings("unchecked")
            E copy = (E) newInstance(object.getClass());
            for (Field field : table(object.getClass()).fields.values()) {
                set(field, copy, get(field, object));
            }
            return copy;
        }
    }

    void remove(RealmObject object) {
        requireTransaction();
        synchronized (this) {
            Table table = table(object.getClass());
            for (int i = 0; i < table.rows.size(); i++) {
                if (table.rows.get(i) == object) {
                    table.rows.remove(i);
                    break;
                }
            }
            object.realmStore = null;
        }
    }

    void removeAll(Class<? extends RealmObject> type) {
        requireTransaction();
        synchronized (this) {
            Table table = table(type);
            for (RealmObject object : table.rows) {
                object.realmStore = null;
            }
            table.rows.clear();
        }
    }

    // ---- transactions ----

    /**
     * Runs the body holding the write lock. A normal return commits and writes the file; a thrown
     * exception restores the store as it was before and is rethrown.
     */
    void transaction(Realm realm, Realm.Transaction body) {
        if (writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        try {
            Snapshot before;
            synchronized (this) {
                before = snapshot();
                writer = Thread.currentThread();
            }
            try {
                body.execute(realm);
            } catch (Throwable e) {
                synchronized (this) {
                    restore(before);
                }
                throw e;
            }
            synchronized (this) {
                try {
                    persist();
                } catch (RuntimeException e) {
                    restore(before);
                    throw e;
                }
            }
        } finally {
            writer = null;
            writeLock.unlock();
        }
    }

    private Snapshot snapshot() {
        Snapshot snapshot = new Snapshot(new LinkedHashMap<>(raw));
        for (Map.Entry<String, Table> entry : tables.entrySet()) {
            Table table = entry.getValue();
            snapshot.rows.put(entry.getKey(), new ArrayList<>(table.rows));
            for (RealmObject object : table.rows) {
                Object[] values = new Object[table.fields.size()];
                int i = 0;
                for (Field field : table.fields.values()) {
                    values[i++] = get(field, object);
                }
                snapshot.values.put(object, values);
            }
        }
        return snapshot;
    }

    private void restore(Snapshot snapshot) {
        for (Table table : tables.values()) {
            for (RealmObject object : table.rows) {
                object.realmStore = null;
            }
        }
        tables.keySet().retainAll(snapshot.rows.keySet());
        for (Map.Entry<String, List<RealmObject>> entry : snapshot.rows.entrySet()) {
            Table table = tables.get(entry.getKey());
            table.rows.clear();
            table.rows.addAll(entry.getValue());
            for (RealmObject object : table.rows) {
                Object[] values = snapshot.values.get(object);
                int i = 0;
                for (Field field : table.fields.values()) {
                    set(field, object, values[i++]);
                }
                object.realmStore = this;
            }
        }
        raw.clear();
        raw.putAll(snapshot.raw);
    }

    private void detachAll() {
        for (Table table : tables.values()) {
            for (RealmObject object : table.rows) {
                object.realmStore = null;
            }
        }
        tables.clear();
    }

    // ---- file ----

    /** Every row of every class as field maps, copied so that changing them leaves the store alone. */
    private Map<String, List<Map<String, Object>>> allRows() {
        Map<String, List<Map<String, Object>>> all = new LinkedHashMap<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : raw.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : entry.getValue()) {
                rows.add(new LinkedHashMap<>(row));
            }
            all.put(entry.getKey(), rows);
        }
        for (Map.Entry<String, Table> entry : tables.entrySet()) {
            Table table = entry.getValue();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (RealmObject object : table.rows) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (Field field : table.fields.values()) {
                    row.put(field.getName(), get(field, object));
                }
                rows.add(row);
            }
            all.put(entry.getKey(), rows);
        }
        return all;
    }

    /** Writes the whole store to a temporary file and moves it over the database file. */
    private void persist() {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Cannot create directory " + dir);
        }
        File tmp = new File(file.getPath() + ".tmp");
        try {
            try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(tmp)))) {
                out.writeLong(schemaVersion);
                out.writeObject(allRows());
            }
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            tmp.delete();
            throw new IllegalStateException("Cannot write Realm file " + file + ": " + e, e);
        }
        writtenLength = file.length();
        writtenModified = file.lastModified();
    }

    // ---- reflection ----

    /** The persisted fields: non-static, non-transient fields declared below RealmObject. */
    private static Map<String, Field> fieldsOf(Class<?> type) {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            chain.add(c);
        }
        Collections.reverse(chain);
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.put(field.getName(), field);
            }
        }
        return Collections.unmodifiableMap(fields);
    }

    private static RealmObject newInstance(Class<? extends RealmObject> type) {
        try {
            Constructor<? extends RealmObject> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create an instance of " + type.getName()
                    + "; a model class needs a no-argument constructor", e);
        }
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A stored value in the field's Java type: null reads as 0 or false in a primitive field, and
     * numbers are narrowed or widened between the integer and floating types. Anything else that
     * does not fit means the stored schema differs from the model.
     */
    private static Object convert(Object value, Field field, String className) {
        Class<?> type = field.getType();
        if (value == null) {
            return type.isPrimitive() ? defaultValue(type) : null;
        }
        Class<?> boxed = boxed(type);
        if (boxed.isInstance(value)) {
            return value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (boxed == Integer.class) return n.intValue();
            if (boxed == Long.class) return n.longValue();
            if (boxed == Short.class) return n.shortValue();
            if (boxed == Byte.class) return n.byteValue();
            if (boxed == Double.class) return n.doubleValue();
            if (boxed == Float.class) return n.floatValue();
        }
        throw new IllegalStateException("Stored field '" + field.getName() + "' of " + className
                + " holds a " + value.getClass().getSimpleName() + " but the model declares "
                + type.getSimpleName() + "; the schema needs a migration");
    }

    static Object defaultValue(Class<?> type) {
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == boolean.class) return false;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        if (type == double.class) return 0d;
        if (type == float.class) return 0f;
        if (type == char.class) return (char) 0;
        return null;
    }

    static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        return Character.class;
    }
}
