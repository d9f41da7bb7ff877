// Stands in for Realm's Android library (io.realm.internal.Table): Realm's native library can't run here. Only the
// generated proxies use it, to compile; the store keeps plain objects and has no tables, so these throw.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.Date;

public class Table {

    public static final long NO_MATCH = -1;
    public static final boolean NULLABLE = true;
    public static final boolean NOT_NULLABLE = false;

    /**
     * Every method below except throwDuplicatePrimaryKeyException throws this exception. In Realm,
     * those methods read or write a native table; here only the constants and
     * throwDuplicatePrimaryKeyException work.
     */
    static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Realm stand-in: no tables");
    }

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        throw unsupported();
    }

    public void addSearchIndex(long columnIndex) {
        throw unsupported();
    }

    public boolean hasSearchIndex(long columnIndex) {
        throw unsupported();
    }

    public long getColumnIndex(String columnName) {
        throw unsupported();
    }

    public String getColumnName(long columnIndex) {
        throw unsupported();
    }

    public long getColumnCount() {
        throw unsupported();
    }

    public RealmFieldType getColumnType(long columnIndex) {
        throw unsupported();
    }

    public boolean isColumnNullable(long columnIndex) {
        throw unsupported();
    }

    public void setPrimaryKey(String columnName) {
        throw unsupported();
    }

    public boolean hasPrimaryKey() {
        throw unsupported();
    }

    public long getPrimaryKey() {
        throw unsupported();
    }

    public long findFirstLong(long columnIndex, long value) {
        throw unsupported();
    }

    public long findFirstString(long columnIndex, String value) {
        throw unsupported();
    }

    public long findFirstNull(long columnIndex) {
        throw unsupported();
    }

    public Row getUncheckedRow(long index) {
        throw unsupported();
    }

    public long getNativeTablePointer() {
        throw unsupported();
    }

    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue, boolean validation) {
        throw unsupported();
    }

    public String getName() {
        throw unsupported();
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw unsupported();
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw unsupported();
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw unsupported();
    }

    public void setDate(long columnIndex, long rowIndex, Date date, boolean isDefault) {
        throw unsupported();
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        throw unsupported();
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        throw unsupported();
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        throw unsupported();
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        throw unsupported();
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw unsupported();
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value,
                                        boolean isDefault) {
        throw unsupported();
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value,
                                       boolean isDefault) {
        throw unsupported();
    }

    public static void nativeSetTimestamp(long nativeTablePtr, long columnIndex, long rowIndex, long value,
                                          boolean isDefault) {
        throw unsupported();
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw unsupported();
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new IllegalArgumentException("Primary key value already exists: " + value);
    }
}
