/*
 * Maps the Customer model onto a Realm table named class_Customer with eighteen columns, giving a
 * subclass whose accessors read and write cells of a stored row instead of Java fields. initTable
 * creates the table when the transaction lacks it, and validateTable checks an existing table and
 * builds the CustomerColumnInfo whose column indices every accessor uses. The constructor expects
 * that CustomerColumnInfo. Objects enter the Realm through the two JSON factory methods or through
 * copyOrUpdate and copy, and leave as unmanaged Customer instances through createDetachedCopy.
 * Equality and hashing depend only on the Realm path, the table name and the row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.Valronor.myshatel.model.tables.Customer;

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
 * A Customer subclass that keeps no field values of its own. Each realmGet$ and realmSet$ override
 * reads or writes one column of the row held in proxyState, using the index cached in columnInfo.
 * Every accessor starts with the Realm's checkIfValid call, so each read and write is gated by
 * that check before the row is touched. String columns accept null, while boolean and integer
 * columns do not. Those are the rules initTable creates and validateTable enforces.
 */
public class CustomerRealmProxy extends Customer
    implements RealmObjectProxy, CustomerRealmProxyInterface {

    /**
     * Caches, for one Customer table, the position of each of the eighteen columns, so accessors
     * can address row cells by number instead of resolving a field name on every call. Every field
     * is final and assigned once in the constructor, so an instance never changes after it is
     * built.
     */
    static final class CustomerColumnInfo extends ColumnInfo {
        /**
         * Each index comes from looking the field name up in the table, so it follows the table's
         * actual column order rather than the order in which these fields are declared.
         */
        public final long customerIdIndex;
        public final long fullFarsiNameIndex;
        public final long isEconomyServiceIndex;
        public final long serviceNameIndex;
        public final long serviceStateIndex;
        public final long contractStateDescriptionIndex;
        public final long billedUptoIndex;
        public final long usernameIndex;
        public final long serviceRemainingDayIndex;
        public final long balanceIndex;
        public final long paymentSerialIndex;
        public final long officeCSEmailIndex;
        public final long officeSaleEmailIndex;
        public final long officeCSPhoneIndex;
        public final long officeSalePhoneIndex;
        public final long corporationPartIdIndex;
        public final long contractStateIdIndex;
        public final long cityIdIndex;

        /**
         * Resolves the eighteen names one at a time through getValidColumnIndex, passing the Realm
         * path, the table and the class name Customer. Each result is recorded twice: in its own
         * final field for the accessors, and in a name-keyed map for the base class.
         */
        CustomerColumnInfo(String path, Table table) {
            // Sized for the eighteen entries put below. The keys are the Java field names, which
            // are also the column names.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(18);
            this.customerIdIndex = getValidColumnIndex(path, table, "Customer", "customerId");
            indicesMap.put("customerId", this.customerIdIndex);

            this.fullFarsiNameIndex = getValidColumnIndex(path, table, "Customer", "fullFarsiName");
            indicesMap.put("fullFarsiName", this.fullFarsiNameIndex);

            this.isEconomyServiceIndex = getValidColumnIndex(path, table, "Customer", "isEconomyService");
            indicesMap.put("isEconomyService", this.isEconomyServiceIndex);

            this.serviceNameIndex = getValidColumnIndex(path, table, "Customer", "serviceName");
            indicesMap.put("serviceName", this.serviceNameIndex);

            this.serviceStateIndex = getValidColumnIndex(path, table, "Customer", "serviceState");
            indicesMap.put("serviceState", this.serviceStateIndex);

            this.contractStateDescriptionIndex = getValidColumnIndex(path, table, "Customer", "contractStateDescription");
            indicesMap.put("contractStateDescription", this.contractStateDescriptionIndex);

            this.billedUptoIndex = getValidColumnIndex(path, table, "Customer", "billedUpto");
            indicesMap.put("billedUpto", this.billedUptoIndex);

            this.usernameIndex = getValidColumnIndex(path, table, "Customer", "username");
            indicesMap.put("username", this.usernameIndex);

            this.serviceRemainingDayIndex = getValidColumnIndex(path, table, "Customer", "serviceRemainingDay");
            indicesMap.put("serviceRemainingDay", this.serviceRemainingDayIndex);

            this.balanceIndex = getValidColumnIndex(path, table, "Customer", "balance");
            indicesMap.put("balance", this.balanceIndex);

            this.paymentSerialIndex = getValidColumnIndex(path, table, "Customer", "paymentSerial");
            indicesMap.put("paymentSerial", this.paymentSerialIndex);

            this.officeCSEmailIndex = getValidColumnIndex(path, table, "Customer", "officeCSEmail");
            indicesMap.put("officeCSEmail", this.officeCSEmailIndex);

            this.officeSaleEmailIndex = getValidColumnIndex(path, table, "Customer", "officeSaleEmail");
            indicesMap.put("officeSaleEmail", this.officeSaleEmailIndex);

            this.officeCSPhoneIndex = getValidColumnIndex(path, table, "Customer", "officeCSPhone");
            indicesMap.put("officeCSPhone", this.officeCSPhoneIndex);

            this.officeSalePhoneIndex = getValidColumnIndex(path, table, "Customer", "officeSalePhone");
            indicesMap.put("officeSalePhone", this.officeSalePhoneIndex);

            this.corporationPartIdIndex = getValidColumnIndex(path, table, "Customer", "corporationPartId");
            indicesMap.put("corporationPartId", this.corporationPartIdIndex);

            this.contractStateIdIndex = getValidColumnIndex(path, table, "Customer", "contractStateId");
            indicesMap.put("contractStateId", this.contractStateIdIndex);

            this.cityIdIndex = getValidColumnIndex(path, table, "Customer", "cityId");
            indicesMap.put("cityId", this.cityIdIndex);

            // Runs only after all eighteen entries are in the map, so the base class receives the
            // complete name-to-index mapping in one step.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column positions this proxy uses for every read and write. The constructor casts the
     * supplied ColumnInfo, so passing any other ColumnInfo subtype fails there with a
     * ClassCastException.
     */
    private final CustomerColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this object is bound to. Accessors, toString, equals, hashCode
     * and realmGet$proxyState all reach the data through it.
     */
    private final ProxyState proxyState;
    /**
     * Field names in the same order as the columns that initTable adds and that CustomerColumnInfo
     * resolves. One list is shared by every caller of getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("customerId");
        fieldNames.add("fullFarsiName");
        fieldNames.add("isEconomyService");
        fieldNames.add("serviceName");
        fieldNames.add("serviceState");
        fieldNames.add("contractStateDescription");
        fieldNames.add("billedUpto");
        fieldNames.add("username");
        fieldNames.add("serviceRemainingDay");
        fieldNames.add("balance");
        fieldNames.add("paymentSerial");
        fieldNames.add("officeCSEmail");
        fieldNames.add("officeSaleEmail");
        fieldNames.add("officeCSPhone");
        fieldNames.add("officeSalePhone");
        fieldNames.add("corporationPartId");
        fieldNames.add("contractStateId");
        fieldNames.add("cityId");
        // The unmodifiable view means a caller that tries to add or remove a name through
        // getFieldNames gets an UnsupportedOperationException instead of altering the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so proxies are built only from inside io.realm. The argument is cast to
     * CustomerColumnInfo and is expected to be the instance validateTable returns for this table.
     */
    CustomerRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (CustomerColumnInfo) columnInfo;
        // The state holder is tied only to this proxy and the Customer class. This constructor
        // gives it no Realm or row, so the accessors depend on those being supplied to proxyState
        // before their first use.
        this.proxyState = new ProxyState<Customer>(Customer.class, this);
    }

    /**
     * Reads the string cell at customerIdIndex in the bound row. A cell cleared through the
     * setter's null branch comes back as null, and toString checks for that before printing.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$customerId() {
        // The validity check runs before the row is touched. It is the same first step in every
        // getter and setter below.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customerIdIndex);
    }

    /**
     * Writes the customerId column. That column is nullable: initTable creates it that way and
     * validateTable requires it. This is what allows the null branch to clear the cell.
     */
    @Override
    public void realmSet$customerId(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // A null value goes to setNull and the method returns early, so setString is only ever
        // handed a non-null value.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customerIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customerIdIndex, (String) value);
    }

    /**
     * Same read path as customerId, on the fullFarsiName column. The String getters in this class
     * differ only in the column index they pass.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$fullFarsiName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fullFarsiNameIndex);
    }

    /**
     * Same null routing as the customerId setter, applied to the fullFarsiName column.
     */
    @Override
    public void realmSet$fullFarsiName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fullFarsiNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fullFarsiNameIndex, (String) value);
    }

    /**
     * isEconomyService is a non-nullable boolean column, so the primitive return type needs no
     * null case.
     */
    @Override
    public boolean realmGet$isEconomyService() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isEconomyServiceIndex);
    }

    /**
     * There is no null branch because the parameter is a primitive boolean. The value is stored as
     * given.
     */
    @Override
    public void realmSet$isEconomyService(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isEconomyServiceIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$serviceName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serviceNameIndex);
    }

    @Override
    public void realmSet$serviceName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serviceNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serviceNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$serviceState() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serviceStateIndex);
    }

    @Override
    public void realmSet$serviceState(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serviceStateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serviceStateIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$contractStateDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contractStateDescriptionIndex);
    }

    @Override
    public void realmSet$contractStateDescription(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contractStateDescriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contractStateDescriptionIndex, (String) value);
    }

    /**
     * billedUpto is kept in a String column rather than a date type, so no parsing or date
     * checking happens on read or write. Whatever text was set is returned.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$billedUpto() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.billedUptoIndex);
    }

    @Override
    public void realmSet$billedUpto(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.billedUptoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.billedUptoIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$username() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.usernameIndex);
    }

    @Override
    public void realmSet$username(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.usernameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.usernameIndex, (String) value);
    }

    /**
     * Reads the 64-bit INTEGER cell and narrows it to int, keeping only the low 32 bits. A stored
     * 4294967297 would read back as 1. Any value written through realmSet$serviceRemainingDay
     * started as an int, so it reads back unchanged.
     */
    @Override
    public int realmGet$serviceRemainingDay() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.serviceRemainingDayIndex);
    }

    /**
     * Widens the int to long before storing, which preserves the sign. For example, -5 is stored
     * as -5L and reads back as -5.
     */
    @Override
    public void realmSet$serviceRemainingDay(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.serviceRemainingDayIndex, (long) value);
    }

    /**
     * balance is the only long field. It is read at full 64-bit width, unlike the four int fields
     * that share the same INTEGER column type.
     */
    @Override
    public long realmGet$balance() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.balanceIndex);
    }

    /**
     * Stored at full width. The cast has no effect because the value is already a long.
     */
    @Override
    public void realmSet$balance(long value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.balanceIndex, (long) value);
    }

    /**
     * paymentSerial is a String column, so a value such as "0012" reads back exactly as written,
     * leading zeros included, which a numeric column would not preserve.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$paymentSerial() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paymentSerialIndex);
    }

    @Override
    public void realmSet$paymentSerial(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paymentSerialIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.paymentSerialIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$officeCSEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.officeCSEmailIndex);
    }

    @Override
    public void realmSet$officeCSEmail(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.officeCSEmailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.officeCSEmailIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$officeSaleEmail() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.officeSaleEmailIndex);
    }

    @Override
    public void realmSet$officeSaleEmail(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.officeSaleEmailIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.officeSaleEmailIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$officeCSPhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.officeCSPhoneIndex);
    }

    @Override
    public void realmSet$officeCSPhone(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.officeCSPhoneIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.officeCSPhoneIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$officeSalePhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.officeSalePhoneIndex);
    }

    @Override
    public void realmSet$officeSalePhone(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.officeSalePhoneIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.officeSalePhoneIndex, (String) value);
    }

    /**
     * Same narrowing as serviceRemainingDay: the stored long is cast to int on the way out.
     */
    @Override
    public int realmGet$corporationPartId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.corporationPartIdIndex);
    }

    @Override
    public void realmSet$corporationPartId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.corporationPartIdIndex, (long) value);
    }

    /**
     * contractStateId uses the same widen-on-write, narrow-on-read pair as the other int fields,
     * so an int written here always returns as the same int.
     */
    @Override
    public int realmGet$contractStateId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.contractStateIdIndex);
    }

    @Override
    public void realmSet$contractStateId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.contractStateIdIndex, (long) value);
    }

    /**
     * cityId is the last of the four int columns and follows the same long-to-int conversion as
     * serviceRemainingDay.
     */
    @Override
    public int realmGet$cityId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cityIdIndex);
    }

    @Override
    public void realmSet$cityId(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.cityIdIndex, (long) value);
    }

    /**
     * Returns the class_Customer table from the transaction. When the table is absent, it first
     * creates it with all eighteen columns. When the table exists, it returns it without
     * inspecting its columns; checking them is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // When the name is absent, getTable yields the new table that the columns below are added
        // to. When the table already exists, this whole block is skipped, so existing columns are
        // neither checked nor changed.
        if (!transaction.hasTable("class_Customer")) {
            Table table = transaction.getTable("class_Customer");
            // The add order here fixes the column positions of a newly created table and matches
            // FIELD_NAMES. Every String column is created nullable and every boolean or integer
            // column non-nullable, which are the same rules validateTable checks later.
            table.addColumn(RealmFieldType.STRING, "customerId", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "fullFarsiName", Table.NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "isEconomyService", !Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "serviceName", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "serviceState", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "contractStateDescription", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "billedUpto", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "username", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "serviceRemainingDay", !Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "balance", !Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "paymentSerial", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "officeCSEmail", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "officeSaleEmail", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "officeCSPhone", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "officeSalePhone", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "corporationPartId", !Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "contractStateId", !Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "cityId", !Table.NULLABLE);
            table.setPrimaryKey("");
            return table;
        }
        // An existing table is returned as found. Whether it still fits this class is decided by
        // validateTable.
        return transaction.getTable("class_Customer");
    }

    /**
     * Checks in a fixed order that the table exists, that it has exactly eighteen columns, and
     * then, field by field, the column's presence, its type and its nullability. The first
     * mismatch throws RealmMigrationNeededException with the Realm path. When everything passes,
     * it returns the CustomerColumnInfo that proxies for this table are built with.
     */
    public static CustomerColumnInfo validateTable(ImplicitTransaction transaction) {
        // A missing table is reported as a migration error carrying the file path, rather than
        // letting getTable below hand back a table.
        if (!transaction.hasTable("class_Customer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Customer class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Customer");
        // The count must match exactly, so an extra column fails as well as a missing one. For
        // example, a table with 19 columns throws "expected 18 but was 19".
        if (table.getColumnCount() != 18) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 18 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map from positions 0 to 17. These are valid positions because the
        // column count was just confirmed to be 18.
        for (long i = 0; i < 18; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks because the nullability checks
        // below need its resolved indices to query the table.
        final CustomerColumnInfo columnInfo = new CustomerColumnInfo(transaction.getPath(), table);

        // Each field gets three checks in turn: the column name exists, its type matches, and its
        // nullability matches the Java type. Any failure stops validation at that field.
        if (!columnTypes.containsKey("customerId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'customerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("customerId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'customerId' in existing Realm file.");
        }
        // For a String field the column must be nullable. A non-nullable column is rejected here,
        // because the setters write null through setNull.
        if (!table.isColumnNullable(columnInfo.customerIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'customerId' is required. Either set @Required to field 'customerId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fullFarsiName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fullFarsiName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fullFarsiName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fullFarsiName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fullFarsiNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fullFarsiName' is required. Either set @Required to field 'fullFarsiName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isEconomyService")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isEconomyService' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isEconomyService") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isEconomyService' in existing Realm file.");
        }
        // For the primitive boolean the column must not be nullable. A nullable column would allow
        // a null cell to reach a getter whose return type is a primitive boolean.
        if (table.isColumnNullable(columnInfo.isEconomyServiceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isEconomyService' does support null values in the existing Realm file. Use corresponding boxed type for field 'isEconomyService' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("serviceName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'serviceName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("serviceName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'serviceName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.serviceNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'serviceName' is required. Either set @Required to field 'serviceName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("serviceState")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'serviceState' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("serviceState") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'serviceState' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.serviceStateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'serviceState' is required. Either set @Required to field 'serviceState' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("contractStateDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contractStateDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contractStateDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contractStateDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contractStateDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contractStateDescription' is required. Either set @Required to field 'contractStateDescription' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("billedUpto")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'billedUpto' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("billedUpto") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'billedUpto' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.billedUptoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'billedUpto' is required. Either set @Required to field 'billedUpto' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("username")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'username' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("username") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'username' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.usernameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'username' is required. Either set @Required to field 'username' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("serviceRemainingDay")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'serviceRemainingDay' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // int fields are stored as RealmFieldType.INTEGER, the same type long uses, so this check
        // accepts any integer column regardless of the width Java reads it at.
        if (columnTypes.get("serviceRemainingDay") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'serviceRemainingDay' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.serviceRemainingDayIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'serviceRemainingDay' does support null values in the existing Realm file. Use corresponding boxed type for field 'serviceRemainingDay' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("balance")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'balance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // balance is checked against the same INTEGER type as the int fields. The type check alone
        // cannot distinguish a long field from an int field.
        if (columnTypes.get("balance") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'balance' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.balanceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'balance' does support null values in the existing Realm file. Use corresponding boxed type for field 'balance' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("paymentSerial")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'paymentSerial' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("paymentSerial") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'paymentSerial' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.paymentSerialIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'paymentSerial' is required. Either set @Required to field 'paymentSerial' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("officeCSEmail")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'officeCSEmail' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("officeCSEmail") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'officeCSEmail' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.officeCSEmailIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'officeCSEmail' is required. Either set @Required to field 'officeCSEmail' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("officeSaleEmail")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'officeSaleEmail' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("officeSaleEmail") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'officeSaleEmail' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.officeSaleEmailIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'officeSaleEmail' is required. Either set @Required to field 'officeSaleEmail' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("officeCSPhone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'officeCSPhone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("officeCSPhone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'officeCSPhone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.officeCSPhoneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'officeCSPhone' is required. Either set @Required to field 'officeCSPhone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("officeSalePhone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'officeSalePhone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("officeSalePhone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'officeSalePhone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.officeSalePhoneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'officeSalePhone' is required. Either set @Required to field 'officeSalePhone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("corporationPartId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'corporationPartId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("corporationPartId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'corporationPartId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.corporationPartIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'corporationPartId' does support null values in the existing Realm file. Use corresponding boxed type for field 'corporationPartId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("contractStateId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contractStateId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contractStateId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'contractStateId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.contractStateIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contractStateId' does support null values in the existing Realm file. Use corresponding boxed type for field 'contractStateId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("cityId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cityId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cityId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'cityId' in existing Realm file.");
        }
        // cityId is the last field checked. Passing this check means all eighteen fields matched
        // in name, type and nullability.
        if (table.isColumnNullable(columnInfo.cityIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cityId' does support null values in the existing Realm file. Use corresponding boxed type for field 'cityId' or migrate using RealmObjectSchema.setNullable().");
        }
        // The info returned here is what proxies for this table are constructed with, and what
        // their accessors take indices from.
        return columnInfo;
    }

    /**
     * Must match the literal "class_Customer" used in initTable and validateTable. The name is the
     * model name with a "class_" prefix.
     */
    public static String getTableName() {
        return "class_Customer";
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy, so every caller sees the same
     * eighteen names in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new row on every call and then copies into it only the keys present in the JSON
     * object. Fields are applied in this fixed order, not in the JSON's order. realm.createObject
     * needs an open write transaction on the Realm.
     */
    @SuppressWarnings("cast")
    public static Customer createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The row exists before any key is read. If a later step throws, for example a null for a
        // primitive or a JSONException from getInt on non-numeric text, the fields set so far stay
        // in that row unless the caller cancels the transaction.
        Customer obj = realm.createObject(Customer.class);
        // The code distinguishes three cases. An absent key leaves the column untouched. A key
        // holding JSON null clears the column. Any other value is stored via getString.
        if (json.has("customerId")) {
            if (json.isNull("customerId")) {
                ((CustomerRealmProxyInterface) obj).realmSet$customerId(null);
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$customerId((String) json.getString("customerId"));
            }
        }
        if (json.has("fullFarsiName")) {
            if (json.isNull("fullFarsiName")) {
                ((CustomerRealmProxyInterface) obj).realmSet$fullFarsiName(null);
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$fullFarsiName((String) json.getString("fullFarsiName"));
            }
        }
        // A primitive column cannot hold null, so an explicit JSON null throws
        // IllegalArgumentException. An absent key simply leaves the column's initial value.
        if (json.has("isEconomyService")) {
            if (json.isNull("isEconomyService")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isEconomyService to null.");
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$isEconomyService((boolean) json.getBoolean("isEconomyService"));
            }
        }
        if (json.has("serviceName")) {
            if (json.isNull("serviceName")) {
                ((CustomerRealmProxyInterface) obj).realmSet$serviceName(null);
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$serviceName((String) json.getString("serviceName"));
            }
        }
        if (json.has("serviceState")) {
            if (json.isNull("serviceState")) {
                ((CustomerRealmProxyInterface) obj).realmSet$serviceState(null);
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$serviceState((String) json.getString("serviceState"));
            }
        }
        if (json.has("contractStateDescription")) {
            if (json.isNull("contractStateDescription")) {
                ((CustomerRealmProxyInterface) obj).realmSet$contractStateDescription(null);
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$contractStateDescription((String) json.getString("contractStateDescription"));
            }
        }
        if (json.has("billedUpto")) {
            if (json.isNull("billedUpto")) {
                ((CustomerRealmProxyInterface) obj).realmSet$billedUpto(null);
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$billedUpto((String) json.getString("billedUpto"));
            }
        }
        if (json.has("username")) {
            if (json.isNull("username")) {
                ((CustomerRealmProxyInterface) obj).realmSet$username(null);
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$username((String) json.getString("username"));
            }
        }
        if (json.has("serviceRemainingDay")) {
            if (json.isNull("serviceRemainingDay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field serviceRemainingDay to null.");
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$serviceRemainingDay((int) json.getInt("serviceRemainingDay"));
            }
        }
        // balance is read with getLong, so a number outside int range, such as 3000000000, is kept
        // whole. The four int fields are read with getInt.
        if (json.has("balance")) {
            if (json.isNull("balance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field balance to null.");
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$balance((long) json.getLong("balance"));
            }
        }
        if (json.has("paymentSerial")) {
            if (json.isNull("paymentSerial")) {
                ((CustomerRealmProxyInterface) obj).realmSet$paymentSerial(null);
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$paymentSerial((String) json.getString("paymentSerial"));
            }
        }
        if (json.has("officeCSEmail")) {
            if (json.isNull("officeCSEmail")) {
                ((CustomerRealmProxyInterface) obj).realmSet$officeCSEmail(null);
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$officeCSEmail((String) json.getString("officeCSEmail"));
            }
        }
        if (json.has("officeSaleEmail")) {
            if (json.isNull("officeSaleEmail")) {
                ((CustomerRealmProxyInterface) obj).realmSet$officeSaleEmail(null);
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$officeSaleEmail((String) json.getString("officeSaleEmail"));
            }
        }
        if (json.has("officeCSPhone")) {
            if (json.isNull("officeCSPhone")) {
                ((CustomerRealmProxyInterface) obj).realmSet$officeCSPhone(null);
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$officeCSPhone((String) json.getString("officeCSPhone"));
            }
        }
        if (json.has("officeSalePhone")) {
            if (json.isNull("officeSalePhone")) {
                ((CustomerRealmProxyInterface) obj).realmSet$officeSalePhone(null);
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$officeSalePhone((String) json.getString("officeSalePhone"));
            }
        }
        if (json.has("corporationPartId")) {
            if (json.isNull("corporationPartId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field corporationPartId to null.");
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$corporationPartId((int) json.getInt("corporationPartId"));
            }
        }
        if (json.has("contractStateId")) {
            if (json.isNull("contractStateId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field contractStateId to null.");
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$contractStateId((int) json.getInt("contractStateId"));
            }
        }
        // cityId is the last key handled. Reaching the end means every present key was stored and
        // no primitive key held null.
        if (json.has("cityId")) {
            if (json.isNull("cityId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field cityId to null.");
            } else {
                ((CustomerRealmProxyInterface) obj).realmSet$cityId((int) json.getInt("cityId"));
            }
        }
        // Returns the managed object created at the top. Columns whose keys were absent keep
        // whatever the new row started with.
        return obj;
    }

    /**
     * Reads exactly one JSON object from the reader into a new row. Names are handled in the order
     * they appear in the stream, unknown names are skipped, and the reader is left just after the
     * object's closing brace.
     */
    @SuppressWarnings("cast")
    public static Customer createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before the first token is read, so a malformed stream can leave an
        // empty or partly filled row in the open transaction.
        Customer obj = realm.createObject(Customer.class);
        // beginObject requires the next token to be the start of an object. Anything else makes
        // the reader throw before any field is set.
        reader.beginObject();
        // Loops until the object has no more names. If a name appears twice, the later value
        // overwrites the earlier one, because each occurrence calls the setter again.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("customerId")) {
                // A null token must be consumed with skipValue before the setter runs. Otherwise
                // the reader would still sit on the null and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerRealmProxyInterface) obj).realmSet$customerId(null);
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$customerId((String) reader.nextString());
                }
            } else if (name.equals("fullFarsiName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerRealmProxyInterface) obj).realmSet$fullFarsiName(null);
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$fullFarsiName((String) reader.nextString());
                }
            } else if (name.equals("isEconomyService")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before the exception is thrown, leaving the reader
                    // positioned after that value. The enclosing object stays open because
                    // endObject is never reached.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isEconomyService to null.");
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$isEconomyService((boolean) reader.nextBoolean());
                }
            } else if (name.equals("serviceName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerRealmProxyInterface) obj).realmSet$serviceName(null);
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$serviceName((String) reader.nextString());
                }
            } else if (name.equals("serviceState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerRealmProxyInterface) obj).realmSet$serviceState(null);
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$serviceState((String) reader.nextString());
                }
            } else if (name.equals("contractStateDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerRealmProxyInterface) obj).realmSet$contractStateDescription(null);
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$contractStateDescription((String) reader.nextString());
                }
            } else if (name.equals("billedUpto")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerRealmProxyInterface) obj).realmSet$billedUpto(null);
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$billedUpto((String) reader.nextString());
                }
            } else if (name.equals("username")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerRealmProxyInterface) obj).realmSet$username(null);
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$username((String) reader.nextString());
                }
            } else if (name.equals("serviceRemainingDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field serviceRemainingDay to null.");
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$serviceRemainingDay((int) reader.nextInt());
                }
            } else if (name.equals("balance")) {
                // balance uses nextLong, so a value such as 3000000000 is read whole. The int
                // fields use nextInt, which rejects numbers that do not fit in an int.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field balance to null.");
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$balance((long) reader.nextLong());
                }
            } else if (name.equals("paymentSerial")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerRealmProxyInterface) obj).realmSet$paymentSerial(null);
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$paymentSerial((String) reader.nextString());
                }
            } else if (name.equals("officeCSEmail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerRealmProxyInterface) obj).realmSet$officeCSEmail(null);
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$officeCSEmail((String) reader.nextString());
                }
            } else if (name.equals("officeSaleEmail")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerRealmProxyInterface) obj).realmSet$officeSaleEmail(null);
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$officeSaleEmail((String) reader.nextString());
                }
            } else if (name.equals("officeCSPhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerRealmProxyInterface) obj).realmSet$officeCSPhone(null);
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$officeCSPhone((String) reader.nextString());
                }
            } else if (name.equals("officeSalePhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CustomerRealmProxyInterface) obj).realmSet$officeSalePhone(null);
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$officeSalePhone((String) reader.nextString());
                }
            } else if (name.equals("corporationPartId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field corporationPartId to null.");
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$corporationPartId((int) reader.nextInt());
                }
            } else if (name.equals("contractStateId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field contractStateId to null.");
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$contractStateId((int) reader.nextInt());
                }
            } else if (name.equals("cityId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field cityId to null.");
                } else {
                    ((CustomerRealmProxyInterface) obj).realmSet$cityId((int) reader.nextInt());
                }
            } else {
                // An unrecognised name has its entire value discarded, including any nested object
                // or array, so the loop resumes at the next name in this object.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. This leaves the reader ready for whatever follows, for
        // example the next element when objects are read from an array.
        reader.endObject();
        return obj;
    }

    /**
     * Decides between three cases. An object managed by a Realm on another thread is rejected. An
     * object already managed by a Realm with the same path is returned as is. Anything else,
     * including an unmanaged Customer, is copied into a new row through copy.
     */
    public static Customer copyOrUpdate(Realm realm, Customer object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Comparing thread ids stops a managed object from a Realm instance on a different thread
        // from being read here. The null check on its Realm makes a proxy with no Realm fall
        // through to the copy path instead.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A matching path means the object already lives in this Realm file, so no new row is
        // created. A managed object from a different file gets a new row here.
        return (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) ? object : copy(realm, object, update, cache);
    }

    /**
     * Always creates a new row and copies all eighteen fields into it through the interface
     * accessors. Calling it twice with the same source yields two separate rows.
     */
    public static Customer copy(Realm realm, Customer newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        Customer realmObject = realm.createObject(Customer.class);
        // The source object is registered in the cache as soon as its managed row exists, before
        // any field is copied, keyed by the source and mapped to the new managed row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((CustomerRealmProxyInterface) realmObject).realmSet$customerId(((CustomerRealmProxyInterface) newObject).realmGet$customerId());
        ((CustomerRealmProxyInterface) realmObject).realmSet$fullFarsiName(((CustomerRealmProxyInterface) newObject).realmGet$fullFarsiName());
        ((CustomerRealmProxyInterface) realmObject).realmSet$isEconomyService(((CustomerRealmProxyInterface) newObject).realmGet$isEconomyService());
        ((CustomerRealmProxyInterface) realmObject).realmSet$serviceName(((CustomerRealmProxyInterface) newObject).realmGet$serviceName());
        ((CustomerRealmProxyInterface) realmObject).realmSet$serviceState(((CustomerRealmProxyInterface) newObject).realmGet$serviceState());
        ((CustomerRealmProxyInterface) realmObject).realmSet$contractStateDescription(((CustomerRealmProxyInterface) newObject).realmGet$contractStateDescription());
        ((CustomerRealmProxyInterface) realmObject).realmSet$billedUpto(((CustomerRealmProxyInterface) newObject).realmGet$billedUpto());
        ((CustomerRealmProxyInterface) realmObject).realmSet$username(((CustomerRealmProxyInterface) newObject).realmGet$username());
        ((CustomerRealmProxyInterface) realmObject).realmSet$serviceRemainingDay(((CustomerRealmProxyInterface) newObject).realmGet$serviceRemainingDay());
        ((CustomerRealmProxyInterface) realmObject).realmSet$balance(((CustomerRealmProxyInterface) newObject).realmGet$balance());
        ((CustomerRealmProxyInterface) realmObject).realmSet$paymentSerial(((CustomerRealmProxyInterface) newObject).realmGet$paymentSerial());
        ((CustomerRealmProxyInterface) realmObject).realmSet$officeCSEmail(((CustomerRealmProxyInterface) newObject).realmGet$officeCSEmail());
        ((CustomerRealmProxyInterface) realmObject).realmSet$officeSaleEmail(((CustomerRealmProxyInterface) newObject).realmGet$officeSaleEmail());
        ((CustomerRealmProxyInterface) realmObject).realmSet$officeCSPhone(((CustomerRealmProxyInterface) newObject).realmGet$officeCSPhone());
        ((CustomerRealmProxyInterface) realmObject).realmSet$officeSalePhone(((CustomerRealmProxyInterface) newObject).realmGet$officeSalePhone());
        ((CustomerRealmProxyInterface) realmObject).realmSet$corporationPartId(((CustomerRealmProxyInterface) newObject).realmGet$corporationPartId());
        ((CustomerRealmProxyInterface) realmObject).realmSet$contractStateId(((CustomerRealmProxyInterface) newObject).realmGet$contractStateId());
        ((CustomerRealmProxyInterface) realmObject).realmSet$cityId(((CustomerRealmProxyInterface) newObject).realmGet$cityId());
        // Returns the new managed row. Its column values are the source's values at the moment of
        // copying.
        return realmObject;
    }

    /**
     * Builds a plain, unmanaged Customer holding the current values of a managed one. It returns
     * null for a null input or when currentDepth exceeds maxDepth. The cache lets an object met
     * again reuse the copy already made, refilling it only when it is reached at a shallower depth
     * than before.
     */
    public static Customer createDetachedCopy(Customer realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth cut-off. For example, with maxDepth 2, a call at depth 3 returns null and copies
        // nothing.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        final Customer unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The cached copy is reused as is when the object is met again at its recorded depth or
        // deeper. When it is met at a shallower depth, the same instance is refilled and its
        // minDepth is lowered. For example, an object first copied at depth 2 and met again at
        // depth 1 is refilled, and its minDepth becomes 1.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Returned without rewriting any fields, so the values come from the earlier copy.
                return (Customer)cachedObject.object;
            } else {
                unmanagedObject = (Customer)cachedObject.object;
                // Recording the shallower depth means a later visit at depth 1 or deeper returns
                // the cached copy instead of refilling it again.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new plain Customer, not a proxy. It is cached with the depth at which it was first
            // reached.
            unmanagedObject = new Customer();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$customerId(((CustomerRealmProxyInterface) realmObject).realmGet$customerId());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$fullFarsiName(((CustomerRealmProxyInterface) realmObject).realmGet$fullFarsiName());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$isEconomyService(((CustomerRealmProxyInterface) realmObject).realmGet$isEconomyService());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$serviceName(((CustomerRealmProxyInterface) realmObject).realmGet$serviceName());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$serviceState(((CustomerRealmProxyInterface) realmObject).realmGet$serviceState());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$contractStateDescription(((CustomerRealmProxyInterface) realmObject).realmGet$contractStateDescription());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$billedUpto(((CustomerRealmProxyInterface) realmObject).realmGet$billedUpto());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$username(((CustomerRealmProxyInterface) realmObject).realmGet$username());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$serviceRemainingDay(((CustomerRealmProxyInterface) realmObject).realmGet$serviceRemainingDay());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$balance(((CustomerRealmProxyInterface) realmObject).realmGet$balance());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$paymentSerial(((CustomerRealmProxyInterface) realmObject).realmGet$paymentSerial());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$officeCSEmail(((CustomerRealmProxyInterface) realmObject).realmGet$officeCSEmail());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$officeSaleEmail(((CustomerRealmProxyInterface) realmObject).realmGet$officeSaleEmail());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$officeCSPhone(((CustomerRealmProxyInterface) realmObject).realmGet$officeCSPhone());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$officeSalePhone(((CustomerRealmProxyInterface) realmObject).realmGet$officeSalePhone());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$corporationPartId(((CustomerRealmProxyInterface) realmObject).realmGet$corporationPartId());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$contractStateId(((CustomerRealmProxyInterface) realmObject).realmGet$contractStateId());
        ((CustomerRealmProxyInterface) unmanagedObject).realmSet$cityId(((CustomerRealmProxyInterface) realmObject).realmGet$cityId());
        // The returned object is detached from the row, so later changes to either one are not
        // seen by the other.
        return unmanagedObject;
    }

    /**
     * Produces a one-line dump of all eighteen fields, for example "Customer =
     * [{customerId:A1},{fullFarsiName:null},...,{cityId:7}]". An invalid object yields "Invalid
     * object" instead.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // This check comes first because every getter below calls checkIfValid, so an invalid
        // object returns the fixed text instead of reaching those reads.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Customer = [");
        stringBuilder.append("{customerId:");
        // A null String column is printed as the text "null". Each String getter is called twice
        // here, once to test and once to append, and each call repeats the validity check and the
        // row read.
        stringBuilder.append(realmGet$customerId() != null ? realmGet$customerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fullFarsiName:");
        stringBuilder.append(realmGet$fullFarsiName() != null ? realmGet$fullFarsiName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isEconomyService:");
        // Primitive columns cannot be null, so their values are appended directly without a null
        // test.
        stringBuilder.append(realmGet$isEconomyService());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serviceName:");
        stringBuilder.append(realmGet$serviceName() != null ? realmGet$serviceName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serviceState:");
        stringBuilder.append(realmGet$serviceState() != null ? realmGet$serviceState() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contractStateDescription:");
        stringBuilder.append(realmGet$contractStateDescription() != null ? realmGet$contractStateDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billedUpto:");
        stringBuilder.append(realmGet$billedUpto() != null ? realmGet$billedUpto() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username() != null ? realmGet$username() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serviceRemainingDay:");
        stringBuilder.append(realmGet$serviceRemainingDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{balance:");
        stringBuilder.append(realmGet$balance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentSerial:");
        stringBuilder.append(realmGet$paymentSerial() != null ? realmGet$paymentSerial() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{officeCSEmail:");
        stringBuilder.append(realmGet$officeCSEmail() != null ? realmGet$officeCSEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{officeSaleEmail:");
        stringBuilder.append(realmGet$officeSaleEmail() != null ? realmGet$officeSaleEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{officeCSPhone:");
        stringBuilder.append(realmGet$officeCSPhone() != null ? realmGet$officeCSPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{officeSalePhone:");
        stringBuilder.append(realmGet$officeSalePhone() != null ? realmGet$officeSalePhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{corporationPartId:");
        stringBuilder.append(realmGet$corporationPartId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contractStateId:");
        stringBuilder.append(realmGet$contractStateId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cityId:");
        stringBuilder.append(realmGet$cityId());
        stringBuilder.append("}");
        // No comma follows cityId because the separator is appended only between fields, so the
        // list closes cleanly with "]".
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the Realm and row binding. copyOrUpdate reads the Realm's thread id and path through
     * this method to decide whether to throw, reuse or copy.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index with the usual 17 and 31
     * multipliers. These are the same three values equals compares, so equal proxies get equal
     * hash codes. Field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves. Row 5 gives
        // 5, and row 4294967299 gives 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Comparing an object with itself returns true without reading any proxy state.
        if (this == o) return true;
        // The exact class must match, so a plain Customer never equals a proxy, even one holding
        // the same values.
        if (o == null || getClass() != o.getClass()) return false;

        CustomerRealmProxy aCustomer = (CustomerRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCustomer.proxyState.getRealm$realm().getPath();
        // This comparison treats two null paths as equal and a null against a non-null path as
        // different. The table-name comparison below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCustomer.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies that share a path and table are equal only when they point at the same row
        // index. Two separate proxy objects for one row are therefore equal.
        if (proxyState.getRow$realm().getIndex() != aCustomer.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
