/*
 * Uploads one UploadFile with the Qiniu UploadManager each time a subscriber subscribes. On
 * success it stores the returned key and bucket on the file, and also width and height for the
 * picture bucket. It then emits that same file once and completes. A failed upload is sent to the
 * subscriber as an error carrying the upload's error text.
 */
package com.dordaren.moodsmap.presentation.utils.upload

import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.presentation.utils.PictureUtils
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import org.json.JSONException
import java.io.File

/**
 * 七牛上传
 */
class QNUploadOnSubscribe(private var mFile: UploadFile, private val uploadManager: UploadManager, private var uploadBucket: String?) : FlowableOnSubscribe<UploadFile> {

    override fun subscribe(e: FlowableEmitter<UploadFile>) {

        // Runs when the upload finishes. The file passes through a one-item Flowable so that an
        // exception thrown in doOnNext reaches the error callback below.
        val handler = UpCompletionHandler { key, info, response ->
            Flowable.just(mFile)
                    .doOnNext { file ->
                        if (info.isOK()) {
                            file.key = key
                            file.root = response.optString("bucket")

                            // Only uploads to the picture bucket read width and height; optInt
                            // gives 0 when a field is missing.
                            if (AppConstants.BUCKET_TYPE_PIC == uploadBucket) {
                                try {
                                    file.width = response.optInt("w")
                                    file.height = response.optInt("h")
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                            }
                        } else {
                            throw  RuntimeException(info.error)
                        }
                    }
                    .subscribe({ file ->
                        if (!e.isCancelled) {
                            e.onNext(file)
                            e.onComplete()
                        }
                    }) { throwable ->
                        if (!e.isCancelled) {
                            e.onError(throwable)
                        }
                    }
        }
        // Files that are not originals and whose fileType is not 2 are turned into bytes by
        // PictureUtils.bitmapToByte before upload, and the rest are sent as the file at urlOrPath.
        // Both paths use uuidName as the key and the file's own token.
        if (!mFile.isOrigin && mFile.fileType !=2){//图片
            uploadManager.put(PictureUtils.bitmapToByte(mFile.urlOrPath),mFile.uuidName,mFile.token,handler,null)
        } else {
            uploadManager.put(File(mFile.urlOrPath),mFile.uuidName,mFile.token,handler,null)
        }
    }
}
