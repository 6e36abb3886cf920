// Stand-in for the mobile database's query results: a read-only list of copies of the matching
// rows, in query order. deleteAllFromRealm removes those rows from the store (in a transaction).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<RealmObject> stored;
    private final List<E> copies = new ArrayList<>();

    RealmResults(Realm realm, Class<E> clazz, List<RealmObject> stored) {
        this.realm = realm;
        this.clazz = clazz;
        this.stored = new ArrayList<>(stored);
        for (RealmObject row : stored) copies.add(clazz.cast(Realm.copyOf(row)));
    }

    @Override
    public E get(int index) {
        return copies.get(index);
    }

    @Override
    public int size() {
        return copies.size();
    }

    /** Returns false when there was nothing to delete. */
    public boolean deleteAllFromRealm() {
        if (stored.isEmpty()) return false;
        realm.remove(clazz, stored);
        stored.clear();
        copies.clear();
        return true;
    }
}
