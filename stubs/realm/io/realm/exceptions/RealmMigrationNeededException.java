// Stands in for Realm's Android library (io.realm.exceptions.RealmMigrationNeededException): Realm's native library
// can't run here.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        // Unlike Realm, which keeps the path apart for getPath(), this puts it in the message.
        super(canonicalRealmPath + ": " + detailMessage);
    }
}
