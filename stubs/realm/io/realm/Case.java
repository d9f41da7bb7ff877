// Stands in for Realm's Android library (io.realm.Case): Realm's native library can't run here.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
