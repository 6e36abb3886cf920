/*
 * Backs the warning-publishing screen: it starts a location request when created and turns the
 * form values into a publish request. publish validates the inputs and shows the first missing
 * item as an error. Only complete input reaches toPublish, which shows a loading dialog, builds a
 * map of string parameters and hands it to DataInteractor. The callback given to fetch closes the
 * dialog, shows a success message and asks the view to finish.
 */
package com.dordaren.moodsmap.presentation.screen.issue.warning

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.location.RxLocation
import com.dordaren.moodsmap.presentation.screen.issue.base.IssueReleaseType
import com.dordaren.moodsmap.presentation.screen.issue.adapter.WarningImageAdapter
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationInfo
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherInfo
import com.dordaren.moodsmap.presentation.utils.extensions.log

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@PerActivity
class IssueWarningPresenter @Inject constructor(private val dataInteractor: DataInteractor)
    : ApiPresenter<IssueWarningContract.View>(), IssueWarningContract.Presenter {

    /**
     * Kept so that onPresenterDestroy can dispose the location request if it is still running.
     */
    private var locating: Disposable? = null

    /**
     * Starts locating as soon as the presenter is created. Results arrive on the main thread
     * because the view updates UI. A failure is only logged; publish then asks for a location.
     */
    override fun onPresenterCreate() {
        // Needs an attached view with a context; a null context throws here.
        val context = view.context!!

        locating = RxLocation.locate(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.onGetLocation(it) },{log(it.toString())})

    }

    /**
     * Disposes the location request after the base cleanup. A null locating is skipped.
     */
    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        locating?.dispose()
    }

    override fun publish(content: String, warningInfo: WeatherInfo?, warning: WarningImageAdapter.Warning?, locationInfo: LocationInfo?) {
        // Checks run in the order type, level, content, location, and only the first failure is
        // shown.
        when {
            warningInfo == null -> view.showError("请选择预警类型")
            warning == null -> view.showError("请选择预警级别")
            // The activity trims the text before calling, so text made only of spaces counts as
            // empty here.
            content.isNullOrEmpty() -> view.showError("请输入内容")
            locationInfo == null -> view.showError("请选择所在位置")
            else -> {toPublish(content,warningInfo,warning,locationInfo)}

        }
    }

    private fun toPublish(content: String, warningInfo: WeatherInfo, warning: WarningImageAdapter.Warning,locationInfo: LocationInfo?) {
        view.showLoadingDialog("正在发布...")
        // publish has checked that a location is set.
        val params = hashMapOf(
                "lon" to "${locationInfo?.long}",
                "lat" to "${locationInfo?.lat}",
                "places" to locationInfo?.title!!,
                "releaseType" to "${IssueReleaseType.warning}",
                "content" to content,
                "warnid" to "${warningInfo.code}",
                "Level" to "${warning.level}",
                "foreastingid" to "0",
                "distasterid" to "0",
                "ifrelieve" to "0"
        )
        // Every value in params is a string. The type code and level come from the chosen
        // WeatherInfo and Warning, and the three trailing ids are fixed at "0".
        val flowable = dataInteractor.publish(params)
        // The block closes the dialog, shows the success message and then finishes the view, in
        // that order.
        fetch<List<Void>>(flowable, RequestType.PUBLISH) {
            view.stopLoadingDialog()
            view.showMessage("发布成功！")
            view.toFinish()
        }
    }
}
