/*
 * Runs the traffic report screen. On creation it looks up the device location once and passes it
 * to the view. On publish it checks the input, uploads any attached media first, then sends the
 * report as a flat string map. The upload result feeds toPublish, and the report is sent only when
 * that result is non-empty. The loading dialog stays open across both stages and is closed on each
 * error path and on success.
 */
package com.dordaren.moodsmap.presentation.screen.issue.traffic

import android.net.Uri

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.location.RxLocation
import com.dordaren.moodsmap.presentation.screen.issue.base.IssueReleaseType
import com.dordaren.moodsmap.presentation.screen.issue.disaster.DisasterInfo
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

import java.util.HashMap

import javax.inject.Inject

@PerActivity
class IssueTrafficPresenter @Inject constructor(private val dataInteractor: DataInteractor) : ApiPresenter<IssueTrafficContract.View>(),IssueTrafficContract.Presenter {
    /**
     * Null until onPresenterCreate runs; kept so that destroy can cancel a lookup that is still
     * running.
     */
    private var locating: Disposable? = null

    override fun onPresenterCreate() {
        // Needs an attached view with a non-null context, or the !! throws. The lookup runs on io
        // and the result comes back on the main thread because it touches the view. Errors are
        // only logged, so in that case the view never receives a location.
        locating = RxLocation.locate(view.context!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.onGetLocation(it)
                }, {
                    log(it?.toString())
                })
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        // The safe call covers a destroy that was not preceded by a create.
        locating?.dispose()
    }

    override fun publish(content: String, trafficInfo: DisasterInfo?, roadway: Int, waterDepth: Int, congestion: Int, weatherInfo: WeatherInfo?, locationInfo: LocationInfo?, fileList: MutableList<Uri>, mediaType: Int) {
        // Only the first failing check shows an error: empty content is checked before a missing
        // location.
        if(content.isEmpty())
            view.showError("请输入内容")
        else if (locationInfo == null)
            view.showError("请选择所在位置")
        else{
            // The last entry is removed before upload, hence the threshold. A list of 3 uploads 2
            // files, while a list of 1 skips the upload and publishes with no files.
            if (fileList.size > 1){
                view.showLoadingDialog(if(mediaType == 0) "正在上传图片..." else "正在上传视频...")
                // The activity hands in a copy of its list, so its own list keeps every entry.
                fileList.removeAt(fileList.size - 1)
                val uploadFiles = UploadFileUtils.uri2Path(view.context!!,fileList)
                Rx7NiuUpload.startUpload(QNConfig.build {
                    bucket {
                        // A mediaType of 0 picks the picture bucket; any other value picks video.
                        if(mediaType == 0) AppConstants.BUCKET_TYPE_PIC else AppConstants.BUCKET_TYPE_VIDEO
                    }
                    fileList {
                        uploadFiles
                    }
                },dataInteractor)
                        .subscribe({
                            // An empty upload result counts as a failure, just like an error.
                            if(it.isNotEmpty()) {
                                toPublish(content,trafficInfo, roadway, waterDepth, congestion, weatherInfo, locationInfo, it, mediaType)
                            }else{
                                view.stopLoadingDialog()
                                view.showError(if(mediaType == 0) "上传图片失败！" else "上传视频失败！")
                            }
                        },{
                            view.stopLoadingDialog()
                            it.printStackTrace()
                            view.showError(if(mediaType == 0) "上传图片失败！" else "上传视频失败！")
                        })
            }else{
                toPublish(content,trafficInfo, roadway, waterDepth, congestion, weatherInfo, locationInfo, null, mediaType)
            }
        }
    }

    private fun toPublish(content: String, trafficInfo: DisasterInfo?, roadway: Int, waterDepth: Int, congestion: Int, weatherInfo: WeatherInfo?, locationInfo: LocationInfo?, fileList: List<UploadFile>?, mediaType: Int) {
        view.showLoadingDialog("正在发布...")
        // Every value is a string, so a null weatherInfo or coordinate becomes the text "null"
        // through toString.
        val map = HashMap<String,String>()
        // publish has checked that a location is set.
        map.put("lon",locationInfo?.long.toString())
        map.put("lat",locationInfo?.lat.toString())
        // The !! still throws if the location's title is null.
        map.put("places",locationInfo?.title!!)
        map.put("releaseType",IssueReleaseType.traffic.toString())
        map.put("weather",weatherInfo?.code.toString())
        map.put("content",content)
        map.put("warnid","0")
        map.put("foreastingid","0")
        // The traffic kind (0 accident, 1 water, 2 congestion) and the value its panel sets, as the
        // disaster screen sends its level.
        map.put("distasterid",(trafficInfo?.type ?: 0).toString())
        // Example: a traffic type of 1 with a waterDepth of 3 sends distasterid "1" and Level "3".
        // A null trafficInfo sends "0" for both.
        map.put("Level",when (trafficInfo?.type) { 0 -> roadway; 1 -> waterDepth; 2 -> congestion; else -> 0 }.toString())
        map.put("ifrelieve","0")
        // fileList is null when publish skipped the upload.
        map.put("file",UploadFileUtils.list2JsonStr(fileList))
        val flowable = dataInteractor.publish(map)
        // This block closes the dialog, confirms, and finishes the screen; it is handed to fetch
        // under RequestType.PUBLISH.
        fetch(flowable,RequestType.PUBLISH){
            view.stopLoadingDialog()
            view.showMessage("发布成功！")
            view.toFinish()
        }
    }
}
