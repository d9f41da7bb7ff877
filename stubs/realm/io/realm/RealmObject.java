// Stands in for Realm's Android library (io.realm.RealmObject): Realm's native library can't run here. The app's
// models stay plain objects; the store keeps the instances themselves. No instance state here: models are
// Serializable and go through Gson.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * Unstored objects are ignored here; Realm throws.
     */
    public final void deleteFromRealm() {
        Realm.getDefaultInstance().delete(this);
    }

    /**
     * Only the generated proxies call this. A deleted object stays a readable plain object here, so every object
     * counts as valid.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        return true;
    }
}
