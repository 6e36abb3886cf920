/*
 * Loads circle entries for the scan screen by mapping the circle type to one DataInteractor query.
 * Every query uses getStartTime(90 * 24), whose argument is 2160. Each result goes through the
 * base fetch helper, tagged RequestType.CIRCLE, to view.onLoadCircleData. The nearby case first
 * gets a location from RxLocation and then queries with its coordinates. updateUpStatus sends like
 * changes and ignores the result.
 */
package com.dordaren.moodsmap.presentation.screen.circle.scan

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.location.RxLocation
import com.dordaren.moodsmap.presentation.screen.circle.CircleType
import com.dordaren.moodsmap.presentation.utils.extensions.getStartTime
import com.dordaren.moodsmap.presentation.utils.extensions.log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@PerActivity
class CircleScanPresenter
@Inject
constructor(var dataInteractor: DataInteractor): ApiPresenter<CircleScanContract.View>(),
        CircleScanContract.Presenter {

    override fun loadCircleData(circleType: Int) {
        // A type matching none of the three branches starts no request, so the view gets no
        // callback.
        if (circleType == CircleType.CIRCLE_TYPE_FRIEND) {
            fetch(dataInteractor.getFriendCircle(getStartTime(90 * 24)), RequestType.CIRCLE) {
                      view.onLoadCircleData(it)
                  }
        } else if (circleType == CircleType.CIRCLE_TYPE_NEARBY) {
            // Throws if the view has no context. The lookup runs on the io scheduler and its
            // result is delivered on the main thread, so the follow-up fetch and view calls start
            // there.
            RxLocation.locate(view.getContext()!!).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        location ->
                        fetch(dataInteractor.getNearbyCircle(location.latitude, location.longitude, getStartTime(
                                90 * 24)), RequestType.CIRCLE) {
                            view.onLoadCircleData(it)
                        }
                    }, {
                        // A location failure is logged and shown as a fixed message, and no circle
                        // request is made.
                        error ->
                        log(error?.toString())
                        view.showError("未获取到当前位置")
                    })
        } else if (circleType == CircleType.CIRCLE_TYPE_HOT) {
            fetch(dataInteractor.getHotCircle(getStartTime(90 * 24)), RequestType.CIRCLE) {
                      view.onLoadCircleData(it)
                  }
        }
    }

    override fun updateUpStatus(id: Long, isUp: Int, dataCode: Int) {
        // The empty callback is deliberate, because the activity has already updated the count and
        // selection on screen.
        fetch(dataInteractor.updateUpStatus(id, isUp, dataCode), RequestType.CIRCLE){}
    }
}
