/*
 * Maps the RealmUnknown model onto a Realm table named "class_RealmUnknown" with thirteen columns,
 * keyed by the nullable string column UserId. An instance of the proxy wraps one table row through
 * proxyState and a RealmUnknownColumnInfo of column indices, so its realmGet$ and realmSet$
 * methods read and write that row rather than Java fields. Static methods create or check the
 * table and schema, and move data in and out: from JSON objects and streams, by copying or
 * updating unmanaged objects, by row inserts through the native table pointer, and back out as
 * detached unmanaged copies. A proxy can only be constructed after the thread-local object context
 * has been filled with its Realm, row and column info, and the callers here clear that context
 * again in a finally block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.quatetro.vovo.RealmClasses.RealmUnknown;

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
 * Managed form of RealmUnknown: a value read or written through the overridden realmGet$ and
 * realmSet$ methods goes to the row held in proxyState, after a validity check of the owning
 * Realm.
 */
public class RealmUnknownRealmProxy extends RealmUnknown
    implements RealmObjectProxy, RealmUnknownRealmProxyInterface {

    /**
     * Caches the column index of each of the thirteen fields, so accessors use a stored number
     * instead of looking a column up by name on every call; the same numbers are also published as
     * a name-to-index map.
     */
    static final class RealmUnknownColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Index fields are filled once in the constructor or replaced all together by
         * copyColumnInfoFrom; the accessors read them on every get and set.
         */
        public long idIndex;
        public long ContactNumberIndex;
        public long IsVovoUserIndex;
        public long StatusIndex;
        public long DisplayPictureUrlIndex;
        public long PhoneTypeIndex;
        public long PhoneLabelIndex;
        public long PhotoUpdateTSIndex;
        public long UsercodeIndex;
        public long UserIdIndex;
        public long UnseenMessageCountIndex;
        public long UserOnlineOfflineStatusIndex;
        public long QuickBloxIdIndex;

        /**
         * Resolves each column by its name in the given table, so the indices follow the table's
         * real layout even if columns sit in another order than FIELD_NAMES; path and the class
         * name are handed to getValidColumnIndex along with the column name.
         */
        RealmUnknownColumnInfo(String path, Table table) {
            // Sized for the thirteen entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(13);
            this.idIndex = getValidColumnIndex(path, table, "RealmUnknown", "id");
            indicesMap.put("id", this.idIndex);

            this.ContactNumberIndex = getValidColumnIndex(path, table, "RealmUnknown", "ContactNumber");
            indicesMap.put("ContactNumber", this.ContactNumberIndex);

            this.IsVovoUserIndex = getValidColumnIndex(path, table, "RealmUnknown", "IsVovoUser");
            indicesMap.put("IsVovoUser", this.IsVovoUserIndex);

            this.StatusIndex = getValidColumnIndex(path, table, "RealmUnknown", "Status");
            indicesMap.put("Status", this.StatusIndex);

            this.DisplayPictureUrlIndex = getValidColumnIndex(path, table, "RealmUnknown", "DisplayPictureUrl");
            indicesMap.put("DisplayPictureUrl", this.DisplayPictureUrlIndex);

            this.PhoneTypeIndex = getValidColumnIndex(path, table, "RealmUnknown", "PhoneType");
            indicesMap.put("PhoneType", this.PhoneTypeIndex);

            this.PhoneLabelIndex = getValidColumnIndex(path, table, "RealmUnknown", "PhoneLabel");
            indicesMap.put("PhoneLabel", this.PhoneLabelIndex);

            this.PhotoUpdateTSIndex = getValidColumnIndex(path, table, "RealmUnknown", "PhotoUpdateTS");
            indicesMap.put("PhotoUpdateTS", this.PhotoUpdateTSIndex);

            this.UsercodeIndex = getValidColumnIndex(path, table, "RealmUnknown", "Usercode");
            indicesMap.put("Usercode", this.UsercodeIndex);

            this.UserIdIndex = getValidColumnIndex(path, table, "RealmUnknown", "UserId");
            indicesMap.put("UserId", this.UserIdIndex);

            this.UnseenMessageCountIndex = getValidColumnIndex(path, table, "RealmUnknown", "UnseenMessageCount");
            indicesMap.put("UnseenMessageCount", this.UnseenMessageCountIndex);

            this.UserOnlineOfflineStatusIndex = getValidColumnIndex(path, table, "RealmUnknown", "UserOnlineOfflineStatus");
            indicesMap.put("UserOnlineOfflineStatus", this.UserOnlineOfflineStatusIndex);

            this.QuickBloxIdIndex = getValidColumnIndex(path, table, "RealmUnknown", "QuickBloxId");
            indicesMap.put("QuickBloxId", this.QuickBloxIdIndex);

            // Registers the same indices keyed by field name, so code holding only a field-name
            // string gets the same numbers as the typed fields.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast throws ClassCastException if other was built for a different model; callers
            // must pass column info of this same class.
            final RealmUnknownColumnInfo otherInfo = (RealmUnknownColumnInfo) other;
            this.idIndex = otherInfo.idIndex;
            this.ContactNumberIndex = otherInfo.ContactNumberIndex;
            this.IsVovoUserIndex = otherInfo.IsVovoUserIndex;
            this.StatusIndex = otherInfo.StatusIndex;
            this.DisplayPictureUrlIndex = otherInfo.DisplayPictureUrlIndex;
            this.PhoneTypeIndex = otherInfo.PhoneTypeIndex;
            this.PhoneLabelIndex = otherInfo.PhoneLabelIndex;
            this.PhotoUpdateTSIndex = otherInfo.PhotoUpdateTSIndex;
            this.UsercodeIndex = otherInfo.UsercodeIndex;
            this.UserIdIndex = otherInfo.UserIdIndex;
            this.UnseenMessageCountIndex = otherInfo.UnseenMessageCountIndex;
            this.UserOnlineOfflineStatusIndex = otherInfo.UserOnlineOfflineStatusIndex;
            this.QuickBloxIdIndex = otherInfo.QuickBloxIdIndex;

            // The map is taken over together with the fields so the typed indices and the name map
            // stay in agreement.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final RealmUnknownColumnInfo clone() {
            // Delegates to ColumnInfo's clone and narrows the result type, so callers get the
            // index fields without casting.
            return (RealmUnknownColumnInfo) super.clone();
        }

    }
    /**
     * Column indices for this proxy's table, set in realm$injectObjectContext from the object
     * context and read by every accessor.
     */
    private RealmUnknownColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the row, the default-value flag and the construction state; null
     * until realm$injectObjectContext runs, which is how that method tells a bound proxy from an
     * unbound one.
     */
    private ProxyState<RealmUnknown> proxyState;
    /**
     * Field names in the same order the columns are added in initTable and the properties in
     * createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("ContactNumber");
        fieldNames.add("IsVovoUser");
        fieldNames.add("Status");
        fieldNames.add("DisplayPictureUrl");
        fieldNames.add("PhoneType");
        fieldNames.add("PhoneLabel");
        fieldNames.add("PhotoUpdateTS");
        fieldNames.add("Usercode");
        fieldNames.add("UserId");
        fieldNames.add("UnseenMessageCount");
        fieldNames.add("UserOnlineOfflineStatus");
        fieldNames.add("QuickBloxId");
        // Wrapped unmodifiable so getFieldNames can hand out this one shared list without callers
        // changing it.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Precondition: proxyState is already set when this body runs, by realm$injectObjectContext
     * reading the thread's object context; without that this line throws NullPointerException. The
     * callers in this class fill the context right before calling new and clear it in finally.
     */
    RealmUnknownRealmProxy() {
        // Ends the construction phase: from here on the setters skip the default-value branch and
        // write through the row after checkIfValid.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the Realm, row, column info, default-value flag and excluded fields held
     * in the thread-local BaseRealm.objectContext. The null check makes later calls return at
     * once, so an already bound proxy keeps its first binding even if the context has since been
     * set for another row.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context must already have been set for this thread; the cast below needs the
        // context's column info to be a RealmUnknownColumnInfo, so it has to have been set for
        // this model.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmUnknownColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmUnknown>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the integer column of the bound row; checkIfValid runs first so a closed or otherwise
     * invalid Realm fails here instead of reading stale data.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a long and the cast keeps its low 32 bits, so a stored 4294967303
        // (2^32 + 7) reads back as 7; values written through realmSet$id fit, since they start as
        // an int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Two paths. While the proxy is still under construction the value counts as a default: it is
     * dropped unless the context allowed default values, and otherwise written through the table
     * with the trailing true flag. After construction the Realm is checked and the value is
     * widened to long and stored in the row.
     */
    public void realmSet$id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The table call takes the row index plus the extra default flag, which is why this
            // branch goes through row.getTable() rather than the Row setter.
            row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Widening from int to long is lossless, so every int value round-trips through
        // realmGet$id unchanged.
        proxyState.getRow$realm().setLong(columnInfo.idIndex, (long) value);
    }

    /**
     * Returns null when the cell is null; the cast to String is a no-op, since getString already
     * yields a String.
     */
    @SuppressWarnings("cast")
    public String realmGet$ContactNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ContactNumberIndex);
    }

    /**
     * Same two-phase shape as realmSet$id, plus a null branch: null is stored as a null cell,
     * which the column accepts because initTable creates it nullable and validateTable insists on
     * that.
     */
    public void realmSet$ContactNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // setString is only reached with a non-null value; null always takes the setNull call.
            if (value == null) {
                row.getTable().setNull(columnInfo.ContactNumberIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ContactNumberIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Managed path: a closed Realm or a deleted object fails in checkIfValid before any write
        // happens.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ContactNumberIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ContactNumberIndex, value);
        }
    }

    /**
     * Text column, so this returns whatever string was stored, or null; no conversion to a boolean
     * or any other type happens here.
     */
    @SuppressWarnings("cast")
    public String realmGet$IsVovoUser() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.IsVovoUserIndex);
    }

    /**
     * Writes a nullable string; during construction the value is stored only when default values
     * are accepted, otherwise the call has no effect.
     */
    public void realmSet$IsVovoUser(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.IsVovoUserIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.IsVovoUserIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.IsVovoUserIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.IsVovoUserIndex, value);
        }
    }

    /**
     * Plain nullable string read from the bound row after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$Status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.StatusIndex);
    }

    /**
     * Null clears the cell and a non-null value replaces it; the under-construction branch follows
     * the same accept-default rule as the other setters.
     */
    public void realmSet$Status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.StatusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.StatusIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.StatusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.StatusIndex, value);
        }
    }

    /**
     * Returns the stored text as it is; no check that it has any particular format is made here.
     */
    @SuppressWarnings("cast")
    public String realmGet$DisplayPictureUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.DisplayPictureUrlIndex);
    }

    /**
     * Stores the given text unchanged, or a null cell for null, on the same two paths as the other
     * string setters.
     */
    public void realmSet$DisplayPictureUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.DisplayPictureUrlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.DisplayPictureUrlIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.DisplayPictureUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.DisplayPictureUrlIndex, value);
        }
    }

    /**
     * Nullable string read; an unset cell comes back as null, not as an empty string.
     */
    @SuppressWarnings("cast")
    public String realmGet$PhoneType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PhoneTypeIndex);
    }

    /**
     * Same pattern: default write with the flag while under construction, checked row write
     * afterwards.
     */
    public void realmSet$PhoneType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PhoneTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.PhoneTypeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PhoneTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.PhoneTypeIndex, value);
        }
    }

    /**
     * Reads the nullable text column through the cached index.
     */
    @SuppressWarnings("cast")
    public String realmGet$PhoneLabel() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PhoneLabelIndex);
    }

    /**
     * Nullable text setter; with default values turned off in the context, calls made during
     * construction leave the row untouched.
     */
    public void realmSet$PhoneLabel(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PhoneLabelIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.PhoneLabelIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PhoneLabelIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.PhoneLabelIndex, value);
        }
    }

    /**
     * Held as a string column, so this returns the text as written, with no parsing into a time
     * value.
     */
    @SuppressWarnings("cast")
    public String realmGet$PhotoUpdateTS() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PhotoUpdateTSIndex);
    }

    /**
     * Stores the text as given; nothing here checks that it holds a timestamp.
     */
    public void realmSet$PhotoUpdateTS(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.PhotoUpdateTSIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.PhotoUpdateTSIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.PhotoUpdateTSIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.PhotoUpdateTSIndex, value);
        }
    }

    /**
     * Nullable string read through the cached column index.
     */
    @SuppressWarnings("cast")
    public String realmGet$Usercode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.UsercodeIndex);
    }

    /**
     * Same two-phase string setter; the null branch uses setNull so the cell becomes null rather
     * than an empty string.
     */
    public void realmSet$Usercode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.UsercodeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.UsercodeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.UsercodeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.UsercodeIndex, value);
        }
    }

    /**
     * Reads the primary-key column; it may be null, because the key column is created nullable and
     * one row may carry a null key.
     */
    @SuppressWarnings("cast")
    public String realmGet$UserId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.UserIdIndex);
    }

    /**
     * Has no write path: under construction the call returns, and on a bound proxy it throws
     * RealmException once checkIfValid has passed. The key enters a row only when the row is made,
     * in copy, createOrUpdateUsingJsonObject, insert and insertOrUpdate, which is why copy and
     * update leave this setter out.
     */
    public void realmSet$UserId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // checkIfValid runs first, so on a closed Realm its error surfaces instead of the
        // RealmException.
        proxyState.getRealm$realm().checkIfValid();
        // This effectively blocks changes to the primary key.
        throw new RealmException("Primary key field 'UserId' cannot be changed after object was created.");
    }

    /**
     * The count is kept in a string column, so no numeric conversion happens here and any text or
     * null may come back.
     */
    @SuppressWarnings("cast")
    public String realmGet$UnseenMessageCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.UnseenMessageCountIndex);
    }

    /**
     * Accepts any string or null; the value is not checked to be numeric before it is written.
     */
    public void realmSet$UnseenMessageCount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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
     * Nullable string read from the row after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$UserOnlineOfflineStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.UserOnlineOfflineStatusIndex);
    }

    /**
     * Two-phase nullable string setter, same rules as the other text fields.
     */
    public void realmSet$UserOnlineOfflineStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.UserOnlineOfflineStatusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.UserOnlineOfflineStatusIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.UserOnlineOfflineStatusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.UserOnlineOfflineStatusIndex, value);
        }
    }

    /**
     * Last of the thirteen columns; nullable string read.
     */
    @SuppressWarnings("cast")
    public String realmGet$QuickBloxId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.QuickBloxIdIndex);
    }

    /**
     * Two-phase nullable string setter; under construction the default flag rule applies as in the
     * others.
     */
    public void realmSet$QuickBloxId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.QuickBloxIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.QuickBloxIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.QuickBloxIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.QuickBloxIdIndex, value);
        }
    }

    /**
     * Returns the existing RealmUnknown schema untouched when present, so calling it twice never
     * adds properties twice; otherwise declares all thirteen. The boolean arguments are primary
     * key, indexed and required: id is required (an int cannot be null), UserId is primary key and
     * indexed but not required, and every other string is optional.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("RealmUnknown")) {
            realmObjectSchema = realmSchema.create("RealmUnknown");
            realmObjectSchema.add(new Property("id", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("ContactNumber", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("IsVovoUser", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("Status", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("DisplayPictureUrl", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("PhoneType", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("PhoneLabel", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("PhotoUpdateTS", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("Usercode", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("UserId", RealmFieldType.STRING, true, true, false));
            realmObjectSchema.add(new Property("UnseenMessageCount", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("UserOnlineOfflineStatus", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("QuickBloxId", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.get("RealmUnknown");
    }

    /**
     * Builds the table only when it does not exist; an existing table is returned as is without
     * checking its columns, which is validateTable's job. Columns are added in FIELD_NAMES order,
     * so a new table gets index 0 for id up to 12 for the last field; the third addColumn argument
     * is nullability.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_RealmUnknown")) {
            Table table = sharedRealm.getTable("class_RealmUnknown");
            // id is the only non-nullable column, matching the int field and the required flag in
            // createRealmObjectSchema.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "ContactNumber", true);
            table.addColumn(RealmFieldType.STRING, "IsVovoUser", true);
            table.addColumn(RealmFieldType.STRING, "Status", true);
            table.addColumn(RealmFieldType.STRING, "DisplayPictureUrl", true);
            table.addColumn(RealmFieldType.STRING, "PhoneType", true);
            table.addColumn(RealmFieldType.STRING, "PhoneLabel", true);
            table.addColumn(RealmFieldType.STRING, "PhotoUpdateTS", true);
            table.addColumn(RealmFieldType.STRING, "Usercode", true);
            table.addColumn(RealmFieldType.STRING, "UserId", true);
            table.addColumn(RealmFieldType.STRING, "UnseenMessageCount", true);
            table.addColumn(RealmFieldType.STRING, "UserOnlineOfflineStatus", true);
            table.addColumn(RealmFieldType.STRING, "QuickBloxId", true);
            // The search index is added before the column becomes primary key; validateTable later
            // demands both on UserId.
            table.addSearchIndex(table.getColumnIndex("UserId"));
            table.setPrimaryKey("UserId");
            return table;
        }
        return sharedRealm.getTable("class_RealmUnknown");
    }

    /**
     * Checks an existing table against this model and returns its column indices if all checks
     * pass. Each mismatch throws RealmMigrationNeededException with the file path, so the first
     * failing check ends the call. Order: table exists, column count, primary key, then for each
     * field presence, type and nullability, with a search-index check added for UserId.
     */
    public static RealmUnknownColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_RealmUnknown")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmUnknown' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RealmUnknown");
        final long columnCount = table.getColumnCount();
        // Example: 12 columns always throws; 15 columns logs at debug level and continues when
        // allowExtraColumns is true, and throws when it is false.
        if (columnCount != 13) {
            if (columnCount < 13) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 13 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 13 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 13 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extras included, so the checks below find fields by
        // name wherever they sit.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks read the indices it
        // resolves.
        final RealmUnknownColumnInfo columnInfo = new RealmUnknownColumnInfo(sharedRealm.getPath(), table);

        // The key must exist and must sit on the UserId column; a key on another column is
        // reported by that column's name.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'UserId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.UserIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field UserId");
            }
        }

        // id must be present, of type INTEGER and not nullable, mirroring initTable.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }

        // Each string field gets the same three checks: present, of type STRING, and nullable; the
        // blocks below repeat them field by field.
        if (!columnTypes.containsKey("ContactNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ContactNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ContactNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ContactNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ContactNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ContactNumber' is required. Either set @Required to field 'ContactNumber' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("IsVovoUser")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'IsVovoUser' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("IsVovoUser") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'IsVovoUser' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.IsVovoUserIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'IsVovoUser' is required. Either set @Required to field 'IsVovoUser' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("Status")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Status' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.StatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Status' is required. Either set @Required to field 'Status' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("DisplayPictureUrl")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'DisplayPictureUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("DisplayPictureUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'DisplayPictureUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.DisplayPictureUrlIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'DisplayPictureUrl' is required. Either set @Required to field 'DisplayPictureUrl' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("PhoneType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PhoneType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PhoneType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'PhoneType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PhoneTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PhoneType' is required. Either set @Required to field 'PhoneType' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("PhoneLabel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PhoneLabel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PhoneLabel") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'PhoneLabel' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PhoneLabelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PhoneLabel' is required. Either set @Required to field 'PhoneLabel' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("PhotoUpdateTS")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'PhotoUpdateTS' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("PhotoUpdateTS") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'PhotoUpdateTS' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.PhotoUpdateTSIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'PhotoUpdateTS' is required. Either set @Required to field 'PhotoUpdateTS' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("Usercode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Usercode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Usercode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'Usercode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.UsercodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'Usercode' is required. Either set @Required to field 'Usercode' or migrate using RealmObjectSchema.setNullable().");
        }

        // UserId gets the string checks plus a required search index, since initTable sets both.
        if (!columnTypes.containsKey("UserId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'UserId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("UserId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'UserId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.UserIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'UserId' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("UserId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'UserId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("UnseenMessageCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'UnseenMessageCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("UnseenMessageCount") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'UnseenMessageCount' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.UnseenMessageCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'UnseenMessageCount' is required. Either set @Required to field 'UnseenMessageCount' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("UserOnlineOfflineStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'UserOnlineOfflineStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("UserOnlineOfflineStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'UserOnlineOfflineStatus' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.UserOnlineOfflineStatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'UserOnlineOfflineStatus' is required. Either set @Required to field 'UserOnlineOfflineStatus' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("QuickBloxId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'QuickBloxId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("QuickBloxId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'QuickBloxId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.QuickBloxIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'QuickBloxId' is required. Either set @Required to field 'QuickBloxId' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when every check above passed; these indices then serve the accessors of
        // every proxy of this class.
        return columnInfo;
    }

    /**
     * The same table name that initTable and validateTable look up.
     */
    public static String getTableName() {
        return "class_RealmUnknown";
    }

    /**
     * Returns the one shared unmodifiable list rather than a fresh copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, first looks for a row whose UserId equals the JSON value and wraps it in a
     * proxy; otherwise, or when no row matches, creates a new row with that key. Only keys present
     * in json are then applied, so absent keys keep the row's current values and explicit nulls
     * clear them. Creates and changes rows, so it has to run inside a write transaction; returns
     * the managed proxy.
     */
    @SuppressWarnings("cast")
    public static RealmUnknown createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded; the empty list is only passed on to createObjectInternal.
        final List<String> excludeFields = Collections.emptyList();
        RealmUnknown obj = null;
        if (update) {
            Table table = realm.getTable(RealmUnknown.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // isNull is true both for a JSON null and for a missing key, so a missing UserId makes
            // the search look for the row whose key is null.
            if (json.isNull("UserId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("UserId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor reads its Realm, row and column info from this
                // thread-local context; false turns default values off, so setter calls made
                // during construction cannot overwrite the found row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(RealmUnknown.class), false, Collections.<String> emptyList());
                    obj = new io.realm.RealmUnknownRealmProxy();
                } finally {
                    // Cleared in finally so a failed construction does not leave the context set
                    // for the next object made on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no existing row matched the key.
        if (obj == null) {
            // Example: {"Status":"x"} with update true searches for a null key; if no such row
            // exists this throws, because a new row needs the key field present, even if only as
            // null.
            if (!json.has("UserId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'UserId'.");
            }
            // A JSON null key creates a row whose key is null; true lets construction accept
            // default values for the new row.
            if (json.isNull("UserId")) {
                obj = (io.realm.RealmUnknownRealmProxy) realm.createObjectInternal(RealmUnknown.class, null, true, excludeFields);
            } else {
                obj = (io.realm.RealmUnknownRealmProxy) realm.createObjectInternal(RealmUnknown.class, json.getString("UserId"), true, excludeFields);
            }
        }

        // Keys are applied one at a time through the proxy setters, so each write passes
        // checkIfValid; UserId is absent from this list because it was set when the row was found
        // or created and its setter would throw.
        if (json.has("id")) {
            // The int column cannot hold null, so an explicit null is rejected; getInt throws
            // JSONException when the value cannot be read as an int.
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // Same rule for every string key below: an explicit JSON null stores null, a string is
        // stored as given, and a missing key leaves the stored value as it was.
        if (json.has("ContactNumber")) {
            if (json.isNull("ContactNumber")) {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$ContactNumber(null);
            } else {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$ContactNumber((String) json.getString("ContactNumber"));
            }
        }
        if (json.has("IsVovoUser")) {
            if (json.isNull("IsVovoUser")) {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$IsVovoUser(null);
            } else {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$IsVovoUser((String) json.getString("IsVovoUser"));
            }
        }
        if (json.has("Status")) {
            if (json.isNull("Status")) {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$Status(null);
            } else {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$Status((String) json.getString("Status"));
            }
        }
        if (json.has("DisplayPictureUrl")) {
            if (json.isNull("DisplayPictureUrl")) {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$DisplayPictureUrl(null);
            } else {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$DisplayPictureUrl((String) json.getString("DisplayPictureUrl"));
            }
        }
        if (json.has("PhoneType")) {
            if (json.isNull("PhoneType")) {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$PhoneType(null);
            } else {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$PhoneType((String) json.getString("PhoneType"));
            }
        }
        if (json.has("PhoneLabel")) {
            if (json.isNull("PhoneLabel")) {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$PhoneLabel(null);
            } else {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$PhoneLabel((String) json.getString("PhoneLabel"));
            }
        }
        if (json.has("PhotoUpdateTS")) {
            if (json.isNull("PhotoUpdateTS")) {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$PhotoUpdateTS(null);
            } else {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$PhotoUpdateTS((String) json.getString("PhotoUpdateTS"));
            }
        }
        if (json.has("Usercode")) {
            if (json.isNull("Usercode")) {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$Usercode(null);
            } else {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$Usercode((String) json.getString("Usercode"));
            }
        }
        if (json.has("UnseenMessageCount")) {
            if (json.isNull("UnseenMessageCount")) {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$UnseenMessageCount(null);
            } else {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$UnseenMessageCount((String) json.getString("UnseenMessageCount"));
            }
        }
        if (json.has("UserOnlineOfflineStatus")) {
            if (json.isNull("UserOnlineOfflineStatus")) {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$UserOnlineOfflineStatus(null);
            } else {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$UserOnlineOfflineStatus((String) json.getString("UserOnlineOfflineStatus"));
            }
        }
        if (json.has("QuickBloxId")) {
            if (json.isNull("QuickBloxId")) {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$QuickBloxId(null);
            } else {
                ((RealmUnknownRealmProxyInterface) obj).realmSet$QuickBloxId((String) json.getString("QuickBloxId"));
            }
        }
        // The result is the managed proxy bound to the row, not an unmanaged copy.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged RealmUnknown and only then hands
     * it to copyToRealm, so no row is touched until the whole object has been read. Unknown names
     * are skipped. There is no update mode here, unlike the JSONObject variant. JsonReader exists
     * from API level 11, hence the TargetApi mark.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static RealmUnknown createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when the name UserId is seen even if its value is null; if the name never appears
        // the method throws after the whole object has been read.
        boolean jsonHasPrimaryKey = false;
        // A plain model object, not a proxy: the setter calls below act on it directly, and it
        // only becomes managed through copyToRealm at the end.
        final RealmUnknown obj = new RealmUnknown();
        // The stream must be positioned at the start of an object; beginObject consumes its
        // opening brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // Peeks before reading so a null token is handled without calling nextInt, which
                // would fail on it.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, leaving the reader past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("ContactNumber")) {
                // Strings follow one pattern: a null token is consumed with skipValue and stored
                // as null, anything else is read with nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$ContactNumber(null);
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$ContactNumber((String) reader.nextString());
                }
            } else if (name.equals("IsVovoUser")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$IsVovoUser(null);
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$IsVovoUser((String) reader.nextString());
                }
            } else if (name.equals("Status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$Status(null);
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$Status((String) reader.nextString());
                }
            } else if (name.equals("DisplayPictureUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$DisplayPictureUrl(null);
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$DisplayPictureUrl((String) reader.nextString());
                }
            } else if (name.equals("PhoneType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$PhoneType(null);
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$PhoneType((String) reader.nextString());
                }
            } else if (name.equals("PhoneLabel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$PhoneLabel(null);
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$PhoneLabel((String) reader.nextString());
                }
            } else if (name.equals("PhotoUpdateTS")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$PhotoUpdateTS(null);
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$PhotoUpdateTS((String) reader.nextString());
                }
            } else if (name.equals("Usercode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$Usercode(null);
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$Usercode((String) reader.nextString());
                }
            } else if (name.equals("UserId")) {
                // The key is read like the other strings, null allowed; what matters for the check
                // below is only that the name appeared.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$UserId(null);
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$UserId((String) reader.nextString());
                }
                // Marks the key as seen; nothing is written to a Realm yet.
                jsonHasPrimaryKey = true;
            } else if (name.equals("UnseenMessageCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$UnseenMessageCount(null);
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$UnseenMessageCount((String) reader.nextString());
                }
            } else if (name.equals("UserOnlineOfflineStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$UserOnlineOfflineStatus(null);
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$UserOnlineOfflineStatus((String) reader.nextString());
                }
            } else if (name.equals("QuickBloxId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$QuickBloxId(null);
                } else {
                    ((RealmUnknownRealmProxyInterface) obj).realmSet$QuickBloxId((String) reader.nextString());
                }
            } else {
                // Unrecognized names have their value skipped, nested values included, so the loop
                // stays aligned with the stream.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the primary-key check comes after it, so a missing key is
        // reported only once the object has been fully read.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'UserId'.");
        }
        // Writes the unmanaged object into the Realm and returns its managed counterpart.
        return realm.copyToRealm(obj);
    }

    /**
     * Brings object into realm. It refuses objects of a Realm on another thread, returns objects
     * already in a Realm with the same path as is, and reuses any cache entry so a source object
     * is copied once per operation. With update true a row with the same UserId is wrapped and
     * overwritten field by field through update; otherwise, or with no match, copy creates a new
     * row.
     */
    public static RealmUnknown copyOrUpdate(Realm realm, RealmUnknown object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Compares the thread ids of the owning Realm and the target; this runs before the path
        // check, so an object of the same file opened on another thread is refused rather than
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object already lives in this Realm, so it is returned without
        // any copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // Fetched up front, but only used when an existing row has to be wrapped in a proxy.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed proxies; a hit returns the earlier result
        // unchanged.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmUnknown) cachedRealmObject;
        } else {
            RealmUnknown realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(RealmUnknown.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The key is read from the source object; a null key looks for the row whose key
                // is null.
                String value = ((RealmUnknownRealmProxyInterface) object).realmGet$UserId();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // Default values are off, as in createOrUpdateUsingJsonObject, so
                        // constructing the proxy does not touch the row's stored values.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(RealmUnknown.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.RealmUnknownRealmProxy();
                        // Cached before update runs, so repeat visits to the same source during
                        // this operation map to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row has this key, so the flow falls through to copy, which creates one.
                    canUpdate = false;
                }
            }

            // Example: update true and a stored row with key "a" takes update; update true with no
            // such row, or update false, takes copy.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a row keyed by the source's UserId, records the new proxy in cache before filling
     * it, then copies the twelve other fields through the managed setters. The key goes in through
     * createObjectInternal because the UserId setter cannot write it later; false means
     * construction-time default values are not applied.
     */
    public static RealmUnknown copy(Realm realm, RealmUnknown newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A cache hit returns the proxy already made for this source in the same operation.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmUnknown) cachedRealmObject;
        } else {
            RealmUnknown realmObject = realm.createObjectInternal(RealmUnknown.class, ((RealmUnknownRealmProxyInterface) newObject).realmGet$UserId(), false, Collections.<String>emptyList());
            // Recorded straight after creation, in the same map copyOrUpdate uses, before any
            // field is written.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RealmUnknownRealmProxyInterface) realmObject).realmSet$id(((RealmUnknownRealmProxyInterface) newObject).realmGet$id());
            ((RealmUnknownRealmProxyInterface) realmObject).realmSet$ContactNumber(((RealmUnknownRealmProxyInterface) newObject).realmGet$ContactNumber());
            ((RealmUnknownRealmProxyInterface) realmObject).realmSet$IsVovoUser(((RealmUnknownRealmProxyInterface) newObject).realmGet$IsVovoUser());
            ((RealmUnknownRealmProxyInterface) realmObject).realmSet$Status(((RealmUnknownRealmProxyInterface) newObject).realmGet$Status());
            ((RealmUnknownRealmProxyInterface) realmObject).realmSet$DisplayPictureUrl(((RealmUnknownRealmProxyInterface) newObject).realmGet$DisplayPictureUrl());
            ((RealmUnknownRealmProxyInterface) realmObject).realmSet$PhoneType(((RealmUnknownRealmProxyInterface) newObject).realmGet$PhoneType());
            ((RealmUnknownRealmProxyInterface) realmObject).realmSet$PhoneLabel(((RealmUnknownRealmProxyInterface) newObject).realmGet$PhoneLabel());
            ((RealmUnknownRealmProxyInterface) realmObject).realmSet$PhotoUpdateTS(((RealmUnknownRealmProxyInterface) newObject).realmGet$PhotoUpdateTS());
            ((RealmUnknownRealmProxyInterface) realmObject).realmSet$Usercode(((RealmUnknownRealmProxyInterface) newObject).realmGet$Usercode());
            ((RealmUnknownRealmProxyInterface) realmObject).realmSet$UnseenMessageCount(((RealmUnknownRealmProxyInterface) newObject).realmGet$UnseenMessageCount());
            ((RealmUnknownRealmProxyInterface) realmObject).realmSet$UserOnlineOfflineStatus(((RealmUnknownRealmProxyInterface) newObject).realmGet$UserOnlineOfflineStatus());
            ((RealmUnknownRealmProxyInterface) realmObject).realmSet$QuickBloxId(((RealmUnknownRealmProxyInterface) newObject).realmGet$QuickBloxId());
            // Returns the managed proxy; the source object is not bound to the new row.
            return realmObject;
        }
    }

    /**
     * Writes one object straight through the native table pointer, without building a proxy, and
     * returns its row index. An object already managed by a Realm with the same path is not
     * written; its own row index is returned. Otherwise no row with the same UserId may exist: a
     * match goes to throwDuplicatePrimaryKeyException. Example: inserting key "a" twice throws on
     * the second call.
     */
    public static long insert(Realm realm, RealmUnknown object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmUnknown.class);
        // The native pointer, column info and key index are read once and used for every write
        // below.
        long tableNativePtr = table.getNativeTablePointer();
        RealmUnknownColumnInfo columnInfo = (RealmUnknownColumnInfo) realm.schema.getColumnInfo(RealmUnknown.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((RealmUnknownRealmProxyInterface) object).realmGet$UserId();
        // A null key searches for the row whose key is null, so a second object with a null key
        // counts as a duplicate.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The new row is created with its key already set; the other columns are filled below.
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records source object to row index, the form the batch methods use to skip objects they
        // already handled.
        cache.put(object, rowIndex);
        // id is written unconditionally because an int has no null.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, (long)((RealmUnknownRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$ContactNumber = ((RealmUnknownRealmProxyInterface) object).realmGet$ContactNumber();
        // Null strings are skipped; the cell keeps whatever the freshly added row holds, since
        // this row did not exist before this call.
        if (realmGet$ContactNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ContactNumberIndex, rowIndex, realmGet$ContactNumber, false);
        }
        String realmGet$IsVovoUser = ((RealmUnknownRealmProxyInterface) object).realmGet$IsVovoUser();
        if (realmGet$IsVovoUser != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.IsVovoUserIndex, rowIndex, realmGet$IsVovoUser, false);
        }
        String realmGet$Status = ((RealmUnknownRealmProxyInterface) object).realmGet$Status();
        if (realmGet$Status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StatusIndex, rowIndex, realmGet$Status, false);
        }
        String realmGet$DisplayPictureUrl = ((RealmUnknownRealmProxyInterface) object).realmGet$DisplayPictureUrl();
        if (realmGet$DisplayPictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DisplayPictureUrlIndex, rowIndex, realmGet$DisplayPictureUrl, false);
        }
        String realmGet$PhoneType = ((RealmUnknownRealmProxyInterface) object).realmGet$PhoneType();
        if (realmGet$PhoneType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PhoneTypeIndex, rowIndex, realmGet$PhoneType, false);
        }
        String realmGet$PhoneLabel = ((RealmUnknownRealmProxyInterface) object).realmGet$PhoneLabel();
        if (realmGet$PhoneLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PhoneLabelIndex, rowIndex, realmGet$PhoneLabel, false);
        }
        String realmGet$PhotoUpdateTS = ((RealmUnknownRealmProxyInterface) object).realmGet$PhotoUpdateTS();
        if (realmGet$PhotoUpdateTS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PhotoUpdateTSIndex, rowIndex, realmGet$PhotoUpdateTS, false);
        }
        String realmGet$Usercode = ((RealmUnknownRealmProxyInterface) object).realmGet$Usercode();
        if (realmGet$Usercode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.UsercodeIndex, rowIndex, realmGet$Usercode, false);
        }
        String realmGet$UnseenMessageCount = ((RealmUnknownRealmProxyInterface) object).realmGet$UnseenMessageCount();
        if (realmGet$UnseenMessageCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.UnseenMessageCountIndex, rowIndex, realmGet$UnseenMessageCount, false);
        }
        String realmGet$UserOnlineOfflineStatus = ((RealmUnknownRealmProxyInterface) object).realmGet$UserOnlineOfflineStatus();
        if (realmGet$UserOnlineOfflineStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.UserOnlineOfflineStatusIndex, rowIndex, realmGet$UserOnlineOfflineStatus, false);
        }
        String realmGet$QuickBloxId = ((RealmUnknownRealmProxyInterface) object).realmGet$QuickBloxId();
        if (realmGet$QuickBloxId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.QuickBloxIdIndex, rowIndex, realmGet$QuickBloxId, false);
        }
        // Row index of the new row, the same value stored in cache.
        return rowIndex;
    }

    /**
     * Applies the single-object insert steps to each object from the iterator, with table,
     * pointer, column info and key index read once before the loop. Objects already in cache are
     * skipped, so one object repeated in the iterator is written once, while a different object
     * whose key is already stored still throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmUnknown.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmUnknownColumnInfo columnInfo = (RealmUnknownColumnInfo) realm.schema.getColumnInfo(RealmUnknown.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmUnknown object = null;
        while (objects.hasNext()) {
            object = (RealmUnknown) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects of this Realm are recorded with their own row index and
                // otherwise left alone.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((RealmUnknownRealmProxyInterface) object).realmGet$UserId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    // Throws, so objects later in the iterator are not processed.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Same field writes as the single insert: id always, each string only when
                // non-null.
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, (long)((RealmUnknownRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$ContactNumber = ((RealmUnknownRealmProxyInterface) object).realmGet$ContactNumber();
                if (realmGet$ContactNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ContactNumberIndex, rowIndex, realmGet$ContactNumber, false);
                }
                String realmGet$IsVovoUser = ((RealmUnknownRealmProxyInterface) object).realmGet$IsVovoUser();
                if (realmGet$IsVovoUser != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.IsVovoUserIndex, rowIndex, realmGet$IsVovoUser, false);
                }
                String realmGet$Status = ((RealmUnknownRealmProxyInterface) object).realmGet$Status();
                if (realmGet$Status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StatusIndex, rowIndex, realmGet$Status, false);
                }
                String realmGet$DisplayPictureUrl = ((RealmUnknownRealmProxyInterface) object).realmGet$DisplayPictureUrl();
                if (realmGet$DisplayPictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.DisplayPictureUrlIndex, rowIndex, realmGet$DisplayPictureUrl, false);
                }
                String realmGet$PhoneType = ((RealmUnknownRealmProxyInterface) object).realmGet$PhoneType();
                if (realmGet$PhoneType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PhoneTypeIndex, rowIndex, realmGet$PhoneType, false);
                }
                String realmGet$PhoneLabel = ((RealmUnknownRealmProxyInterface) object).realmGet$PhoneLabel();
                if (realmGet$PhoneLabel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PhoneLabelIndex, rowIndex, realmGet$PhoneLabel, false);
                }
                String realmGet$PhotoUpdateTS = ((RealmUnknownRealmProxyInterface) object).realmGet$PhotoUpdateTS();
                if (realmGet$PhotoUpdateTS != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PhotoUpdateTSIndex, rowIndex, realmGet$PhotoUpdateTS, false);
                }
                String realmGet$Usercode = ((RealmUnknownRealmProxyInterface) object).realmGet$Usercode();
                if (realmGet$Usercode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.UsercodeIndex, rowIndex, realmGet$Usercode, false);
                }
                String realmGet$UnseenMessageCount = ((RealmUnknownRealmProxyInterface) object).realmGet$UnseenMessageCount();
                if (realmGet$UnseenMessageCount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.UnseenMessageCountIndex, rowIndex, realmGet$UnseenMessageCount, false);
                }
                String realmGet$UserOnlineOfflineStatus = ((RealmUnknownRealmProxyInterface) object).realmGet$UserOnlineOfflineStatus();
                if (realmGet$UserOnlineOfflineStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.UserOnlineOfflineStatusIndex, rowIndex, realmGet$UserOnlineOfflineStatus, false);
                }
                String realmGet$QuickBloxId = ((RealmUnknownRealmProxyInterface) object).realmGet$QuickBloxId();
                if (realmGet$QuickBloxId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.QuickBloxIdIndex, rowIndex, realmGet$QuickBloxId, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same UserId is reused and overwritten instead of raising an
     * error. Every column is written, with null strings stored as null, so no value of the row
     * from before this call survives. Example: stored Status "away" and object Status null leaves
     * Status null afterwards.
     */
    public static long insertOrUpdate(Realm realm, RealmUnknown object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmUnknown.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmUnknownColumnInfo columnInfo = (RealmUnknownColumnInfo) realm.schema.getColumnInfo(RealmUnknown.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((RealmUnknownRealmProxyInterface) object).realmGet$UserId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is made only when no row has the key; otherwise the found row is overwritten
        // in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        // The cache entry points at the row either way, new or reused.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, (long)((RealmUnknownRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$ContactNumber = ((RealmUnknownRealmProxyInterface) object).realmGet$ContactNumber();
        if (realmGet$ContactNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ContactNumberIndex, rowIndex, realmGet$ContactNumber, false);
        } else {
            // The explicit null write is needed here, unlike insert, because the row may already
            // hold a value from an earlier write.
            Table.nativeSetNull(tableNativePtr, columnInfo.ContactNumberIndex, rowIndex, false);
        }
        String realmGet$IsVovoUser = ((RealmUnknownRealmProxyInterface) object).realmGet$IsVovoUser();
        if (realmGet$IsVovoUser != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.IsVovoUserIndex, rowIndex, realmGet$IsVovoUser, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.IsVovoUserIndex, rowIndex, false);
        }
        String realmGet$Status = ((RealmUnknownRealmProxyInterface) object).realmGet$Status();
        if (realmGet$Status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.StatusIndex, rowIndex, realmGet$Status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.StatusIndex, rowIndex, false);
        }
        String realmGet$DisplayPictureUrl = ((RealmUnknownRealmProxyInterface) object).realmGet$DisplayPictureUrl();
        if (realmGet$DisplayPictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.DisplayPictureUrlIndex, rowIndex, realmGet$DisplayPictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.DisplayPictureUrlIndex, rowIndex, false);
        }
        String realmGet$PhoneType = ((RealmUnknownRealmProxyInterface) object).realmGet$PhoneType();
        if (realmGet$PhoneType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PhoneTypeIndex, rowIndex, realmGet$PhoneType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PhoneTypeIndex, rowIndex, false);
        }
        String realmGet$PhoneLabel = ((RealmUnknownRealmProxyInterface) object).realmGet$PhoneLabel();
        if (realmGet$PhoneLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PhoneLabelIndex, rowIndex, realmGet$PhoneLabel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PhoneLabelIndex, rowIndex, false);
        }
        String realmGet$PhotoUpdateTS = ((RealmUnknownRealmProxyInterface) object).realmGet$PhotoUpdateTS();
        if (realmGet$PhotoUpdateTS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PhotoUpdateTSIndex, rowIndex, realmGet$PhotoUpdateTS, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PhotoUpdateTSIndex, rowIndex, false);
        }
        String realmGet$Usercode = ((RealmUnknownRealmProxyInterface) object).realmGet$Usercode();
        if (realmGet$Usercode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.UsercodeIndex, rowIndex, realmGet$Usercode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.UsercodeIndex, rowIndex, false);
        }
        String realmGet$UnseenMessageCount = ((RealmUnknownRealmProxyInterface) object).realmGet$UnseenMessageCount();
        if (realmGet$UnseenMessageCount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.UnseenMessageCountIndex, rowIndex, realmGet$UnseenMessageCount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.UnseenMessageCountIndex, rowIndex, false);
        }
        String realmGet$UserOnlineOfflineStatus = ((RealmUnknownRealmProxyInterface) object).realmGet$UserOnlineOfflineStatus();
        if (realmGet$UserOnlineOfflineStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.UserOnlineOfflineStatusIndex, rowIndex, realmGet$UserOnlineOfflineStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.UserOnlineOfflineStatusIndex, rowIndex, false);
        }
        String realmGet$QuickBloxId = ((RealmUnknownRealmProxyInterface) object).realmGet$QuickBloxId();
        if (realmGet$QuickBloxId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.QuickBloxIdIndex, rowIndex, realmGet$QuickBloxId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.QuickBloxIdIndex, rowIndex, false);
        }
        // Row index of the written row, new or reused.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: per object, the same find-or-add by key and full overwrite of
     * all columns, with the table lookups done once before the loop. Objects already in cache are
     * skipped, so an object repeated in the iterator is written once; two different objects
     * sharing a key both write to the same row, and the later one's values remain.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(RealmUnknown.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmUnknownColumnInfo columnInfo = (RealmUnknownColumnInfo) realm.schema.getColumnInfo(RealmUnknown.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmUnknown object = null;
        while (objects.hasNext()) {
            object = (RealmUnknown) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects of this Realm are only recorded with their own row index, not
                // rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((RealmUnknownRealmProxyInterface) object).realmGet$UserId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Only reached when no row has this key; a match is reused without error.
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, (long)((RealmUnknownRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$ContactNumber = ((RealmUnknownRealmProxyInterface) object).realmGet$ContactNumber();
                if (realmGet$ContactNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ContactNumberIndex, rowIndex, realmGet$ContactNumber, false);
                } else {
                    // Nulls are written explicitly so a reused row loses its old value for this
                    // column.
                    Table.nativeSetNull(tableNativePtr, columnInfo.ContactNumberIndex, rowIndex, false);
                }
                String realmGet$IsVovoUser = ((RealmUnknownRealmProxyInterface) object).realmGet$IsVovoUser();
                if (realmGet$IsVovoUser != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.IsVovoUserIndex, rowIndex, realmGet$IsVovoUser, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.IsVovoUserIndex, rowIndex, false);
                }
                String realmGet$Status = ((RealmUnknownRealmProxyInterface) object).realmGet$Status();
                if (realmGet$Status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.StatusIndex, rowIndex, realmGet$Status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.StatusIndex, rowIndex, false);
                }
                String realmGet$DisplayPictureUrl = ((RealmUnknownRealmProxyInterface) object).realmGet$DisplayPictureUrl();
                if (realmGet$DisplayPictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.DisplayPictureUrlIndex, rowIndex, realmGet$DisplayPictureUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.DisplayPictureUrlIndex, rowIndex, false);
                }
                String realmGet$PhoneType = ((RealmUnknownRealmProxyInterface) object).realmGet$PhoneType();
                if (realmGet$PhoneType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PhoneTypeIndex, rowIndex, realmGet$PhoneType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PhoneTypeIndex, rowIndex, false);
                }
                String realmGet$PhoneLabel = ((RealmUnknownRealmProxyInterface) object).realmGet$PhoneLabel();
                if (realmGet$PhoneLabel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PhoneLabelIndex, rowIndex, realmGet$PhoneLabel, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PhoneLabelIndex, rowIndex, false);
                }
                String realmGet$PhotoUpdateTS = ((RealmUnknownRealmProxyInterface) object).realmGet$PhotoUpdateTS();
                if (realmGet$PhotoUpdateTS != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PhotoUpdateTSIndex, rowIndex, realmGet$PhotoUpdateTS, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PhotoUpdateTSIndex, rowIndex, false);
                }
                String realmGet$Usercode = ((RealmUnknownRealmProxyInterface) object).realmGet$Usercode();
                if (realmGet$Usercode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.UsercodeIndex, rowIndex, realmGet$Usercode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.UsercodeIndex, rowIndex, false);
                }
                String realmGet$UnseenMessageCount = ((RealmUnknownRealmProxyInterface) object).realmGet$UnseenMessageCount();
                if (realmGet$UnseenMessageCount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.UnseenMessageCountIndex, rowIndex, realmGet$UnseenMessageCount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.UnseenMessageCountIndex, rowIndex, false);
                }
                String realmGet$UserOnlineOfflineStatus = ((RealmUnknownRealmProxyInterface) object).realmGet$UserOnlineOfflineStatus();
                if (realmGet$UserOnlineOfflineStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.UserOnlineOfflineStatusIndex, rowIndex, realmGet$UserOnlineOfflineStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.UserOnlineOfflineStatusIndex, rowIndex, false);
                }
                String realmGet$QuickBloxId = ((RealmUnknownRealmProxyInterface) object).realmGet$QuickBloxId();
                if (realmGet$QuickBloxId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.QuickBloxIdIndex, rowIndex, realmGet$QuickBloxId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.QuickBloxIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object out into a new unmanaged RealmUnknown, field by field, including
     * UserId. Depth limits how far link chains are followed; this model has only scalar columns,
     * so depth only decides whether the object itself is copied. The cache keeps one unmanaged
     * copy per managed object across a whole detach run.
     */
    public static RealmUnknown createDetachedCopy(RealmUnknown realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example with maxDepth 0: the top object at depth 0 is copied, anything reached at depth
        // 1 returns null; a null object also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmUnknown unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or shallower, so the cached copy is returned
                // without refilling.
                return (RealmUnknown) cachedObject.object;
            }
            // Found earlier at a deeper level: the same unmanaged object is refilled below and its
            // minDepth lowered to this depth.
            unmanagedObject = (RealmUnknown) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // New unmanaged instance, registered in cache before its fields are filled.
            unmanagedObject = new RealmUnknown();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$id(((RealmUnknownRealmProxyInterface) realmObject).realmGet$id());
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$ContactNumber(((RealmUnknownRealmProxyInterface) realmObject).realmGet$ContactNumber());
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$IsVovoUser(((RealmUnknownRealmProxyInterface) realmObject).realmGet$IsVovoUser());
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$Status(((RealmUnknownRealmProxyInterface) realmObject).realmGet$Status());
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$DisplayPictureUrl(((RealmUnknownRealmProxyInterface) realmObject).realmGet$DisplayPictureUrl());
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$PhoneType(((RealmUnknownRealmProxyInterface) realmObject).realmGet$PhoneType());
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$PhoneLabel(((RealmUnknownRealmProxyInterface) realmObject).realmGet$PhoneLabel());
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$PhotoUpdateTS(((RealmUnknownRealmProxyInterface) realmObject).realmGet$PhotoUpdateTS());
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$Usercode(((RealmUnknownRealmProxyInterface) realmObject).realmGet$Usercode());
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$UserId(((RealmUnknownRealmProxyInterface) realmObject).realmGet$UserId());
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$UnseenMessageCount(((RealmUnknownRealmProxyInterface) realmObject).realmGet$UnseenMessageCount());
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$UserOnlineOfflineStatus(((RealmUnknownRealmProxyInterface) realmObject).realmGet$UserOnlineOfflineStatus());
        ((RealmUnknownRealmProxyInterface) unmanagedObject).realmSet$QuickBloxId(((RealmUnknownRealmProxyInterface) realmObject).realmGet$QuickBloxId());
        // Unlike copy and update, this also sets UserId, here on the unmanaged target.
        return unmanagedObject;
    }

    /**
     * Copies every field except UserId from newObject into the managed realmObject through its
     * checked setters, then returns realmObject. The key is left out because the row was found by
     * that same key and the UserId setter throws on a managed object.
     */
    static RealmUnknown update(Realm realm, RealmUnknown realmObject, RealmUnknown newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((RealmUnknownRealmProxyInterface) realmObject).realmSet$id(((RealmUnknownRealmProxyInterface) newObject).realmGet$id());
        ((RealmUnknownRealmProxyInterface) realmObject).realmSet$ContactNumber(((RealmUnknownRealmProxyInterface) newObject).realmGet$ContactNumber());
        ((RealmUnknownRealmProxyInterface) realmObject).realmSet$IsVovoUser(((RealmUnknownRealmProxyInterface) newObject).realmGet$IsVovoUser());
        ((RealmUnknownRealmProxyInterface) realmObject).realmSet$Status(((RealmUnknownRealmProxyInterface) newObject).realmGet$Status());
        ((RealmUnknownRealmProxyInterface) realmObject).realmSet$DisplayPictureUrl(((RealmUnknownRealmProxyInterface) newObject).realmGet$DisplayPictureUrl());
        ((RealmUnknownRealmProxyInterface) realmObject).realmSet$PhoneType(((RealmUnknownRealmProxyInterface) newObject).realmGet$PhoneType());
        ((RealmUnknownRealmProxyInterface) realmObject).realmSet$PhoneLabel(((RealmUnknownRealmProxyInterface) newObject).realmGet$PhoneLabel());
        ((RealmUnknownRealmProxyInterface) realmObject).realmSet$PhotoUpdateTS(((RealmUnknownRealmProxyInterface) newObject).realmGet$PhotoUpdateTS());
        ((RealmUnknownRealmProxyInterface) realmObject).realmSet$Usercode(((RealmUnknownRealmProxyInterface) newObject).realmGet$Usercode());
        ((RealmUnknownRealmProxyInterface) realmObject).realmSet$UnseenMessageCount(((RealmUnknownRealmProxyInterface) newObject).realmGet$UnseenMessageCount());
        ((RealmUnknownRealmProxyInterface) realmObject).realmSet$UserOnlineOfflineStatus(((RealmUnknownRealmProxyInterface) newObject).realmGet$UserOnlineOfflineStatus());
        ((RealmUnknownRealmProxyInterface) realmObject).realmSet$QuickBloxId(((RealmUnknownRealmProxyInterface) newObject).realmGet$QuickBloxId());
        // Returns the same managed proxy it was given, now holding newObject's values.
        return realmObject;
    }

    /**
     * Lists every field in declaration order as {name:value} pairs; example: "RealmUnknown =
     * [{id:3},{ContactNumber:null},...]" with null strings printed as the text null.
     */
    @Override
    public String toString() {
        // A deleted object or a closed Realm yields "Invalid object" instead of throwing from the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmUnknown = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ContactNumber:");
        stringBuilder.append(realmGet$ContactNumber() != null ? realmGet$ContactNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{IsVovoUser:");
        stringBuilder.append(realmGet$IsVovoUser() != null ? realmGet$IsVovoUser() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Status:");
        stringBuilder.append(realmGet$Status() != null ? realmGet$Status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DisplayPictureUrl:");
        stringBuilder.append(realmGet$DisplayPictureUrl() != null ? realmGet$DisplayPictureUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PhoneType:");
        stringBuilder.append(realmGet$PhoneType() != null ? realmGet$PhoneType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PhoneLabel:");
        stringBuilder.append(realmGet$PhoneLabel() != null ? realmGet$PhoneLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PhotoUpdateTS:");
        stringBuilder.append(realmGet$PhotoUpdateTS() != null ? realmGet$PhotoUpdateTS() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Usercode:");
        stringBuilder.append(realmGet$Usercode() != null ? realmGet$Usercode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{UserId:");
        stringBuilder.append(realmGet$UserId() != null ? realmGet$UserId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{UnseenMessageCount:");
        stringBuilder.append(realmGet$UnseenMessageCount() != null ? realmGet$UnseenMessageCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{UserOnlineOfflineStatus:");
        stringBuilder.append(realmGet$UserOnlineOfflineStatus() != null ? realmGet$UserOnlineOfflineStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{QuickBloxId:");
        stringBuilder.append(realmGet$QuickBloxId() != null ? realmGet$QuickBloxId() : "null");
        stringBuilder.append("}");
        // Closes the list; no trailing comma follows the last pair, since commas are only appended
        // between pairs.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The static methods use this to reach an object's Realm and row; it is null until
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hash of the row's identity, not its contents: Realm file path, table name and row index,
     * matching equals. Example: with string hashes h1 and h2 and row 5, the result is 31 * (31 *
     * (31 * 17 + h1) + h2) + 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The upper 32 bits are xored into the lower ones so row indices beyond int range still
        // change the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file; field values are not compared. The getClass test means a plain RealmUnknown never
     * equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmUnknownRealmProxy aRealmUnknown = (RealmUnknownRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmUnknown.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmUnknown.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after the cheaper string checks have passed.
        if (proxyState.getRow$realm().getIndex() != aRealmUnknown.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
