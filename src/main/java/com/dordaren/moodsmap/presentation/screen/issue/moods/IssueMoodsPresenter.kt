/*
 * Drives the mood-publishing screen: on creation it starts a location request whose result goes to
 * the view, and that request is disposed when the presenter is destroyed. publish checks content
 * and location, then uploads files with Rx7NiuUpload when the list has more than one entry, and
 * calls toPublish only on a non-empty upload result. Otherwise it calls toPublish at once with no
 * files, and toPublish sends a string map of form fields through dataInteractor.publish with
 * fetch.
 */
package com.dordaren.moodsmap.presentation.screen.issue.moods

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
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@PerActivity
class IssueMoodsPresenter @Inject
constructor(var dataInteractor: DataInteractor)
    : ApiPresenter<IssueMoodsContract.View>(), IssueMoodsContract.Presenter {

    // Null until onPresenterCreate runs; the safe call at disposal covers that case.
    private var locating: Disposable? = null

    // Location is fetched on the io scheduler and delivered on the main thread for view updates.
    // Errors are only logged, and the view is not told. The request ends with the presenter.
    override fun onPresenterCreate() {
        locating = RxLocation.locate(view.context!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer { location -> view.onGetLocation(location) },
                        Consumer<Throwable> { e -> log(e?.toString()) })
    }

    override fun onPresenterDestroy() {
        super.onPresenterDestroy()
        locating?.dispose()
    }

    override fun publish(content: String, weatherInfo: WeatherInfo?, locationInfo: LocationInfo?, fileList: MutableList<Uri>, mediaType: Int) {
        // The activity trims the text first, so whitespace-only input also stops here.
        if (content.isEmpty()) {
            view.showError("请输入内容")
            return
        }
        if (locationInfo == null) {
            view.showError("请选择所在位置")
            return
        }

        // With a list of three Uris, the last is removed below and two are uploaded; a list of one
        // or none skips upload and publishes with no files.
        if (fileList.size > 1) {
            view.showLoadingDialog(if (mediaType == 0) "正在上传图片..." else "正在上传视频...")
            // This changes the passed list, which the activity builds as a copy of its adapter
            // data.
            fileList.removeAt(fileList.size - 1)
            val paths = UploadFileUtils.uri2Path(view.context!!, fileList)

            val config = QNConfig.build {
                // mediaType 0 selects the picture bucket and any other value the video bucket; the
                // dialog and error texts follow the same choice.
                bucket { if (mediaType == 0) AppConstants.BUCKET_TYPE_PIC else AppConstants.BUCKET_TYPE_VIDEO }
                fileList { paths }
            }

            Rx7NiuUpload.startUpload(config, dataInteractor)
                    .subscribe(
                            Consumer { list -> if (!list.isEmpty()) toPublish(content, weatherInfo, locationInfo, list, mediaType) else {
                                view.stopLoadingDialog()
                                view.showError(if (mediaType == 0) "上传图片失败！" else "上传视频失败！")
                            }
                            }, Consumer { t ->
                        view.stopLoadingDialog()
                        t.printStackTrace()
                        view.showError(if (mediaType == 0) "上传图片失败！" else "上传视频失败！")
                    })
        } else {
            toPublish(content, weatherInfo, locationInfo, null, mediaType)
        }
    }

    private fun toPublish(content: String, weatherInfo: WeatherInfo?, locationInfo: LocationInfo?, fileList: List<UploadFile>?, mediaType: Int) {
        view.showLoadingDialog("正在发布...")
        val map = hashMapOf<String, String>()

        // lon, lat and weather go through toString on nullable values, so a null weatherInfo is
        // sent as the text "null".
        map["lon"] = locationInfo?.long.toString()
        map["lat"] = locationInfo?.lat.toString()
        // title must be non-null here, or the !! throws before anything is sent.
        map["places"] = locationInfo?.title!!
        map["releaseType"] = IssueReleaseType.moods.toString()
        map["weather"] = weatherInfo?.code.toString()
        map["content"] = content
        // These four fields are always sent as "0" from this screen.
        map["warnid"] = 0.toString()
        map["foreastingid"] = 0.toString()
        map["distasterid"] = 0.toString()
        map["ifrelieve"] = 0.toString()
        map["file"] = UploadFileUtils.list2JsonStr(fileList)

        val flowable = dataInteractor.publish(map)

        // Only the success path is given here: it closes the dialog, shows a success message and
        // finishes the activity.
        fetch(flowable, RequestType.PUBLISH, { result ->
            view.stopLoadingDialog()
            view.showMessage("发布成功！")
            view.toFinish()
        })
    }
}
