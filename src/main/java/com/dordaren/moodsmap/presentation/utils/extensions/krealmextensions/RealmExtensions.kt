package com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.Sort
import io.realm.annotations.PrimaryKey

/*
 * Realm access through the entity itself: `Warning().queryAll()`, `entity.save()`. Each call opens
 * the Realm of the entity's class, runs in it and closes it again; reads return plain lists of
 * unmanaged objects, and writes run in their own transaction.
 */

/** Opens a Realm for this configuration; the caller closes it. */
fun RealmConfiguration.realm(): Realm = Realm.getInstance(this)

/** Runs [action] in a write transaction, or in the one already open. */
fun Realm.transaction(action: (Realm) -> Unit) {
    if (isInTransaction) action(this) else executeTransaction { action(it) }
}

private fun <T : RealmObject, R> T.withRealm(block: (Realm) -> R): R =
        (RealmConfigStore.fetchConfiguration(javaClass)?.realm() ?: Realm.getDefaultInstance()).use(block)

private fun Class<*>.hasPrimaryKey(): Boolean = generateSequence<Class<*>>(this) { it.superclass }
        .any { c -> c.declaredFields.any { it.isAnnotationPresent(PrimaryKey::class.java) } }

/** Rows with a primary key replace the stored row with the same key; others are added. */
private fun Realm.saveRow(entity: RealmObject) {
    if (entity.javaClass.hasPrimaryKey()) copyToRealmOrUpdate(entity) else copyToRealm(entity)
}

fun <T : RealmObject> T.queryAll(): List<T> = withRealm { it.where(javaClass).findAll().toList() }

// The JVM names keep these apart from the extension forms, which compile to the same signature.
@JvmName("queryAllOf")
fun <T : RealmObject> queryAll(entity: T): List<T> = entity.queryAll()

fun <T : RealmObject> T.query(block: RealmQuery<T>.() -> Unit): List<T> =
        withRealm { it.where(javaClass).apply(block).findAll().toList() }

@JvmName("queryOf")
fun <T : RealmObject> query(entity: T, block: RealmQuery<T>.() -> Unit): List<T> = entity.query(block)

/** The first row matching [block], or null. */
fun <T : RealmObject> T.queryFirst(block: RealmQuery<T>.() -> Unit): T? =
        withRealm { it.where(javaClass).apply(block).findFirst() }

/** The row stored last, or null when there is none. */
fun <T : RealmObject> T.queryLast(): T? = withRealm { it.where(javaClass).findAll().lastOrNull() }

/** All rows ordered by [fieldName]; the list may be changed by the caller. */
fun <T : RealmObject> T.querySorted(fieldName: String, order: Sort): MutableList<T> =
        withRealm { it.where(javaClass).sort(fieldName, order).findAll().toMutableList() }

/** The first row for each value of [fieldName]. */
fun <T : RealmObject> T.distinct(fieldName: String): List<T> =
        withRealm { it.where(javaClass).distinct(fieldName).findAll().toList() }

fun <T : RealmObject> T.save() = withRealm { realm -> realm.transaction { it.saveRow(this) } }

/** Saves every entity in one transaction. */
fun <T : RealmObject> Collection<T>.saveAll() {
    if (isEmpty()) return
    first().withRealm { realm -> realm.transaction { r -> forEach { r.saveRow(it) } } }
}

/** Deletes the rows matching [block]. */
fun <T : RealmObject> T.delete(block: RealmQuery<T>.() -> Unit) =
        withRealm { realm -> realm.transaction { it.where(javaClass).apply(block).findAll().deleteAllFromRealm() } }

/** Deletes every row of this entity's class. */
fun <T : RealmObject> T.deleteAll() = withRealm { realm -> realm.transaction { it.delete(javaClass) } }
