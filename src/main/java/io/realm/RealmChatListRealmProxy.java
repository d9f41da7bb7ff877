/*
 * Binds RealmChatList objects to rows of the class_RealmChatList table. Proxy instances read and
 * write their nine fields directly through a Row, using column indices cached in
 * RealmChatListColumnInfo. Static helpers create and validate the schema and table, build objects
 * from JSON, copy unmanaged objects in, insert rows in bulk and copy rows back out. A proxy is
 * only usable after realm$injectObjectContext has taken the realm, row and column info from the
 * thread-local BaseRealm.objectContext, so the two places here that construct a proxy directly set
 * that context, construct, and clear it in a finally block. ChatListId is the primary key: it is
 * fixed at creation, looked up before updates and checked for duplicates on insert.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.quatetro.vovo.RealmClasses.RealmChatList;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one RealmChatList row. It implements the accessors of
 * RealmChatListRealmProxyInterface so that reads and writes go through the Row held in proxyState
 * rather than through Java fields. Equality and hashing use the realm path, table name and row
 * index.
 */
public class RealmChatListRealmProxy extends RealmChatList
        implements RealmObjectProxy, RealmChatListRealmProxyInterface {

    /**
     * Caches the column index of each of the nine fields for one table. Indices are looked up by
     * name once, so accessors and insert helpers can address columns by number; the same indices
     * are also kept in a name-to-index map.
     */
    static final class RealmChatListColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Column positions in the backing table, one per model field. Each is filled by the
         * constructor or by copyColumnInfoFrom, and read by every accessor and by the static
         * insert helpers.
         */
        public long ChatListIdIndex;
        public long TypeIndex;
        public long SourceIdIndex;
        public long isTypingIndex;
        public long MessageIdIndex;
        public long DateTimeIndex;
        public long UnseenMessageCountIndex;
        public long SenderNumberIndex;
        public long SenderProfileIndex;

        /**
         * Resolves every field's column index by name through getValidColumnIndex, passing the
         * realm path and class name along with each field name. validateTable creates this from
         * the live table, and the accessors then use only the cached numbers.
         */
        RealmChatListColumnInfo(String path, Table table) {
            // Initial capacity 9 rounds up to a 16-slot table with a threshold of 12, so the nine
            // entries fit without a rehash.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.ChatListIdIndex = getValidColumnIndex(path, table, "RealmChatList", "ChatListId");
            indicesMap.put("ChatListId", this.ChatListIdIndex);

            this.TypeIndex = getValidColumnIndex(path, table, "RealmChatList", "Type");
            indicesMap.put("Type", this.TypeIndex);

            this.SourceIdIndex = getValidColumnIndex(path, table, "RealmChatList", "SourceId");
            indicesMap.put("SourceId", this.SourceIdIndex);

            this.isTypingIndex = getValidColumnIndex(path, table, "RealmChatList", "isTyping");
            indicesMap.put("isTyping", this.isTypingIndex);

            this.MessageIdIndex = getValidColumnIndex(path, table, "RealmChatList", "MessageId");
            indicesMap.put("MessageId", this.MessageIdIndex);

            this.DateTimeIndex = getValidColumnIndex(path, table, "RealmChatList", "DateTime");
            indicesMap.put("DateTime", this.DateTimeIndex);

            this.UnseenMessageCountIndex = getValidColumnIndex(path, table, "RealmChatList", "UnseenMessageCount");
            indicesMap.put("UnseenMessageCount", this.UnseenMessageCountIndex);

            this.SenderNumberIndex = getValidColumnIndex(path, table, "RealmChatList", "SenderNumber");
            indicesMap.put("SenderNumber", this.SenderNumberIndex);

            this.SenderProfileIndex = getValidColumnIndex(path, table, "RealmChatList", "SenderProfile");
            indicesMap.put("SenderProfile", this.SenderProfileIndex);

            // Stores the completed map in the base class, so getIndicesMap returns it;
            // copyColumnInfoFrom relies on that when copying from another instance.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites this instance's indices with another's, so a caller holding this object sees
         * new positions without replacing it. The argument must be a RealmChatListColumnInfo, or
         * the cast below throws ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final RealmChatListColumnInfo otherInfo = (RealmChatListColumnInfo) other;
            this.ChatListIdIndex = otherInfo.ChatListIdIndex;
            this.TypeIndex = otherInfo.TypeIndex;
            this.SourceIdIndex = otherInfo.SourceIdIndex;
            this.isTypingIndex = otherInfo.isTypingIndex;
            this.MessageIdIndex = otherInfo.MessageIdIndex;
            this.DateTimeIndex = otherInfo.DateTimeIndex;
            this.UnseenMessageCountIndex = otherInfo.UnseenMessageCountIndex;
            this.SenderNumberIndex = otherInfo.SenderNumberIndex;
            this.SenderProfileIndex = otherInfo.SenderProfileIndex;

            // Copies the name map along with the numeric fields, so lookups by name and by field
            // stay consistent after the copy.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Returns a copy typed as RealmChatListColumnInfo by delegating to the base class clone
         * and casting the result.
         */
        @Override
        public final RealmChatListColumnInfo clone() {
            return (RealmChatListColumnInfo) super.clone();
        }

    }
    /**
     * Column indices for the table backing this row, assigned in realm$injectObjectContext from
     * the thread's object context.
     */
    private RealmChatListColumnInfo columnInfo;
    /**
     * Holds the realm, row, construction flag, default-value flag and excluded fields for this
     * proxy. It is null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<RealmChatList> proxyState;
    /**
     * Field names in the same order as the columns created by initTable and the properties
     * registered by createRealmObjectSchema. The list is wrapped as unmodifiable so getFieldNames
     * can hand out the shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("ChatListId");
        fieldNames.add("Type");
        fieldNames.add("SourceId");
        fieldNames.add("isTyping");
        fieldNames.add("MessageId");
        fieldNames.add("DateTime");
        fieldNames.add("UnseenMessageCount");
        fieldNames.add("SenderNumber");
        fieldNames.add("SenderProfile");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Ends the construction phase; after this, setters write through the Row instead of taking the
     * default-value path. proxyState is assigned only in realm$injectObjectContext, so that call
     * must have run first. That in turn needs the thread's object context to be set, as the
     * set-construct-clear blocks in createOrUpdateUsingJsonObject and copyOrUpdate arrange.
     */
    RealmChatListRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the default-value flag and the excluded fields from the
     * thread-local BaseRealm.objectContext into this proxy. The early return makes a second call a
     * no-op, so an already bound proxy is never rebound to another row.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads whatever the current thread last set. The callers shown clear it in a finally
        // block right after constructing, so the context only describes this object during that
        // window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmChatListColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmChatList>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Validates the owning Realm, then reads the primary key straight from the row's column on
     * each call.
     */
    @SuppressWarnings("cast")
    public long realmGet$ChatListId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.ChatListIdIndex);
    }

    /**
     * The primary key cannot change. During construction the call is silently ignored; afterwards
     * it throws RealmException once the Realm check passes. This is why update and copy never set
     * ChatListId.
     */
    public void realmSet$ChatListId(long value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'ChatListId' cannot be changed after object was created.");
    }

    /**
     * Reads from the row on every call and caches nothing in the Java object, so the result
     * reflects the row's current content in this Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$Type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.TypeIndex);
    }

    /**
     * Writes Type in one of two modes. While the proxy is under construction, the value is applied
     * through the Table, but only if the context allowed default values; otherwise it is dropped.
     * After construction, the Realm is validated and the value is written through the Row, with
     * null stored as a column null.
     */
    public void realmSet$Type(String value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, a value assigned during construction is
            // discarded here. copyOrUpdate and createOrUpdateUsingJsonObject pass false for that
            // flag when binding to an existing row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Addresses the cell by column index and row index through the owning Table, passing
            // true as the last argument, instead of using the Row's own setters.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.TypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.TypeIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Post-construction writes validate the Realm first, so nothing is written through a Realm
        // that fails the check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.TypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.TypeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$SourceId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SourceIdIndex);
    }

    /**
     * Same two-mode write as realmSet$Type, applied to the nullable SourceId column.
     */
    public void realmSet$SourceId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SourceIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SourceIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SourceIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.SourceIdIndex, value);
        }
    }

    /**
     * isTyping is a non-nullable boolean column, so it is read without any null test.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isTyping() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTypingIndex);
    }

    /**
     * A primitive boolean cannot be null, so unlike the String setters neither mode has a setNull
     * branch.
     */
    public void realmSet$isTyping(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTypingIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTypingIndex, value);
    }

    /**
     * MessageId is stored in a 64-bit integer column and narrowed to int here. A stored value
     * outside the int range keeps only its low 32 bits; for example, 4294967297 reads back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$MessageId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.MessageIdIndex);
    }

    /**
     * Widens the int to long for the integer column; the construction path passes it to the
     * table's setLong in the same way.
     */
    public void realmSet$MessageId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.MessageIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.MessageIdIndex, (long) value);
    }

    /**
     * Returns null for a null cell by checking isNull before asking the row for a Date.
     */
    @SuppressWarnings("cast")
    public Date realmGet$DateTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.DateTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.DateTimeIndex);
    }

    /**
     * Same two-mode write as the String setters, using setDate for non-null values and a column
     * null for null.
     */
    public void realmSet$DateTime(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.DateTimeIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.DateTimeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.DateTimeIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.DateTimeIndex, value);
        }
    }

    /**
     * Stored and returned as a nullable String, matching the STRING column type that validateTable
     * requires for UnseenMessageCount.
     */
    @SuppressWarnings("cast")
    public String realmGet$UnseenMessageCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.UnseenMessageCountIndex);
    }

    /**
     * Same two-mode write as realmSet$Type, for the UnseenMessageCount column.
     */
    public void realmSet$UnseenMessageCount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.UnseenMessageCountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.UnseenMessageCountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.UnseenMessageCountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.UnseenMessageCountIndex, value);
        }
    }

    /**
     * Plain read of the nullable SenderNumber string column after the Realm check.
     */
    @SuppressWarnings("cast")
    public String realmGet$SenderNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SenderNumberIndex);
    }

    /**
     * Same two-mode write as realmSet$Type, for the SenderNumber column.
     */
    public void realmSet$SenderNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SenderNumberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SenderNumberIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SenderNumberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.SenderNumberIndex, value);
        }
    }

    /**
     * Plain read of the nullable SenderProfile string column after the Realm check.
     */
    @SuppressWarnings("cast")
    public String realmGet$SenderProfile() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SenderProfileIndex);
    }

    /**
     * Same two-mode write as realmSet$Type, for the SenderProfile column.
     */
    public void realmSet$SenderProfile(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.SenderProfileIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.SenderProfileIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.SenderProfileIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.SenderProfileIndex, value);
        }
    }

    /**
     * Registers the RealmChatList class in the schema only once. When the class is absent, this
     * adds the nine properties and returns the new schema. When it is present, the existing schema
     * is returned unchanged, without comparing its properties to these.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("RealmChatList")) {
            realmObjectSchema = realmSchema.create("RealmChatList");
            // The three flags on ChatListId are all true. The String and Date properties pass
            // false for all three, and isTyping and MessageId set only the last one, matching the
            // nullable split that initTable gives the columns.
            realmObjectSchema.add(new Property("ChatListId", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.add(new Property("Type", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("SourceId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("isTyping", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("MessageId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("DateTime", RealmFieldType.DATE, false, false, false));
            realmObjectSchema.add(new Property("UnseenMessageCount", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("SenderNumber", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("SenderProfile", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.get("RealmChatList");
    }

    /**
     * Creates the backing table with its nine columns, search index and primary key when the table
     * does not yet exist. An existing table is returned as it is, leaving shape checks to
     * validateTable.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        // Columns are added in FIELD_NAMES order. The last argument of addColumn is true for the
        // five Strings and the Date and false for ChatListId, isTyping and MessageId, the same
        // nullability validateTable checks for.
        if (!sharedRealm.hasTable("class_RealmChatList")) {
            // getTable is called after hasTable reported the table missing, and the returned table
            // is the one the columns are added to.
            table = sharedRealm.getTable("class_RealmChatList");
            table.addColumn(RealmFieldType.INTEGER, "ChatListId", false);
            table.addColumn(RealmFieldType.STRING, "Type", true);
            table.addColumn(RealmFieldType.STRING, "SourceId", true);
            table.addColumn(RealmFieldType.BOOLEAN, "isTyping", false);
            table.addColumn(RealmFieldType.INTEGER, "MessageId", false);
            table.addColumn(RealmFieldType.DATE, "DateTime", true);
            table.addColumn(RealmFieldType.STRING, "UnseenMessageCount", true);
            table.addColumn(RealmFieldType.STRING, "SenderNumber", true);
            table.addColumn(RealmFieldType.STRING, "SenderProfile", true);
            // ChatListId gets a search index as well as primary-key status; validateTable requires
            // both.
            table.addSearchIndex(table.getColumnIndex("ChatListId"));
            table.setPrimaryKey("ChatListId");
            return table;
        }
        // An existing table is fetched without adding or checking columns.
        table = sharedRealm.getTable("class_RealmChatList");
        return table;
    }

    /**
     * Checks that an existing class_RealmChatList table matches this model and returns its column
     * indices. Checks run in a fixed order and the first mismatch throws: first the column count,
     * then the primary key's presence and column, then each field's presence, type and nullability
     * in FIELD_NAMES order. IllegalStateException is used only when a nullable ChatListId column
     * actually holds a null; every other mismatch raises RealmMigrationNeededException.
     */
    public static RealmChatListColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.hasTable("class_RealmChatList")) {
            Table table = sharedRealm.getTable("class_RealmChatList");
            long columnCount = table.getColumnCount();
            // Exactly nine columns is the normal case, and fewer always throws. More is tolerated
            // only when allowExtraColumns is true; then a debug line is logged and validation
            // continues. For example, 11 columns logs expected 9 but was 11.
            if (columnCount != 9) {
                if (columnCount < 9) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 9 but was " + columnCount);
                } else if (allowExtraColumns) {
                    RealmLog.debug("Field count is more than expected - expected 9 but was %1$d", Long.valueOf(columnCount));
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 9 but was " + columnCount);
                }
            }
            // Maps every existing column name to its type so the checks below can test presence
            // and type by name. Types are compared with != against RealmFieldType enum constants.
            Map hashMap = new HashMap();
            for (long columnIndex = 0; columnIndex < columnCount; columnIndex++) {
                hashMap.put(table.getColumnName(columnIndex), table.getColumnType(columnIndex));
            }
            // The column info is built before the per-field checks because the primary key and
            // nullability tests need the resolved column indices.
            RealmChatListColumnInfo realmChatListColumnInfo = new RealmChatListColumnInfo(sharedRealm.getPath(), table);
            // The primary key is checked before ChatListId's own presence and type. A table keyed
            // on another column therefore fails here, with that column's name in the message.
            if (!table.hasPrimaryKey()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'ChatListId' in existing Realm file. @PrimaryKey was added.");
            } else if (table.getPrimaryKey() != realmChatListColumnInfo.ChatListIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field ChatListId");
            } else if (!hashMap.containsKey("ChatListId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ChatListId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (hashMap.get("ChatListId") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'ChatListId' in existing Realm file.");
            } else if (table.isColumnNullable(realmChatListColumnInfo.ChatListIdIndex) && table.findFirstNull(realmChatListColumnInfo.ChatListIdIndex) != -1) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'ChatListId'. Either maintain the same type for primary key field 'ChatListId', or remove the object with null value before migration.");
            } else if (!table.hasSearchIndex(table.getColumnIndex("ChatListId"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'ChatListId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            } else if (!hashMap.containsKey("Type")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (hashMap.get("Type") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Type' in existing Realm file.");
            } else if (!table.isColumnNullable(realmChatListColumnInfo.TypeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Type' is required. Either set @Required to field 'Type' or migrate using RealmObjectSchema.setNullable().");
            } else if (!hashMap.containsKey("SourceId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SourceId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (hashMap.get("SourceId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'SourceId' in existing Realm file.");
            } else if (!table.isColumnNullable(realmChatListColumnInfo.SourceIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SourceId' is required. Either set @Required to field 'SourceId' or migrate using RealmObjectSchema.setNullable().");
            } else if (!hashMap.containsKey("isTyping")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isTyping' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (hashMap.get("isTyping") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isTyping' in existing Realm file.");
            } else if (table.isColumnNullable(realmChatListColumnInfo.isTypingIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isTyping' does support null values in the existing Realm file. Use corresponding boxed type for field 'isTyping' or migrate using RealmObjectSchema.setNullable().");
            } else if (!hashMap.containsKey("MessageId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'MessageId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (hashMap.get("MessageId") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'MessageId' in existing Realm file.");
            } else if (table.isColumnNullable(realmChatListColumnInfo.MessageIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'MessageId' does support null values in the existing Realm file. Use corresponding boxed type for field 'MessageId' or migrate using RealmObjectSchema.setNullable().");
            } else if (!hashMap.containsKey("DateTime")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'DateTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (hashMap.get("DateTime") != RealmFieldType.DATE) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'DateTime' in existing Realm file.");
            } else if (!table.isColumnNullable(realmChatListColumnInfo.DateTimeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'DateTime' is required. Either set @Required to field 'DateTime' or migrate using RealmObjectSchema.setNullable().");
            } else if (!hashMap.containsKey("UnseenMessageCount")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'UnseenMessageCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (hashMap.get("UnseenMessageCount") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'UnseenMessageCount' in existing Realm file.");
            } else if (!table.isColumnNullable(realmChatListColumnInfo.UnseenMessageCountIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'UnseenMessageCount' is required. Either set @Required to field 'UnseenMessageCount' or migrate using RealmObjectSchema.setNullable().");
            } else if (!hashMap.containsKey("SenderNumber")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SenderNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (hashMap.get("SenderNumber") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'SenderNumber' in existing Realm file.");
            } else if (!table.isColumnNullable(realmChatListColumnInfo.SenderNumberIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SenderNumber' is required. Either set @Required to field 'SenderNumber' or migrate using RealmObjectSchema.setNullable().");
            } else if (!hashMap.containsKey("SenderProfile")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SenderProfile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (hashMap.get("SenderProfile") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'SenderProfile' in existing Realm file.");
            } else if (table.isColumnNullable(realmChatListColumnInfo.SenderProfileIndex)) {
                return realmChatListColumnInfo;
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SenderProfile' is required. Either set @Required to field 'SenderProfile' or migrate using RealmObjectSchema.setNullable().");
            }
        }
        // Reached only when the table does not exist in this Realm.
        throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmChatList' class is missing from the schema for this Realm.");
    }

    /**
     * The table name is the model name with a class_ prefix; initTable and validateTable use this
     * same literal.
     */
    public static String getTableName() {
        return "class_RealmChatList";
    }

    /**
     * Returns the shared unmodifiable list built in the static block, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed RealmChatList from a JSONObject. With update true and a non-null
     * ChatListId matching a row, a proxy bound to that row is reused; otherwise a new object is
     * created with the key, and a missing key throws. Each field is then set only if the JSON has
     * that key. A JSON null clears nullable fields but throws IllegalArgumentException for
     * isTyping and MessageId. Keys not named here are ignored.
     */
    @SuppressWarnings("cast")
    public static RealmChatList createOrUpdateUsingJsonObject(Realm realm, JSONObject jsonObject, boolean update)
            throws JSONException {
        RealmChatList realmChatList = null;
        // Passed to createObjectInternal as the excluded-field list; it is always empty in this
        // method.
        List<String> excludeFields = Collections.emptyList();
        if (update) {
            Table table = realm.getTable(RealmChatList.class);
            long primaryKey = table.getPrimaryKey();
            long rowIndex = -1;
            // A JSON null key skips the lookup and leaves rowIndex at -1, so the method goes on to
            // create a new object.
            if (!jsonObject.isNull("ChatListId")) {
                rowIndex = table.findFirstLong(primaryKey, jsonObject.getLong("ChatListId"));
            }
            if (rowIndex != -1) {
                // The proxy constructor relies on this thread-local context for realm, row and
                // column info. The context is set immediately before construction and cleared in
                // finally, even if construction throws, so a later construction on this thread
                // cannot pick up a stale row.
                BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                try {
                    // Passes false for default values, so setters called during construction are
                    // ignored and only the writes below, made after construction, reach the
                    // existing row.
                    realmObjectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(RealmChatList.class), false, Collections.emptyList());
                    realmChatList = new RealmChatListRealmProxy();
                } finally {
                    realmObjectContext.clear();
                }
            }
        }
        // Reached when update is false, the key was null, or no row had the key.
        if (realmChatList == null) {
            if (!jsonObject.has("ChatListId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ChatListId'.");
            } else if (jsonObject.isNull("ChatListId")) {
                realmChatList = (RealmChatListRealmProxy) realm.createObjectInternal(RealmChatList.class, null, true, excludeFields);
            } else {
                realmChatList = (RealmChatListRealmProxy) realm.createObjectInternal(RealmChatList.class, Long.valueOf(jsonObject.getLong("ChatListId")), true, excludeFields);
            }
        }
        // Fields absent from the JSON are left untouched, so a partial object only changes the
        // keys it contains. For example, {ChatListId: 7, Type: "x"} applied to existing row 7
        // changes only Type.
        if (jsonObject.has("Type")) {
            if (jsonObject.isNull("Type")) {
                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$Type(null);
            } else {
                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$Type(jsonObject.getString("Type"));
            }
        }
        if (jsonObject.has("SourceId")) {
            if (jsonObject.isNull("SourceId")) {
                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SourceId(null);
            } else {
                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SourceId(jsonObject.getString("SourceId"));
            }
        }
        // isTyping and MessageId are primitives, so a JSON null throws instead of clearing. Fields
        // already set earlier in this method stay written.
        if (jsonObject.has("isTyping")) {
            if (jsonObject.isNull("isTyping")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTyping' to null.");
            }
            ((RealmChatListRealmProxyInterface) realmChatList).realmSet$isTyping(jsonObject.getBoolean("isTyping"));
        }
        if (jsonObject.has("MessageId")) {
            if (jsonObject.isNull("MessageId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'MessageId' to null.");
            }
            ((RealmChatListRealmProxyInterface) realmChatList).realmSet$MessageId(jsonObject.getInt("MessageId"));
        }
        if (jsonObject.has("DateTime")) {
            if (jsonObject.isNull("DateTime")) {
                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$DateTime(null);
            } else {
                Object obj = jsonObject.get("DateTime");
                // A DateTime string is parsed by JsonUtils.stringToDate. Any other value is read
                // with getLong as milliseconds since the epoch, so 0 gives the epoch instant.
                if (obj instanceof String) {
                    ((RealmChatListRealmProxyInterface) realmChatList).realmSet$DateTime(JsonUtils.stringToDate((String) obj));
                } else {
                    ((RealmChatListRealmProxyInterface) realmChatList).realmSet$DateTime(new Date(jsonObject.getLong("DateTime")));
                }
            }
        }
        if (jsonObject.has("UnseenMessageCount")) {
            if (jsonObject.isNull("UnseenMessageCount")) {
                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$UnseenMessageCount(null);
            } else {
                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$UnseenMessageCount(jsonObject.getString("UnseenMessageCount"));
            }
        }
        if (jsonObject.has("SenderNumber")) {
            if (jsonObject.isNull("SenderNumber")) {
                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SenderNumber(null);
            } else {
                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SenderNumber(jsonObject.getString("SenderNumber"));
            }
        }
        if (jsonObject.has("SenderProfile")) {
            if (jsonObject.isNull("SenderProfile")) {
                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SenderProfile(null);
            } else {
                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SenderProfile(jsonObject.getString("SenderProfile"));
            }
        }
        // Returns either the reused proxy or the newly created object, after all present keys have
        // been applied.
        return realmChatList;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged RealmChatList, then copies it
     * into the Realm with copyToRealm. The Realm is written only after the whole object has been
     * consumed, and only if ChatListId was seen.
     */
    @TargetApi(11)
    public static RealmChatList createUsingJsonStream(Realm realm, JsonReader jsonReader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain unmanaged object used as a staging buffer. Its fields are set through the same
        // interface methods, and the whole object is copied in at the end.
        RealmChatList realmChatList = new RealmChatList();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // The nested name tests act as a switch over the nine field names. The innermost else
            // skips the value of any unrecognized name, so the reader stays positioned on the next
            // name.
            if (!nextName.equals("ChatListId")) {
                if (!nextName.equals("Type")) {
                    if (!nextName.equals("SourceId")) {
                        if (!nextName.equals("isTyping")) {
                            if (!nextName.equals("MessageId")) {
                                if (!nextName.equals("DateTime")) {
                                    if (!nextName.equals("UnseenMessageCount")) {
                                        if (!nextName.equals("SenderNumber")) {
                                            if (!nextName.equals("SenderProfile")) {
                                                jsonReader.skipValue();
                                            } else if (jsonReader.peek() == JsonToken.NULL) {
                                                jsonReader.skipValue();
                                                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SenderProfile(null);
                                            } else {
                                                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SenderProfile(jsonReader.nextString());
                                            }
                                        } else if (jsonReader.peek() == JsonToken.NULL) {
                                            jsonReader.skipValue();
                                            ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SenderNumber(null);
                                        } else {
                                            ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SenderNumber(jsonReader.nextString());
                                        }
                                    } else if (jsonReader.peek() == JsonToken.NULL) {
                                        jsonReader.skipValue();
                                        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$UnseenMessageCount(null);
                                    } else {
                                        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$UnseenMessageCount(jsonReader.nextString());
                                    }
                                } else if (jsonReader.peek() == JsonToken.NULL) {
                                    jsonReader.skipValue();
                                    ((RealmChatListRealmProxyInterface) realmChatList).realmSet$DateTime(null);
                                } else if (jsonReader.peek() == JsonToken.NUMBER) {
                                    long nextLong = jsonReader.nextLong();
                                    // Negative numbers are consumed but not applied, leaving
                                    // DateTime as it was. For example, -5 is ignored while 0
                                    // becomes the epoch instant.
                                    if (nextLong > -1) {
                                        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$DateTime(new Date(nextLong));
                                    }
                                } else {
                                    ((RealmChatListRealmProxyInterface) realmChatList).realmSet$DateTime(JsonUtils.stringToDate(jsonReader.nextString()));
                                }
                            } else if (jsonReader.peek() == JsonToken.NULL) {
                                // The null is consumed first, then MessageId is rejected as
                                // non-nullable; nothing has been written to the Realm at this
                                // point.
                                jsonReader.skipValue();
                                throw new IllegalArgumentException("Trying to set non-nullable field 'MessageId' to null.");
                            } else {
                                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$MessageId(jsonReader.nextInt());
                            }
                        } else if (jsonReader.peek() == JsonToken.NULL) {
                            jsonReader.skipValue();
                            throw new IllegalArgumentException("Trying to set non-nullable field 'isTyping' to null.");
                        } else {
                            ((RealmChatListRealmProxyInterface) realmChatList).realmSet$isTyping(jsonReader.nextBoolean());
                        }
                    } else if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.skipValue();
                        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SourceId(null);
                    } else {
                        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SourceId(jsonReader.nextString());
                    }
                } else if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.skipValue();
                    ((RealmChatListRealmProxyInterface) realmChatList).realmSet$Type(null);
                } else {
                    ((RealmChatListRealmProxyInterface) realmChatList).realmSet$Type(jsonReader.nextString());
                }
            } else if (jsonReader.peek() == JsonToken.NULL) {
                // A null primary key is rejected during parsing, before anything reaches the
                // Realm.
                jsonReader.skipValue();
                throw new IllegalArgumentException("Trying to set non-nullable field 'ChatListId' to null.");
            } else {
                ((RealmChatListRealmProxyInterface) realmChatList).realmSet$ChatListId(jsonReader.nextLong());
                // Records that the key appeared, so the check after endObject can tell; a key
                // value of 0 still counts as present.
                jsonHasPrimaryKey = true;
            }
        }
        jsonReader.endObject();
        // Without a ChatListId, the staged object is discarded and IllegalArgumentException is
        // thrown.
        if (jsonHasPrimaryKey) {
            return (RealmChatList) realm.copyToRealm(realmChatList);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ChatListId'.");
    }

    /**
     * Brings an object into this Realm and returns its managed counterpart. Objects on another
     * thread's Realm are rejected. Objects already managed by a Realm with the same path are
     * returned unchanged, and objects already handled in this pass come from map. With update true
     * and an existing row holding the same ChatListId, that row is overwritten via update;
     * otherwise copy creates a new row.
     */
    public static RealmChatList copyOrUpdate(Realm realm, RealmChatList realmChatList, boolean update,
                                             Map<RealmModel, RealmObjectProxy> map) {
        // The thread check comes before the same-path shortcut, so an object from another thread's
        // instance of this same file still throws.
        if ((realmChatList instanceof RealmObjectProxy)
                && ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Managed objects are recognized by realm path, so such an object is returned as is
        // without any copying.
        if ((realmChatList instanceof RealmObjectProxy)
                && ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return realmChatList;
        }
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // map records the source-to-managed pairs already produced in this pass, so a source met
        // twice yields one managed object.
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) map.get(realmChatList);
        if (realmObjectProxy != null) {
            return (RealmChatList) realmObjectProxy;
        }
        RealmChatList realmChatList2 = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RealmChatList.class);
            long primaryKey = table.getPrimaryKey();
            // Looks up the row by the source's key; -1 means no such row exists.
            long findFirstLong = table.findFirstLong(primaryKey, (long) ((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId());
            if (findFirstLong != -1) {
                try {
                    // The context is set with default values disabled and no excluded fields, so
                    // the new proxy binds to the found row without writing to it during
                    // construction.
                    realmObjectContext.set(realm, table.getUncheckedRow(findFirstLong), realm.schema.getColumnInfo(RealmChatList.class), false, Collections.emptyList());
                    realmChatList2 = new RealmChatListRealmProxy();
                    // Registered in map before update runs, so a later lookup of the same source
                    // in this pass returns this proxy.
                    map.put(realmChatList, (RealmObjectProxy) realmChatList2);
                } finally {
                    realmObjectContext.clear();
                }
            } else {
                // With no row for that key, the method falls back to copy, which creates the row.
                canUpdate = false;
            }
        }
        return canUpdate ? update(realm, realmChatList2, realmChatList, map) : copy(realm, realmChatList, update, map);
    }

    /**
     * Creates a new row keyed by the source's ChatListId and copies the other eight fields onto it
     * through the managed setters. If map already has this source, the cached result is returned
     * instead.
     */
    public static RealmChatList copy(Realm realm, RealmChatList realmChatList, boolean update,
                                     Map<RealmModel, RealmObjectProxy> map) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) map.get(realmChatList);
        if (realmObjectProxy != null) {
            return (RealmChatList) realmObjectProxy;
        }
        // Default values are disabled, so only the explicit setter calls below, made after
        // construction, determine the field contents.
        RealmChatList realmChatList2 = (RealmChatList) realm.createObjectInternal(RealmChatList.class, Long.valueOf(((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId()), false, Collections.emptyList());
        // Mapped before the fields are copied, so the source is already known if it is reached
        // again during the copy.
        map.put(realmChatList, (RealmObjectProxy) realmChatList2);
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$Type(((RealmChatListRealmProxyInterface) realmChatList).realmGet$Type());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$SourceId(((RealmChatListRealmProxyInterface) realmChatList).realmGet$SourceId());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$isTyping(((RealmChatListRealmProxyInterface) realmChatList).realmGet$isTyping());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$MessageId(((RealmChatListRealmProxyInterface) realmChatList).realmGet$MessageId());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$DateTime(((RealmChatListRealmProxyInterface) realmChatList).realmGet$DateTime());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$UnseenMessageCount(((RealmChatListRealmProxyInterface) realmChatList).realmGet$UnseenMessageCount());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$SenderNumber(((RealmChatListRealmProxyInterface) realmChatList).realmGet$SenderNumber());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$SenderProfile(((RealmChatListRealmProxyInterface) realmChatList).realmGet$SenderProfile());
        return realmChatList2;
    }

    /**
     * Writes one object to a new row without creating a proxy and returns the row index. An object
     * already managed in this Realm returns its own row index without writing. Otherwise the key
     * must be new: a row is added with it, and a key already in the table throws via
     * throwDuplicatePrimaryKeyException. Nullable fields that are null are not written, so they
     * keep the new row's initial content.
     */
    public static long insert(Realm realm, RealmChatList realmChatList, Map<RealmModel, Long> map) {
        if ((realmChatList instanceof RealmObjectProxy)
                && ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmChatList.class);
        long nativeTablePointer = table.getNativeTablePointer();
        RealmChatListColumnInfo realmChatListColumnInfo = (RealmChatListColumnInfo) realm.schema.getColumnInfo(RealmChatList.class);
        long primaryKey = table.getPrimaryKey();
        long nativeFindFirstInt;
        // Boxes the primitive key so it can be handed to throwDuplicatePrimaryKeyException.
        Long realmGet$ChatListId = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId();
        if (realmGet$ChatListId != null) {
            nativeFindFirstInt = Table.nativeFindFirstInt(nativeTablePointer, primaryKey, ((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId());
        } else {
            nativeFindFirstInt = -1;
        }
        // A result of -1 from nativeFindFirstInt means the key is free. For example, inserting key
        // 5 twice adds a row the first time and throws the second.
        if (nativeFindFirstInt == -1) {
            nativeFindFirstInt = table.addEmptyRowWithPrimaryKey(Long.valueOf(((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId()), false);
        } else {
            Table.throwDuplicatePrimaryKeyException(realmGet$ChatListId);
        }
        // The row index is recorded before the fields are written, so the caller's map holds it
        // for this source.
        map.put(realmChatList, Long.valueOf(nativeFindFirstInt));
        // One String local is reused for each String field in turn.
        String realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$Type();
        if (realmGet$Type != null) {
            Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.TypeIndex, nativeFindFirstInt, realmGet$Type, false);
        }
        realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$SourceId();
        if (realmGet$Type != null) {
            Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.SourceIdIndex, nativeFindFirstInt, realmGet$Type, false);
        }
        // isTyping and MessageId are primitives and are written unconditionally.
        Table.nativeSetBoolean(nativeTablePointer, realmChatListColumnInfo.isTypingIndex, nativeFindFirstInt, ((RealmChatListRealmProxyInterface) realmChatList).realmGet$isTyping(), false);
        Table.nativeSetLong(nativeTablePointer, realmChatListColumnInfo.MessageIdIndex, nativeFindFirstInt, (long) ((RealmChatListRealmProxyInterface) realmChatList).realmGet$MessageId(), false);
        Date realmGet$DateTime = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$DateTime();
        if (realmGet$DateTime != null) {
            // Dates are stored through nativeSetTimestamp as their getTime milliseconds.
            Table.nativeSetTimestamp(nativeTablePointer, realmChatListColumnInfo.DateTimeIndex, nativeFindFirstInt, realmGet$DateTime.getTime(), false);
        }
        realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$UnseenMessageCount();
        if (realmGet$Type != null) {
            Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.UnseenMessageCountIndex, nativeFindFirstInt, realmGet$Type, false);
        }
        realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$SenderNumber();
        if (realmGet$Type != null) {
            Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.SenderNumberIndex, nativeFindFirstInt, realmGet$Type, false);
        }
        realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$SenderProfile();
        // A null SenderProfile returns early, skipping only its own write.
        if (realmGet$Type == null) {
            return nativeFindFirstInt;
        }
        Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.SenderProfileIndex, nativeFindFirstInt, realmGet$Type, false);
        return nativeFindFirstInt;
    }

    /**
     * Bulk form of insert. It resolves the table, native pointer, column info and primary key
     * column once, then inserts each object the iterator yields. Objects already in map are
     * skipped, and objects managed by this Realm are only mapped to their row index. A duplicate
     * key throws partway through, after earlier objects have been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(RealmChatList.class);
        long nativeTablePointer = table.getNativeTablePointer();
        RealmChatListColumnInfo realmChatListColumnInfo = (RealmChatListColumnInfo) realm.schema.getColumnInfo(RealmChatList.class);
        long primaryKey = table.getPrimaryKey();
        while (it.hasNext()) {
            // Each element must be a RealmChatList; any other model type fails this cast with
            // ClassCastException.
            RealmModel realmChatList = (RealmChatList) it.next();
            // Skips sources already processed, so an object yielded twice is inserted only once.
            if (!map.containsKey(realmChatList)) {
                if ((realmChatList instanceof RealmObjectProxy)
                        && ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    map.put(realmChatList, Long.valueOf(((RealmObjectProxy) realmChatList).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    long nativeFindFirstInt;
                    Long realmGet$ChatListId = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId();
                    if (realmGet$ChatListId != null) {
                        nativeFindFirstInt = Table.nativeFindFirstInt(nativeTablePointer, primaryKey, ((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId());
                    } else {
                        nativeFindFirstInt = -1;
                    }
                    if (nativeFindFirstInt == -1) {
                        nativeFindFirstInt = table.addEmptyRowWithPrimaryKey(Long.valueOf(((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId()), false);
                    } else {
                        // Same duplicate-key rule as the single-object insert, applied to each
                        // object as it is reached.
                        Table.throwDuplicatePrimaryKeyException(realmGet$ChatListId);
                    }
                    map.put(realmChatList, Long.valueOf(nativeFindFirstInt));
                    String realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$Type();
                    if (realmGet$Type != null) {
                        Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.TypeIndex, nativeFindFirstInt, realmGet$Type, false);
                    }
                    realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$SourceId();
                    if (realmGet$Type != null) {
                        Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.SourceIdIndex, nativeFindFirstInt, realmGet$Type, false);
                    }
                    Table.nativeSetBoolean(nativeTablePointer, realmChatListColumnInfo.isTypingIndex, nativeFindFirstInt, ((RealmChatListRealmProxyInterface) realmChatList).realmGet$isTyping(), false);
                    Table.nativeSetLong(nativeTablePointer, realmChatListColumnInfo.MessageIdIndex, nativeFindFirstInt, (long) ((RealmChatListRealmProxyInterface) realmChatList).realmGet$MessageId(), false);
                    Date realmGet$DateTime = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$DateTime();
                    if (realmGet$DateTime != null) {
                        Table.nativeSetTimestamp(nativeTablePointer, realmChatListColumnInfo.DateTimeIndex, nativeFindFirstInt, realmGet$DateTime.getTime(), false);
                    }
                    realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$UnseenMessageCount();
                    if (realmGet$Type != null) {
                        Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.UnseenMessageCountIndex, nativeFindFirstInt, realmGet$Type, false);
                    }
                    realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$SenderNumber();
                    if (realmGet$Type != null) {
                        Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.SenderNumberIndex, nativeFindFirstInt, realmGet$Type, false);
                    }
                    realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$SenderProfile();
                    if (realmGet$Type != null) {
                        Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.SenderProfileIndex, nativeFindFirstInt, realmGet$Type, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same ChatListId is reused and overwritten instead
     * of throwing. Null fields are written as column nulls, so they clear earlier values; for
     * example, a stored SenderNumber becomes null when the source's SenderNumber is null.
     */
    public static long insertOrUpdate(Realm realm, RealmChatList realmChatList, Map<RealmModel, Long> map) {
        if ((realmChatList instanceof RealmObjectProxy)
                && ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmChatList.class);
        long nativeTablePointer = table.getNativeTablePointer();
        RealmChatListColumnInfo realmChatListColumnInfo = (RealmChatListColumnInfo) realm.schema.getColumnInfo(RealmChatList.class);
        long primaryKey = table.getPrimaryKey();
        long nativeFindFirstInt;
        Long realmGet$ChatListId = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId();
        if (realmGet$ChatListId != null) {
            nativeFindFirstInt = Table.nativeFindFirstInt(nativeTablePointer, primaryKey, ((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId());
        } else {
            nativeFindFirstInt = -1;
        }
        // A row is added only when the key is missing; a found row index is used as is.
        if (nativeFindFirstInt == -1) {
            nativeFindFirstInt = table.addEmptyRowWithPrimaryKey(Long.valueOf(((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId()), false);
        }
        map.put(realmChatList, Long.valueOf(nativeFindFirstInt));
        String realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$Type();
        if (realmGet$Type != null) {
            Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.TypeIndex, nativeFindFirstInt, realmGet$Type, false);
        } else {
            // This explicit null write is what lets insertOrUpdate clear an existing row's value,
            // where insert would skip the field.
            Table.nativeSetNull(nativeTablePointer, realmChatListColumnInfo.TypeIndex, nativeFindFirstInt, false);
        }
        realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$SourceId();
        if (realmGet$Type != null) {
            Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.SourceIdIndex, nativeFindFirstInt, realmGet$Type, false);
        } else {
            Table.nativeSetNull(nativeTablePointer, realmChatListColumnInfo.SourceIdIndex, nativeFindFirstInt, false);
        }
        Table.nativeSetBoolean(nativeTablePointer, realmChatListColumnInfo.isTypingIndex, nativeFindFirstInt, ((RealmChatListRealmProxyInterface) realmChatList).realmGet$isTyping(), false);
        Table.nativeSetLong(nativeTablePointer, realmChatListColumnInfo.MessageIdIndex, nativeFindFirstInt, (long) ((RealmChatListRealmProxyInterface) realmChatList).realmGet$MessageId(), false);
        Date realmGet$DateTime = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$DateTime();
        if (realmGet$DateTime != null) {
            Table.nativeSetTimestamp(nativeTablePointer, realmChatListColumnInfo.DateTimeIndex, nativeFindFirstInt, realmGet$DateTime.getTime(), false);
        } else {
            Table.nativeSetNull(nativeTablePointer, realmChatListColumnInfo.DateTimeIndex, nativeFindFirstInt, false);
        }
        realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$UnseenMessageCount();
        if (realmGet$Type != null) {
            Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.UnseenMessageCountIndex, nativeFindFirstInt, realmGet$Type, false);
        } else {
            Table.nativeSetNull(nativeTablePointer, realmChatListColumnInfo.UnseenMessageCountIndex, nativeFindFirstInt, false);
        }
        realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$SenderNumber();
        if (realmGet$Type != null) {
            Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.SenderNumberIndex, nativeFindFirstInt, realmGet$Type, false);
        } else {
            Table.nativeSetNull(nativeTablePointer, realmChatListColumnInfo.SenderNumberIndex, nativeFindFirstInt, false);
        }
        realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$SenderProfile();
        if (realmGet$Type != null) {
            Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.SenderProfileIndex, nativeFindFirstInt, realmGet$Type, false);
            return nativeFindFirstInt;
        }
        Table.nativeSetNull(nativeTablePointer, realmChatListColumnInfo.SenderProfileIndex, nativeFindFirstInt, false);
        return nativeFindFirstInt;
    }

    /**
     * Bulk insertOrUpdate with the same per-object rules. Table, pointer, column info and key
     * column are resolved once before the loop, and sources already in map are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> it, Map<RealmModel, Long> map) {
        Table table = realm.getTable(RealmChatList.class);
        long nativeTablePointer = table.getNativeTablePointer();
        RealmChatListColumnInfo realmChatListColumnInfo = (RealmChatListColumnInfo) realm.schema.getColumnInfo(RealmChatList.class);
        long primaryKey = table.getPrimaryKey();
        while (it.hasNext()) {
            RealmModel realmChatList = (RealmChatList) it.next();
            if (!map.containsKey(realmChatList)) {
                if ((realmChatList instanceof RealmObjectProxy)
                        && ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) realmChatList).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    map.put(realmChatList, Long.valueOf(((RealmObjectProxy) realmChatList).realmGet$proxyState().getRow$realm().getIndex()));
                } else {
                    long nativeFindFirstInt;
                    Long realmGet$ChatListId = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId();
                    if (realmGet$ChatListId != null) {
                        nativeFindFirstInt = Table.nativeFindFirstInt(nativeTablePointer, primaryKey, ((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId());
                    } else {
                        nativeFindFirstInt = -1;
                    }
                    // Existing keys are overwritten, so if two sources in one batch share a
                    // ChatListId, the row ends up with the later source's values.
                    if (nativeFindFirstInt == -1) {
                        nativeFindFirstInt = table.addEmptyRowWithPrimaryKey(Long.valueOf(((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId()), false);
                    }
                    map.put(realmChatList, Long.valueOf(nativeFindFirstInt));
                    String realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$Type();
                    if (realmGet$Type != null) {
                        Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.TypeIndex, nativeFindFirstInt, realmGet$Type, false);
                    } else {
                        Table.nativeSetNull(nativeTablePointer, realmChatListColumnInfo.TypeIndex, nativeFindFirstInt, false);
                    }
                    realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$SourceId();
                    if (realmGet$Type != null) {
                        Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.SourceIdIndex, nativeFindFirstInt, realmGet$Type, false);
                    } else {
                        Table.nativeSetNull(nativeTablePointer, realmChatListColumnInfo.SourceIdIndex, nativeFindFirstInt, false);
                    }
                    Table.nativeSetBoolean(nativeTablePointer, realmChatListColumnInfo.isTypingIndex, nativeFindFirstInt, ((RealmChatListRealmProxyInterface) realmChatList).realmGet$isTyping(), false);
                    Table.nativeSetLong(nativeTablePointer, realmChatListColumnInfo.MessageIdIndex, nativeFindFirstInt, (long) ((RealmChatListRealmProxyInterface) realmChatList).realmGet$MessageId(), false);
                    Date realmGet$DateTime = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$DateTime();
                    if (realmGet$DateTime != null) {
                        Table.nativeSetTimestamp(nativeTablePointer, realmChatListColumnInfo.DateTimeIndex, nativeFindFirstInt, realmGet$DateTime.getTime(), false);
                    } else {
                        Table.nativeSetNull(nativeTablePointer, realmChatListColumnInfo.DateTimeIndex, nativeFindFirstInt, false);
                    }
                    realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$UnseenMessageCount();
                    if (realmGet$Type != null) {
                        Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.UnseenMessageCountIndex, nativeFindFirstInt, realmGet$Type, false);
                    } else {
                        Table.nativeSetNull(nativeTablePointer, realmChatListColumnInfo.UnseenMessageCountIndex, nativeFindFirstInt, false);
                    }
                    realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$SenderNumber();
                    if (realmGet$Type != null) {
                        Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.SenderNumberIndex, nativeFindFirstInt, realmGet$Type, false);
                    } else {
                        Table.nativeSetNull(nativeTablePointer, realmChatListColumnInfo.SenderNumberIndex, nativeFindFirstInt, false);
                    }
                    realmGet$Type = ((RealmChatListRealmProxyInterface) realmChatList).realmGet$SenderProfile();
                    if (realmGet$Type != null) {
                        Table.nativeSetString(nativeTablePointer, realmChatListColumnInfo.SenderProfileIndex, nativeFindFirstInt, realmGet$Type, false);
                    } else {
                        Table.nativeSetNull(nativeTablePointer, realmChatListColumnInfo.SenderProfileIndex, nativeFindFirstInt, false);
                    }
                }
            }
        }
    }

    /**
     * Copies a managed object into a new plain RealmChatList detached from the Realm. It returns
     * null for a null source or when currentDepth exceeds maxDepth. map caches each source's copy
     * with the smallest depth it was produced at. A source reached again at the same or a deeper
     * depth reuses its copy, while reaching it at a shallower depth refills that copy.
     */
    public static RealmChatList createDetachedCopy(RealmChatList realmChatList, int currentDepth, int maxDepth,
                                                   Map<RealmModel, CacheData<RealmModel>> map) {
        // With maxDepth 0, the top object at depth 0 is copied, while anything requested at depth
        // 1 returns null.
        if (currentDepth > maxDepth || realmChatList == null) {
            return null;
        }
        CacheData cacheData = (CacheData) map.get(realmChatList);
        RealmChatList realmChatList2;
        if (cacheData != null) {
            // For example, with a copy cached at minDepth 2, reaching the source at depth 3
            // returns the cached copy. Reaching it at depth 1 falls through, sets minDepth to 1
            // and rewrites the fields.
            if (currentDepth >= cacheData.minDepth) {
                return (RealmChatList) cacheData.object;
            }
            realmChatList2 = (RealmChatList) cacheData.object;
            cacheData.minDepth = currentDepth;
        } else {
            // A new unmanaged object is registered in map before its fields are copied.
            realmChatList2 = new RealmChatList();
            map.put(realmChatList, new CacheData(currentDepth, realmChatList2));
        }
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$ChatListId(((RealmChatListRealmProxyInterface) realmChatList).realmGet$ChatListId());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$Type(((RealmChatListRealmProxyInterface) realmChatList).realmGet$Type());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$SourceId(((RealmChatListRealmProxyInterface) realmChatList).realmGet$SourceId());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$isTyping(((RealmChatListRealmProxyInterface) realmChatList).realmGet$isTyping());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$MessageId(((RealmChatListRealmProxyInterface) realmChatList).realmGet$MessageId());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$DateTime(((RealmChatListRealmProxyInterface) realmChatList).realmGet$DateTime());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$UnseenMessageCount(((RealmChatListRealmProxyInterface) realmChatList).realmGet$UnseenMessageCount());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$SenderNumber(((RealmChatListRealmProxyInterface) realmChatList).realmGet$SenderNumber());
        ((RealmChatListRealmProxyInterface) realmChatList2).realmSet$SenderProfile(((RealmChatListRealmProxyInterface) realmChatList).realmGet$SenderProfile());
        return realmChatList2;
    }

    /**
     * Copies every field except the primary key from the second argument onto the managed first
     * argument and returns it. ChatListId is left alone because its setter throws after
     * construction, and map is not consulted here.
     */
    static RealmChatList update(Realm realm, RealmChatList realmChatList, RealmChatList realmChatList2,
                                Map<RealmModel, RealmObjectProxy> map) {
        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$Type(((RealmChatListRealmProxyInterface) realmChatList2).realmGet$Type());
        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SourceId(((RealmChatListRealmProxyInterface) realmChatList2).realmGet$SourceId());
        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$isTyping(((RealmChatListRealmProxyInterface) realmChatList2).realmGet$isTyping());
        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$MessageId(((RealmChatListRealmProxyInterface) realmChatList2).realmGet$MessageId());
        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$DateTime(((RealmChatListRealmProxyInterface) realmChatList2).realmGet$DateTime());
        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$UnseenMessageCount(((RealmChatListRealmProxyInterface) realmChatList2).realmGet$UnseenMessageCount());
        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SenderNumber(((RealmChatListRealmProxyInterface) realmChatList2).realmGet$SenderNumber());
        ((RealmChatListRealmProxyInterface) realmChatList).realmSet$SenderProfile(((RealmChatListRealmProxyInterface) realmChatList2).realmGet$SenderProfile());
        return realmChatList;
    }

    /**
     * Describes the row's fields as RealmChatList = [{ChatListId:5},{Type:...},...], printing null
     * for null values. If RealmObject.isValid reports the object invalid, the method returns
     * Invalid object without reading any field.
     */
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmChatList = [");
        stringBuilder.append("{ChatListId:");
        stringBuilder.append(realmGet$ChatListId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Type:");
        // Each nullable getter is called twice, once for the null test and once for the value, and
        // each call reads the row.
        stringBuilder.append(realmGet$Type() != null ? realmGet$Type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SourceId:");
        stringBuilder.append(realmGet$SourceId() != null ? realmGet$SourceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTyping:");
        stringBuilder.append(realmGet$isTyping());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{MessageId:");
        stringBuilder.append(realmGet$MessageId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DateTime:");
        stringBuilder.append(realmGet$DateTime() != null ? realmGet$DateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{UnseenMessageCount:");
        stringBuilder.append(realmGet$UnseenMessageCount() != null ? realmGet$UnseenMessageCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SenderNumber:");
        stringBuilder.append(realmGet$SenderNumber() != null ? realmGet$SenderNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SenderProfile:");
        stringBuilder.append(realmGet$SenderProfile() != null ? realmGet$SenderProfile() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding that the static helpers use to tell which Realm and row a proxy belongs
     * to.
     */
    public ProxyState realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Combines the realm path, table name and row index, the same three values equals compares, so
     * equal proxies hash alike. The constant 527 is 17 times 31. The index is folded to 32 bits by
     * xoring its high and low halves; for example, index 3 contributes 3.
     */
    public int hashCode() {
        String path = proxyState.getRealm$realm().getPath();
        String name = proxyState.getRow$realm().getTable().getName();
        long index = proxyState.getRow$realm().getIndex();
        return ((31 * ((path != null ? path.hashCode() : 0) + 527))
                + (name != null ? name.hashCode() : 0)) * 31 + ((int) ((index >>> 32) ^ index));
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table, in Realms
     * with the same path, even if they are different instances.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass must match exactly, so a plain unmanaged RealmChatList is never equal to a
        // proxy, even with identical field values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RealmChatListRealmProxy realmChatList = (RealmChatListRealmProxy) obj;
        String path = proxyState.getRealm$realm().getPath();
        String path2 = realmChatList.proxyState.getRealm$realm().getPath();
        if (path == null ? path2 != null : !path.equals(path2)) {
            return false;
        }
        // path and path2 are reused here to hold the two table names.
        path = proxyState.getRow$realm().getTable().getName();
        path2 = realmChatList.proxyState.getRow$realm().getTable().getName();
        if (path == null ? path2 != null : !path.equals(path2)) {
            return false;
        }
        // Two proxies on the same table and path are still unequal if their row indices differ.
        if (proxyState.getRow$realm().getIndex() != realmChatList.proxyState.getRow$realm().getIndex()) {
            return false;
        }
        return true;
    }
}
