/*
 * Drives the weather publishing screen. It starts a location lookup when created and cancels it on
 * destroy. publish checks the text and place, uploads all media entries but the last to the
 * picture or video bucket, then passes the upload results to toPublish. toPublish builds a string
 * request map, and on success the view closes itself.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weather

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

/**
 * 此刻天气 presenter
 */
@PerActivity
class IssueWeatherPresenter @Inject constructor(private val dataInteractor: DataInteractor):
        ApiPresenter<IssueWeatherContract.View>(), IssueWeatherContract.Presenter {

    /**
     * Kept so onPresenterDestroy can cancel a lookup that is still running.
     */
    private var locating: Disposable? = null

    override fun onPresenterCreate() {

        // The lookup runs on the io scheduler and delivers on the main thread. A fix goes to the
        // view, while a failure is only logged and the user sees no error. A null context throws
        // here.
        locating = RxLocation.locate(view.getContext()!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({view.onGetLocation(it)}, { log(it?.toString()) })
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        locating?.dispose()
    }

    override fun publish(content: String, weatherInfo: WeatherInfo?, locationInfo: LocationInfo?, fileList: MutableList<Uri>, mediaType: Int) {

        // The activity has already trimmed the content, so text that is only whitespace also stops
        // here.
        if (content.isEmpty()) {

            view.showError("请输入内容")
            return
        }
        if (locationInfo == null) {
            view.showError("请选择所在位置")
            return
        }

        // 上传文件
        if (fileList.size > 1) {

            // mediaType 0 selects the picture wording here and the picture bucket below; every
            // other value is treated as video.
            view.showLoadingDialog(if (mediaType == 0) "正在上传图片..." else "正在上传视频...")
            // The last entry is dropped and only the rest are uploaded. Together with the size
            // check, 3 entries upload 2 files, while a list of one entry skips the upload and
            // publishes with no files.
            fileList.removeAt(fileList.size-1)

            val uploadFiles = UploadFileUtils.uri2Path(view.getContext()!!, fileList)

            Rx7NiuUpload.startUpload(
                    QNConfig.build({
                        bucket { if (mediaType == 0) AppConstants.BUCKET_TYPE_PIC else AppConstants.BUCKET_TYPE_VIDEO }
                        fileList { uploadFiles }
                    }),
                    dataInteractor)
                    .subscribe(
                            {
                                // An empty result counts as a failed upload: the dialog is closed
                                // and the error is shown instead of publishing.
                                if (it.isNotEmpty())
                                    toPublish(content, weatherInfo, locationInfo, it, mediaType)
                                else {
                                    view.stopLoadingDialog()
                                    view.showError(if (mediaType == 0) "上传图片失败！" else "上传视频失败！")
                                }
                            }
                            ,
                            {
                                view.stopLoadingDialog()
                                it.printStackTrace()
                                view.showError(if (mediaType == 0) "上传图片失败！" else "上传视频失败！")
                            })
        } else {

            // 不上传文件的时候
            toPublish(content, weatherInfo, locationInfo, null, mediaType)

        }
    }

    /**
     * On success, through fetch with the publish request type, it closes the dialog, shows a
     * success message and asks the view to finish.
     */
    private fun toPublish(content: String, weatherInfo: WeatherInfo?, locationInfo: LocationInfo?, fileList: List<UploadFile>?, mediaType: Int) {

        view.showLoadingDialog("正在发布...")

        val request: MutableMap<String, String> = hashMapOf()
        request["lon"] = locationInfo?.long.toString()
        request["lat"] = locationInfo?.lat.toString()
        // publish has already rejected a null locationInfo, so the safe calls above never see
        // null. This line still throws if the place has no title.
        request["places"] = locationInfo?.title!!
        request["releaseType"] = IssueReleaseType.weather.toString()
        request["weather"] = weatherInfo?.code.toString()
        request["content"] = content
        // These four fields are always sent as "0" for a weather post.
        request["warnid"] = 0.toString()
        request["foreastingid"] = 0.toString()
        request["distasterid"] = 0.toString()
        request["ifrelieve"] = 0.toString()
        // fileList is null when nothing was uploaded, and list2JsonStr receives it as it is.
        request["file"] = UploadFileUtils.list2JsonStr(fileList)

        val flowable = dataInteractor.publish(request)

        fetch(flowable, RequestType.PUBLISH) {
            view.stopLoadingDialog()
            view.showMessage("发布成功！")
            view.toFinish()
        }

    }

}
