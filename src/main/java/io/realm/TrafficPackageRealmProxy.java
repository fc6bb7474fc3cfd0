/*
 * Maps the TrafficPackage model onto a storage table. Each proxy instance wraps one row through
 * its ProxyState and reads and writes columns by position, using a TrafficPackageColumnInfo
 * resolved against that table. Static helpers do the rest of the work: initTable creates the
 * fifteen-column table, validateTable checks an existing table and yields the column info the
 * constructor needs, two importers build managed objects from JSON text or a JSON stream, copy
 * puts unmanaged objects into a realm, and createDetachedCopy makes unmanaged snapshots. String
 * and Date columns are nullable and the int and long columns are not; the table layout, the
 * validation, the importers and FIELD_NAMES all follow one field order. hashCode and equals
 * identify an object by realm path, table name and row index, never by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.Valronor.myshatel.model.tables.TrafficPackage;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass whose accessors read and write the storage row instead of the fields inherited from
 * TrafficPackage. Every instance needs a column info built for the same table, normally the one
 * returned by validateTable.
 */
public class TrafficPackageRealmProxy extends TrafficPackage
    implements RealmObjectProxy, TrafficPackageRealmProxyInterface {

    /**
     * Holds the column position of each of the fifteen fields in one table. The positions are
     * resolved once, so the accessors index by number instead of looking names up on every call.
     */
    static final class TrafficPackageColumnInfo extends ColumnInfo {

        /**
         * One final position per model field. An instance therefore describes exactly one table
         * layout, and a different layout needs a new TrafficPackageColumnInfo.
         */
        public final long customerIdIndex;
        public final long CreditKBIndex;
        public final long ExpirationDateIndex;
        public final long IdIndex;
        public final long LastUsageIndex;
        public final long ReceiveKBIndex;
        public final long RefIdIndex;
        public final long SendKBIndex;
        public final long StartDateIndex;
        public final long TrafficDomainIdIndex;
        public final long UsageKBIndex;
        public final long TrafficDomainNameIndex;
        public final long TrafficPackageTypeNameIndex;
        public final long TrafficPackageTypeIdIndex;
        public final long RequestTimeIndex;

        /**
         * Resolves every field name against table in declaration order, passing path and the model
         * name "TrafficPackage" to getValidColumnIndex with each lookup. Each position is kept
         * twice: in its named field and in a name-to-index map handed to the base class.
         */
        TrafficPackageColumnInfo(String path, Table table) {
            // Sized for the fifteen entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            this.customerIdIndex = getValidColumnIndex(path, table, "TrafficPackage", "customerId");
            indicesMap.put("customerId", this.customerIdIndex);
            this.CreditKBIndex = getValidColumnIndex(path, table, "TrafficPackage", "CreditKB");
            indicesMap.put("CreditKB", this.CreditKBIndex);
            this.ExpirationDateIndex = getValidColumnIndex(path, table, "TrafficPackage", "ExpirationDate");
            indicesMap.put("ExpirationDate", this.ExpirationDateIndex);
            this.IdIndex = getValidColumnIndex(path, table, "TrafficPackage", "Id");
            indicesMap.put("Id", this.IdIndex);
            this.LastUsageIndex = getValidColumnIndex(path, table, "TrafficPackage", "LastUsage");
            indicesMap.put("LastUsage", this.LastUsageIndex);
            this.ReceiveKBIndex = getValidColumnIndex(path, table, "TrafficPackage", "ReceiveKB");
            indicesMap.put("ReceiveKB", this.ReceiveKBIndex);
            this.RefIdIndex = getValidColumnIndex(path, table, "TrafficPackage", "RefId");
            indicesMap.put("RefId", this.RefIdIndex);
            this.SendKBIndex = getValidColumnIndex(path, table, "TrafficPackage", "SendKB");
            indicesMap.put("SendKB", this.SendKBIndex);
            this.StartDateIndex = getValidColumnIndex(path, table, "TrafficPackage", "StartDate");
            indicesMap.put("StartDate", this.StartDateIndex);
            this.TrafficDomainIdIndex = getValidColumnIndex(path, table, "TrafficPackage", "TrafficDomainId");
            indicesMap.put("TrafficDomainId", this.TrafficDomainIdIndex);
            this.UsageKBIndex = getValidColumnIndex(path, table, "TrafficPackage", "UsageKB");
            indicesMap.put("UsageKB", this.UsageKBIndex);
            this.TrafficDomainNameIndex = getValidColumnIndex(path, table, "TrafficPackage", "TrafficDomainName");
            indicesMap.put("TrafficDomainName", this.TrafficDomainNameIndex);
            this.TrafficPackageTypeNameIndex = getValidColumnIndex(path, table, "TrafficPackage", "TrafficPackageTypeName");
            indicesMap.put("TrafficPackageTypeName", this.TrafficPackageTypeNameIndex);
            this.TrafficPackageTypeIdIndex = getValidColumnIndex(path, table, "TrafficPackage", "TrafficPackageTypeId");
            indicesMap.put("TrafficPackageTypeId", this.TrafficPackageTypeIdIndex);
            this.RequestTimeIndex = getValidColumnIndex(path, table, "TrafficPackage", "RequestTime");
            indicesMap.put("RequestTime", this.RequestTimeIndex);

            // Registers the name map with ColumnInfo, so lookups by field name resolve to the same
            // positions as the named fields above.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column positions for this object's table, read by every getter and setter.
     */
    private final TrafficPackageColumnInfo columnInfo;
    /**
     * Links this proxy to its realm and its row. Every accessor fetches both from it on each call
     * instead of caching them.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order as the columns created by initTable and resolved by
     * TrafficPackageColumnInfo. They are exposed read-only through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("customerId");
        fieldNames.add("CreditKB");
        fieldNames.add("ExpirationDate");
        fieldNames.add("Id");
        fieldNames.add("LastUsage");
        fieldNames.add("ReceiveKB");
        fieldNames.add("RefId");
        fieldNames.add("SendKB");
        fieldNames.add("StartDate");
        fieldNames.add("TrafficDomainId");
        fieldNames.add("UsageKB");
        fieldNames.add("TrafficDomainName");
        fieldNames.add("TrafficPackageTypeName");
        fieldNames.add("TrafficPackageTypeId");
        fieldNames.add("RequestTime");
        // Wrapped as unmodifiable, so callers of getFieldNames share one list and cannot change
        // it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast fails with ClassCastException here, at construction, if any other ColumnInfo
     * subclass is passed, rather than on the first field access. The ProxyState records the model
     * class and this proxy; its realm and row are read later by the accessors.
     */
    TrafficPackageRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (TrafficPackageColumnInfo) columnInfo;
        this.proxyState = new ProxyState(TrafficPackage.class, this);
    }

    /**
     * Every getter and setter follows one pattern: check the owning realm, then touch the row at
     * the column's resolved index. String getters return the value as read, with no separate null
     * test.
     */
    @SuppressWarnings("cast")
    public String realmGet$customerId() {
        // The realm check comes before any row access. An unusable realm is therefore reported
        // before a read or write is attempted, in this and every accessor below.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customerIdIndex);
    }

    /**
     * A null argument clears the column with setNull and returns early, so setString is only ever
     * reached with a non-null value.
     */
    public void realmSet$customerId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customerIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customerIdIndex, value);
    }

    /**
     * CreditKB is stored in an integer column and read back at full long width, with no narrowing.
     */
    @SuppressWarnings("cast")
    public long realmGet$CreditKB() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.CreditKBIndex);
    }

    /**
     * Primitive setters have no null branch, because a long or int argument cannot be null and the
     * column is created non-nullable.
     */
    public void realmSet$CreditKB(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.CreditKBIndex, value);
    }

    /**
     * Date getters test isNull first, so an empty column yields null without ever reaching
     * getDate.
     */
    @SuppressWarnings("cast")
    public Date realmGet$ExpirationDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ExpirationDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.ExpirationDateIndex);
    }

    /**
     * Same null handling as the String setters: null clears the column and any other Date is
     * written with setDate.
     */
    public void realmSet$ExpirationDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ExpirationDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.ExpirationDateIndex, value);
    }

    /**
     * The column holds a long, and the (int) cast keeps only its low 32 bits. A stored 4294967297
     * (2^32 + 1) would read back as 1. Values written through realmSet$Id always fit, because they
     * start as ints.
     */
    @SuppressWarnings("cast")
    public int realmGet$Id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.IdIndex);
    }

    /**
     * The int widens to long for storage, so every int written here round-trips unchanged through
     * realmGet$Id.
     */
    public void realmSet$Id(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.IdIndex, value);
    }

    /**
     * Nullable like the other Date columns: an empty column gives null.
     */
    @SuppressWarnings("cast")
    public Date realmGet$LastUsage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.LastUsageIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.LastUsageIndex);
    }

    /**
     * A null argument maps to setNull; anything else goes to setDate.
     */
    public void realmSet$LastUsage(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.LastUsageIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.LastUsageIndex, value);
    }

    /**
     * Plain long column, returned at full width.
     */
    @SuppressWarnings("cast")
    public long realmGet$ReceiveKB() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.ReceiveKBIndex);
    }

    /**
     * Written as given; any long value is accepted.
     */
    public void realmSet$ReceiveKB(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ReceiveKBIndex, value);
    }

    /**
     * Narrowed to int by the same cast as realmGet$Id.
     */
    @SuppressWarnings("cast")
    public int realmGet$RefId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.RefIdIndex);
    }

    /**
     * Widened to long for storage, so every int round-trips.
     */
    public void realmSet$RefId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.RefIdIndex, value);
    }

    /**
     * Long column, no narrowing.
     */
    @SuppressWarnings("cast")
    public long realmGet$SendKB() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.SendKBIndex);
    }

    /**
     * Written as given.
     */
    public void realmSet$SendKB(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.SendKBIndex, value);
    }

    /**
     * Returns null when the column is empty.
     */
    @SuppressWarnings("cast")
    public Date realmGet$StartDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.StartDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.StartDateIndex);
    }

    /**
     * A null argument clears the column.
     */
    public void realmSet$StartDate(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StartDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.StartDateIndex, value);
    }

    /**
     * Narrowed to int like the other int fields.
     */
    @SuppressWarnings("cast")
    public int realmGet$TrafficDomainId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.TrafficDomainIdIndex);
    }

    /**
     * Widened to long for storage.
     */
    public void realmSet$TrafficDomainId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.TrafficDomainIdIndex, value);
    }

    /**
     * Long column, returned at full width.
     */
    @SuppressWarnings("cast")
    public long realmGet$UsageKB() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.UsageKBIndex);
    }

    /**
     * Written as given.
     */
    public void realmSet$UsageKB(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.UsageKBIndex, value);
    }

    /**
     * Nullable String column, returned as read.
     */
    @SuppressWarnings("cast")
    public String realmGet$TrafficDomainName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.TrafficDomainNameIndex);
    }

    /**
     * A null argument clears the column; otherwise the value is written with setString.
     */
    public void realmSet$TrafficDomainName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.TrafficDomainNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.TrafficDomainNameIndex, value);
    }

    /**
     * Nullable String column, returned as read.
     */
    @SuppressWarnings("cast")
    public String realmGet$TrafficPackageTypeName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.TrafficPackageTypeNameIndex);
    }

    /**
     * Null clears the column, as in the other String setters.
     */
    public void realmSet$TrafficPackageTypeName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.TrafficPackageTypeNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.TrafficPackageTypeNameIndex, value);
    }

    /**
     * Narrowed to int, so only the low 32 bits of the stored long are kept.
     */
    @SuppressWarnings("cast")
    public int realmGet$TrafficPackageTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.TrafficPackageTypeIdIndex);
    }

    /**
     * Widened to long for storage.
     */
    public void realmSet$TrafficPackageTypeId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.TrafficPackageTypeIdIndex, value);
    }

    /**
     * Returns null when the column is empty.
     */
    @SuppressWarnings("cast")
    public Date realmGet$RequestTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.RequestTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.RequestTimeIndex);
    }

    /**
     * Null clears the column; otherwise the value is written with setDate.
     */
    public void realmSet$RequestTime(Date value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.RequestTimeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.RequestTimeIndex, value);
    }

    /**
     * Creates the table and its fifteen columns only when the table is absent. An existing table
     * is returned untouched, without comparing its columns to this layout; that check belongs to
     * validateTable. The third addColumn argument is the nullability flag: true for the String and
     * Date fields and false for the int and long fields. This matches the checks in validateTable
     * and the null rules of both JSON importers.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TrafficPackage")) {
            Table table = transaction.getTable("class_TrafficPackage");
            table.addColumn(RealmFieldType.STRING, "customerId", true);
            table.addColumn(RealmFieldType.INTEGER, "CreditKB", false);
            table.addColumn(RealmFieldType.DATE, "ExpirationDate", true);
            table.addColumn(RealmFieldType.INTEGER, "Id", false);
            table.addColumn(RealmFieldType.DATE, "LastUsage", true);
            table.addColumn(RealmFieldType.INTEGER, "ReceiveKB", false);
            table.addColumn(RealmFieldType.INTEGER, "RefId", false);
            table.addColumn(RealmFieldType.INTEGER, "SendKB", false);
            table.addColumn(RealmFieldType.DATE, "StartDate", true);
            table.addColumn(RealmFieldType.INTEGER, "TrafficDomainId", false);
            table.addColumn(RealmFieldType.INTEGER, "UsageKB", false);
            table.addColumn(RealmFieldType.STRING, "TrafficDomainName", true);
            table.addColumn(RealmFieldType.STRING, "TrafficPackageTypeName", true);
            table.addColumn(RealmFieldType.INTEGER, "TrafficPackageTypeId", false);
            table.addColumn(RealmFieldType.DATE, "RequestTime", true);
            table.setPrimaryKey("");
            return table;
        }
        // Existing table: returned as is, whatever columns it holds.
        return transaction.getTable("class_TrafficPackage");
    }

    /**
     * Checks an existing table against this model and returns the column info the proxy
     * constructor needs. Any mismatch throws RealmMigrationNeededException carrying the realm
     * path. The checks run in this order: the table exists, it has exactly fifteen columns, then
     * each field in declaration order is checked for presence, type and nullability. Only the
     * first failing check is reported, so a table with several problems shows one at a time.
     */
    public static TrafficPackageColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TrafficPackage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TrafficPackage class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TrafficPackage");
        // An exact count is required. A table with sixteen columns fails here even if all fifteen
        // expected fields are present.
        if (table.getColumnCount() != 15) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 15 but was " + table.getColumnCount());
        }
        // Maps each column name to its type, so the per-field checks below find fields by name
        // whatever their position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reading exactly positions 0 to 14 relies on the column count checked just above.
        for (long i = 0; i < 15; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below need resolved
        // column indices.
        final TrafficPackageColumnInfo columnInfo = new TrafficPackageColumnInfo(transaction.getPath(), table);

        // Each field gets three checks: presence, type, then nullability. For a String field the
        // stored column must be nullable, and a required column is rejected.
        if (!columnTypes.containsKey("customerId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customerId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customerId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.customerIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'customerId' is required. Either set @Required to field 'customerId' or migrate using RealmObjectSchema.setNullable().");
        }
        // Primitive fields get the opposite nullability rule. A nullable column is rejected, since
        // a long or int field has no way to hold null.
        if (!columnTypes.containsKey("CreditKB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'CreditKB' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CreditKB") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'CreditKB' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.CreditKBIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'CreditKB' does support null values in the existing Realm file. Use corresponding boxed type for field 'CreditKB' or migrate using RealmObjectSchema.setNullable().");
        }
        // Date fields follow the String rule: the column must be nullable.
        if (!columnTypes.containsKey("ExpirationDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ExpirationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ExpirationDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'ExpirationDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ExpirationDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ExpirationDate' is required. Either set @Required to field 'ExpirationDate' or migrate using RealmObjectSchema.setNullable().");
        }
        // Id is an int field, stored as INTEGER, and must be non-nullable.
        if (!columnTypes.containsKey("Id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'Id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.IdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Id' does support null values in the existing Realm file. Use corresponding boxed type for field 'Id' or migrate using RealmObjectSchema.setNullable().");
        }
        // Nullable Date, like ExpirationDate.
        if (!columnTypes.containsKey("LastUsage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'LastUsage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("LastUsage") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'LastUsage' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.LastUsageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'LastUsage' is required. Either set @Required to field 'LastUsage' or migrate using RealmObjectSchema.setNullable().");
        }
        // Long field: INTEGER and non-nullable.
        if (!columnTypes.containsKey("ReceiveKB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ReceiveKB' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ReceiveKB") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'ReceiveKB' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.ReceiveKBIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ReceiveKB' does support null values in the existing Realm file. Use corresponding boxed type for field 'ReceiveKB' or migrate using RealmObjectSchema.setNullable().");
        }
        // Int field: INTEGER and non-nullable.
        if (!columnTypes.containsKey("RefId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'RefId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("RefId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'RefId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.RefIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'RefId' does support null values in the existing Realm file. Use corresponding boxed type for field 'RefId' or migrate using RealmObjectSchema.setNullable().");
        }
        // Long field: INTEGER and non-nullable.
        if (!columnTypes.containsKey("SendKB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'SendKB' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("SendKB") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'SendKB' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.SendKBIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'SendKB' does support null values in the existing Realm file. Use corresponding boxed type for field 'SendKB' or migrate using RealmObjectSchema.setNullable().");
        }
        // Nullable Date.
        if (!columnTypes.containsKey("StartDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'StartDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("StartDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'StartDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.StartDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'StartDate' is required. Either set @Required to field 'StartDate' or migrate using RealmObjectSchema.setNullable().");
        }
        // Int field: INTEGER and non-nullable.
        if (!columnTypes.containsKey("TrafficDomainId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'TrafficDomainId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("TrafficDomainId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'TrafficDomainId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.TrafficDomainIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'TrafficDomainId' does support null values in the existing Realm file. Use corresponding boxed type for field 'TrafficDomainId' or migrate using RealmObjectSchema.setNullable().");
        }
        // Long field: INTEGER and non-nullable.
        if (!columnTypes.containsKey("UsageKB")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'UsageKB' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("UsageKB") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'UsageKB' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.UsageKBIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'UsageKB' does support null values in the existing Realm file. Use corresponding boxed type for field 'UsageKB' or migrate using RealmObjectSchema.setNullable().");
        }
        // Nullable String, like customerId.
        if (!columnTypes.containsKey("TrafficDomainName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'TrafficDomainName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("TrafficDomainName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'TrafficDomainName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.TrafficDomainNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'TrafficDomainName' is required. Either set @Required to field 'TrafficDomainName' or migrate using RealmObjectSchema.setNullable().");
        }
        // Nullable String.
        if (!columnTypes.containsKey("TrafficPackageTypeName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'TrafficPackageTypeName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("TrafficPackageTypeName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'TrafficPackageTypeName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.TrafficPackageTypeNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'TrafficPackageTypeName' is required. Either set @Required to field 'TrafficPackageTypeName' or migrate using RealmObjectSchema.setNullable().");
        }
        // Int field: INTEGER and non-nullable.
        if (!columnTypes.containsKey("TrafficPackageTypeId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'TrafficPackageTypeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("TrafficPackageTypeId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'TrafficPackageTypeId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.TrafficPackageTypeIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'TrafficPackageTypeId' does support null values in the existing Realm file. Use corresponding boxed type for field 'TrafficPackageTypeId' or migrate using RealmObjectSchema.setNullable().");
        }
        // Last field in declaration order: a nullable Date.
        if (!columnTypes.containsKey("RequestTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'RequestTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("RequestTime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'RequestTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.RequestTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'RequestTime' is required. Either set @Required to field 'RequestTime' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all fifteen fields pass their three checks.
        return columnInfo;
    }

    /**
     * The table name shared by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_TrafficPackage";
    }

    /**
     * Returns the same unmodifiable list on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed object with createObject, then copies only the keys present in json;
     * keys that are absent leave the new row's defaults. A JSON null clears the nullable String
     * and Date fields but throws IllegalArgumentException for the int and long fields. Keys that
     * match no field are never read.
     */
    @SuppressWarnings("cast")
    public static TrafficPackage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The object exists in the realm before any key is read, so each value is stored through
        // the proxy setters as soon as it is found.
        TrafficPackage obj = realm.createObject(TrafficPackage.class);
        // has separates an absent key, which is skipped entirely, from an explicit null, which
        // isNull then detects.
        if (json.has("customerId")) {
            if (json.isNull("customerId")) {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$customerId(null);
            } else {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$customerId((String) json.getString("customerId"));
            }
        }
        // Non-nullable fields reject an explicit null with an IllegalArgumentException that names
        // the field.
        if (json.has("CreditKB")) {
            if (json.isNull("CreditKB")) {
                throw new IllegalArgumentException("Trying to set non-nullable field CreditKB to null.");
            } else {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$CreditKB((long) json.getLong("CreditKB"));
            }
        }
        // Dates accept two JSON forms. A string is parsed by JsonUtils.stringToDate; a number is
        // taken as milliseconds since the epoch by new Date(long), so 86400000 becomes the instant
        // one day after the epoch.
        if (json.has("ExpirationDate")) {
            if (json.isNull("ExpirationDate")) {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$ExpirationDate(null);
            } else {
                // get returns the raw value, and its runtime class chooses between the string path
                // and the numeric path.
                Object timestamp = json.get("ExpirationDate");
                // Anything that is not a String, such as a JSON number, goes through getLong in
                // the else branch.
                if (timestamp instanceof String) {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$ExpirationDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$ExpirationDate(new Date(json.getLong("ExpirationDate")));
                }
            }
        }
        // Id is read with getInt, which in org.json also coerces a numeric string such as "42".
        if (json.has("Id")) {
            if (json.isNull("Id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field Id to null.");
            } else {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$Id((int) json.getInt("Id"));
            }
        }
        // Same two date forms as ExpirationDate: a string or epoch milliseconds.
        if (json.has("LastUsage")) {
            if (json.isNull("LastUsage")) {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$LastUsage(null);
            } else {
                Object timestamp = json.get("LastUsage");
                if (timestamp instanceof String) {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$LastUsage(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$LastUsage(new Date(json.getLong("LastUsage")));
                }
            }
        }
        // Non-nullable long: null throws, any other value goes through getLong.
        if (json.has("ReceiveKB")) {
            if (json.isNull("ReceiveKB")) {
                throw new IllegalArgumentException("Trying to set non-nullable field ReceiveKB to null.");
            } else {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$ReceiveKB((long) json.getLong("ReceiveKB"));
            }
        }
        // Non-nullable int: null throws.
        if (json.has("RefId")) {
            if (json.isNull("RefId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field RefId to null.");
            } else {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$RefId((int) json.getInt("RefId"));
            }
        }
        // Non-nullable long: null throws.
        if (json.has("SendKB")) {
            if (json.isNull("SendKB")) {
                throw new IllegalArgumentException("Trying to set non-nullable field SendKB to null.");
            } else {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$SendKB((long) json.getLong("SendKB"));
            }
        }
        // Same two date forms as ExpirationDate.
        if (json.has("StartDate")) {
            if (json.isNull("StartDate")) {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$StartDate(null);
            } else {
                Object timestamp = json.get("StartDate");
                if (timestamp instanceof String) {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$StartDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$StartDate(new Date(json.getLong("StartDate")));
                }
            }
        }
        // Non-nullable int: null throws.
        if (json.has("TrafficDomainId")) {
            if (json.isNull("TrafficDomainId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field TrafficDomainId to null.");
            } else {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$TrafficDomainId((int) json.getInt("TrafficDomainId"));
            }
        }
        // Non-nullable long: null throws.
        if (json.has("UsageKB")) {
            if (json.isNull("UsageKB")) {
                throw new IllegalArgumentException("Trying to set non-nullable field UsageKB to null.");
            } else {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$UsageKB((long) json.getLong("UsageKB"));
            }
        }
        // Nullable String: null clears the field, any other value is read with getString.
        if (json.has("TrafficDomainName")) {
            if (json.isNull("TrafficDomainName")) {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$TrafficDomainName(null);
            } else {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$TrafficDomainName((String) json.getString("TrafficDomainName"));
            }
        }
        // Nullable String, handled like TrafficDomainName.
        if (json.has("TrafficPackageTypeName")) {
            if (json.isNull("TrafficPackageTypeName")) {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$TrafficPackageTypeName(null);
            } else {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$TrafficPackageTypeName((String) json.getString("TrafficPackageTypeName"));
            }
        }
        // Non-nullable int: null throws.
        if (json.has("TrafficPackageTypeId")) {
            if (json.isNull("TrafficPackageTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field TrafficPackageTypeId to null.");
            } else {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$TrafficPackageTypeId((int) json.getInt("TrafficPackageTypeId"));
            }
        }
        // Same two date forms as the other Date fields.
        if (json.has("RequestTime")) {
            if (json.isNull("RequestTime")) {
                ((TrafficPackageRealmProxyInterface) obj).realmSet$RequestTime(null);
            } else {
                Object timestamp = json.get("RequestTime");
                if (timestamp instanceof String) {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$RequestTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$RequestTime(new Date(json.getLong("RequestTime")));
                }
            }
        }
        // The object returned is managed. Fields whose keys were absent keep the row's defaults.
        return obj;
    }

    /**
     * Reads one JSON object token by token, writing each matched name through its setter as soon
     * as it is seen. Unknown names are skipped, so extra keys do not stop the import. Unlike the
     * JSONObject path, a negative numeric date is consumed but ignored. The reader must be
     * positioned at the start of an object.
     */
    @SuppressWarnings("cast")
    public static TrafficPackage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Created before reading starts, so each value can be stored as soon as its name appears.
        TrafficPackage obj = realm.createObject(TrafficPackage.class);
        // Consumes the opening brace and fails if the next token is not the start of an object.
        reader.beginObject();
        // Loops until the closing brace. A repeated name is applied each time it appears, so the
        // last value of a duplicated key is the one that remains.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("customerId")) {
                // peek looks at the token without consuming it. On NULL the token is skipped
                // before the setter runs, keeping the reader in step for the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$customerId(null);
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$customerId((String) reader.nextString());
                }
            } else if (name.equals("CreditKB")) {
                // skipValue consumes the null before the throw, leaving the reader positioned at
                // the following name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field CreditKB to null.");
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$CreditKB((long) reader.nextLong());
                }
            } else if (name.equals("ExpirationDate")) {
                // Three cases by token type: NULL clears the field, NUMBER is milliseconds since
                // the epoch, and anything else is read as a string and parsed by
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$ExpirationDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // nextLong consumes the number whether or not it is stored below.
                    long timestamp = reader.nextLong();
                    // Only timestamps of zero or more are stored: 0 gives the epoch itself. A
                    // value of -1, or any other negative number, leaves ExpirationDate as it was.
                    if (timestamp > -1) {
                        ((TrafficPackageRealmProxyInterface) obj).realmSet$ExpirationDate(new Date(timestamp));
                    }
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$ExpirationDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("Id")) {
                // nextInt reads the value as an int; Android's JsonReader throws
                // NumberFormatException for a literal that is not exactly representable as an int,
                // such as 3.5.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field Id to null.");
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$Id((int) reader.nextInt());
                }
            } else if (name.equals("LastUsage")) {
                // Same three-way handling as ExpirationDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$LastUsage(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Consumed whether or not the value is stored.
                    long timestamp = reader.nextLong();
                    // Negative timestamps leave LastUsage unchanged.
                    if (timestamp > -1) {
                        ((TrafficPackageRealmProxyInterface) obj).realmSet$LastUsage(new Date(timestamp));
                    }
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$LastUsage(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("ReceiveKB")) {
                // Non-nullable long: null is consumed, then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field ReceiveKB to null.");
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$ReceiveKB((long) reader.nextLong());
                }
            } else if (name.equals("RefId")) {
                // Non-nullable int: null is consumed, then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field RefId to null.");
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$RefId((int) reader.nextInt());
                }
            } else if (name.equals("SendKB")) {
                // Non-nullable long: null is consumed, then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field SendKB to null.");
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$SendKB((long) reader.nextLong());
                }
            } else if (name.equals("StartDate")) {
                // Same three-way date handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$StartDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Consumed whether or not the value is stored.
                    long timestamp = reader.nextLong();
                    // Negative timestamps leave StartDate unchanged.
                    if (timestamp > -1) {
                        ((TrafficPackageRealmProxyInterface) obj).realmSet$StartDate(new Date(timestamp));
                    }
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$StartDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("TrafficDomainId")) {
                // Non-nullable int: null is consumed, then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field TrafficDomainId to null.");
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$TrafficDomainId((int) reader.nextInt());
                }
            } else if (name.equals("UsageKB")) {
                // Non-nullable long: null is consumed, then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field UsageKB to null.");
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$UsageKB((long) reader.nextLong());
                }
            } else if (name.equals("TrafficDomainName")) {
                // Nullable String: null clears the field, any other value is read with nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$TrafficDomainName(null);
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$TrafficDomainName((String) reader.nextString());
                }
            } else if (name.equals("TrafficPackageTypeName")) {
                // Nullable String, handled the same way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$TrafficPackageTypeName(null);
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$TrafficPackageTypeName((String) reader.nextString());
                }
            } else if (name.equals("TrafficPackageTypeId")) {
                // Non-nullable int: null is consumed, then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field TrafficPackageTypeId to null.");
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$TrafficPackageTypeId((int) reader.nextInt());
                }
            } else if (name.equals("RequestTime")) {
                // Same three-way date handling.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$RequestTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Consumed whether or not the value is stored.
                    long timestamp = reader.nextLong();
                    // Negative timestamps leave RequestTime unchanged.
                    if (timestamp > -1) {
                        ((TrafficPackageRealmProxyInterface) obj).realmSet$RequestTime(new Date(timestamp));
                    }
                } else {
                    ((TrafficPackageRealmProxyInterface) obj).realmSet$RequestTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown names have their whole value skipped, including nested objects or
                // arrays, so the loop resumes at the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for any
        // surrounding content.
        reader.endObject();
        return obj;
    }

    /**
     * Decides whether object needs copying. A managed object from a realm on another thread is
     * rejected, and one already managed by a realm at the same path is returned as is. Anything
     * else, either unmanaged or from a realm at a different path, goes to copy.
     */
    public static TrafficPackage copyOrUpdate(Realm realm, TrafficPackage object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread test compares the threadId of the object's realm with this realm's. Only
        // proxies with a realm attached reach the comparison, so unmanaged objects pass.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same path means the same realm file, so no copy is made and the caller gets back the
        // very object passed in.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // Reached for unmanaged objects and for managed objects of a realm at a different path.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a fresh managed row and copies all fifteen values from newObject through the
     * interface getters and setters, in declaration order. Nullable values, null included, pass
     * straight through the setters.
     */
    public static TrafficPackage copy(Realm realm, TrafficPackage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        TrafficPackage realmObject = realm.createObject(TrafficPackage.class);
        // The source is recorded in cache, mapped to its managed counterpart, before its fields
        // are copied. Code sharing the same cache can then find the new row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$customerId(((TrafficPackageRealmProxyInterface) newObject).realmGet$customerId());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$CreditKB(((TrafficPackageRealmProxyInterface) newObject).realmGet$CreditKB());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$ExpirationDate(((TrafficPackageRealmProxyInterface) newObject).realmGet$ExpirationDate());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$Id(((TrafficPackageRealmProxyInterface) newObject).realmGet$Id());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$LastUsage(((TrafficPackageRealmProxyInterface) newObject).realmGet$LastUsage());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$ReceiveKB(((TrafficPackageRealmProxyInterface) newObject).realmGet$ReceiveKB());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$RefId(((TrafficPackageRealmProxyInterface) newObject).realmGet$RefId());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$SendKB(((TrafficPackageRealmProxyInterface) newObject).realmGet$SendKB());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$StartDate(((TrafficPackageRealmProxyInterface) newObject).realmGet$StartDate());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$TrafficDomainId(((TrafficPackageRealmProxyInterface) newObject).realmGet$TrafficDomainId());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$UsageKB(((TrafficPackageRealmProxyInterface) newObject).realmGet$UsageKB());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$TrafficDomainName(((TrafficPackageRealmProxyInterface) newObject).realmGet$TrafficDomainName());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$TrafficPackageTypeName(((TrafficPackageRealmProxyInterface) newObject).realmGet$TrafficPackageTypeName());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$TrafficPackageTypeId(((TrafficPackageRealmProxyInterface) newObject).realmGet$TrafficPackageTypeId());
        ((TrafficPackageRealmProxyInterface) realmObject).realmSet$RequestTime(((TrafficPackageRealmProxyInterface) newObject).realmGet$RequestTime());
        // The returned object is the new managed row; newObject is not modified here.
        return realmObject;
    }

    /**
     * Builds an unmanaged TrafficPackage holding the current values of a managed one. It returns
     * null when currentDepth exceeds maxDepth or realmObject is null; with maxDepth 0, depth 0
     * copies and depth 1 returns null. cache maps each source to its copy and the smallest depth
     * at which it was seen, so one source yields one unmanaged object per call.
     */
    public static TrafficPackage createDetachedCopy(TrafficPackage realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        TrafficPackage unmanagedObject = null;
        // Both conditions must hold; otherwise unmanagedObject stays null and is returned as such.
        if (currentDepth <= maxDepth && realmObject != null) {
            CacheData<RealmModel> cachedObject = cache.get(realmObject);
            if (cachedObject != null) {
                // Reuse cached object or recreate it because it was encountered at a lower depth.
                if (currentDepth >= cachedObject.minDepth) {
                    // Already copied at this depth or shallower, so the earlier copy is returned
                    // without copying again.
                    return (TrafficPackage)cachedObject.object;
                } else {
                    // Seen before only at a deeper level: the existing copy is reused and its
                    // minDepth lowered, for example from 3 to 1. Its fields are then refreshed by
                    // the setters below.
                    unmanagedObject = (TrafficPackage)cachedObject.object;
                    cachedObject.minDepth = currentDepth;
                }
            } else {
                // First encounter: a new unmanaged object is registered at the current depth
                // before its fields are filled.
                unmanagedObject = new TrafficPackage();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            }
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$customerId(((TrafficPackageRealmProxyInterface) realmObject).realmGet$customerId());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$CreditKB(((TrafficPackageRealmProxyInterface) realmObject).realmGet$CreditKB());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$ExpirationDate(((TrafficPackageRealmProxyInterface) realmObject).realmGet$ExpirationDate());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$Id(((TrafficPackageRealmProxyInterface) realmObject).realmGet$Id());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$LastUsage(((TrafficPackageRealmProxyInterface) realmObject).realmGet$LastUsage());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$ReceiveKB(((TrafficPackageRealmProxyInterface) realmObject).realmGet$ReceiveKB());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$RefId(((TrafficPackageRealmProxyInterface) realmObject).realmGet$RefId());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$SendKB(((TrafficPackageRealmProxyInterface) realmObject).realmGet$SendKB());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$StartDate(((TrafficPackageRealmProxyInterface) realmObject).realmGet$StartDate());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$TrafficDomainId(((TrafficPackageRealmProxyInterface) realmObject).realmGet$TrafficDomainId());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$UsageKB(((TrafficPackageRealmProxyInterface) realmObject).realmGet$UsageKB());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$TrafficDomainName(((TrafficPackageRealmProxyInterface) realmObject).realmGet$TrafficDomainName());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$TrafficPackageTypeName(((TrafficPackageRealmProxyInterface) realmObject).realmGet$TrafficPackageTypeName());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$TrafficPackageTypeId(((TrafficPackageRealmProxyInterface) realmObject).realmGet$TrafficPackageTypeId());
            ((TrafficPackageRealmProxyInterface) unmanagedObject).realmSet$RequestTime(((TrafficPackageRealmProxyInterface) realmObject).realmGet$RequestTime());
        }
        // Null when the depth limit was exceeded or realmObject was null.
        return unmanagedObject;
    }

    /**
     * Renders every field as a {name:value} piece, joined by commas inside "TrafficPackage =
     * [...]", for example "TrafficPackage = [{customerId:null},{CreditKB:0},...". Nullable fields
     * print the word null. An object that RealmObject.isValid rejects returns "Invalid object"
     * before any getter runs.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TrafficPackage = [");
        stringBuilder.append("{customerId:");
        // Each nullable getter is called twice, once for the null test and once for the value, so
        // each of those calls repeats the realm check.
        stringBuilder.append(realmGet$customerId() != null ? realmGet$customerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CreditKB:");
        stringBuilder.append(realmGet$CreditKB());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ExpirationDate:");
        stringBuilder.append(realmGet$ExpirationDate() != null ? realmGet$ExpirationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Id:");
        stringBuilder.append(realmGet$Id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{LastUsage:");
        stringBuilder.append(realmGet$LastUsage() != null ? realmGet$LastUsage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ReceiveKB:");
        stringBuilder.append(realmGet$ReceiveKB());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{RefId:");
        stringBuilder.append(realmGet$RefId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SendKB:");
        stringBuilder.append(realmGet$SendKB());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StartDate:");
        stringBuilder.append(realmGet$StartDate() != null ? realmGet$StartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TrafficDomainId:");
        stringBuilder.append(realmGet$TrafficDomainId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{UsageKB:");
        stringBuilder.append(realmGet$UsageKB());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TrafficDomainName:");
        stringBuilder.append(realmGet$TrafficDomainName() != null ? realmGet$TrafficDomainName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TrafficPackageTypeName:");
        stringBuilder.append(realmGet$TrafficPackageTypeName() != null ? realmGet$TrafficPackageTypeName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TrafficPackageTypeId:");
        stringBuilder.append(realmGet$TrafficPackageTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{RequestTime:");
        stringBuilder.append(realmGet$RequestTime() != null ? realmGet$RequestTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this object's realm and row link; copyOrUpdate reads it to find which realm owns an
     * object.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Based on where the row lives, not on its field values: the realm path, table name and row
     * index are combined with the common 17 and 31 scheme. Two proxies on the same row hash alike,
     * and changing a field leaves the hash unchanged.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path contributes 0 instead of failing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high and low halves. Any index below
        // 2^32, such as 5, contributes itself.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Uses the same identity as hashCode: same class, same realm path, same table and same row
     * index. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain TrafficPackage never equals a proxy, even with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        TrafficPackageRealmProxy aTrafficPackage = (TrafficPackageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTrafficPackage.proxyState.getRealm$realm().getPath();
        // The path comparison tolerates null: two null paths count as equal, and one null path
        // against a non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aTrafficPackage.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null-tolerant rule.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Final test on row index, reached only when realm path and table already match.
        if (proxyState.getRow$realm().getIndex() != aTrafficPackage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
