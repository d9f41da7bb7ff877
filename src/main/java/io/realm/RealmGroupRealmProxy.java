/*
 * Maps the RealmGroup model onto a Realm table named "class_RealmGroup" with six columns: an int
 * primary key GroupId and five nullable strings. Static methods build or check the schema and
 * table, turn JSON into rows, copy unmanaged objects in, write rows directly through native table
 * calls, and make detached unmanaged copies. Instance getters and setters read and write the
 * single row held in proxyState. Column positions come from RealmGroupColumnInfo, which
 * validateTable resolves by name. A proxy takes its Realm, row and column info from the
 * thread-local BaseRealm.objectContext, so that context must be set just before a proxy is built
 * and cleared right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.quatetro.vovo.RealmClasses.RealmGroup;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one RealmGroup row. Each getter reads the row and each setter writes it, after
 * checking that the owning Realm is still valid. GroupId is the exception: its setter never
 * writes, because the key is fixed when the row is created.
 */
public class RealmGroupRealmProxy extends RealmGroup implements RealmObjectProxy, RealmGroupRealmProxyInterface {

    /**
     * Holds the column index of each model field, looked up by name in an existing table. This
     * lets the accessors find the right column even if the file orders columns differently from
     * initTable.
     */
    static final class RealmGroupColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column positions, one per model field. The constructor fills them from the table by
         * name, and copyColumnInfoFrom can overwrite them later. The accessors and the native
         * insert paths index the row with these values.
         */
        public long GroupIdIndex;
        public long GroupNameIndex;
        public long UserRegistrationIdIndex;
        public long ProfilePhotoIndex;
        public long CreatedTimeIndex;
        public long CreatedDateIndex;

        /**
         * Resolves all six columns by name through getValidColumnIndex. Each index is stored both
         * in its field and in a name-to-index map, which is sized for exactly those six entries.
         * The path and the class name "RealmGroup" are passed along with each lookup.
         */
        RealmGroupColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(6);
            this.GroupIdIndex = getValidColumnIndex(path, table, "RealmGroup", "GroupId");
            indicesMap.put("GroupId", this.GroupIdIndex);

            this.GroupNameIndex = getValidColumnIndex(path, table, "RealmGroup", "GroupName");
            indicesMap.put("GroupName", this.GroupNameIndex);

            this.UserRegistrationIdIndex = getValidColumnIndex(path, table, "RealmGroup", "UserRegistrationId");
            indicesMap.put("UserRegistrationId", this.UserRegistrationIdIndex);

            this.ProfilePhotoIndex = getValidColumnIndex(path, table, "RealmGroup", "ProfilePhoto");
            indicesMap.put("ProfilePhoto", this.ProfilePhotoIndex);

            this.CreatedTimeIndex = getValidColumnIndex(path, table, "RealmGroup", "CreatedTime");
            indicesMap.put("CreatedTime", this.CreatedTimeIndex);

            this.CreatedDateIndex = getValidColumnIndex(path, table, "RealmGroup", "CreatedDate");
            indicesMap.put("CreatedDate", this.CreatedDateIndex);

            // The map lets code that only knows a field's name find its column, alongside the
            // direct fields that the accessors use.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final RealmGroupColumnInfo otherInfo = (RealmGroupColumnInfo) other;
            this.GroupIdIndex = otherInfo.GroupIdIndex;
            this.GroupNameIndex = otherInfo.GroupNameIndex;
            this.UserRegistrationIdIndex = otherInfo.UserRegistrationIdIndex;
            this.ProfilePhotoIndex = otherInfo.ProfilePhotoIndex;
            this.CreatedTimeIndex = otherInfo.CreatedTimeIndex;
            this.CreatedDateIndex = otherInfo.CreatedDateIndex;

