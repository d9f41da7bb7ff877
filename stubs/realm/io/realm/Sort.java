// Stands in for Realm's Android library (io.realm.Sort): Realm's native library can't run here.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
