/*
 * Declares Realm accessor pairs for a call log record. It holds To and From user ids, a seconds
 * count, type, mode, a timestamp and four ExtraData strings.
 */
package io.realm;

public interface RealmQuickBloxCallLogsRealmProxyInterface {
    /**
     * A long, unlike the int ids of the other records, so it can hold values above 2147483647.
     */
    public long realmGet$QuickBloxCallLogId();
    public void realmSet$QuickBloxCallLogId(long value);
    public String realmGet$ToUserQuickbloxId();
    public void realmSet$ToUserQuickbloxId(String value);
    public String realmGet$ToUserVovoId();
    public void realmSet$ToUserVovoId(String value);
    public String realmGet$FromUserQuickbloxId();
    public void realmSet$FromUserQuickbloxId(String value);
    public String realmGet$FromUserVovoId();
    public void realmSet$FromUserVovoId(String value);
    /**
     * An int count of seconds, e.g. 125 is shown as 2 min 5 s.
     */
    public int realmGet$TotalCallSeconds();
    public void realmSet$TotalCallSeconds(int value);
    public String realmGet$CallType();
    public void realmSet$CallType(String value);
    /**
     * A long, so logs can be ordered numerically.
     */
    public long realmGet$timeStamp();
    public void realmSet$timeStamp(long value);
    public String realmGet$CallMode();
    public void realmSet$CallMode(String value);
    public String realmGet$ExtraData1();
    public void realmSet$ExtraData1(String value);
    public String realmGet$ExtraData2();
    public void realmSet$ExtraData2(String value);
    public String realmGet$ExtraData3();
    public void realmSet$ExtraData3(String value);
    public String realmGet$ExtraData4();
    public void realmSet$ExtraData4(String value);
}
