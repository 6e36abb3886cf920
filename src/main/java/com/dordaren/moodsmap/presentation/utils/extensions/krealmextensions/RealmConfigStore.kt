package com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions

import io.realm.RealmConfiguration
import io.realm.RealmObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Realm configurations for single entity classes. A class without one is stored in the default
 * Realm.
 */
object RealmConfigStore {
    private val configurations = ConcurrentHashMap<Class<out RealmObject>, RealmConfiguration>()

    fun <T : RealmObject> init(modelClass: Class<T>, configuration: RealmConfiguration) {
        configurations[modelClass] = configuration
    }

    fun <T : RealmObject> fetchConfiguration(modelClass: Class<T>): RealmConfiguration? =
            configurations[modelClass]
}
