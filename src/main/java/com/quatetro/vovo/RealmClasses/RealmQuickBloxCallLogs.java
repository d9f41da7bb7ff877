/*
 * Persists one call record in Realm, naming both parties by two kinds of id, with mode, type, a
 * duration in whole seconds, a long timestamp and four untyped string slots. A nested enum repeats
 * the name of each of the thirteen persisted fields, one constant per field, in the same spelling;
 * the record itself is filled and read through plain accessors.
 */
package com.quatetro.vovo.RealmClasses;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class RealmQuickBloxCallLogs extends RealmObject implements Serializable {

    /**
     * Each constant's name() equals a field name exactly, including the lower-case timeStamp, so
     * renaming a field without its constant leaves a name that matches no column.
     */
    public enum RealmQuickBloxCallLogsColumns {
        QuickBloxCallLogId,
        FromUserVovoId,
        ToUserVovoId,
        FromUserQuickbloxId,
        ToUserQuickbloxId,
        CallMode,
        CallType,
        TotalCallSeconds,
        timeStamp,
        ExtraData1,
        ExtraData2,
        ExtraData3,
        ExtraData4
    }

    /**
     * Realm checks uniqueness but never assigns the value, so each log needs a distinct long set
     * before it is inserted.
     */
    @PrimaryKey
    private long QuickBloxCallLogId;
    private String FromUserVovoId;
    private String ToUserVovoId;
    private String FromUserQuickbloxId;

    private String ToUserQuickbloxId;

    private String CallMode;
    private String CallType;
    /**
     * Whole seconds as an int: a 90-second call is stored as 90, and any fraction is lost wherever
     * the caller rounds.
     */
    private int TotalCallSeconds;

    /**
     * Unset, this reads 0; the class does not fix its unit.
     */
    private long timeStamp;

    /**
     * Four generic string columns with no meaning assigned here; readers and writers must agree on
     * what each one holds.
     */
    private String ExtraData1;
    private String ExtraData2;
    private String ExtraData3;
    private String ExtraData4;


    public long getQuickBloxCallLogId() {
        return QuickBloxCallLogId;
    }

    public void setQuickBloxCallLogId(long quickBloxCallLogId) {
        QuickBloxCallLogId = quickBloxCallLogId;
    }

    public String getCallMode() {
        return CallMode;
    }

    public void setCallMode(String callMode) {
        CallMode = callMode;
    }

    public String getFromUserVovoId() {
        return FromUserVovoId;
    }

    public void setFromUserVovoId(String fromUserVovoId) {
        FromUserVovoId = fromUserVovoId;
    }

    public String getToUserVovoId() {
        return ToUserVovoId;
    }

    public void setToUserVovoId(String toUserVovoId) {
        ToUserVovoId = toUserVovoId;
    }

    public String getFromUserQuickbloxId() {
        return FromUserQuickbloxId;
    }

    public void setFromUserQuickbloxId(String fromUserQuickbloxId) {
        FromUserQuickbloxId = fromUserQuickbloxId;
    }

    public String getToUserQuickbloxId() {
        return ToUserQuickbloxId;
    }

    public void setToUserQuickbloxId(String toUserQuickbloxId) {
        ToUserQuickbloxId = toUserQuickbloxId;
    }

    public String getCallType() {
        return CallType;
    }

    public void setCallType(String callType) {
        CallType = callType;
    }

    public int getTotalCallSeconds() {
        return TotalCallSeconds;
    }

    public void setTotalCallSeconds(int totalCallSeconds) {
        TotalCallSeconds = totalCallSeconds;
    }

    public RealmQuickBloxCallLogs() {


    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getExtraData1() {
        return ExtraData1;
    }

    public void setExtraData1(String extraData1) {
        ExtraData1 = extraData1;
    }

    public String getExtraData2() {
        return ExtraData2;
    }

    public void setExtraData2(String extraData2) {
        ExtraData2 = extraData2;
    }

    public String getExtraData3() {
        return ExtraData3;
    }

    public void setExtraData3(String extraData3) {
        ExtraData3 = extraData3;
    }

    public String getExtraData4() {
        return ExtraData4;
    }

    public void setExtraData4(String extraData4) {
        ExtraData4 = extraData4;
    }
}
