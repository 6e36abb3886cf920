package com.dordaren.moodsmap.presentation.utils

/**
 * 实验性质的注解
 * Annotation for indicating experimental apis
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Experimental
