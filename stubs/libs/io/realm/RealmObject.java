// Stand-in for the mobile database's model base class. Entities extend it; the in-memory store
// (see Realm) keeps copies of them, so an entity object is never tied to the store.
package io.realm;

public abstract class RealmObject {
}
