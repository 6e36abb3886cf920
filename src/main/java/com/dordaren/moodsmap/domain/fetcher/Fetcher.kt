/*
 * Subscribes Rx sources for presenters and tracks each request by its RequestType. Flowable,
 * Observable and Single are all converted to an Observable and go through subscribe, while
 * Completable has its own path. Every subscription first marks its type LOADING and runs upstream
 * on the io scheduler. It then records SUCCESS, EMPTY_SUCCESS or ERROR on the main thread before
 * calling the matching callback. All subscriptions join one CompositeDisposable, so clear cancels
 * every running request at once.
 */
package com.dordaren.moodsmap.domain.fetcher

import com.dordaren.moodsmap.domain.cache.MemoryCache
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Runs requests on the io scheduler, delivers results on the main thread, keeps the status of each
 * RequestType and the last result in the MemoryCache.
 */
@Singleton
class Fetcher @Inject constructor(private val disposable: CompositeDisposable, private val memoryCache: MemoryCache) {

    /**
     * Keyed by RequestType, so requests of the same type share one entry, which holds whichever
     * status was written last. It is written both by the caller of fetch or complete and by
     * callbacks on the main thread.
     */
    private val requestMap = ConcurrentHashMap<RequestType, Status>()

    fun <T : Any> fetch(flowable: Flowable<T>, requestType: RequestType, failure: (Throwable) -> Unit, success: (T) -> Unit) =
            subscribe(flowable.toObservable(), requestType, failure, success)

    fun <T : Any> fetch(observable: Observable<T>, requestType: RequestType, failure: (Throwable) -> Unit, success: (T) -> Unit) =
            subscribe(observable, requestType, failure, success)

    fun <T : Any> fetch(single: Single<T>, requestType: RequestType, failure: (Throwable) -> Unit, success: (T) -> Unit) =
            subscribe(single.toObservable(), requestType, failure, success)

    /**
     * A Completable carries no value, so success records EMPTY_SUCCESS and nothing goes into the
     * MemoryCache. No Disposable is returned, so this request can only be cancelled through clear.
     */
    fun complete(completable: Completable, requestType: RequestType, failure: (Throwable) -> Unit, success: () -> Unit) {
        requestMap[requestType] = Status.LOADING
        disposable.add(completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    requestMap[requestType] = Status.EMPTY_SUCCESS
                    success()
                }, {
                    requestMap[requestType] = Status.ERROR
                    failure(it)
                }))
    }

    private fun <T : Any> subscribe(observable: Observable<T>, requestType: RequestType, failure: (Throwable) -> Unit, success: (T) -> Unit): Disposable {
        requestMap[requestType] = Status.LOADING
        val d = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    requestMap[requestType] = Status.SUCCESS
                    // RequestType.NONE keeps a result out of the cache, while any other type
                    // replaces the previous cached value for that type. For a multi-item
                    // Observable this block runs per item, so the status becomes SUCCESS at the
                    // first item and the cache ends up holding the latest one.
                    if (requestType != RequestType.NONE) memoryCache.put(requestType, it)
                    success(it)
                }, {
                    requestMap[requestType] = Status.ERROR
                    failure(it)
                })
        disposable.add(d)
        // Returned so a caller can dispose this single request. It is also in the composite, so
        // clear cancels it as well.
        return d
    }

    /**
     * A type that was never fetched has no entry and reads as IDLE.
     */
    fun getRequestStatus(requestType: RequestType): Status = requestMap[requestType] ?: Status.IDLE

    fun clear() {
        disposable.clear()
    }
}
