// Stands in for Realm's Android library (io.realm.RealmObjectSchema): Realm's native library can't run here. Only
// the generated proxies use it, to compile; nothing here runs them.
package io.realm;

public class RealmObjectSchema {

    void add(Property property) {
    }
}
