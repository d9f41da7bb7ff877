// Stands in for Realm's Android library (io.realm.internal.android.JsonUtils): Realm's native library can't run
// here. Only the generated proxies use it, to compile; nothing here runs them.
package io.realm.internal.android;

import java.util.Date;

public class JsonUtils {

    /**
     * Reads a date given as milliseconds since the epoch.
     */
    public static Date stringToDate(String date) {
        // Reads only plain milliseconds; Realm also reads "/Date(ms)/" and ISO 8601 text.
        return date == null || date.length() == 0 ? null : new Date(Long.parseLong(date));
    }
}
