// Stands in for Realm's Android library (io.realm.internal.Row): Realm's native library can't run here. Only the
// generated proxies use it, to compile; nothing here runs them.
package io.realm.internal;

import java.util.Date;

public interface Row {

    long getIndex();

    Table getTable();

    long getLong(long columnIndex);

    boolean getBoolean(long columnIndex);

    String getString(long columnIndex);

    Date getDate(long columnIndex);

    boolean isNull(long columnIndex);

    void setLong(long columnIndex, long value);

    void setBoolean(long columnIndex, boolean value);

    void setString(long columnIndex, String value);

    void setDate(long columnIndex, Date date);

    void setNull(long columnIndex);
}
