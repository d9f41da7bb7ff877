// Stands in for Realm's Android library (io.realm.RealmModel): Realm's native library can't run here.
package io.realm;

public interface RealmModel {
}
