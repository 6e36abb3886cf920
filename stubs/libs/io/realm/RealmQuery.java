// Stand-in for the mobile database's query. Fields are named as in the entity class (see
// Realm.field); the conditions, sorts and distinct steps run in the order given, over the stored
// rows of the class, when findAll or findFirst is called.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * Realm checks a field's name and type when the condition is added; this stub checks them only in
 * findAll, and only on rows that exist, so a wrong name passes silently on an empty table.
 */
public final class RealmQuery<E extends RealmObject> {
    private static final List<Class<?>> INTEGRAL = Arrays.<Class<?>>asList(
            int.class, long.class, short.class, byte.class, Integer.class, Long.class, Short.class, Byte.class);

    private final Realm realm;
    private final Class<E> clazz;
    private final List<UnaryOperator<List<RealmObject>>> steps = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, false, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, true, v -> value == null ? v == null : v != null && ((Number) v).longValue() == value.longValue());
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> byValue = Comparator.nullsFirst((a, b) -> compare(a, b));
        Comparator<Object> order = sortOrder == Sort.DESCENDING ? byValue.reversed() : byValue;
        steps.add(rows -> {
            List<RealmObject> out = new ArrayList<>(rows);
            out.sort((a, b) -> order.compare(value(a, fieldName), value(b, fieldName)));
            return out;
        });
        return this;
    }

    /** Keeps the first row for each value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        steps.add(rows -> {
            Set<Object> seen = new HashSet<>();
            List<RealmObject> out = new ArrayList<>();
            for (RealmObject r : rows) {
                if (seen.add(value(r, fieldName))) out.add(r);
            }
            return out;
        });
        return this;
    }

    public RealmResults<E> findAll() {
        List<RealmObject> rows = realm.rows(clazz);
        for (UnaryOperator<List<RealmObject>> step : steps) rows = step.apply(rows);
        return new RealmResults<>(realm, clazz, rows);
    }

    /**
     * Realm returns a managed object tied to the instance; this stub returns a detached copy, or
     * null, so changes must be written again.
     */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /** A condition on a String field, or with integral true on an integer field. */
    private RealmQuery<E> where(String fieldName, boolean integral, Predicate<Object> test) {
        steps.add(rows -> {
            List<RealmObject> out = new ArrayList<>();
            for (RealmObject r : rows) {
                Field f = Realm.field(r.getClass(), fieldName);
                boolean fits = integral ? INTEGRAL.contains(f.getType()) : f.getType() == String.class;
                if (!fits) {
                    throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + f.getType().getSimpleName());
                }
                if (test.test(Realm.read(f, r))) out.add(r);
            }
            return out;
        });
        return this;
    }

    private static Object value(RealmObject row, String fieldName) {
        return Realm.read(Realm.field(row.getClass(), fieldName), row);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
