package com.dordaren.moodsmap.presentation.base_mvp.api

import android.support.annotation.CallSuper

import com.dordaren.moodsmap.domain.fetcher.Fetcher
import com.dordaren.moodsmap.domain.fetcher.Status
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseContract
import com.dordaren.moodsmap.presentation.base_mvp.base.BasePresenter

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Base for presenters whose requests go through the injected Fetcher; the fetch overloads differ
 * only in source type and whether a failure callback is passed.
 */
abstract class ApiPresenter<VIEW : BaseContract.View> : BasePresenter<VIEW>() {
    /**
     * lateinit: until injection runs, any fetch, complete or status read throws
     * UninitializedPropertyAccessException.
     */
    @Inject protected lateinit var fetcher: Fetcher

    /**
     * Asks the fetcher afresh on every call; nothing is cached here.
     */
    protected fun RequestType.statusIs(status: Status) = fetcher.getRequestStatus(this) == status

    /**
     * No backing field, so each read of status queries the fetcher again.
     */
    protected val RequestType.status: Status
        get() = fetcher.getRequestStatus(this)

    /**
     * Fetches from [flowable] through the [Fetcher] and passes results to [success]; the failure
     * callback handed to the [Fetcher] is empty.
     * If [requestType] is not specified then [RequestType.NONE] is used.
     */
    fun <TYPE : Any> fetch(
        flowable: Flowable<TYPE>,
        requestType: RequestType = RequestType.NONE,
        success: (TYPE) -> Unit) = fetcher.fetch(flowable, requestType, {}, success)

    /**
     * Fetches from [flowable] through the [Fetcher], passing results to [success] and errors to [failure].
     * If [requestType] is not specified then [RequestType.NONE] is used.
     */
    fun <TYPE : Any> fetch(
        flowable: Flowable<TYPE>,
        requestType: RequestType = RequestType.NONE,
        failure: (Throwable) -> Unit,
        success: (TYPE) -> Unit) = fetcher.fetch(flowable, requestType, failure, success)

    /**
     * Fetches from [observable] through the [Fetcher] and passes results to [success]; the failure
     * callback handed to the [Fetcher] is empty.
     * If [requestType] is not specified then [RequestType.NONE] is used.
     */
    fun <TYPE : Any> fetch(
        observable: Observable<TYPE>,
        requestType: RequestType = RequestType.NONE,
        success: (TYPE) -> Unit) = fetcher.fetch(observable, requestType, {}, success)

    /**
     * Fetches from [observable] through the [Fetcher], passing results to [success] and errors to [failure].
     * If [requestType] is not specified then [RequestType.NONE] is used.
     */
    fun <TYPE : Any> fetch(
        observable: Observable<TYPE>,
        requestType: RequestType = RequestType.NONE,
        failure: (Throwable) -> Unit,
        success: (TYPE) -> Unit) = fetcher.fetch(observable, requestType, failure, success)

    /**
     * Fetches from [single] through the [Fetcher] and passes the result to [success]; the failure
     * callback handed to the [Fetcher] is empty.
     * If [requestType] is not specified then [RequestType.NONE] is used.
     */
    fun <TYPE : Any> fetch(
        single: Single<TYPE>,
        requestType: RequestType = RequestType.NONE,
        success: (TYPE) -> Unit) = fetcher.fetch(single, requestType, {}, success)

    /**
     * Runs [completable] through the [Fetcher] and calls [success] when it completes; the failure
     * callback handed to the [Fetcher] is empty.
     * If [requestType] is not specified then [RequestType.NONE] is used.
     */
    fun complete(
        completable: Completable,
        requestType: RequestType = RequestType.NONE,
        success: () -> Unit = {}) = fetcher.complete(completable, requestType, {}, success)

    /**
     * The form the map and route presenters call: `flowable.fetch(type, consumer)`, with an optional
     * errorConsumer; it goes through the same [Fetcher] as the fetch overloads above.
     */
    @JvmName("fetchFlowable")
    protected fun <TYPE : Any> Flowable<TYPE>.fetch(
        requestType: RequestType = RequestType.NONE,
        consumer: (TYPE) -> Unit,
        errorConsumer: (Throwable) -> Unit = {}) = fetcher.fetch(this, requestType, errorConsumer, consumer)

    @CallSuper
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // Runs after the base teardown. @CallSuper makes overriding subclasses call super; if one
        // skipped it, this clear would never run.
        fetcher.clear()
    }
}
