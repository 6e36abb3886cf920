/*
 * Builds a read-only delegate that looks up a Fragment argument by the property's own name. It
 * casts the result to the reified type and caches it after the first non-null read.
 */
package com.dordaren.moodsmap.presentation.utils.delegates

import android.support.v4.app.Fragment
import com.dordaren.moodsmap.presentation.utils.extensions.isNull
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

private inline fun <reified VALUE : Any> Fragment.args(): ReadOnlyProperty<Fragment, VALUE> =
    object : ReadOnlyProperty<Fragment, VALUE> {
        private var value: VALUE? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): VALUE {
            if (isNull(value)) {
                @Suppress("UNCHECKED_CAST")
                value = arguments!![property.name] as VALUE
            }
            return value!!
        }
    }
