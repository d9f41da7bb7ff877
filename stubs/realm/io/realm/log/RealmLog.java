// Stands in for Realm's Android library (io.realm.log.RealmLog): Realm's native library can't run here.
package io.realm.log;

import android.util.Log;

public final class RealmLog {
    public static void debug(String message, Object... args) {
        Log.d("REALM", String.format(message, args));
    }
}
