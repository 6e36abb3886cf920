package com.dordaren.moodsmap.presentation.utils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An Observer that only needs onNext: errors are logged, subscription and completion are ignored.
 */
abstract class SimpleSubscriber<T : Any> : Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
    }
}
