/*
 * Maps the DailyUsageTraffic model onto a Realm table of seven nullable string columns. The
 * getters and setters read and write the proxy's current row through column indices that the
 * nested column-info class resolves once. Static helpers create the table when it is absent, check
 * an existing table against the expected shape before its indices are used, and build managed rows
 * from a JSONObject, a streaming JsonReader or another object, as well as unmanaged copies of
 * managed rows. Every accessor dereferences the realm and row held in ProxyState, which the
 * constructor does not set, so both must be attached before any accessor runs. Equality and
 * hashing use realm path, table name and row index, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.Valronor.myshatel.model.tables.DailyUsageTraffic;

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
 * Each accessor override goes to the underlying table row rather than to fields inherited from
 * DailyUsageTraffic, so values live in the Realm file and are shared by every proxy on the same
 * row.
 */
public class DailyUsageTrafficRealmProxy extends com.Valronor.myshatel.model.tables.DailyUsageTraffic
    implements RealmObjectProxy, DailyUsageTrafficRealmProxyInterface {

    /**
     * Looks up the column index of each of the seven fields by name in the given table. It keeps
     * each index in a final field for fast use by the accessors and also registers all of them in
     * a name-to-index map through setIndicesMap.
     */
    static final class DailyUsageTrafficColumnInfo extends ColumnInfo {

        public final long customerIdIndex;
        public final long DateIndex;
        public final long ComputedDateIndex;
        public final long usageFreeIndex;
        public final long usageNonFreeIndex;
        public final long usageFreeWithoutDimentionIndex;
        public final long usageNonFreeWithoutDimentionIndex;

        DailyUsageTrafficColumnInfo(String path, Table table) {
            // Sized for the seven fields that are registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
            // Each lookup passes the realm path, the table, the class name DailyUsageTraffic and
            // the field name, so lookups match by column name rather than by position.
            this.customerIdIndex = getValidColumnIndex(path, table, "DailyUsageTraffic", "customerId");
            indicesMap.put("customerId", this.customerIdIndex);
            this.DateIndex = getValidColumnIndex(path, table, "DailyUsageTraffic", "Date");
            indicesMap.put("Date", this.DateIndex);
            this.ComputedDateIndex = getValidColumnIndex(path, table, "DailyUsageTraffic", "ComputedDate");
            indicesMap.put("ComputedDate", this.ComputedDateIndex);
            this.usageFreeIndex = getValidColumnIndex(path, table, "DailyUsageTraffic", "usageFree");
            indicesMap.put("usageFree", this.usageFreeIndex);
            this.usageNonFreeIndex = getValidColumnIndex(path, table, "DailyUsageTraffic", "usageNonFree");
            indicesMap.put("usageNonFree", this.usageNonFreeIndex);
            this.usageFreeWithoutDimentionIndex = getValidColumnIndex(path, table, "DailyUsageTraffic", "usageFreeWithoutDimention");
            indicesMap.put("usageFreeWithoutDimention", this.usageFreeWithoutDimentionIndex);
            this.usageNonFreeWithoutDimentionIndex = getValidColumnIndex(path, table, "DailyUsageTraffic", "usageNonFreeWithoutDimention");
            indicesMap.put("usageNonFreeWithoutDimention", this.usageNonFreeWithoutDimentionIndex);

            // Registered only after all seven entries are in place, so the map handed over is
            // complete.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared index table built by validateTable. Accessors use these indices directly, so they are
     * only correct for the table layout that was validated.
     */
    private final DailyUsageTrafficColumnInfo columnInfo;
    /**
     * Holds the realm and row this proxy reads and writes. The getters, setters, hashCode and
     * equals all go through it.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order in which initTable adds the columns.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("customerId");
        fieldNames.add("Date");
        fieldNames.add("ComputedDate");
        fieldNames.add("usageFree");
        fieldNames.add("usageNonFree");
        fieldNames.add("usageFreeWithoutDimention");
        fieldNames.add("usageNonFreeWithoutDimention");
        // Wrapped as unmodifiable so getFieldNames can hand out this one shared list without
        // callers changing it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast throws ClassCastException if any other ColumnInfo subtype is passed. The ProxyState
     * created here is tied to this object, but its realm and row are set elsewhere.
     */
    DailyUsageTrafficRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DailyUsageTrafficColumnInfo) columnInfo;
        this.proxyState = new ProxyState<DailyUsageTraffic>(DailyUsageTraffic.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$customerId() {
        // The realm's validity is checked before the row is touched, so a read on a closed or
        // invalid realm fails here instead of at the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customerIdIndex);
    }

    @Override
    public void realmSet$customerId(String value) {
        // The same validity check runs before every write.
        proxyState.getRealm$realm().checkIfValid();
        // Null is stored with setNull rather than setString. validateTable requires every column
        // to be nullable, so the cell accepts it.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customerIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customerIdIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$Date() {
        // Same read pattern as customerId, against DateIndex. Each getter reads only its own
        // column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.DateIndex);
    }

    @Override
    public void realmSet$Date(String value) {
        // Each setter below follows the customerId pattern: a validity check, then setNull for
        // null or setString for any other value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.DateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.DateIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ComputedDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ComputedDateIndex);
    }

    @Override
    public void realmSet$ComputedDate(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ComputedDateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.ComputedDateIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$usageFree() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usageFreeIndex);
    }

    @Override
    public void realmSet$usageFree(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usageFreeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.usageFreeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$usageNonFree() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usageNonFreeIndex);
    }

    @Override
    public void realmSet$usageNonFree(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usageNonFreeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.usageNonFreeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$usageFreeWithoutDimention() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usageFreeWithoutDimentionIndex);
    }

    @Override
    public void realmSet$usageFreeWithoutDimention(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usageFreeWithoutDimentionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.usageFreeWithoutDimentionIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$usageNonFreeWithoutDimention() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usageNonFreeWithoutDimentionIndex);
    }

    @Override
    public void realmSet$usageNonFreeWithoutDimention(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usageNonFreeWithoutDimentionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.usageNonFreeWithoutDimentionIndex, (String) value);
    }

    /**
     * Creates and lays out the table only when it does not exist yet. An existing table is
     * returned without its columns being checked; validateTable does that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DailyUsageTraffic")) {
            Table table = transaction.getTable("class_DailyUsageTraffic");
            // The third argument marks the column nullable. This matches the isColumnNullable
            // checks in validateTable and lets the setters store null.
            table.addColumn(RealmFieldType.STRING, "customerId", true);
            table.addColumn(RealmFieldType.STRING, "Date", true);
            table.addColumn(RealmFieldType.STRING, "ComputedDate", true);
            table.addColumn(RealmFieldType.STRING, "usageFree", true);
            table.addColumn(RealmFieldType.STRING, "usageNonFree", true);
            table.addColumn(RealmFieldType.STRING, "usageFreeWithoutDimention", true);
            table.addColumn(RealmFieldType.STRING, "usageNonFreeWithoutDimention", true);
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is fetched as is, whatever columns it holds.
        return transaction.getTable("class_DailyUsageTraffic");
    }

    /**
     * Checks an existing table in a fixed order: the table must exist, it must have exactly seven
     * columns, and then each field must be present, of type STRING and nullable. The first failure
     * throws RealmMigrationNeededException carrying the realm path. For example, a table with all
     * seven columns plus an eighth fails at the count check before any field is looked at. On
     * success it returns the column info the proxies share.
     */
    public static DailyUsageTrafficColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DailyUsageTraffic")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "The DailyUsageTraffic class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DailyUsageTraffic");
        // The exact count also guarantees that the loop below over indices 0 to 6 covers every
        // column.
        if (table.getColumnCount() != 7) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        // Maps each column name to its type so that each field check below is a lookup by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullable checks need its resolved indices.
        final DailyUsageTrafficColumnInfo columnInfo = new DailyUsageTrafficColumnInfo(transaction.getPath(), table);

        // Field names are matched case-sensitively, so a column named date would not satisfy Date.
        if (!columnTypes.containsKey("customerId")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'customerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Only RealmFieldType.STRING is accepted for this and every following field.
        if (columnTypes.get("customerId") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customerId' in existing Realm file.");
        }
        // Each field must be nullable because the setters write null with setNull.
        if (!table.isColumnNullable(columnInfo.customerIdIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Field 'customerId' is required. Either set @Required to field 'customerId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Date")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'Date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Date") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Date' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.DateIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Field 'Date' is required. Either set @Required to field 'Date' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ComputedDate")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'ComputedDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ComputedDate") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ComputedDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ComputedDateIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Field 'ComputedDate' is required. Either set @Required to field 'ComputedDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("usageFree")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'usageFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("usageFree") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'usageFree' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.usageFreeIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Field 'usageFree' is required. Either set @Required to field 'usageFree' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("usageNonFree")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'usageNonFree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("usageNonFree") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'usageNonFree' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.usageNonFreeIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Field 'usageNonFree' is required. Either set @Required to field 'usageNonFree' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("usageFreeWithoutDimention")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'usageFreeWithoutDimention' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("usageFreeWithoutDimention") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'usageFreeWithoutDimention' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.usageFreeWithoutDimentionIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Field 'usageFreeWithoutDimention' is required. Either set @Required to field 'usageFreeWithoutDimention' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("usageNonFreeWithoutDimention")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Missing field 'usageNonFreeWithoutDimention' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("usageNonFreeWithoutDimention") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'usageNonFreeWithoutDimention' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.usageNonFreeWithoutDimentionIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(transaction.getPath(), "Field 'usageNonFreeWithoutDimention' is required. Either set @Required to field 'usageNonFreeWithoutDimention' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all seven fields have passed all three checks.
        return columnInfo;
    }

    /**
     * The same name used in initTable and validateTable: the class name with a class_ prefix.
     */
    public static String getTableName() {
        return "class_DailyUsageTraffic";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Starts with realm.createObject, so each call adds a new row. It then sets only the keys
     * present in json. A key that is absent leaves its column as createObject left it, and a key
     * with an explicit JSON null stores null. For example, {"Date":null,"usageFree":"12"} sets
     * Date to null and usageFree to "12" and leaves the other five columns untouched. Keys this
     * class does not know are ignored.
     */
    public static DailyUsageTraffic createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        DailyUsageTraffic obj = realm.createObject(DailyUsageTraffic.class);
        // has() is true even for a key whose value is JSON null, so isNull() is needed to tell a
        // null value from a real one.
        if (json.has("customerId")) {
            if (json.isNull("customerId")) {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$customerId(null);
            } else {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$customerId((String) json.getString("customerId"));
            }
        }
        if (json.has("Date")) {
            if (json.isNull("Date")) {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$Date(null);
            } else {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$Date((String) json.getString("Date"));
            }
        }
        if (json.has("ComputedDate")) {
            if (json.isNull("ComputedDate")) {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$ComputedDate(null);
            } else {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$ComputedDate((String) json.getString("ComputedDate"));
            }
        }
        // org.json getString turns non-string values into text, so a numeric usage such as 12 is
        // stored as the string "12".
        if (json.has("usageFree")) {
            if (json.isNull("usageFree")) {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageFree(null);
            } else {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageFree((String) json.getString("usageFree"));
            }
        }
        if (json.has("usageNonFree")) {
            if (json.isNull("usageNonFree")) {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageNonFree(null);
            } else {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageNonFree((String) json.getString("usageNonFree"));
            }
        }
        if (json.has("usageFreeWithoutDimention")) {
            if (json.isNull("usageFreeWithoutDimention")) {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageFreeWithoutDimention(null);
            } else {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageFreeWithoutDimention((String) json.getString("usageFreeWithoutDimention"));
            }
        }
        if (json.has("usageNonFreeWithoutDimention")) {
            if (json.isNull("usageNonFreeWithoutDimention")) {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageNonFreeWithoutDimention(null);
            } else {
                ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageNonFreeWithoutDimention((String) json.getString("usageNonFreeWithoutDimention"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the reader into a newly created row. The reader must be
     * positioned at the start of that object, and the whole object, including its closing brace,
     * is consumed. Keys that are absent leave their columns as createObject left them. If a key
     * appears twice, the later value overwrites the earlier one because its setter is simply
     * called again.
     */
    public static DailyUsageTraffic createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        DailyUsageTraffic obj = realm.createObject(DailyUsageTraffic.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("customerId")) {
                // A JSON null is consumed with skipValue before null is stored. Without that step
                // the null token would stay unread and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$customerId(null);
                } else {
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$customerId((String) reader.nextString());
                }
            } else if (name.equals("Date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$Date(null);
                } else {
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$Date((String) reader.nextString());
                }
            } else if (name.equals("ComputedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$ComputedDate(null);
                } else {
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$ComputedDate((String) reader.nextString());
                }
            } else if (name.equals("usageFree")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageFree(null);
                } else {
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageFree((String) reader.nextString());
                }
            } else if (name.equals("usageNonFree")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageNonFree(null);
                } else {
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageNonFree((String) reader.nextString());
                }
            } else if (name.equals("usageFreeWithoutDimention")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageFreeWithoutDimention(null);
                } else {
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageFreeWithoutDimention((String) reader.nextString());
                }
            } else if (name.equals("usageNonFreeWithoutDimention")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageNonFreeWithoutDimention(null);
                } else {
                    ((DailyUsageTrafficRealmProxyInterface) obj).realmSet$usageNonFreeWithoutDimention((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays, so the loop stays at the next name.
                reader.skipValue();
            }
        }
        // Closes the object so that the reader is left after it for any surrounding parse.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it is already a proxy managed by a realm with the same path.
     * It throws when the object's realm belongs to another thread. In every other case, including
     * plain unmanaged objects and proxies with no realm, it makes a new row through copy.
     */
    public static DailyUsageTraffic copyOrUpdate(Realm realm, DailyUsageTraffic object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                // The thread check runs before the path check. An object from the same file but
                // opened on another thread therefore throws instead of being returned as is.
                if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Reached for plain objects, for proxies with a null realm and for proxies on a different
        // path.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies all seven fields into it through the interface getters of
     * newObject. The cache entry mapping the source object to its managed copy is added before the
     * fields are copied.
     */
    public static DailyUsageTraffic copy(Realm realm, DailyUsageTraffic newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        DailyUsageTraffic realmObject = realm.createObject(DailyUsageTraffic.class);
        // Records the source-to-copy pairing so that a caller sharing this cache can find the
        // managed copy of this source.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((DailyUsageTrafficRealmProxyInterface) realmObject).realmSet$customerId(((DailyUsageTrafficRealmProxyInterface) newObject).realmGet$customerId());
        ((DailyUsageTrafficRealmProxyInterface) realmObject).realmSet$Date(((DailyUsageTrafficRealmProxyInterface) newObject).realmGet$Date());
        ((DailyUsageTrafficRealmProxyInterface) realmObject).realmSet$ComputedDate(((DailyUsageTrafficRealmProxyInterface) newObject).realmGet$ComputedDate());
        ((DailyUsageTrafficRealmProxyInterface) realmObject).realmSet$usageFree(((DailyUsageTrafficRealmProxyInterface) newObject).realmGet$usageFree());
        ((DailyUsageTrafficRealmProxyInterface) realmObject).realmSet$usageNonFree(((DailyUsageTrafficRealmProxyInterface) newObject).realmGet$usageNonFree());
        ((DailyUsageTrafficRealmProxyInterface) realmObject).realmSet$usageFreeWithoutDimention(((DailyUsageTrafficRealmProxyInterface) newObject).realmGet$usageFreeWithoutDimention());
        ((DailyUsageTrafficRealmProxyInterface) realmObject).realmSet$usageNonFreeWithoutDimention(((DailyUsageTrafficRealmProxyInterface) newObject).realmGet$usageNonFreeWithoutDimention());
        // The returned object is the managed row, not newObject.
        return realmObject;
    }

    /**
     * Builds an unmanaged DailyUsageTraffic holding the row's seven values, limited by depth and
     * shared through cache. It returns null when currentDepth is past maxDepth or when realmObject
     * is null.
     */
    public static DailyUsageTraffic createDetachedCopy(DailyUsageTraffic realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        DailyUsageTraffic unmanagedObject = null;
        // With maxDepth 0, a call at depth 0 still copies, and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return unmanagedObject;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object first copied at depth 1 and met again at depth 3 is returned
                // as is, because 3 is not below 1.
                return (DailyUsageTraffic)cachedObject.object;
            } else {
                unmanagedObject = (DailyUsageTraffic)cachedObject.object;
                // Example: an object first copied at depth 2 and now met at depth 1 keeps the same
                // unmanaged instance. Its minDepth drops to 1, and its fields are copied again
                // below.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A first encounter creates the copy and caches it with the current depth before the
            // fields are filled.
            unmanagedObject = new DailyUsageTraffic();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((DailyUsageTrafficRealmProxyInterface) unmanagedObject).realmSet$customerId(((DailyUsageTrafficRealmProxyInterface) realmObject).realmGet$customerId());
        ((DailyUsageTrafficRealmProxyInterface) unmanagedObject).realmSet$Date(((DailyUsageTrafficRealmProxyInterface) realmObject).realmGet$Date());
        ((DailyUsageTrafficRealmProxyInterface) unmanagedObject).realmSet$ComputedDate(((DailyUsageTrafficRealmProxyInterface) realmObject).realmGet$ComputedDate());
        ((DailyUsageTrafficRealmProxyInterface) unmanagedObject).realmSet$usageFree(((DailyUsageTrafficRealmProxyInterface) realmObject).realmGet$usageFree());
        ((DailyUsageTrafficRealmProxyInterface) unmanagedObject).realmSet$usageNonFree(((DailyUsageTrafficRealmProxyInterface) realmObject).realmGet$usageNonFree());
        ((DailyUsageTrafficRealmProxyInterface) unmanagedObject).realmSet$usageFreeWithoutDimention(((DailyUsageTrafficRealmProxyInterface) realmObject).realmGet$usageFreeWithoutDimention());
        ((DailyUsageTrafficRealmProxyInterface) unmanagedObject).realmSet$usageNonFreeWithoutDimention(((DailyUsageTrafficRealmProxyInterface) realmObject).realmGet$usageNonFreeWithoutDimention());
        // The same instance is returned for every encounter of a row within one cache, so shared
        // references stay shared.
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed text without touching the row, since the getters would
        // fail their validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like DailyUsageTraffic = [{customerId:c1},{Date:null},...], with the
        // literal null for unset fields. Each non-null getter is called twice.
        StringBuilder stringBuilder = new StringBuilder("DailyUsageTraffic = [");
        stringBuilder.append("{customerId:");
        stringBuilder.append(realmGet$customerId() != null ? realmGet$customerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Date:");
        stringBuilder.append(realmGet$Date() != null ? realmGet$Date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ComputedDate:");
        stringBuilder.append(realmGet$ComputedDate() != null ? realmGet$ComputedDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usageFree:");
        stringBuilder.append(realmGet$usageFree() != null ? realmGet$usageFree() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usageNonFree:");
        stringBuilder.append(realmGet$usageNonFree() != null ? realmGet$usageNonFree() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usageFreeWithoutDimention:");
        stringBuilder.append(realmGet$usageFreeWithoutDimention() != null ? realmGet$usageFreeWithoutDimention() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usageNonFreeWithoutDimention:");
        stringBuilder.append(realmGet$usageNonFreeWithoutDimention() != null ? realmGet$usageNonFreeWithoutDimention() : "null");
        stringBuilder.append("}");
        // The closing bracket follows the last field with no trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Exposes the shared realm and row holder so that static helpers such as copyOrUpdate can
        // read the owning realm.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three values that equals compares, so equal proxies hash
        // the same. It changes if the row's index changes.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17 and 31 accumulation. A null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int. For example, row 5 contributes 5, and a high-word bit
        // set in a large index is XORed into the low word.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another object of this exact class can be equal. A plain DailyUsageTraffic with the
        // same values is not equal.
        if (o == null || getClass() != o.getClass()) return false;

        DailyUsageTrafficRealmProxy aDailyUsageTraffic = (DailyUsageTrafficRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDailyUsageTraffic.proxyState.getRealm$realm().getPath();
        // The comparison is null-safe: two null paths count as equal, and a null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDailyUsageTraffic.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm file, same table and same row index mean the same record, whatever the field
        // values.
        if (proxyState.getRow$realm().getIndex() != aDailyUsageTraffic.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
