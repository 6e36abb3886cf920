// Stand-in for the mobile database: an in-memory store per configuration name that lives as long
// as the process (its class loader). Rows are copies of the objects written, and queries hand out
// copies again, so no object outside the store is ever tied to it: to change a row, write it again.
// Writes need a write transaction; a transaction works on a private copy of the tables that
// commitTransaction publishes and cancelTransaction drops. Tests can empty a store with
// executeTransaction(r -> r.deleteAll()).
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public final class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Committed tables of one configuration; a commit replaces the map, never edits it. */
    private static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        volatile Map<Class<?>, List<RealmObject>> tables = Collections.emptyMap();
    }

    static volatile Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    private final Store store;
    private Map<Class<?>, List<RealmObject>> working; // non-null while in a write transaction
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        synchronized (STORES) {
            Store store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getRealmFileName(), store);
            }
            return new Realm(store);
        }
    }

    // ---- transactions ----

    public boolean isInTransaction() {
        return working != null;
    }

    public void beginTransaction() {
        checkOpen();
        if (working != null) throw new IllegalStateException("The Realm is already in a write transaction.");
        store.writeLock.lock();
        Map<Class<?>, List<RealmObject>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> e : store.tables.entrySet()) {
            copy.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        working = copy;
    }

    public void commitTransaction() {
        checkInTransaction();
        store.tables = working;
        endTransaction();
    }

    public void cancelTransaction() {
        checkInTransaction();
        endTransaction();
    }

    /** Runs the transaction and commits it; if it throws, the changes are dropped and the exception goes on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable t) {
            if (isInTransaction()) cancelTransaction();
            throw t;
        }
        if (isInTransaction()) commitTransaction();
    }

    private void endTransaction() {
        working = null;
        store.writeLock.unlock();
    }

    // ---- writes ----

    public <E extends RealmObject> E copyToRealm(E object) {
        return write(object, false);
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E o : objects) out.add(write(o, false));
        return out;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return write(object, true);
    }

    /** Removes every row of the class. */
    public void delete(Class<? extends RealmObject> clazz) {
        checkWrite();
        working.remove(clazz);
    }

    /** Removes every row of every class. */
    public void deleteAll() {
        checkWrite();
        working.clear();
    }

    private <E extends RealmObject> E write(E object, boolean update) {
        checkWrite();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        Field key = primaryKey(object.getClass());
        if (update && key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        List<RealmObject> rows = working.get(object.getClass());
        if (rows == null) {
            rows = new ArrayList<>();
            working.put(object.getClass(), rows);
        }
        E row = copyOf(object);
        int at = -1;
        if (key != null) {
            Object value = read(key, object);
            for (int i = 0; i < rows.size() && at < 0; i++) {
                if (Objects.equals(read(key, rows.get(i)), value)) at = i;
            }
            if (at >= 0 && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + value);
            }
        }
        if (at >= 0) rows.set(at, row); else rows.add(row);
        return copyOf(row);
    }

    // ---- reads ----

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** The rows of the class as this instance sees them: its own transaction's, else the committed ones. */
    List<RealmObject> rows(Class<?> clazz) {
        checkOpen();
        Map<Class<?>, List<RealmObject>> tables = working != null ? working : store.tables;
        List<RealmObject> rows = tables.get(clazz);
        return rows == null ? Collections.<RealmObject>emptyList() : new ArrayList<>(rows);
    }

    /** Removes the given stored rows (matched by identity). */
    void remove(Class<?> clazz, List<? extends RealmObject> stored) {
        checkWrite();
        List<RealmObject> rows = working.get(clazz);
        if (rows == null) return;
        for (RealmObject s : stored) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == s) {
                    rows.remove(i);
                    break;
                }
            }
        }
    }

    // ---- lifecycle ----

    @Override
    public void close() {
        if (closed) return;
        if (working != null) cancelTransaction();
        closed = true;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkInTransaction() {
        checkOpen();
        if (working == null) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    private void checkWrite() {
        checkOpen();
        if (working == null) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    // ---- reflection on entities ----

    /** A new object of the same class with the same field values; linked entities are copied too. */
    @SuppressWarnings("unchecked")
    static <E> E copyOf(E source) {
        Class<?> c = source.getClass();
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object copy = ctor.newInstance();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    Object v = f.get(source);
                    if (v instanceof RealmObject) v = copyOf(v);
                    f.set(copy, v);
                }
            }
            return (E) copy;
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(c.getName() + " needs a constructor without arguments", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + c.getName(), e);
        }
    }

    static Field primaryKey(Class<?> c) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) return f;
            }
        }
        return null;
    }

    /**
     * The entity field with this name. The exact name wins; otherwise a field whose name differs
     * only in letter case is taken.
     */
    static Field field(Class<?> c, String name) {
        Field loose = null;
        for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                if (f.getName().equals(name)) return f;
                if (loose == null && f.getName().equalsIgnoreCase(name)) loose = f;
            }
        }
        if (loose != null) return loose;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + c.getSimpleName() + "'.");
    }

    static Object read(Field f, Object row) {
        try {
            f.setAccessible(true);
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
