// Stands in for Realm's Android library (io.realm.RealmResults): Realm's native library can't run here. Results
// are live: they run their query again whenever the store changed since they last looked.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final Field sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, Field sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    private List<E> rows() {
        Realm realm = query.getRealm();
        if (version != realm.version) {
            rows = query.select(sortField, sortOrder);
            version = realm.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public E last() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(rows.size() - 1);
    }

    /**
     * Deletes every matching object; false when nothing matched.
     */
    public boolean deleteAllFromRealm() {
        Realm realm = query.getRealm();
        realm.checkInTransaction();
        List<E> rows = rows();
        for (E object : rows) {
            realm.delete(object);
        }
        return !rows.isEmpty();
    }
}