            // Shares the other instance's map instead of rebuilding it, so both report the same
            // name-to-index entries.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final RealmGroupColumnInfo clone() {
            return (RealmGroupColumnInfo) super.clone();
        }

    }
    /**
     * Column positions for this proxy's table. They are set once by realm$injectObjectContext from
     * the thread-local context, and every getter and setter reads them.
     */
    private RealmGroupColumnInfo columnInfo;
    /**
     * Bundles this proxy's Realm, row, default-value flag and excluded fields. A null value means
     * the context has not been injected yet, and realm$injectObjectContext uses that as its
     * run-once guard.
     */
    private ProxyState<RealmGroup> proxyState;
    /**
     * Field names in the same order in which initTable adds the columns. The list is wrapped as
     * unmodifiable so getFieldNames can hand out this single shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("GroupId");
        fieldNames.add("GroupName");
        fieldNames.add("UserRegistrationId");
        fieldNames.add("ProfilePhoto");
        fieldNames.add("CreatedTime");
        fieldNames.add("CreatedDate");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as finished, after which setters write normally and the GroupId setter
     * throws. proxyState must already be non-null when this body runs; realm$injectObjectContext
     * is the method here that creates it from BaseRealm.objectContext.
     */
    RealmGroupRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmGroupColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmGroup>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public int realmGet$GroupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.GroupIdIndex);
    }

    /**
     * While the proxy is under construction, the value is ignored: in this file the key is
     * supplied to createObjectInternal or addEmptyRowWithPrimaryKey when the row is made. Once
     * construction ends, any call runs the validity check and then always throws, so a managed
     * object's key can never change.
     */
    public void realmSet$GroupId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value is not in effect while we are setting the initial value
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'GroupId' cannot be changed after object was created.");
        }
    }

    /**
     * Returns the row's string, which may be null because initTable creates this column as
     * nullable.
     */
    public String realmGet$GroupName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.GroupNameIndex);
    }

    public void realmSet$GroupName(String value) {
        // During construction, the value is written only if the context allowed default values;
        // otherwise the call returns without touching the row. The construction path writes
        // through the table with a trailing true, marking it as a default-value write, and it
        // skips checkIfValid.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.GroupNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.GroupNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction, the Realm is validated first and then the row is written directly. A
        // null value becomes setNull, which validateTable allows only because it requires this
        // column to be nullable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.GroupNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.GroupNameIndex, value);
        }
    }

    /**
     * Same read pattern as realmGet$GroupName, applied to the UserRegistrationId column; the
     * result is null when the cell is null.
     */
    public String realmGet$UserRegistrationId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.UserRegistrationIdIndex);
    }

    /**
     * Follows the same construction and default-value rules as realmSet$GroupName, but targets the
     * UserRegistrationId column.
     */
    public void realmSet$UserRegistrationId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.UserRegistrationIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.UserRegistrationIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.UserRegistrationIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.UserRegistrationIdIndex, value);
        }
    }

    /**
     * Reads the ProfilePhoto column, which may be null.
     */
    public String realmGet$ProfilePhoto() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ProfilePhotoIndex);
    }

    /**
     * During construction, this writes to ProfilePhoto only when defaults are accepted. Afterwards
     * it validates the Realm and then writes the value or a null.
     */
    public void realmSet$ProfilePhoto(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ProfilePhotoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ProfilePhotoIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ProfilePhotoIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ProfilePhotoIndex, value);
        }
    }

    /**
     * Reads the CreatedTime column as a nullable string; no parsing is done here.
     */
    public String realmGet$CreatedTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CreatedTimeIndex);
    }

    /**
     * Same two-phase write as the other string setters, applied to CreatedTime. A null value
     * clears the cell in both phases.
     */
    public void realmSet$CreatedTime(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CreatedTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CreatedTimeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CreatedTimeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CreatedTimeIndex, value);
        }
    }

    /**
     * Reads the CreatedDate column as a nullable string.
     */
    public String realmGet$CreatedDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CreatedDateIndex);
    }

    /**
     * Same two-phase write as the other string setters, applied to CreatedDate.
     */
    public void realmSet$CreatedDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CreatedDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CreatedDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CreatedDateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CreatedDateIndex, value);
        }
    }

    /**
     * Creates the RealmGroup schema only if it is absent and otherwise returns the existing one
     * without comparing it to these properties. The three true flags on GroupId match the indexed,
     * non-nullable primary key that initTable builds. The string fields get all-false flags, which
     * match their nullable columns.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("RealmGroup")) {
            realmObjectSchema = realmSchema.create("RealmGroup");
            realmObjectSchema.add(new Property("GroupId", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.add(new Property("GroupName", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("UserRegistrationId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("ProfilePhoto", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("CreatedTime", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("CreatedDate", RealmFieldType.STRING, false, false, false));
        } else {
            realmObjectSchema = realmSchema.get("RealmGroup");
        }
        return realmObjectSchema;
    }

    /**
     * Creates the table with its six columns only when it does not exist yet. The addColumn order
     * sets the column positions 0 to 5 in the same order as FIELD_NAMES, and the third argument
     * makes the column nullable. An existing table is returned without any check; validateTable is
     * the method that compares it against the model.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.hasTable("class_RealmGroup")) {
            table = sharedRealm.getTable("class_RealmGroup");
            table.addColumn(RealmFieldType.INTEGER, "GroupId", false);
            table.addColumn(RealmFieldType.STRING, "GroupName", true);
            table.addColumn(RealmFieldType.STRING, "UserRegistrationId", true);
            table.addColumn(RealmFieldType.STRING, "ProfilePhoto", true);
            table.addColumn(RealmFieldType.STRING, "CreatedTime", true);
            table.addColumn(RealmFieldType.STRING, "CreatedDate", true);
            // Adds the search index on GroupId before it is made the primary key. validateTable
            // later throws if this index is missing.
            table.addSearchIndex(table.getColumnIndex("GroupId"));
            table.setPrimaryKey("GroupId");
        } else {
            table = sharedRealm.getTable("class_RealmGroup");
        }
        return table;
    }

    /**
     * Compares an existing table with the model and throws RealmMigrationNeededException on most
     * mismatches, then returns column info read from the table. A column count below 6 always
     * fails. A count above 6 is only logged when allowExtraColumns is true: for example, 7 columns
     * with true logs and continues, while 7 columns with false throws.
     */
    public static RealmGroupColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_RealmGroup")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmGroup' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RealmGroup");
        final long columnCount = table.getColumnCount();
        if (columnCount != 6) {
            if (columnCount < 6) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 6 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 6 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 6 but was " + columnCount);
            }
        }
        // Records the type of every column by name, including extra columns. The per-field checks
        // below therefore look fields up by name rather than by position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the primary-key and nullability checks need
        // its resolved indices.
        final RealmGroupColumnInfo columnInfo = new RealmGroupColumnInfo(sharedRealm.getPath(), table);

        // The table must have a primary key, and it must be the same column as GroupId. A key on
        // any other column throws, and the message names that other column.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'GroupId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.GroupIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field GroupId");
            }
        }

        if (!columnTypes.containsKey("GroupId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'GroupId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("GroupId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'GroupId' in existing Realm file.");
        }
        // A nullable GroupId column is tolerated only if no row holds null in it. If any row does,
        // the method throws IllegalStateException rather than a migration exception.
        if (table.isColumnNullable(columnInfo.GroupIdIndex) && table.findFirstNull(columnInfo.GroupIdIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'GroupId'. Either maintain the same type for primary key field 'GroupId', or remove the object with null value before migration.");
        }
        // GroupId must carry a search index, matching the one that initTable adds.
        if (!table.hasSearchIndex(table.getColumnIndex("GroupId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'GroupId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Every string field gets the same three checks: the column exists, its type is STRING,
        // and it is nullable. A non-nullable column fails because the model's setters and the
        // insert paths write null into it.
        if (!columnTypes.containsKey("GroupName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'GroupName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("GroupName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'GroupName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.GroupNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'GroupName' is required. Either set @Required to field 'GroupName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("UserRegistrationId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'UserRegistrationId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("UserRegistrationId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'UserRegistrationId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.UserRegistrationIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'UserRegistrationId' is required. Either set @Required to field 'UserRegistrationId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ProfilePhoto")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ProfilePhoto' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ProfilePhoto") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ProfilePhoto' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ProfilePhotoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ProfilePhoto' is required. Either set @Required to field 'ProfilePhoto' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("CreatedTime")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CreatedTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CreatedTime") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CreatedTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CreatedTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CreatedTime' is required. Either set @Required to field 'CreatedTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("CreatedDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CreatedDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("CreatedDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CreatedDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CreatedDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CreatedDate' is required. Either set @Required to field 'CreatedDate' or migrate using RealmObjectSchema.setNullable().");
        }
        // The returned info supplies the column positions that each proxy later receives through
        // the object context.
        return columnInfo;
    }

    /**
     * Same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_RealmGroup";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Resolves the target row, then copies whichever string fields the JSON has. When update is
     * true and GroupId is present and not null, an existing row with that key is wrapped in a
     * proxy. Otherwise a new row is created with the key, and a JSON object without GroupId throws
     * IllegalArgumentException. For example, with update true, {"GroupId":5,"GroupName":null} and
     * an existing row 5, GroupName is set to null and the other fields stay untouched.
     */
    @SuppressWarnings("cast")
    public static RealmGroup createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        RealmGroup obj = null;
        if (update) {
            Table table = realm.getTable(RealmGroup.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so a missing GroupId skips
            // the lookup and reaches the throw further down.
            if (!json.isNull("GroupId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("GroupId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false argument means default values are not accepted for this existing
                    // row. The finally block clears the thread-local context even if construction
                    // throws, so no later construction on this thread picks it up.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(RealmGroup.class), false, Collections.<String> emptyList());
                    obj = new io.realm.RealmGroupRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A JSON null key is passed on to createObjectInternal as null; a present key is read
            // with getInt. The true argument lets defaults apply to the new row.
            if (json.has("GroupId")) {
                if (json.isNull("GroupId")) {
                    obj = (io.realm.RealmGroupRealmProxy) realm.createObjectInternal(RealmGroup.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.RealmGroupRealmProxy) realm.createObjectInternal(RealmGroup.class, json.getInt("GroupId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'GroupId'.");
            }
        }
        // Construction has finished by now, so these setters check validity and write the row
        // immediately. A key absent from the JSON leaves its column as it was, and a JSON null
        // writes null.
        if (json.has("GroupName")) {
            if (json.isNull("GroupName")) {
                ((RealmGroupRealmProxyInterface) obj).realmSet$GroupName(null);
            } else {
                ((RealmGroupRealmProxyInterface) obj).realmSet$GroupName((String) json.getString("GroupName"));
            }
        }
        if (json.has("UserRegistrationId")) {
            if (json.isNull("UserRegistrationId")) {
                ((RealmGroupRealmProxyInterface) obj).realmSet$UserRegistrationId(null);
            } else {
                ((RealmGroupRealmProxyInterface) obj).realmSet$UserRegistrationId((String) json.getString("UserRegistrationId"));
            }
        }
        if (json.has("ProfilePhoto")) {
            if (json.isNull("ProfilePhoto")) {
                ((RealmGroupRealmProxyInterface) obj).realmSet$ProfilePhoto(null);
            } else {
                ((RealmGroupRealmProxyInterface) obj).realmSet$ProfilePhoto((String) json.getString("ProfilePhoto"));
            }
        }
        if (json.has("CreatedTime")) {
            if (json.isNull("CreatedTime")) {
                ((RealmGroupRealmProxyInterface) obj).realmSet$CreatedTime(null);
            } else {
                ((RealmGroupRealmProxyInterface) obj).realmSet$CreatedTime((String) json.getString("CreatedTime"));
            }
        }
        if (json.has("CreatedDate")) {
            if (json.isNull("CreatedDate")) {
                ((RealmGroupRealmProxyInterface) obj).realmSet$CreatedDate(null);
            } else {
                ((RealmGroupRealmProxyInterface) obj).realmSet$CreatedDate((String) json.getString("CreatedDate"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged RealmGroup and then copies it into the Realm. Keys
     * the model does not know are skipped. GroupId may appear anywhere in the object, but it must
     * be present and must not be null, or IllegalArgumentException is thrown.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmGroup createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when the GroupId key is read, so the presence check can run once the whole object
        // has been consumed.
        boolean jsonHasPrimaryKey = false;
        RealmGroup obj = new RealmGroup();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("GroupId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Consumes the null token before throwing, so the reader is not left
                    // positioned on that value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'GroupId' to null.");
                } else {
                    ((RealmGroupRealmProxyInterface) obj).realmSet$GroupId((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("GroupName")) {
                // A JSON null is consumed with skipValue and stored as null on the unmanaged
                // object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmGroupRealmProxyInterface) obj).realmSet$GroupName(null);
                } else {
                    ((RealmGroupRealmProxyInterface) obj).realmSet$GroupName((String) reader.nextString());
                }
            } else if (name.equals("UserRegistrationId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmGroupRealmProxyInterface) obj).realmSet$UserRegistrationId(null);
                } else {
                    ((RealmGroupRealmProxyInterface) obj).realmSet$UserRegistrationId((String) reader.nextString());
                }
            } else if (name.equals("ProfilePhoto")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmGroupRealmProxyInterface) obj).realmSet$ProfilePhoto(null);
                } else {
                    ((RealmGroupRealmProxyInterface) obj).realmSet$ProfilePhoto((String) reader.nextString());
                }
            } else if (name.equals("CreatedTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmGroupRealmProxyInterface) obj).realmSet$CreatedTime(null);
                } else {
                    ((RealmGroupRealmProxyInterface) obj).realmSet$CreatedTime((String) reader.nextString());
                }
            } else if (name.equals("CreatedDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmGroupRealmProxyInterface) obj).realmSet$CreatedDate(null);
                } else {
                    ((RealmGroupRealmProxyInterface) obj).realmSet$CreatedDate((String) reader.nextString());
                }
            } else {
                // Skips the whole value of an unknown key, including any nested object or array.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so GroupId may come after the other fields.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'GroupId'.");
        }
        // The unmanaged object is discarded, and the managed copy returned by copyToRealm is what
        // the caller gets.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Returns a managed RealmGroup for object. An object from a Realm on another thread is
     * rejected, and one already managed by a Realm with the same path is returned unchanged.
     * Otherwise the cache is consulted, and when update is true an existing row with the same
     * GroupId is overwritten. If neither applies, a new row is created through copy().
     */
    public static RealmGroup copyOrUpdate(Realm realm, RealmGroup object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check runs before the path check, so an object from another thread is
        // rejected even if its Realm has the same path.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results within one copy operation, so an
        // object seen twice resolves to the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmGroup) cachedRealmObject;
        } else {
            RealmGroup realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(RealmGroup.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = table.findFirstLong(pkColumnIndex, ((RealmGroupRealmProxyInterface) object).realmGet$GroupId());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // Wraps the found row in a proxy with defaults off, and clears the
                        // thread-local context in finally.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(RealmGroup.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.RealmGroupRealmProxy();
                        // Cached before update() writes the fields, so any later reference to the
                        // same source within this operation reuses this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row has this key, so the method falls through to copy(), which creates a
                    // new row.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a row keyed by the source's GroupId and caches the mapping. It then copies the five
     * string fields through the setters, which write immediately because construction has
     * finished. GroupId is not set again because the row already carries it.
     */
    public static RealmGroup copy(Realm realm, RealmGroup newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmGroup) cachedRealmObject;
        } else {
            RealmGroup realmObject = realm.createObjectInternal(RealmGroup.class, ((RealmGroupRealmProxyInterface) newObject).realmGet$GroupId(), false, Collections.<String>emptyList());
            // Recorded before the fields are copied, so a repeated reference to newObject inside
            // this operation finds the new row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RealmGroupRealmProxyInterface) realmObject).realmSet$GroupName(((RealmGroupRealmProxyInterface) newObject).realmGet$GroupName());
            ((RealmGroupRealmProxyInterface) realmObject).realmSet$UserRegistrationId(((RealmGroupRealmProxyInterface) newObject).realmGet$UserRegistrationId());
            ((RealmGroupRealmProxyInterface) realmObject).realmSet$ProfilePhoto(((RealmGroupRealmProxyInterface) newObject).realmGet$ProfilePhoto());
            ((RealmGroupRealmProxyInterface) realmObject).realmSet$CreatedTime(((RealmGroupRealmProxyInterface) newObject).realmGet$CreatedTime());
            ((RealmGroupRealmProxyInterface) realmObject).realmSet$CreatedDate(((RealmGroupRealmProxyInterface) newObject).realmGet$CreatedDate());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through native calls, without building a proxy,
     * and returns its row index. An object already managed by this Realm's path returns its own
     * row index. A GroupId that already exists triggers throwDuplicatePrimaryKeyException instead
     * of overwriting the row.
     */
    public static long insert(Realm realm, RealmGroup object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmGroup.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmGroupColumnInfo columnInfo = (RealmGroupColumnInfo) realm.schema.getColumnInfo(RealmGroup.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((RealmGroupRealmProxyInterface) object).realmGet$GroupId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmGroupRealmProxyInterface) object).realmGet$GroupId());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its key in one step. The false argument here and in the
            // nativeSetString calls below turns the default-value flag off.
            rowIndex = table.addEmptyRowWithPrimaryKey(((RealmGroupRealmProxyInterface) object).realmGet$GroupId(), false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Maps the object to its row index so callers can link to or skip it later.
        cache.put(object, rowIndex);
        String realmGet$GroupName = ((RealmGroupRealmProxyInterface) object).realmGet$GroupName();
        // A null value is skipped, leaving the new row's cell as it was created, unlike
        // insertOrUpdate, which writes explicit nulls.
        if (realmGet$GroupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.GroupNameIndex, rowIndex, realmGet$GroupName, false);
        }
        String realmGet$UserRegistrationId = ((RealmGroupRealmProxyInterface) object).realmGet$UserRegistrationId();
        if (realmGet$UserRegistrationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.UserRegistrationIdIndex, rowIndex, realmGet$UserRegistrationId, false);
        }
        String realmGet$ProfilePhoto = ((RealmGroupRealmProxyInterface) object).realmGet$ProfilePhoto();
        if (realmGet$ProfilePhoto != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ProfilePhotoIndex, rowIndex, realmGet$ProfilePhoto, false);
        }
        String realmGet$CreatedTime = ((RealmGroupRealmProxyInterface) object).realmGet$CreatedTime();
        if (realmGet$CreatedTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, realmGet$CreatedTime, false);
        }
        String realmGet$CreatedDate = ((RealmGroupRealmProxyInterface) object).realmGet$CreatedDate();
        if (realmGet$CreatedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CreatedDateIndex, rowIndex, realmGet$CreatedDate, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table pointer, column info and key column are fetched once for all
     * objects. Objects already in the cache are skipped, so a repeated object is written only
     * once. An object already managed by this Realm is cached with its own row index and not
     * rewritten.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmGroup.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmGroupColumnInfo columnInfo = (RealmGroupColumnInfo) realm.schema.getColumnInfo(RealmGroup.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            RealmGroup object = (RealmGroup) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((RealmGroupRealmProxyInterface) object).realmGet$GroupId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmGroupRealmProxyInterface) object).realmGet$GroupId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((RealmGroupRealmProxyInterface) object).realmGet$GroupId(), false);
                } else {
                    // A key already present in the table aborts the bulk insert at this object,
                    // and rows written for earlier objects are not undone here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$GroupName = ((RealmGroupRealmProxyInterface) object).realmGet$GroupName();
                if (realmGet$GroupName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.GroupNameIndex, rowIndex, realmGet$GroupName, false);
                }
                String realmGet$UserRegistrationId = ((RealmGroupRealmProxyInterface) object).realmGet$UserRegistrationId();
                if (realmGet$UserRegistrationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.UserRegistrationIdIndex, rowIndex, realmGet$UserRegistrationId, false);
                }
                String realmGet$ProfilePhoto = ((RealmGroupRealmProxyInterface) object).realmGet$ProfilePhoto();
                if (realmGet$ProfilePhoto != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ProfilePhotoIndex, rowIndex, realmGet$ProfilePhoto, false);
                }
                String realmGet$CreatedTime = ((RealmGroupRealmProxyInterface) object).realmGet$CreatedTime();
                if (realmGet$CreatedTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, realmGet$CreatedTime, false);
                }
                String realmGet$CreatedDate = ((RealmGroupRealmProxyInterface) object).realmGet$CreatedDate();
                if (realmGet$CreatedDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CreatedDateIndex, rowIndex, realmGet$CreatedDate, false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same GroupId is reused instead of being
     * rejected, and null strings are written as explicit nulls so stale values are cleared. For
     * example, if row 5 holds GroupName "a" and the object has GroupId 5 with GroupName null, the
     * cell becomes null.
     */
    public static long insertOrUpdate(Realm realm, RealmGroup object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmGroup.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmGroupColumnInfo columnInfo = (RealmGroupColumnInfo) realm.schema.getColumnInfo(RealmGroup.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((RealmGroupRealmProxyInterface) object).realmGet$GroupId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmGroupRealmProxyInterface) object).realmGet$GroupId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((RealmGroupRealmProxyInterface) object).realmGet$GroupId(), false);
        }
        // The mapping is cached whether the row is new or reused.
        cache.put(object, rowIndex);
        String realmGet$GroupName = ((RealmGroupRealmProxyInterface) object).realmGet$GroupName();
        if (realmGet$GroupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.GroupNameIndex, rowIndex, realmGet$GroupName, false);
        } else {
            // Writes null explicitly because a reused row may still hold an earlier value.
            Table.nativeSetNull(tableNativePtr, columnInfo.GroupNameIndex, rowIndex, false);
        }
        String realmGet$UserRegistrationId = ((RealmGroupRealmProxyInterface) object).realmGet$UserRegistrationId();
        if (realmGet$UserRegistrationId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.UserRegistrationIdIndex, rowIndex, realmGet$UserRegistrationId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.UserRegistrationIdIndex, rowIndex, false);
        }
        String realmGet$ProfilePhoto = ((RealmGroupRealmProxyInterface) object).realmGet$ProfilePhoto();
        if (realmGet$ProfilePhoto != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ProfilePhotoIndex, rowIndex, realmGet$ProfilePhoto, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ProfilePhotoIndex, rowIndex, false);
        }
        String realmGet$CreatedTime = ((RealmGroupRealmProxyInterface) object).realmGet$CreatedTime();
        if (realmGet$CreatedTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, realmGet$CreatedTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, false);
        }
        String realmGet$CreatedDate = ((RealmGroupRealmProxyInterface) object).realmGet$CreatedDate();
        if (realmGet$CreatedDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CreatedDateIndex, rowIndex, realmGet$CreatedDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CreatedDateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, sharing one table lookup across all objects. A cached object is
     * skipped, and one already managed by this Realm is only recorded in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmGroup.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmGroupColumnInfo columnInfo = (RealmGroupColumnInfo) realm.schema.getColumnInfo(RealmGroup.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            RealmGroup object = (RealmGroup) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((RealmGroupRealmProxyInterface) object).realmGet$GroupId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmGroupRealmProxyInterface) object).realmGet$GroupId());
                }
                // Only a key missing from the table adds a row; otherwise every field of the
                // matched row is overwritten below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((RealmGroupRealmProxyInterface) object).realmGet$GroupId(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$GroupName = ((RealmGroupRealmProxyInterface) object).realmGet$GroupName();
                if (realmGet$GroupName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.GroupNameIndex, rowIndex, realmGet$GroupName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.GroupNameIndex, rowIndex, false);
                }
                String realmGet$UserRegistrationId = ((RealmGroupRealmProxyInterface) object).realmGet$UserRegistrationId();
                if (realmGet$UserRegistrationId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.UserRegistrationIdIndex, rowIndex, realmGet$UserRegistrationId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.UserRegistrationIdIndex, rowIndex, false);
                }
                String realmGet$ProfilePhoto = ((RealmGroupRealmProxyInterface) object).realmGet$ProfilePhoto();
                if (realmGet$ProfilePhoto != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ProfilePhotoIndex, rowIndex, realmGet$ProfilePhoto, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ProfilePhotoIndex, rowIndex, false);
                }
                String realmGet$CreatedTime = ((RealmGroupRealmProxyInterface) object).realmGet$CreatedTime();
                if (realmGet$CreatedTime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, realmGet$CreatedTime, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CreatedTimeIndex, rowIndex, false);
                }
                String realmGet$CreatedDate = ((RealmGroupRealmProxyInterface) object).realmGet$CreatedDate();
                if (realmGet$CreatedDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CreatedDateIndex, rowIndex, realmGet$CreatedDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CreatedDateIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, or returns null past maxDepth or for a null input.
     * The cache remembers the smallest depth at which each object was copied. A hit at the same or
     * a greater depth returns the cached copy as is, while a hit at a smaller depth refills that
     * copy and lowers minDepth. For example, with minDepth 2, depth 3 returns the cached copy and
     * depth 1 refills it.
     */
    public static RealmGroup createDetachedCopy(RealmGroup realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, maxDepth 0 with currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmGroup unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmGroup)cachedObject.object;
            }
            unmanagedObject = (RealmGroup)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A fresh unmanaged object is cached before its fields are filled. All six fields are
            // then copied, including GroupId, whose setter on a plain RealmGroup is not the
            // throwing proxy version.
            unmanagedObject = new RealmGroup();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((RealmGroupRealmProxyInterface) unmanagedObject).realmSet$GroupId(((RealmGroupRealmProxyInterface) realmObject).realmGet$GroupId());
        ((RealmGroupRealmProxyInterface) unmanagedObject).realmSet$GroupName(((RealmGroupRealmProxyInterface) realmObject).realmGet$GroupName());
        ((RealmGroupRealmProxyInterface) unmanagedObject).realmSet$UserRegistrationId(((RealmGroupRealmProxyInterface) realmObject).realmGet$UserRegistrationId());
        ((RealmGroupRealmProxyInterface) unmanagedObject).realmSet$ProfilePhoto(((RealmGroupRealmProxyInterface) realmObject).realmGet$ProfilePhoto());
        ((RealmGroupRealmProxyInterface) unmanagedObject).realmSet$CreatedTime(((RealmGroupRealmProxyInterface) realmObject).realmGet$CreatedTime());
        ((RealmGroupRealmProxyInterface) unmanagedObject).realmSet$CreatedDate(((RealmGroupRealmProxyInterface) realmObject).realmGet$CreatedDate());
        return unmanagedObject;
    }

    /**
     * Overwrites the five string fields of an existing managed object with newObject's values,
     * null included. GroupId is left alone because it was used to find this row, and the proxy
     * setter would throw.
     */
    static RealmGroup update(Realm realm, RealmGroup realmObject, RealmGroup newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((RealmGroupRealmProxyInterface) realmObject).realmSet$GroupName(((RealmGroupRealmProxyInterface) newObject).realmGet$GroupName());
        ((RealmGroupRealmProxyInterface) realmObject).realmSet$UserRegistrationId(((RealmGroupRealmProxyInterface) newObject).realmGet$UserRegistrationId());
        ((RealmGroupRealmProxyInterface) realmObject).realmSet$ProfilePhoto(((RealmGroupRealmProxyInterface) newObject).realmGet$ProfilePhoto());
        ((RealmGroupRealmProxyInterface) realmObject).realmSet$CreatedTime(((RealmGroupRealmProxyInterface) newObject).realmGet$CreatedTime());
        ((RealmGroupRealmProxyInterface) realmObject).realmSet$CreatedDate(((RealmGroupRealmProxyInterface) newObject).realmGet$CreatedDate());
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmGroup = [");
        stringBuilder.append("{GroupId:");
        stringBuilder.append(realmGet$GroupId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{GroupName:");
        stringBuilder.append(realmGet$GroupName() != null ? realmGet$GroupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{UserRegistrationId:");
        stringBuilder.append(realmGet$UserRegistrationId() != null ? realmGet$UserRegistrationId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ProfilePhoto:");
        stringBuilder.append(realmGet$ProfilePhoto() != null ? realmGet$ProfilePhoto() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CreatedTime:");
        stringBuilder.append(realmGet$CreatedTime() != null ? realmGet$CreatedTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CreatedDate:");
        stringBuilder.append(realmGet$CreatedDate() != null ? realmGet$CreatedDate() : "null");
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
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its upper half into its lower half. For
        // example, index 3 contributes 3, because its upper half is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an unmanaged RealmGroup never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;
        RealmGroupRealmProxy aRealmGroup = (RealmGroupRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmGroup.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmGroup.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRealmGroup.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
