// Stands in for Realm's Android library (io.realm.Property): Realm's native library can't run here. Only the
// generated proxies use it, to compile; nothing here runs them.
package io.realm;

public class Property {

    public Property(String name, RealmFieldType type, boolean primary, boolean indexed, boolean required) {
    }
}
