/*
 * Declares a runtime-retained javax.inject scope annotation for scoping injected bindings.
 */
package com.dordaren.moodsmap.di.scope

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
