// Stands in for Realm's Android library (io.realm.Property): Realm's native library can't run here. Only the
// generated proxies use it, to compile; nothing here runs them.
package io.realm;

public class Property {

    private final String name;
    private final RealmFieldType type;
    private final boolean primary;
    private final boolean indexed;
    private final boolean required;

    public Property(String name, RealmFieldType type, boolean primary, boolean indexed, boolean required) {
        this.name = name;
        this.type = type;
        this.primary = primary;
        this.indexed = indexed;
        this.required = required;
    }
}
