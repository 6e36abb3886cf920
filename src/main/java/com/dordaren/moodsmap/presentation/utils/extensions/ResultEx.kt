package com.dordaren.moodsmap.presentation.utils.extensions

import com.dordaren.moodsmap.domain.entity.BaseListRes
import com.dordaren.moodsmap.domain.entity.BaseRes
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

/** The status the backend answers for a request that succeeded. */
const val STATUS_SUCCESS = 0

/**
 * Unwraps BaseRes: a failed status becomes an error carrying the backend's message; a reply
 * without payload completes without an item.
 */
fun <T> handleResult(): FlowableTransformer<BaseRes<T>, T> = FlowableTransformer { upstream ->
    upstream.flatMap { res ->
        when {
            res.status != STATUS_SUCCESS -> Flowable.error<T>(RuntimeException(res.message))
            res.data == null -> Flowable.empty<T>()
            else -> Flowable.just(res.data)
        }
    }
}

/**
 * Unwraps BaseListRes in the same way; a missing list counts as an empty one where T is a list.
 */
fun <T> handleResultList(): FlowableTransformer<BaseListRes<T>, T> = FlowableTransformer { upstream ->
    upstream.flatMap { res ->
        when {
            res.status != STATUS_SUCCESS -> Flowable.error<T>(RuntimeException(res.message))
            res.dataList == null -> Flowable.empty<T>()
            else -> Flowable.just(res.dataList)
        }
    }
}
