// Stands in for Realm's Android library (io.realm.exceptions.RealmException): Realm's native library can't run here.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
