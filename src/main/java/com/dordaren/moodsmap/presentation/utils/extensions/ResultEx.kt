package com.dordaren.moodsmap.presentation.utils.extensions

import com.dordaren.moodsmap.domain.entity.BaseListRes
import com.dordaren.moodsmap.domain.entity.BaseRes
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

/** The status the backend answers for a request that succeeded. */
const val STATUS_SUCCESS = 0

/**
 * Unwraps BaseRes: a failed status becomes an error carrying the backend's message. Any reply whose
 * data is null (as in BaseRes<Void>) still emits one item, so that the success path runs: RxJava
 * allows no null item, so the item is a Void made by reflection (hence the tests' --add-opens
 * java.base/java.lang, which Gson also needs to read BaseRes<Void>).
 */
fun <T> handleResult(): FlowableTransformer<BaseRes<T>, T> = FlowableTransformer { upstream ->
    upstream.flatMap { res ->
        when {
            res.status != STATUS_SUCCESS -> Flowable.error<T>(RuntimeException(res.message))
            else -> Flowable.just(res.data ?: noPayload())
        }
    }
}

/**
 * Unwraps BaseListRes in the same way; a missing list counts as an empty one (T is always a List).
 */
@Suppress("UNCHECKED_CAST")
fun <T> handleResultList(): FlowableTransformer<BaseListRes<T>, T> = FlowableTransformer { upstream ->
    upstream.flatMap { res ->
        when {
            res.status != STATUS_SUCCESS -> Flowable.error<T>(RuntimeException(res.message))
            else -> Flowable.just(res.dataList ?: emptyList<Any>() as T)
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> noPayload(): T = Void::class.java.getDeclaredConstructor().run {
    isAccessible = true
    newInstance()
} as T
