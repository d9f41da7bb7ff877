// Stands in for Realm's Android library (io.realm.internal.SharedRealm): Realm's native library can't run here.
// Only the generated proxies use it, to compile; nothing here runs them.
package io.realm.internal;

/**
 * Every method throws, unlike Realm, whose SharedRealm works on the open file.
 */
public final class SharedRealm {

    private SharedRealm() {
    }

    public boolean hasTable(String name) {
        throw Table.unsupported();
    }

    public Table getTable(String name) {
        throw Table.unsupported();
    }

    public String getPath() {
        throw Table.unsupported();
    }
}
