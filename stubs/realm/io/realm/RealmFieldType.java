// Stands in for Realm's Android library (io.realm.RealmFieldType): Realm's native library can't run here.
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, DATE
}
