// Stands in for Realm's Android library (io.realm.RealmQuery): Realm's native library can't run here. Conditions
// read the models' fields by their Java names. They AND together; or() starts a new group of them, so
// a.b.or().c.d matches (a and b) or (c and d); not() negates the next condition.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Unlike Realm, which throws IllegalStateException when a query is built or run from a thread
 * other than its Realm's own thread or after that Realm is closed, this stub checks neither. It
 * matches conditions by reading the stored objects' fields through reflection.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Condition>> groups = new ArrayList<List<Condition>>();
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<Condition>());
    }

    // Results keep a copy, so conditions added to this query later do not change them.
    private RealmQuery(RealmQuery<E> query) {
        this.realm = query.realm;
        this.clazz = query.clazz;
        for (List<Condition> group : query.groups) {
            groups.add(new ArrayList<Condition>(group));
        }
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, false, false, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value, false, false, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, value, false, false, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, value, true, false, false);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, value, false, true, casing == Case.INSENSITIVE);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(new RealmQuery<E>(this), null, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return new RealmResults<E>(new RealmQuery<E>(this), Realm.field(clazz, fieldName), sortOrder);
    }

    public E findFirst() {
        List<E> rows = select(null, Sort.ASCENDING);
        return rows.isEmpty() ? null : rows.get(0);
    }

    Realm getRealm() {
        return realm;
    }

    /**
     * The stored objects that match, in insertion order or sorted on a field (nulls first ascending, last
     * descending).
     */
    @SuppressWarnings("unchecked")
    List<E> select(final Field sortField, final Sort sortOrder) {
        List<E> rows = new ArrayList<E>();
        for (RealmModel object : realm.table(clazz)) {
            if (matches(object)) {
                rows.add((E) object);
            }
        }
        if (sortField != null) {
            Collections.sort(rows, new Comparator<E>() {
                @Override
                public int compare(E a, E b) {
                    Comparable<Object> x = (Comparable<Object>) Realm.get(sortField, a);
                    Object y = Realm.get(sortField, b);
                    int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                    return sortOrder == Sort.DESCENDING ? -order : order;
                }
            });
        }
        return rows;
    }

    private boolean matches(Object object) {
        for (List<Condition> group : groups) {
            boolean all = true;
            for (Condition condition : group) {
                if (!condition.matches(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like Realm, refuses a field the class does not have and a value of another type than the field's.
     */
    private RealmQuery<E> add(String fieldName, Object value, boolean notEqual, boolean contains, boolean ignoreCase) {
        Field field = Realm.field(clazz, fieldName);
        Class<?> type = field.getType();
        boolean fits = value == null ? !type.isPrimitive()
                : value instanceof Number ? type == int.class || type == long.class || type == Integer.class || type == Long.class
                : type == value.getClass();
        if (!fits) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of type " + type.getSimpleName()
                    + " cannot be compared with " + value);
        }
        groups.get(groups.size() - 1).add(new Condition(field, value, contains, ignoreCase, notEqual != negateNext));
        negateNext = false;
        return this;
    }

    private static final class Condition {
        final Field field;
        final Object value;
        final boolean contains;
        final boolean ignoreCase;
        final boolean negated;

        Condition(Field field, Object value, boolean contains, boolean ignoreCase, boolean negated) {
            this.field = field;
            this.value = value;
            this.contains = contains;
            this.ignoreCase = ignoreCase;
            this.negated = negated;
        }

        boolean matches(Object object) {
            Object fieldValue = Realm.get(field, object);
            boolean result;
            if (contains) {
                result = fieldValue != null && (ignoreCase
                        ? ((String) fieldValue).toLowerCase(Locale.US).contains(((String) value).toLowerCase(Locale.US))
                        : ((String) fieldValue).contains((String) value));
            } else if (fieldValue == null || value == null) {
                result = fieldValue == value;
            } else if (value instanceof Number) {
                result = ((Number) fieldValue).longValue() == ((Number) value).longValue();
            } else {
                result = value.equals(fieldValue);
            }
            return result != negated;
        }
    }
}
