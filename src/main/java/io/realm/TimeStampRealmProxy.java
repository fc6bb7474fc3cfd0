/*
 * Binds the TimeStamp model to a Realm table named class_TimeStamp with four nullable String
 * columns. initTable creates that schema and validateTable checks an existing one, returning the
 * TimeStampColumnInfo whose column indices a proxy instance is built with. Each instance then
 * reads and writes its row through ProxyState after a validity check on its Realm. Static helpers
 * build managed objects from a JSONObject or a streaming JsonReader, copy objects into a Realm and
 * make unmanaged detached copies up to a depth limit. equals and hashCode identify an object by
 * Realm path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.Valronor.myshatel.model.tables.TimeStamp;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so a managed proxy can be used wherever a TimeStamp is expected; its
 * accessor overrides work on the underlying row, not on Java fields.
 */
public class TimeStampRealmProxy extends TimeStamp
        implements RealmObjectProxy, TimeStampRealmProxyInterface {

    /**
     * Resolves each field's column index by name once, when built, and records the name-to-index
     * map through setIndicesMap so accessors can index the row by number.
     */
    static final class TimeStampColumnInfo extends ColumnInfo
            {
        public final long lastTimeIndex;
        public final long timeOutIndex;
        public final long placeIndex;
        public final long customerIdIndex;

        TimeStampColumnInfo(String path, Table table) {
            // Initial capacity 4 matches the four columns mapped below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.lastTimeIndex = getValidColumnIndex(path, table, "TimeStamp", "lastTime");
            indicesMap.put("lastTime", this.lastTimeIndex);

            this.timeOutIndex = getValidColumnIndex(path, table, "TimeStamp", "timeOut");
            indicesMap.put("timeOut", this.timeOutIndex);

            this.placeIndex = getValidColumnIndex(path, table, "TimeStamp", "place");
            indicesMap.put("place", this.placeIndex);

            this.customerIdIndex = getValidColumnIndex(path, table, "TimeStamp", "customerId");
            indicesMap.put("customerId", this.customerIdIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices shared by every accessor of this instance; fixed at construction.
     */
    private final TimeStampColumnInfo columnInfo;
    /**
     * Holds the Realm and row this proxy is bound to; getters and setters fetch both from it on
     * each call.
     */
    private final ProxyState<TimeStamp> proxyState;
    private static final List<String> FIELD_NAMES;
    static {
        // Field names in column order, wrapped unmodifiable so getFieldNames can hand out this one
        // shared list without callers altering it.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("lastTime");
        fieldNames.add("timeOut");
        fieldNames.add("place");
        fieldNames.add("customerId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast demands a TimeStampColumnInfo; any other ColumnInfo subtype makes this constructor
     * throw ClassCastException.
     */
    TimeStampRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (TimeStampColumnInfo) columnInfo;
        this.proxyState = new ProxyState<TimeStamp>(TimeStamp.class, this);
    }

    @SuppressWarnings("cast")
    public String realmGet$lastTime() {
        // Every accessor calls checkIfValid on the owning Realm before it touches the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastTimeIndex);
    }

    public void realmSet$lastTime(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null is stored with setNull rather than setString; this matches initTable creating the
        // column NULLABLE, and validateTable rejects a column that is not nullable.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$timeOut() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timeOutIndex);
    }

    public void realmSet$timeOut(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeOutIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.timeOutIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$place() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.placeIndex);
    }

    public void realmSet$place(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.placeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.placeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$customerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customerIdIndex);
    }

    public void realmSet$customerId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customerIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customerIdIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // The table and its columns are created only when the table is absent; an existing table
        // is returned as it stands, with no column added or changed.
        if (!transaction.hasTable("class_TimeStamp")) {
            Table table = transaction.getTable("class_TimeStamp");
            table.addColumn(RealmFieldType.STRING, "lastTime", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "timeOut", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "place", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "customerId", Table.NULLABLE);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_TimeStamp");
    }

    public static TimeStampColumnInfo validateTable(ImplicitTransaction transaction) {
        // Checks run in a fixed order: the table exists, it has exactly four columns, then for
        // each field that it is present, of STRING type and nullable. The first mismatch throws
        // RealmMigrationNeededException carrying the Realm path.
        if (!transaction.hasTable("class_TimeStamp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TimeStamp class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TimeStamp");
        final long columnCount = table.getColumnCount();
        // A table with 5 columns fails here even if the four expected ones are all correct.
        if (columnCount != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + columnCount);
        }
        // Name-to-type map built from the live table, so each field is checked by name whatever
        // its column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below need its column
        // indices.
        final TimeStampColumnInfo columnInfo = new TimeStampColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("lastTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastTime' in existing Realm file.");
        }
        // A non-nullable column is rejected because the setters write null into it when given
        // null.
        if (!table.isColumnNullable(columnInfo.lastTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastTime' is required. Either set @Required to field 'lastTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("timeOut")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'timeOut' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeOut") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'timeOut' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.timeOutIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'timeOut' is required. Either set @Required to field 'timeOut' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("place")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'place' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("place") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'place' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.placeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'place' is required. Either set @Required to field 'place' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("customerId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customerId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customerId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.customerIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'customerId' is required. Either set @Required to field 'customerId' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * The same table name that initTable and validateTable look up.
     */
    public static String getTableName() {
        return "class_TimeStamp";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static TimeStamp createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Each call creates a new managed row, so passing the same JSON twice yields two objects.
        TimeStamp obj = realm.createObject(TimeStamp.class);
        // A key missing from the JSON leaves the field untouched, an explicit JSON null stores
        // null, and keys other than the four names are ignored.
        if (json.has("lastTime")) {
            if (json.isNull("lastTime")) {
                ((TimeStampRealmProxyInterface) obj).realmSet$lastTime(null);
            } else {
                ((TimeStampRealmProxyInterface) obj).realmSet$lastTime((String) json.getString("lastTime"));
            }
        }
        if (json.has("timeOut")) {
            if (json.isNull("timeOut")) {
                ((TimeStampRealmProxyInterface) obj).realmSet$timeOut(null);
            } else {
                ((TimeStampRealmProxyInterface) obj).realmSet$timeOut((String) json.getString("timeOut"));
            }
        }
        if (json.has("place")) {
            if (json.isNull("place")) {
                ((TimeStampRealmProxyInterface) obj).realmSet$place(null);
            } else {
                ((TimeStampRealmProxyInterface) obj).realmSet$place((String) json.getString("place"));
            }
        }
        if (json.has("customerId")) {
            if (json.isNull("customerId")) {
                ((TimeStampRealmProxyInterface) obj).realmSet$customerId(null);
            } else {
                ((TimeStampRealmProxyInterface) obj).realmSet$customerId((String) json.getString("customerId"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static TimeStamp createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Reads exactly one JSON object; fields may come in any order and the last occurrence of a
        // repeated name wins.
        TimeStamp obj = realm.createObject(TimeStamp.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("lastTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null token must still be consumed with skipValue so the next nextName call
                    // lands on a name.
                    reader.skipValue();
                    ((TimeStampRealmProxyInterface) obj).realmSet$lastTime(null);
                } else {
                    ((TimeStampRealmProxyInterface) obj).realmSet$lastTime((String) reader.nextString());
                }
            } else if (name.equals("timeOut")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TimeStampRealmProxyInterface) obj).realmSet$timeOut(null);
                } else {
                    ((TimeStampRealmProxyInterface) obj).realmSet$timeOut((String) reader.nextString());
                }
            } else if (name.equals("place")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TimeStampRealmProxyInterface) obj).realmSet$place(null);
                } else {
                    ((TimeStampRealmProxyInterface) obj).realmSet$place((String) reader.nextString());
                }
            } else if (name.equals("customerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TimeStampRealmProxyInterface) obj).realmSet$customerId(null);
                } else {
                    ((TimeStampRealmProxyInterface) obj).realmSet$customerId((String) reader.nextString());
                }
            } else {
                // Unknown names have their value skipped, nested objects and arrays included, to
                // keep the reader aligned.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader sits after this object.
        reader.endObject();
        return obj;
    }

    public static TimeStamp copyOrUpdate(Realm realm, TimeStamp object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object managed by a Realm on another thread, compared by threadId, is refused before
        // any copy is attempted.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm at the same path is returned as is; an unmanaged
        // object, or one from a Realm at a different path, falls through to copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        TimeStamp realmObject = copy(realm, object, update, cache);
        return realmObject;
    }

    public static TimeStamp copy(Realm realm, TimeStamp newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A new row is created first, then the cache entry keyed by the source object, then the
        // four fields are copied one by one through the interface.
        TimeStamp realmObject = realm.createObject(TimeStamp.class);
        // The cache maps the source object to its managed copy, so the caller can see what each
        // source became.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((TimeStampRealmProxyInterface) realmObject).realmSet$lastTime(((TimeStampRealmProxyInterface) newObject).realmGet$lastTime());
        ((TimeStampRealmProxyInterface) realmObject).realmSet$timeOut(((TimeStampRealmProxyInterface) newObject).realmGet$timeOut());
        ((TimeStampRealmProxyInterface) realmObject).realmSet$place(((TimeStampRealmProxyInterface) newObject).realmGet$place());
        ((TimeStampRealmProxyInterface) realmObject).realmSet$customerId(((TimeStampRealmProxyInterface) newObject).realmGet$customerId());
        return realmObject;
    }

    /**
     * Returns null when currentDepth exceeds maxDepth or the input is null; for example with
     * maxDepth 0 a call at depth 0 copies and a call at depth 1 returns null.
     */
    public static TimeStamp createDetachedCopy(TimeStamp realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        CacheData<RealmModel> cachedObject = null;
        TimeStamp unmanagedObject = null;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        } else {
            // The cache is keyed by the managed object, so the same row reached twice shares one
            // unmanaged copy.
            cachedObject = cache.get(realmObject);
            if (cachedObject != null) {
                // Reuse cached object or recreate it because it was encountered at a lower depth.
                if (currentDepth >= cachedObject.minDepth) {
                    return (TimeStamp) cachedObject.object;
                } else {
                    // For example a copy first cached at depth 2 and now reached at depth 1 is
                    // refilled below and its minDepth lowered to 1.
                    unmanagedObject = (TimeStamp) cachedObject.object;
                    cachedObject.minDepth = currentDepth;
                }
            } else {
                // First visit: a fresh unmanaged TimeStamp is cached with this depth before its
                // fields are filled.
                unmanagedObject = new TimeStamp();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            }
            ((TimeStampRealmProxyInterface) unmanagedObject).realmSet$lastTime(((TimeStampRealmProxyInterface) realmObject).realmGet$lastTime());
            ((TimeStampRealmProxyInterface) unmanagedObject).realmSet$timeOut(((TimeStampRealmProxyInterface) realmObject).realmGet$timeOut());
            ((TimeStampRealmProxyInterface) unmanagedObject).realmSet$place(((TimeStampRealmProxyInterface) realmObject).realmGet$place());
            ((TimeStampRealmProxyInterface) unmanagedObject).realmSet$customerId(((TimeStampRealmProxyInterface) realmObject).realmGet$customerId());
            return unmanagedObject;
        }
    }

    @Override
    public String toString() {
        // An invalid object yields a fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Builds text such as TimeStamp = [{lastTime:a},{timeOut:null},{place:b},{customerId:c}],
        // where null fields print as the word null.
        StringBuilder stringBuilder = new StringBuilder("TimeStamp = [");
        stringBuilder.append("{lastTime:");
        stringBuilder.append(realmGet$lastTime() != null ? realmGet$lastTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeOut:");
        stringBuilder.append(realmGet$timeOut() != null ? realmGet$timeOut() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{place:");
        stringBuilder.append(realmGet$place() != null ? realmGet$place() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(realmGet$customerId() != null ? realmGet$customerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes Realm path, table name and row index, so two proxies on the same row hash alike
        // whatever their field values.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded to int by XOR of its high and low 32 bits.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another TimeStampRealmProxy can be equal; an unmanaged TimeStamp with the same
        // field values is not.
        if (o == null || getClass() != o.getClass()) return false;

        TimeStampRealmProxy aTimeStamp = (TimeStampRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTimeStamp.proxyState.getRealm$realm().getPath();
        // A null path equals only another null path; the table name check below follows the same
        // rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTimeStamp.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same Realm path and table but a different row index means a different object.
        if (proxyState.getRow$realm().getIndex() != aTimeStamp.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
