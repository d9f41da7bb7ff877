/*
 * Maps the RealmQuickBloxCallLogs model onto a thirteen-column Realm table keyed by the long
 * QuickBloxCallLogId. createRealmObjectSchema or initTable define the table, and validateTable
 * checks an existing one and produces the column-index holder that managed proxies read through
 * columnInfo. A proxy is built only while the object context holds a Realm, row and column info,
 * which realm$injectObjectContext copies into proxyState. Each accessor then checks the Realm and
 * reads or writes one column of that row. The static copy, insert and JSON paths find rows by
 * primary key and use caller-supplied maps so each source object is handled once per call.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.quatetro.vovo.RealmClasses.RealmQuickBloxCallLogs;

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
 * Managed form of RealmQuickBloxCallLogs. Instead of holding values itself, each accessor goes
 * through proxyState to one row of the class_RealmQuickBloxCallLogs table, using column positions
 * from columnInfo. The static members hold the schema, validation, copy, insert and JSON logic for
 * this one class.
 */
public class RealmQuickBloxCallLogsRealmProxy extends RealmQuickBloxCallLogs
        implements RealmObjectProxy, RealmQuickBloxCallLogsRealmProxyInterface {

    /**
     * Holds the position of each of the thirteen columns within the table. Positions are resolved
     * by column name, so the accessors do not depend on the order in which the columns were added.
     * The same positions are also kept in a name-to-index map through setIndicesMap.
     */
    static final class RealmQuickBloxCallLogsColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each field is a column position in the table. It is filled once in the constructor or in
         * copyColumnInfoFrom and read by the accessors and the bulk insert methods. A stale value
         * would point an accessor at a different column.
         */
        public long QuickBloxCallLogIdIndex;
        public long FromUserVovoIdIndex;
        public long ToUserVovoIdIndex;
        public long FromUserQuickbloxIdIndex;
        public long ToUserQuickbloxIdIndex;
        public long CallModeIndex;
        public long CallTypeIndex;
        public long TotalCallSecondsIndex;
        public long timeStampIndex;
        public long ExtraData1Index;
        public long ExtraData2Index;
        public long ExtraData3Index;
        public long ExtraData4Index;

        /**
         * Looks up every column by its field name in the given table, passing the path and class
         * name along to getValidColumnIndex. Each index is stored both in its field and in
         * indicesMap under the same name.
         */
        RealmQuickBloxCallLogsColumnInfo(String path, Table table) {
            // Sized for the thirteen entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(13);
            this.QuickBloxCallLogIdIndex = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "QuickBloxCallLogId");
            indicesMap.put("QuickBloxCallLogId", this.QuickBloxCallLogIdIndex);

            this.FromUserVovoIdIndex = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "FromUserVovoId");
            indicesMap.put("FromUserVovoId", this.FromUserVovoIdIndex);

            this.ToUserVovoIdIndex = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "ToUserVovoId");
            indicesMap.put("ToUserVovoId", this.ToUserVovoIdIndex);

            this.FromUserQuickbloxIdIndex = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "FromUserQuickbloxId");
            indicesMap.put("FromUserQuickbloxId", this.FromUserQuickbloxIdIndex);

            this.ToUserQuickbloxIdIndex = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "ToUserQuickbloxId");
            indicesMap.put("ToUserQuickbloxId", this.ToUserQuickbloxIdIndex);

            this.CallModeIndex = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "CallMode");
            indicesMap.put("CallMode", this.CallModeIndex);

            this.CallTypeIndex = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "CallType");
            indicesMap.put("CallType", this.CallTypeIndex);

            this.TotalCallSecondsIndex = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "TotalCallSeconds");
            indicesMap.put("TotalCallSeconds", this.TotalCallSecondsIndex);

            this.timeStampIndex = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "timeStamp");
            indicesMap.put("timeStamp", this.timeStampIndex);

            this.ExtraData1Index = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "ExtraData1");
            indicesMap.put("ExtraData1", this.ExtraData1Index);

            this.ExtraData2Index = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "ExtraData2");
            indicesMap.put("ExtraData2", this.ExtraData2Index);

            this.ExtraData3Index = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "ExtraData3");
            indicesMap.put("ExtraData3", this.ExtraData3Index);

            this.ExtraData4Index = getValidColumnIndex(path, table, "RealmQuickBloxCallLogs", "ExtraData4");
            indicesMap.put("ExtraData4", this.ExtraData4Index);

            // Registers the name lookup with the base class only after all thirteen entries are
            // in, so the map and the fields agree.
            setIndicesMap(indicesMap);
        }

        /**
         * Replaces every index with those of another holder of this same type; any other
         * ColumnInfo subtype fails at the cast with ClassCastException. The fields and the map
         * must stay in step, because accessors use the fields while name-based lookups use the
         * map.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final RealmQuickBloxCallLogsColumnInfo otherInfo = (RealmQuickBloxCallLogsColumnInfo) other;
            this.QuickBloxCallLogIdIndex = otherInfo.QuickBloxCallLogIdIndex;
            this.FromUserVovoIdIndex = otherInfo.FromUserVovoIdIndex;
            this.ToUserVovoIdIndex = otherInfo.ToUserVovoIdIndex;
            this.FromUserQuickbloxIdIndex = otherInfo.FromUserQuickbloxIdIndex;
            this.ToUserQuickbloxIdIndex = otherInfo.ToUserQuickbloxIdIndex;
            this.CallModeIndex = otherInfo.CallModeIndex;
            this.CallTypeIndex = otherInfo.CallTypeIndex;
            this.TotalCallSecondsIndex = otherInfo.TotalCallSecondsIndex;
            this.timeStampIndex = otherInfo.timeStampIndex;
            this.ExtraData1Index = otherInfo.ExtraData1Index;
            this.ExtraData2Index = otherInfo.ExtraData2Index;
            this.ExtraData3Index = otherInfo.ExtraData3Index;
            this.ExtraData4Index = otherInfo.ExtraData4Index;

            // Takes over the other holder's map, as returned by getIndicesMap, after all thirteen
            // fields are copied.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Returns the base class's clone typed as this holder, so callers keep direct access to
         * the index fields without a cast.
         */
        @Override
        public final RealmQuickBloxCallLogsColumnInfo clone() {
            return (RealmQuickBloxCallLogsColumnInfo) super.clone();
        }

    }
    /**
     * Column positions used by every accessor of this proxy. The field is set only in
     * realm$injectObjectContext from the object context, so it stays null on a proxy that was
     * never injected.
     */
    private RealmQuickBloxCallLogsColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and row and tracks whether construction is still under way.
     * Its null value is what lets realm$injectObjectContext run its setup once.
     */
    private ProxyState<RealmQuickBloxCallLogs> proxyState;
    /**
     * Persisted field names in the same order as the schema and table definitions below;
     * getFieldNames returns this list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("QuickBloxCallLogId");
        fieldNames.add("FromUserVovoId");
        fieldNames.add("ToUserVovoId");
        fieldNames.add("FromUserQuickbloxId");
        fieldNames.add("ToUserQuickbloxId");
        fieldNames.add("CallMode");
        fieldNames.add("CallType");
        fieldNames.add("TotalCallSeconds");
        fieldNames.add("timeStamp");
        fieldNames.add("ExtraData1");
        fieldNames.add("ExtraData2");
        fieldNames.add("ExtraData3");
        fieldNames.add("ExtraData4");
        // Wrapping the list in an unmodifiable view means a caller of getFieldNames that tries to
        // add or remove a name gets UnsupportedOperationException, instead of changing the list
        // every caller shares.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so proxies are created by the copy and JSON methods here, which set the
     * object context first. Marking construction finished moves the setters out of their
     * construction branch, where values count as defaults and may be dropped, into the branch that
     * validates the Realm and writes straight to the row. From this point
     * realmSet$QuickBloxCallLogId throws.
     */
    RealmQuickBloxCallLogsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info, default-value flag and excluded fields out of the current
     * object context into a fresh ProxyState. Callers such as copyOrUpdate set that context right
     * before constructing a proxy and clear it in a finally block, so this must run while the
     * context is still populated.
     */
    @Override
    public void realm$injectObjectContext() {
        // A proxy whose state already exists keeps its first context; a second call does not
        // rebind it to another row.
        if (this.proxyState != null) {
            return;
        }

        // The context is the one filled by objectContext.set. Read after objectContext.clear, it
        // would give this proxy no usable Realm or row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmQuickBloxCallLogsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmQuickBloxCallLogs>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made during construction are written or skipped;
        // the excluded-field list is carried along with it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row after checkIfValid on the owning Realm. The cast
     * changes nothing, since getLong already returns long.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$QuickBloxCallLogId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.QuickBloxCallLogIdIndex);
    }

    /**
     * The primary key is fixed by the row the proxy wraps, so this setter never writes. During
     * construction the incoming value is ignored, because the key was already given when the row
     * was created. After construction any call throws RealmException, even one that passes the
     * current value.
     */
    @Override
    public void realmSet$QuickBloxCallLogId(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // The validity check comes first, so the Realm's own check gets the chance to fail
            // before the primary-key exception is thrown.
            throw new RealmException("Primary key field 'QuickBloxCallLogId' cannot be changed after object was created.");
        }
    }

    /**
     * The column is nullable, so this can return null. checkIfValid runs before the row is
     * touched, so the read happens only on a Realm that passes that check.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$FromUserVovoId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FromUserVovoIdIndex);
    }

    /**
     * Has two write paths. During construction the value is a default for the new row: it is
     * dropped when the context does not accept defaults, and otherwise written through the Table
     * at the row's index with a trailing true. After construction the Realm is checked and the Row
     * setters are used, with null mapped to setNull.
     */
    @Override
    public void realmSet$FromUserVovoId(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here leaves the column as the new row already holds it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row from proxyState supplies both the table and the row index for the
            // table-level writes below.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.FromUserVovoIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.FromUserVovoIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction, every write first runs the Realm's validity check.
        proxyState.getRealm$realm().checkIfValid();
        // Null goes through setNull because setString is only given non-null values in this class.
        // The column was created NULLABLE, so null is a legal stored value.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FromUserVovoIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.FromUserVovoIdIndex, (String) value);
        }
    }

    /**
     * Same pattern as the other nullable string getters: check the Realm, then read at the index
     * held in columnInfo.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$ToUserVovoId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ToUserVovoIdIndex);
    }

    /**
     * Follows the same two-path rule as realmSet$FromUserVovoId, only against ToUserVovoIdIndex. A
     * change to one setter's construction handling should be matched here and in the other string
     * setters.
     */
    @Override
    public void realmSet$ToUserVovoId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ToUserVovoIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ToUserVovoIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ToUserVovoIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ToUserVovoIdIndex, (String) value);
        }
    }

    /**
     * Reads at FromUserQuickbloxIdIndex. A wrong index in columnInfo would return another column's
     * string, which is why validateTable checks every column before this holder is used.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$FromUserQuickbloxId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FromUserQuickbloxIdIndex);
    }

    /**
     * Nullable string setter with the same construction and post-construction handling as the
     * other string fields.
     */
    @Override
    public void realmSet$FromUserQuickbloxId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.FromUserQuickbloxIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.FromUserQuickbloxIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.FromUserQuickbloxIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.FromUserQuickbloxIdIndex, (String) value);
        }
    }

    /**
     * Getter for ToUserQuickbloxId; it checks the Realm before reading.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$ToUserQuickbloxId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ToUserQuickbloxIdIndex);
    }

    @Override
    public void realmSet$ToUserQuickbloxId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ToUserQuickbloxIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ToUserQuickbloxIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ToUserQuickbloxIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ToUserQuickbloxIdIndex, (String) value);
        }
    }

    /**
     * CallMode is stored as a free-form nullable string; no set of allowed values is enforced
     * here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$CallMode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CallModeIndex);
    }

    @Override
    public void realmSet$CallMode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CallModeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CallModeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CallModeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CallModeIndex, (String) value);
        }
    }

    /**
     * Same for CallType: any string, or null, is accepted and returned unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$CallType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CallTypeIndex);
    }

    @Override
    public void realmSet$CallType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.CallTypeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.CallTypeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CallTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.CallTypeIndex, (String) value);
        }
    }

    /**
     * The column is a 64-bit integer and the cast keeps only the low 32 bits. Values written
     * through realmSet$TotalCallSeconds always fit, but a stored 4294967301 would come back as 5.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$TotalCallSeconds() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.TotalCallSecondsIndex);
    }

    /**
     * Widens the int to long for the integer column. The column is NOT_NULLABLE, so unlike the
     * string setters there is no null branch.
     */
    @Override
    public void realmSet$TotalCallSeconds(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Construction-time write through the Table, with the same trailing true as the string
            // setters.
            row.getTable().setLong(columnInfo.TotalCallSecondsIndex, row.getIndex(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.TotalCallSecondsIndex, (long) value);
    }

    /**
     * Full 64-bit read, so unlike TotalCallSeconds there is no truncation.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$timeStamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timeStampIndex);
    }

    /**
     * Same two-path handling as realmSet$TotalCallSeconds, with no widening since the value is
     * already long.
     */
    @Override
    public void realmSet$timeStamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeStampIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeStampIndex, value);
    }

    /**
     * The four ExtraData columns are nullable strings handled identically; nothing in this class
     * gives them a fixed meaning.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$ExtraData1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ExtraData1Index);
    }

    @Override
    public void realmSet$ExtraData1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ExtraData1Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ExtraData1Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ExtraData1Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ExtraData1Index, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ExtraData2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ExtraData2Index);
    }

    /**
     * Same two-path handling as the other ExtraData setters, against ExtraData2Index.
     */
    @Override
    public void realmSet$ExtraData2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ExtraData2Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ExtraData2Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ExtraData2Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ExtraData2Index, (String) value);
        }
    }

    /**
     * Reads ExtraData3 after the Realm check; null comes back when the column holds null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$ExtraData3() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ExtraData3Index);
    }

    @Override
    public void realmSet$ExtraData3(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ExtraData3Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ExtraData3Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ExtraData3Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ExtraData3Index, (String) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ExtraData4() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ExtraData4Index);
    }

    @Override
    public void realmSet$ExtraData4(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ExtraData4Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ExtraData4Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ExtraData4Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ExtraData4Index, (String) value);
        }
    }

    /**
     * Declares the class in a RealmSchema when it is not there yet and returns the existing
     * declaration otherwise. A second call therefore returns the first declaration instead of
     * adding the properties again.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("RealmQuickBloxCallLogs")) {
            realmObjectSchema = realmSchema.create("RealmQuickBloxCallLogs");
            // All three flags are true for the primary key. Each nullable string passes three
            // false flags, and the two integer fields pass true only in the last position,
            // matching the NOT_NULLABLE columns that initTable creates for them.
            realmObjectSchema.add(new Property("QuickBloxCallLogId", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.add(new Property("FromUserVovoId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("ToUserVovoId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("FromUserQuickbloxId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("ToUserQuickbloxId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("CallMode", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("CallType", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("TotalCallSeconds", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("timeStamp", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("ExtraData1", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("ExtraData2", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("ExtraData3", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("ExtraData4", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        // An existing declaration is returned as it is, even if it differs from the properties
        // above. validateTable is where a stored table that differs is caught.
        return realmSchema.get("RealmQuickBloxCallLogs");
    }

    /**
     * Creates the backing table with all thirteen columns when it is missing; otherwise returns
     * the existing table untouched. Column types and nullability here must stay in step with
     * createRealmObjectSchema and with the checks in validateTable, or a freshly created file
     * would fail validation.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        // hasTable is checked first, so columns are only added to a table that did not exist
        // before this call.
        if (!sharedRealm.hasTable("class_RealmQuickBloxCallLogs")) {
            Table table = sharedRealm.getTable("class_RealmQuickBloxCallLogs");
            table.addColumn(RealmFieldType.INTEGER, "QuickBloxCallLogId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "FromUserVovoId", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "ToUserVovoId", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "FromUserQuickbloxId", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "ToUserQuickbloxId", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "CallMode", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "CallType", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "TotalCallSeconds", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "timeStamp", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "ExtraData1", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "ExtraData2", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "ExtraData3", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "ExtraData4", Table.NULLABLE);
            // validateTable requires this search index on the key column and rejects a file that
            // lacks it.
            table.addSearchIndex(table.getColumnIndex("QuickBloxCallLogId"));
            // Set after the column and its index exist. validateTable later expects the primary
            // key to sit on this column's position.
            table.setPrimaryKey("QuickBloxCallLogId");
            return table;
        }
        return sharedRealm.getTable("class_RealmQuickBloxCallLogs");
    }

    /**
     * Checks an existing table against this model and returns the resolved column positions,
     * throwing RealmMigrationNeededException on any mismatch. The checks run in a fixed order:
     * column count, primary key presence and position, then presence, type and nullability for
     * each field. The key also needs a search index and must hold no nulls. The first failing
     * check decides the message.
     */
    public static RealmQuickBloxCallLogsColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.hasTable("class_RealmQuickBloxCallLogs")) {
            Table table = sharedRealm.getTable("class_RealmQuickBloxCallLogs");
            final long columnCount = table.getColumnCount();
            // Example: a table with 12 columns throws at once as too few. One with 14 throws when
            // allowExtraColumns is false; when it is true, the count is only logged at debug level
            // and validation goes on over all 14.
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
            // Builds a name-to-type map over every column, extra ones included, so each field
            // below can be checked by name whatever its position.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Column indexes are resolved before the field-by-field checks, so the nullability
            // tests below can use these positions.
            final RealmQuickBloxCallLogsColumnInfo columnInfo = new RealmQuickBloxCallLogsColumnInfo(sharedRealm.getPath(), table);

            // A table without a primary key fails even if every column matches.
            if (!table.hasPrimaryKey()) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'QuickBloxCallLogId' in existing Realm file. @PrimaryKey was added.");
            } else {
                // Compares positions, not names: the table's key column must be the column that
                // QuickBloxCallLogId resolved to. Otherwise the message names the column that
                // currently holds the key.
                if (table.getPrimaryKey() != columnInfo.QuickBloxCallLogIdIndex) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field QuickBloxCallLogId");
                }
            }

            if (!columnTypes.containsKey("QuickBloxCallLogId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'QuickBloxCallLogId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // Only INTEGER satisfies the long key; any other stored type is a migration case.
            if (columnTypes.get("QuickBloxCallLogId") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'QuickBloxCallLogId' in existing Realm file.");
            }
            // A nullable key column is tolerated only while it holds no null. If findFirstNull
            // finds one, this throws IllegalStateException rather than
            // RealmMigrationNeededException, and the message asks for the object with the null key
            // to be removed first.
            if (table.isColumnNullable(columnInfo.QuickBloxCallLogIdIndex) && table.findFirstNull(columnInfo.QuickBloxCallLogIdIndex) != Table.NO_MATCH) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'QuickBloxCallLogId'. Either maintain the same type for primary key field 'QuickBloxCallLogId', or remove the object with null value before migration.");
            }
            // The key column must carry a search index, the same one initTable adds.
            if (!table.hasSearchIndex(table.getColumnIndex("QuickBloxCallLogId"))) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'QuickBloxCallLogId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("FromUserVovoId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'FromUserVovoId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("FromUserVovoId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'FromUserVovoId' in existing Realm file.");
            }
            // String fields must be nullable in the file, because these accessors accept and write
            // null; a NOT_NULLABLE string column fails here.
            if (!table.isColumnNullable(columnInfo.FromUserVovoIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'FromUserVovoId' is required. Either set @Required to field 'FromUserVovoId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("ToUserVovoId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ToUserVovoId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ToUserVovoId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ToUserVovoId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.ToUserVovoIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ToUserVovoId' is required. Either set @Required to field 'ToUserVovoId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("FromUserQuickbloxId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'FromUserQuickbloxId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("FromUserQuickbloxId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'FromUserQuickbloxId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.FromUserQuickbloxIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'FromUserQuickbloxId' is required. Either set @Required to field 'FromUserQuickbloxId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("ToUserQuickbloxId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ToUserQuickbloxId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ToUserQuickbloxId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ToUserQuickbloxId' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.ToUserQuickbloxIdIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ToUserQuickbloxId' is required. Either set @Required to field 'ToUserQuickbloxId' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("CallMode")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CallMode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("CallMode") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CallMode' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.CallModeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CallMode' is required. Either set @Required to field 'CallMode' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("CallType")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'CallType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("CallType") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'CallType' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.CallTypeIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'CallType' is required. Either set @Required to field 'CallType' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("TotalCallSeconds")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'TotalCallSeconds' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("TotalCallSeconds") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'TotalCallSeconds' in existing Realm file.");
            }
            // The reverse rule applies to primitive fields: a nullable integer column fails, since
            // an int getter cannot return null.
            if (table.isColumnNullable(columnInfo.TotalCallSecondsIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'TotalCallSeconds' does support null values in the existing Realm file. Use corresponding boxed type for field 'TotalCallSeconds' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("timeStamp")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'timeStamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("timeStamp") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'timeStamp' in existing Realm file.");
            }
            // timeStamp follows the same non-nullable rule as TotalCallSeconds.
            if (table.isColumnNullable(columnInfo.timeStampIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'timeStamp' does support null values in the existing Realm file. Use corresponding boxed type for field 'timeStamp' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("ExtraData1")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ExtraData1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ExtraData1") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ExtraData1' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.ExtraData1Index)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ExtraData1' is required. Either set @Required to field 'ExtraData1' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("ExtraData2")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ExtraData2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ExtraData2") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ExtraData2' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.ExtraData2Index)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ExtraData2' is required. Either set @Required to field 'ExtraData2' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("ExtraData3")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ExtraData3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ExtraData3") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ExtraData3' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.ExtraData3Index)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ExtraData3' is required. Either set @Required to field 'ExtraData3' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("ExtraData4")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ExtraData4' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("ExtraData4") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ExtraData4' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.ExtraData4Index)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ExtraData4' is required. Either set @Required to field 'ExtraData4' or migrate using RealmObjectSchema.setNullable().");
            }
            // Reached only when every check has passed. The returned holder is the one the
            // accessors will read positions from.
            return columnInfo;
        } else {
            // A missing table is always a migration case here; this method never creates it, since
            // that is initTable's job.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmQuickBloxCallLogs' class is missing from the schema for this Realm.");
        }
    }

    /**
     * Name of the backing table: the class name with the class_ prefix also used in initTable and
     * validateTable.
     */
    public static String getTableName() {
        return "class_RealmQuickBloxCallLogs";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates an object from a JSONObject. With update true and a non-null key in the
     * JSON, the row holding that key is wrapped in a proxy and its fields overwritten; otherwise a
     * new row is created with the key. Only keys present in the JSON are applied, so absent fields
     * keep the values the row already had or was created with.
     */
    @SuppressWarnings("cast")
    public static RealmQuickBloxCallLogs createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Nothing is excluded when creating from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        RealmQuickBloxCallLogs obj = null;
        if (update) {
            Table table = realm.getTable(RealmQuickBloxCallLogs.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // isNull is also true for a missing key, so a null or absent key is never looked up.
            // rowIndex then stays NO_MATCH and the code falls through to creating a new object.
            if (!json.isNull("QuickBloxCallLogId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("QuickBloxCallLogId"));
            }
            // Example: update is true and the JSON has QuickBloxCallLogId 42. If row 7 holds key
            // 42, a proxy over row 7 is built and every field present in the JSON is written into
            // it.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set immediately before construction, with false as the
                    // default-value flag so construction-time writes are skipped. It is cleared in
                    // finally even if the constructor throws, so a later proxy does not pick up
                    // this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(RealmQuickBloxCallLogs.class), false, Collections.<String> emptyList());
                    obj = new io.realm.RealmQuickBloxCallLogsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Creating requires the key field to be present, because the new row is created with
            // its key.
            if (!json.has("QuickBloxCallLogId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'QuickBloxCallLogId'.");
            }
            // A key that is present but null is passed on as null to createObjectInternal; a
            // number is boxed from getLong. This path passes true as the third argument, where
            // copy passes false.
            obj = (io.realm.RealmQuickBloxCallLogsRealmProxy) realm.createObjectInternal(RealmQuickBloxCallLogs.class, json.isNull("QuickBloxCallLogId") ? null : json.getLong("QuickBloxCallLogId"), true, excludeFields);
        }
        // Each field below has three cases: an absent key leaves the field alone, a JSON null
        // writes null, and anything else goes through getString, which also turns non-string JSON
        // values into strings.
        if (json.has("FromUserVovoId")) {
            if (json.isNull("FromUserVovoId")) {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$FromUserVovoId(null);
            } else {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$FromUserVovoId((String) json.getString("FromUserVovoId"));
            }
        }
        if (json.has("ToUserVovoId")) {
            if (json.isNull("ToUserVovoId")) {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ToUserVovoId(null);
            } else {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ToUserVovoId((String) json.getString("ToUserVovoId"));
            }
        }
        if (json.has("FromUserQuickbloxId")) {
            if (json.isNull("FromUserQuickbloxId")) {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$FromUserQuickbloxId(null);
            } else {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$FromUserQuickbloxId((String) json.getString("FromUserQuickbloxId"));
            }
        }
        if (json.has("ToUserQuickbloxId")) {
            if (json.isNull("ToUserQuickbloxId")) {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ToUserQuickbloxId(null);
            } else {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ToUserQuickbloxId((String) json.getString("ToUserQuickbloxId"));
            }
        }
        if (json.has("CallMode")) {
            if (json.isNull("CallMode")) {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$CallMode(null);
            } else {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$CallMode((String) json.getString("CallMode"));
            }
        }
        if (json.has("CallType")) {
            if (json.isNull("CallType")) {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$CallType(null);
            } else {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$CallType((String) json.getString("CallType"));
            }
        }
        // Integer fields reject an explicit JSON null because their columns are NOT_NULLABLE. Any
        // other value is read with getInt and written as an int.
        if (json.has("TotalCallSeconds")) {
            if (json.isNull("TotalCallSeconds")) {
                // Fields set before this point stay written on the object when this throws, since
                // each setter writes immediately.
                throw new IllegalArgumentException("Trying to set non-nullable field 'TotalCallSeconds' to null.");
            } else {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$TotalCallSeconds((int) json.getInt("TotalCallSeconds"));
            }
        }
        if (json.has("timeStamp")) {
            if (json.isNull("timeStamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timeStamp' to null.");
            } else {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$timeStamp((long) json.getLong("timeStamp"));
            }
        }
        if (json.has("ExtraData1")) {
            if (json.isNull("ExtraData1")) {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData1(null);
            } else {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData1((String) json.getString("ExtraData1"));
            }
        }
        if (json.has("ExtraData2")) {
            if (json.isNull("ExtraData2")) {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData2(null);
            } else {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData2((String) json.getString("ExtraData2"));
            }
        }
        if (json.has("ExtraData3")) {
            if (json.isNull("ExtraData3")) {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData3(null);
            } else {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData3((String) json.getString("ExtraData3"));
            }
        }
        if (json.has("ExtraData4")) {
            if (json.isNull("ExtraData4")) {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData4(null);
            } else {
                ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData4((String) json.getString("ExtraData4"));
            }
        }
        // Returns the managed object: either the proxy over an existing row or the one
        // createObjectInternal made.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged RealmQuickBloxCallLogs and then copies it into the
     * Realm. Unlike createOrUpdateUsingJsonObject it has no update mode: the key must appear, and
     * copyToRealm stores the result. Unknown names are skipped, so extra JSON fields do not stop
     * parsing.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static RealmQuickBloxCallLogs createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Values are collected in a plain object, so fields, the key included, may arrive in any
        // order before anything is stored.
        final RealmQuickBloxCallLogs obj = new RealmQuickBloxCallLogs();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("QuickBloxCallLogId")) {
                // The null token is consumed before throwing, so the reader is left past the
                // value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'QuickBloxCallLogId' to null.");
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$QuickBloxCallLogId((long) reader.nextLong());
                }
                // Records that a key was seen; this is checked only after the whole object has
                // been read.
                jsonHasPrimaryKey = true;
            } else if (name.equals("FromUserVovoId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$FromUserVovoId(null);
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$FromUserVovoId((String) reader.nextString());
                }
            } else if (name.equals("ToUserVovoId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ToUserVovoId(null);
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ToUserVovoId((String) reader.nextString());
                }
            } else if (name.equals("FromUserQuickbloxId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$FromUserQuickbloxId(null);
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$FromUserQuickbloxId((String) reader.nextString());
                }
            } else if (name.equals("ToUserQuickbloxId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ToUserQuickbloxId(null);
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ToUserQuickbloxId((String) reader.nextString());
                }
            } else if (name.equals("CallMode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$CallMode(null);
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$CallMode((String) reader.nextString());
                }
            } else if (name.equals("CallType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$CallType(null);
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$CallType((String) reader.nextString());
                }
            } else if (name.equals("TotalCallSeconds")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'TotalCallSeconds' to null.");
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$TotalCallSeconds((int) reader.nextInt());
                }
            } else if (name.equals("timeStamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timeStamp' to null.");
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$timeStamp((long) reader.nextLong());
                }
            } else if (name.equals("ExtraData1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData1(null);
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData1((String) reader.nextString());
                }
            } else if (name.equals("ExtraData2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData2(null);
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData2((String) reader.nextString());
                }
            } else if (name.equals("ExtraData3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData3(null);
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData3((String) reader.nextString());
                }
            } else if (name.equals("ExtraData4")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData4(null);
                } else {
                    ((RealmQuickBloxCallLogsRealmProxyInterface) obj).realmSet$ExtraData4((String) reader.nextString());
                }
            } else {
                // Skipping the value of an unrecognised name keeps the reader aligned on the next
                // name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: {"CallMode":"x"} parses without error but throws here, since no key was read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'QuickBloxCallLogId'.");
        }
        // copyToRealm receives the filled object and returns its managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given one. An object already managed by a Realm at the same
     * path comes back unchanged, and one handled earlier in this call comes back from cache. With
     * update true and a row holding the key, that row is wrapped and overwritten through update;
     * otherwise copy makes a new row.
     */
    public static RealmQuickBloxCallLogs copyOrUpdate(Realm realm, RealmQuickBloxCallLogs object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects bound to a Realm on another thread are rejected first, before the same-path
        // shortcut below could return them.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Path equality, not instance equality, decides whether the object is in the same Realm;
        // such an object is returned without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result, so one source object yields one
        // managed object per call even if it is reached more than once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmQuickBloxCallLogs) cachedRealmObject;
        } else {
            RealmQuickBloxCallLogs realmObject = null;
            boolean canUpdate = update;
            // canUpdate starts as the caller's flag and drops to false when no row has the key, so
            // the choice below becomes a plain copy.
            if (canUpdate) {
                Table table = realm.getTable(RealmQuickBloxCallLogs.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The key is read from the source object through the interface and looked up in
                // the key column.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((RealmQuickBloxCallLogsRealmProxyInterface) object).realmGet$QuickBloxCallLogId());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // With false passed as the default-value flag, construction leaves the
                        // existing row's values alone until update runs.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(RealmQuickBloxCallLogs.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.RealmQuickBloxCallLogsRealmProxy();
                        // Cached before update runs, so the source maps to this proxy from here
                        // on.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }
            // update overwrites the found row. copy creates a new row and also receives the
            // caller's update flag.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's QuickBloxCallLogId and copies every other field
     * across through the proxy setters. A source already in cache returns its earlier copy instead
     * of making a second row.
     */
    public static RealmQuickBloxCallLogs copy(Realm realm, RealmQuickBloxCallLogs newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RealmQuickBloxCallLogs) cachedRealmObject;
        } else {
            // The key has to be given at creation, because realmSet$QuickBloxCallLogId refuses
            // changes after construction. No field is excluded.
            RealmQuickBloxCallLogs realmObject = realm.createObjectInternal(RealmQuickBloxCallLogs.class, ((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$QuickBloxCallLogId(), false, Collections.<String>emptyList());
            // The source is cached before its fields are copied, so it maps to this new row from
            // here on.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$FromUserVovoId(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$FromUserVovoId());
            ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$ToUserVovoId(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$ToUserVovoId());
            ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$FromUserQuickbloxId(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$FromUserQuickbloxId());
            ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$ToUserQuickbloxId(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$ToUserQuickbloxId());
            ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$CallMode(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$CallMode());
            ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$CallType(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$CallType());
            ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$TotalCallSeconds(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$TotalCallSeconds());
            ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$timeStamp(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$timeStamp());
            ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$ExtraData1(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$ExtraData1());
            ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$ExtraData2(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$ExtraData2());
            ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$ExtraData3(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$ExtraData3());
            ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$ExtraData4(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$ExtraData4());
            // The returned object is the managed proxy created above.
            return realmObject;
        }
    }

    /**
     * Writes one object into the table through native setters, without making a proxy, and returns
     * its row index. An object already managed by this Realm is not copied; its own row index is
     * returned. An object whose key is already in the table causes
     * throwDuplicatePrimaryKeyException.
     */
    public static long insert(Realm realm, RealmQuickBloxCallLogs object, Map<RealmModel, Long> cache) {
        // Same path means the object already has a row in this Realm.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmQuickBloxCallLogs.class);
        // The native table pointer and the column holder are fetched once and used for every write
        // below.
        long tableNativePtr = table.getNativeTablePointer();
        RealmQuickBloxCallLogsColumnInfo columnInfo = (RealmQuickBloxCallLogsColumnInfo) realm.schema.getColumnInfo(RealmQuickBloxCallLogs.class);
        long pkColumnIndex = table.getPrimaryKey();
        // The getter returns a primitive long, so the boxed value is always non-null and the
        // lookup below always runs.
        Long primaryKeyValue = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$QuickBloxCallLogId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$QuickBloxCallLogId());
        }
        // A new row is added with the key already set. A found row is treated as a duplicate
        // instead of being reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$QuickBloxCallLogId(), false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row index for this object so callers sharing the cache can find it.
        cache.put(object, rowIndex);
        String realmGet$FromUserVovoId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$FromUserVovoId();
        // Strings are written only when non-null, so for a null value the new row keeps what the
        // column holds on creation. insertOrUpdate writes null explicitly instead.
        if (realmGet$FromUserVovoId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FromUserVovoIdIndex, rowIndex, realmGet$FromUserVovoId, false);
        }
        String realmGet$ToUserVovoId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ToUserVovoId();
        if (realmGet$ToUserVovoId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ToUserVovoIdIndex, rowIndex, realmGet$ToUserVovoId, false);
        }
        String realmGet$FromUserQuickbloxId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$FromUserQuickbloxId();
        if (realmGet$FromUserQuickbloxId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FromUserQuickbloxIdIndex, rowIndex, realmGet$FromUserQuickbloxId, false);
        }
        String realmGet$ToUserQuickbloxId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ToUserQuickbloxId();
        if (realmGet$ToUserQuickbloxId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ToUserQuickbloxIdIndex, rowIndex, realmGet$ToUserQuickbloxId, false);
        }
        String realmGet$CallMode = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$CallMode();
        if (realmGet$CallMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CallModeIndex, rowIndex, realmGet$CallMode, false);
        }
        String realmGet$CallType = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$CallType();
        if (realmGet$CallType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CallTypeIndex, rowIndex, realmGet$CallType, false);
        }
        // Integer fields are always written, zero included, because a primitive cannot be absent.
        Table.nativeSetLong(tableNativePtr, columnInfo.TotalCallSecondsIndex, rowIndex, ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$TotalCallSeconds(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeStampIndex, rowIndex, ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$timeStamp(), false);
        String realmGet$ExtraData1 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData1();
        if (realmGet$ExtraData1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ExtraData1Index, rowIndex, realmGet$ExtraData1, false);
        }
        String realmGet$ExtraData2 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData2();
        if (realmGet$ExtraData2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ExtraData2Index, rowIndex, realmGet$ExtraData2, false);
        }
        String realmGet$ExtraData3 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData3();
        if (realmGet$ExtraData3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ExtraData3Index, rowIndex, realmGet$ExtraData3, false);
        }
        String realmGet$ExtraData4 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData4();
        if (realmGet$ExtraData4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ExtraData4Index, rowIndex, realmGet$ExtraData4, false);
        }
        // Index of the newly added row.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, pointer, column holder and key column are fetched once, then
     * each object not yet in cache gets a new row. A key already in the table throws at that
     * object, and rows written for earlier objects stay in place.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmQuickBloxCallLogs.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmQuickBloxCallLogsColumnInfo columnInfo = (RealmQuickBloxCallLogsColumnInfo) realm.schema.getColumnInfo(RealmQuickBloxCallLogs.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmQuickBloxCallLogs object = null;
        while (objects.hasNext()) {
            object = (RealmQuickBloxCallLogs) objects.next();
            // Objects already in cache are skipped, whether they were added by this loop or by an
            // earlier call sharing the map.
            if(!cache.containsKey(object)) {
                // For a managed object of this Realm, only its existing row index is recorded.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Long primaryKeyValue = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$QuickBloxCallLogId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$QuickBloxCallLogId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$QuickBloxCallLogId(), false);
                } else {
                    // Duplicate keys fail the same way as in the single-object insert.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$FromUserVovoId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$FromUserVovoId();
                if (realmGet$FromUserVovoId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FromUserVovoIdIndex, rowIndex, realmGet$FromUserVovoId, false);
                }
                String realmGet$ToUserVovoId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ToUserVovoId();
                if (realmGet$ToUserVovoId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ToUserVovoIdIndex, rowIndex, realmGet$ToUserVovoId, false);
                }
                String realmGet$FromUserQuickbloxId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$FromUserQuickbloxId();
                if (realmGet$FromUserQuickbloxId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FromUserQuickbloxIdIndex, rowIndex, realmGet$FromUserQuickbloxId, false);
                }
                String realmGet$ToUserQuickbloxId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ToUserQuickbloxId();
                if (realmGet$ToUserQuickbloxId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ToUserQuickbloxIdIndex, rowIndex, realmGet$ToUserQuickbloxId, false);
                }
                String realmGet$CallMode = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$CallMode();
                if (realmGet$CallMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CallModeIndex, rowIndex, realmGet$CallMode, false);
                }
                String realmGet$CallType = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$CallType();
                if (realmGet$CallType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CallTypeIndex, rowIndex, realmGet$CallType, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.TotalCallSecondsIndex, rowIndex, ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$TotalCallSeconds(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timeStampIndex, rowIndex, ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$timeStamp(), false);
                String realmGet$ExtraData1 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData1();
                if (realmGet$ExtraData1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ExtraData1Index, rowIndex, realmGet$ExtraData1, false);
                }
                String realmGet$ExtraData2 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData2();
                if (realmGet$ExtraData2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ExtraData2Index, rowIndex, realmGet$ExtraData2, false);
                }
                String realmGet$ExtraData3 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData3();
                if (realmGet$ExtraData3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ExtraData3Index, rowIndex, realmGet$ExtraData3, false);
                }
                String realmGet$ExtraData4 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData4();
                if (realmGet$ExtraData4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ExtraData4Index, rowIndex, realmGet$ExtraData4, false);
                }
            }
        }
    }

    /**
     * Like insert, except that a row already holding the key is reused and overwritten instead of
     * rejected. Every string column is written, null included, so no value from the row's earlier
     * state survives. Returns the index of the written row.
     */
    public static long insertOrUpdate(Realm realm, RealmQuickBloxCallLogs object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RealmQuickBloxCallLogs.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmQuickBloxCallLogsColumnInfo columnInfo = (RealmQuickBloxCallLogsColumnInfo) realm.schema.getColumnInfo(RealmQuickBloxCallLogs.class);
        long pkColumnIndex = table.getPrimaryKey();
        Long primaryKeyValue = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$QuickBloxCallLogId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$QuickBloxCallLogId());
        }
        // There is no else branch: a found row is simply the target for the writes below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$QuickBloxCallLogId(), false);
        }
        cache.put(object, rowIndex);
        String realmGet$FromUserVovoId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$FromUserVovoId();
        if (realmGet$FromUserVovoId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FromUserVovoIdIndex, rowIndex, realmGet$FromUserVovoId, false);
        } else {
            // Writing null here clears any string the reused row had. Skipping it, as insert does,
            // would leave the old value in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.FromUserVovoIdIndex, rowIndex, false);
        }
        String realmGet$ToUserVovoId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ToUserVovoId();
        if (realmGet$ToUserVovoId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ToUserVovoIdIndex, rowIndex, realmGet$ToUserVovoId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ToUserVovoIdIndex, rowIndex, false);
        }
        String realmGet$FromUserQuickbloxId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$FromUserQuickbloxId();
        if (realmGet$FromUserQuickbloxId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FromUserQuickbloxIdIndex, rowIndex, realmGet$FromUserQuickbloxId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FromUserQuickbloxIdIndex, rowIndex, false);
        }
        String realmGet$ToUserQuickbloxId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ToUserQuickbloxId();
        if (realmGet$ToUserQuickbloxId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ToUserQuickbloxIdIndex, rowIndex, realmGet$ToUserQuickbloxId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ToUserQuickbloxIdIndex, rowIndex, false);
        }
        String realmGet$CallMode = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$CallMode();
        if (realmGet$CallMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CallModeIndex, rowIndex, realmGet$CallMode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CallModeIndex, rowIndex, false);
        }
        String realmGet$CallType = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$CallType();
        if (realmGet$CallType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.CallTypeIndex, rowIndex, realmGet$CallType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.CallTypeIndex, rowIndex, false);
        }
        // Integer fields are overwritten unconditionally, so a reused row always takes the
        // object's values.
        Table.nativeSetLong(tableNativePtr, columnInfo.TotalCallSecondsIndex, rowIndex, ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$TotalCallSeconds(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.timeStampIndex, rowIndex, ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$timeStamp(), false);
        String realmGet$ExtraData1 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData1();
        if (realmGet$ExtraData1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ExtraData1Index, rowIndex, realmGet$ExtraData1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ExtraData1Index, rowIndex, false);
        }
        String realmGet$ExtraData2 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData2();
        if (realmGet$ExtraData2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ExtraData2Index, rowIndex, realmGet$ExtraData2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ExtraData2Index, rowIndex, false);
        }
        String realmGet$ExtraData3 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData3();
        if (realmGet$ExtraData3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ExtraData3Index, rowIndex, realmGet$ExtraData3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ExtraData3Index, rowIndex, false);
        }
        String realmGet$ExtraData4 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData4();
        if (realmGet$ExtraData4 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ExtraData4Index, rowIndex, realmGet$ExtraData4, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ExtraData4Index, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Each object follows the same reuse-or-add rule and the same
     * full overwrite, including explicit nulls for strings.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RealmQuickBloxCallLogs.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmQuickBloxCallLogsColumnInfo columnInfo = (RealmQuickBloxCallLogsColumnInfo) realm.schema.getColumnInfo(RealmQuickBloxCallLogs.class);
        long pkColumnIndex = table.getPrimaryKey();
        RealmQuickBloxCallLogs object = null;
        while (objects.hasNext()) {
            object = (RealmQuickBloxCallLogs) objects.next();
            // Cache membership skips objects already handled, so an object repeated in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                Long primaryKeyValue = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$QuickBloxCallLogId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$QuickBloxCallLogId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$QuickBloxCallLogId(), false);
                }
                // Cached after the row is chosen and before its fields are written.
                cache.put(object, rowIndex);
                String realmGet$FromUserVovoId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$FromUserVovoId();
                if (realmGet$FromUserVovoId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FromUserVovoIdIndex, rowIndex, realmGet$FromUserVovoId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.FromUserVovoIdIndex, rowIndex, false);
                }
                String realmGet$ToUserVovoId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ToUserVovoId();
                if (realmGet$ToUserVovoId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ToUserVovoIdIndex, rowIndex, realmGet$ToUserVovoId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ToUserVovoIdIndex, rowIndex, false);
                }
                String realmGet$FromUserQuickbloxId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$FromUserQuickbloxId();
                if (realmGet$FromUserQuickbloxId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FromUserQuickbloxIdIndex, rowIndex, realmGet$FromUserQuickbloxId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.FromUserQuickbloxIdIndex, rowIndex, false);
                }
                String realmGet$ToUserQuickbloxId = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ToUserQuickbloxId();
                if (realmGet$ToUserQuickbloxId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ToUserQuickbloxIdIndex, rowIndex, realmGet$ToUserQuickbloxId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ToUserQuickbloxIdIndex, rowIndex, false);
                }
                String realmGet$CallMode = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$CallMode();
                if (realmGet$CallMode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CallModeIndex, rowIndex, realmGet$CallMode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CallModeIndex, rowIndex, false);
                }
                String realmGet$CallType = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$CallType();
                if (realmGet$CallType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.CallTypeIndex, rowIndex, realmGet$CallType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.CallTypeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.TotalCallSecondsIndex, rowIndex, ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$TotalCallSeconds(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.timeStampIndex, rowIndex, ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$timeStamp(), false);
                String realmGet$ExtraData1 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData1();
                if (realmGet$ExtraData1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ExtraData1Index, rowIndex, realmGet$ExtraData1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ExtraData1Index, rowIndex, false);
                }
                String realmGet$ExtraData2 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData2();
                if (realmGet$ExtraData2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ExtraData2Index, rowIndex, realmGet$ExtraData2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ExtraData2Index, rowIndex, false);
                }
                String realmGet$ExtraData3 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData3();
                if (realmGet$ExtraData3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ExtraData3Index, rowIndex, realmGet$ExtraData3, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ExtraData3Index, rowIndex, false);
                }
                String realmGet$ExtraData4 = ((RealmQuickBloxCallLogsRealmProxyInterface)object).realmGet$ExtraData4();
                if (realmGet$ExtraData4 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ExtraData4Index, rowIndex, realmGet$ExtraData4, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ExtraData4Index, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, returning null when the object is null or
     * currentDepth is past maxDepth. The cache maps each managed object to its copy and to the
     * shallowest depth it was copied at, so an object reached twice shares one copy.
     */
    public static RealmQuickBloxCallLogs createDetachedCopy(RealmQuickBloxCallLogs realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 copies, while a call at depth 1 returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        RealmQuickBloxCallLogs unmanagedObject;
        // Example: an object first copied at depth 2 and met again at depth 1 fails the test
        // below, so its existing copy is refilled and minDepth is lowered to 1. Met again at depth
        // 3 instead, the cached copy is returned as it is.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmQuickBloxCallLogs)cachedObject.object;
            }
            unmanagedObject = (RealmQuickBloxCallLogs)cachedObject.object;
            // Lowering minDepth means later visits at this depth or greater reuse this copy.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new RealmQuickBloxCallLogs();
            // The new copy is cached before its fields are filled, with the current depth as its
            // minimum.
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        }
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$QuickBloxCallLogId(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$QuickBloxCallLogId());
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$FromUserVovoId(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$FromUserVovoId());
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$ToUserVovoId(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$ToUserVovoId());
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$FromUserQuickbloxId(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$FromUserQuickbloxId());
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$ToUserQuickbloxId(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$ToUserQuickbloxId());
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$CallMode(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$CallMode());
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$CallType(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$CallType());
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$TotalCallSeconds(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$TotalCallSeconds());
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$timeStamp(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$timeStamp());
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$ExtraData1(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$ExtraData1());
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$ExtraData2(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$ExtraData2());
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$ExtraData3(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$ExtraData3());
        ((RealmQuickBloxCallLogsRealmProxyInterface) unmanagedObject).realmSet$ExtraData4(((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmGet$ExtraData4());
        // The copy carries every field, the key included.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values, nulls
     * included, and returns realmObject. The key is skipped: copyOrUpdate found this row by that
     * key, and the key setter would throw on a constructed proxy.
     */
    static RealmQuickBloxCallLogs update(Realm realm, RealmQuickBloxCallLogs realmObject, RealmQuickBloxCallLogs newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$FromUserVovoId(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$FromUserVovoId());
        ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$ToUserVovoId(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$ToUserVovoId());
        ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$FromUserQuickbloxId(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$FromUserQuickbloxId());
        ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$ToUserQuickbloxId(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$ToUserQuickbloxId());
        ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$CallMode(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$CallMode());
        ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$CallType(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$CallType());
        ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$TotalCallSeconds(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$TotalCallSeconds());
        ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$timeStamp(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$timeStamp());
        ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$ExtraData1(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$ExtraData1());
        ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$ExtraData2(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$ExtraData2());
        ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$ExtraData3(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$ExtraData3());
        ((RealmQuickBloxCallLogsRealmProxyInterface) realmObject).realmSet$ExtraData4(((RealmQuickBloxCallLogsRealmProxyInterface) newObject).realmGet$ExtraData4());
        // Returns the managed target, not newObject.
        return realmObject;
    }

    /**
     * Renders all thirteen fields as {name:value} pairs in one bracketed string, or "Invalid
     * object" when the object can no longer be read.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first, because otherwise each getter below would run checkIfValid on an invalid
        // object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmQuickBloxCallLogs = [");
        stringBuilder.append("{QuickBloxCallLogId:");
        stringBuilder.append(realmGet$QuickBloxCallLogId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FromUserVovoId:");
        // A null string is rendered as the text null.
        stringBuilder.append(realmGet$FromUserVovoId() != null ? realmGet$FromUserVovoId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ToUserVovoId:");
        stringBuilder.append(realmGet$ToUserVovoId() != null ? realmGet$ToUserVovoId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FromUserQuickbloxId:");
        stringBuilder.append(realmGet$FromUserQuickbloxId() != null ? realmGet$FromUserQuickbloxId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ToUserQuickbloxId:");
        stringBuilder.append(realmGet$ToUserQuickbloxId() != null ? realmGet$ToUserQuickbloxId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CallMode:");
        stringBuilder.append(realmGet$CallMode() != null ? realmGet$CallMode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{CallType:");
        stringBuilder.append(realmGet$CallType() != null ? realmGet$CallType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TotalCallSeconds:");
        stringBuilder.append(realmGet$TotalCallSeconds());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeStamp:");
        stringBuilder.append(realmGet$timeStamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ExtraData1:");
        stringBuilder.append(realmGet$ExtraData1() != null ? realmGet$ExtraData1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ExtraData2:");
        stringBuilder.append(realmGet$ExtraData2() != null ? realmGet$ExtraData2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ExtraData3:");
        stringBuilder.append(realmGet$ExtraData3() != null ? realmGet$ExtraData3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ExtraData4:");
        stringBuilder.append(realmGet$ExtraData4() != null ? realmGet$ExtraData4() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row: Realm path, table name and row index. Two proxies
     * over the same row hash alike whatever their field values, consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Uses the usual 17/31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing its two halves. For row 5 the high half is
        // 0, so the term added is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point to the same row of the same table in a Realm at
     * the same path; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so a proxy never equals a plain RealmQuickBloxCallLogs.
        if (o == null || getClass() != o.getClass()) return false;

        RealmQuickBloxCallLogsRealmProxy aRealmQuickBloxCallLogs = (RealmQuickBloxCallLogsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmQuickBloxCallLogs.proxyState.getRealm$realm().getPath();
        // Compares paths in a null-tolerant way: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmQuickBloxCallLogs.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is tested last, once path and table agree.
        if (proxyState.getRow$realm().getIndex() != aRealmQuickBloxCallLogs.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
