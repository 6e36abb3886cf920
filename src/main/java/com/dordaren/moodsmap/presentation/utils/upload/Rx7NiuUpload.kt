package com.dordaren.moodsmap.presentation.utils.upload

import com.dordaren.moodsmap.App
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.utils.PictureUtils
import com.qiniu.android.common.AutoZone
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 *upload file to qiniu by rxjava2.0
 */
class Rx7NiuUpload(
        var qnConfig: QNConfig,
        var dataInteractor: DataInteractor
):FlowableOnSubscribe<MutableList<UploadFile>> {

    /** host:port of the upload stand-in (system property moodsmap.upload.host); null uses the real zones. */
    private val uploadHost: String? = System.getProperty("moodsmap.upload.host")

    /**
     * Files larger than 1024 * 1024 bytes are uploaded in 512 * 1024 byte chunks.
     */
    private val uploadManager = UploadManager(Configuration.Builder()
            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
            .putThreshhold(1024 * 1024)    // 启用分片上传阀值
            .connectTimeout(10)           // 链接超时
            .useHttps(uploadHost == null)  // 是否使用https上传域名（上传替身用http）
            .responseTimeout(60)          // 服务器响应超时
            .zone(uploadHost?.let { FixedZone(arrayOf(it)) } ?: AutoZone.autoZone) // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
            .build())

   override fun  subscribe(e: FlowableEmitter<MutableList<UploadFile>>) {
      //开始上传
      val flowable = createFlowable()
              .filter {
                  //判断文件是否为压缩图片&&并且是否可以读取
                  if (!it.isOrigin && it.fileType == 1
                      && PictureUtils.bitmapToByte(it.urlOrPath) == null) {
                      // Throwing inside filter ends the whole batch with onError instead of
                      // skipping this file.
                      throw RuntimeException(App.instance.getString(R.string.upload_file_damage))
                  }
                  //文件是否存在
                  if (!File(it.urlOrPath).exists()) {
                      throw RuntimeException(App.instance.getString(R.string.upload_file_not_found))
                  }
                  true
              }
              .flatMap {
                  // Uploads run concurrently on the io scheduler, so results may arrive out of
                  // input order.
                  Flowable.create<UploadFile>(QNUploadOnSubscribe(it, uploadManager,qnConfig.bucket),
                          BackpressureStrategy.BUFFER)
                          .subscribeOn(Schedulers.io())
              }
      // The buffer size includes the single file appended in createFlowable, so one list is
      // emitted once every upload has reported; with no token nothing is uploaded and an empty
      // list is emitted. fileList must be non-null, and RxJava rejects a buffer size of zero.
      e.setDisposable(flowable.buffer(qnConfig.fileList!!.size)
              .defaultIfEmpty(mutableListOf())
              .subscribe({
                  if(!e.isCancelled) e.onNext(it)
              },{throwable->
                  if(!e.isCancelled) e.onError(throwable)
              },{
                  if(!e.isCancelled) e.onComplete()
              }))

   }

    private fun createFlowable():Flowable<UploadFile> {
        if (qnConfig.file != null) {
            // The single file is added to fileList, which may be unset, and each subscription
            // appends it again.
            qnConfig.fileList = qnConfig.fileList.orEmpty().plus(qnConfig.file!!)
        }

        if (null == qnConfig.bucket || qnConfig.bucket!!.isEmpty()) {
            qnConfig.bucket = AppConstants.BUCKET_TYPE_BASE
        }

       return dataInteractor.getQNToken(qnConfig.bucket!!)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .map { data ->
                   var token = ""
                   // An empty token response gives "", which the filter drops, so no file is
                   // uploaded.
                   if (data.isNotEmpty()) {
                       token = data[0].token
                   }
                   token
               }
               .filter { token ->
                   token.isNotEmpty()
               }
               .flatMap { token ->
                   Flowable.fromIterable(qnConfig.fileList).map {
                       it.token = token
                       it
                   }
               }

    }

    companion object {
        fun startUpload(qnConfig: QNConfig,dataInteractor:DataInteractor): Flowable<MutableList<UploadFile>> {
            return Flowable.create<MutableList<UploadFile>>(Rx7NiuUpload(qnConfig,dataInteractor), BackpressureStrategy.BUFFER)
        }
    }


}
