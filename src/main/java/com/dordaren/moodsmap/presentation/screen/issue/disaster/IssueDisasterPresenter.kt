/*
 * Builds and sends a disaster report for a screen that follows the IssueDisasterContract. When the
 * presenter is created it starts a one-off location lookup and passes the result to the view.
 * publish checks the input, turns the disaster-specific numbers into one level string and, if
 * files were picked, uploads them first. The uploaded file list, or null when there are none, then
 * goes to toPublish. toPublish builds a form map and sends it through dataInteractor.publishHot.
 */
package com.dordaren.moodsmap.presentation.screen.issue.disaster

import android.annotation.SuppressLint
import android.net.Uri

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.location.RxLocation
import com.dordaren.moodsmap.presentation.screen.issue.base.IssueReleaseType
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationInfo
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherInfo
import com.dordaren.moodsmap.presentation.utils.extensions.log
import com.dordaren.moodsmap.presentation.utils.upload.QNConfig
import com.dordaren.moodsmap.presentation.utils.upload.Rx7NiuUpload
import com.dordaren.moodsmap.presentation.utils.upload.UploadFile
import com.dordaren.moodsmap.presentation.utils.upload.UploadFileUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

@PerActivity
class IssueDisasterPresenter @Inject constructor(
        var dataInteractor: DataInteractor
) : ApiPresenter<IssueDisasterContract.View>(), IssueDisasterContract.Presenter {

    /**
     * Holds the location subscription so that onPresenterDestroy can cancel a lookup that is still
     * running.
     */
    private var locating: Disposable? = null

    /**
     * 定位
     */
    @SuppressLint("CheckResult")
    override fun onPresenterCreate() {
        // The lookup runs on the IO scheduler and delivers on the main thread. Errors are only
        // logged, so the view gets no callback on failure.
        locating = RxLocation.locate(view.context!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.onGetLocation(it) },
                        { log(it?.toString()) }
                )
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // The safe call skips this when onPresenterCreate never set the subscription.
        locating?.dispose()
    }

    @SuppressLint("CheckResult")
    override fun publish(content: String, disasterInfo: DisasterInfo?, level: Int, waterDepth: Float, roadway: Int, locationInfo: LocationInfo?, weatherInfo: WeatherInfo?, fileList: MutableList<Uri>, mediaType: Int) {
        // The checks run in order and stop at the first failure, each showing its own message.
        if (content.isEmpty()) {
            view.showError("请输入内容")
            return
        }
        // A list with exactly one entry is rejected. An empty list passes and is published without
        // files through the else branch.
        if (fileList.size == 1) {
            view.showError("请至少选择一张图片或视频")
            return
        }
        if (locationInfo == null) {
            view.showError("请选择所在位置")
            return
        }

        // Each disaster type sends a different input as the level. For example, flood with
        // waterDepth 1.5 gives "1.5" and accident with roadway 2 gives "2". A null or unlisted
        // type gives "0".
        val levelValue = when (disasterInfo?.type) {
            IssueReleaseType.flood -> waterDepth.toString()
            IssueReleaseType.collapse, IssueReleaseType.landslide, IssueReleaseType.debrisflow -> level.toString()
            IssueReleaseType.fire -> "1"
            IssueReleaseType.accident -> roadway.toString()
            else -> "0"
        }
        // With more than one entry, the last one is removed and only the rest are uploaded.
        if (fileList.size > 1) {
            view.showLoadingDialog(if (mediaType == 0) "正在上传图片..." else "正在上传视频...")
            // This drops the trailing entry from the copy the activity hands in, not from its own
            // list.
            fileList.removeAt(fileList.size - 1)
            val uploadFiles = UploadFileUtils.uri2Path(view.context!!, fileList)
            // 上传图片或视频
            Rx7NiuUpload.startUpload(QNConfig.build {
                bucket {
                    if (mediaType == 0) AppConstants.BUCKET_TYPE_PIC else AppConstants.BUCKET_TYPE_VIDEO
                }
                fileList {
                    uploadFiles
                }
            }, dataInteractor).subscribe({
                // An empty result list counts as a failed upload, so the dialog is closed and an
                // error is shown instead of publishing.
                if (it.isNotEmpty()) toPublish(content, disasterInfo, levelValue, weatherInfo, locationInfo, it, mediaType)
                else {
                    view.stopLoadingDialog()
                    view.showError(if (mediaType == 0) "上传图片失败！" else "上传视频失败！")
                }
            }, {
                view.stopLoadingDialog()
                it.printStackTrace()
                view.showError(if (mediaType == 0) "上传图片失败！" else "上传视频失败！")
            })
        } else {
            toPublish(content, disasterInfo, levelValue, weatherInfo, locationInfo, null, mediaType)
        }
    }

    /**
     * levelValue arrives already formatted by publish. fileList is null when there was nothing to
     * upload.
     */
    private fun toPublish(content: String, disasterInfo: DisasterInfo?, levelValue: String, weatherInfo: WeatherInfo?, locationInfo: LocationInfo?, fileList: List<UploadFile>?, mediaType: Int) {
        view.showLoadingDialog("正在发布...")
        val map = mutableMapOf<String, String>()
        with(map) {
            // publish has checked that a location is set.
            put("lon", locationInfo?.long.toString())
            put("lat", locationInfo?.lat.toString())
            // This throws if the location has no title.
            put("places", locationInfo?.title ?: throw NullPointerException())
            put("releaseType", disasterInfo?.type.toString())
            put("weather", weatherInfo?.code.toString())
            put("content", content)
            // A null list is passed as is when no media was uploaded.
            put("file", UploadFileUtils.list2JsonStr(fileList))
            put("Level", levelValue)
        }
        val flowable = dataInteractor.publishHot(map)
        // The request is tagged RequestType.PUBLISH. On success the dialog closes, a message is
        // shown and the view is told to finish.
        fetch(flowable, RequestType.PUBLISH) {
            view.stopLoadingDialog()
            view.showMessage("发布成功！")
            view.toFinish()
        }
    }
}
