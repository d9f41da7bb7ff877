// Stands in for Realm's Android library (io.realm.RealmObjectSchema): Realm's native library can't run here. Only
// the generated proxies use it, to compile; nothing here runs them.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmObjectSchema {

    private final List<Property> properties = new ArrayList<Property>();

    void add(Property property) {
        properties.add(property);
    }
}
