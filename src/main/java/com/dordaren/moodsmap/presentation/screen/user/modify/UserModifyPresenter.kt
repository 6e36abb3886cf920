/*
 * Saves a profile edit in up to two steps: an optional avatar upload, then a user info update that
 * sends the nickname and the upload result as a JSON string. An empty nickname stops the save
 * before any request is made. A null avatar skips the upload and sends an empty file string
 * instead. After the update succeeds, the stored user is changed and stored again, then the view
 * shows success and finishes. Each failure path stops the loading dialog before it shows an error.
 */
package com.dordaren.moodsmap.presentation.screen.user.modify

import android.net.Uri
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.utils.UserGlobal
import com.dordaren.moodsmap.presentation.utils.extensions.isNullOrEmpty
import com.dordaren.moodsmap.presentation.utils.upload.QNConfig
import com.dordaren.moodsmap.presentation.utils.upload.Rx7NiuUpload
import com.dordaren.moodsmap.presentation.utils.upload.UploadFileUtils
import javax.inject.Inject

class UserModifyPresenter @Inject constructor(val dataInteractor: DataInteractor) :
        ApiPresenter<UserModifyContract.View>(), UserModifyContract.Presenter {


    override fun save(avatar: Uri?, name: String) {
        //判断昵称是否为空
        if (name.isEmpty()) {
            view.showError("请输入昵称")
            return
        } else if (avatar != null) {
            view.showLoadingDialog("正在上传头像...")
            // Turns the single avatar Uri into a file path list using the view's context.
            val files = UploadFileUtils.uri2Path(view.context!!, mutableListOf(avatar))
            Rx7NiuUpload.startUpload(QNConfig.build {
                bucket { AppConstants.BUCKET_TYPE_PIC }
                fileList { files }
            }, dataInteractor).subscribe({
                // An empty upload result counts as a failure, so the update is never sent without
                // a file.
                if (it.isNotEmpty()) {
                    val file = UploadFileUtils.list2JsonStr(it)
                    //设置新头像和昵称
                    toModify(name, file)
                } else {
                    view.stopLoadingDialog()
                    view.showError("上传头像失败!")
                }
            }, {
                view.stopLoadingDialog()
                it.printStackTrace()
                view.showError("上传头像失败!")
            })
        } else {
            // The empty file string means no new avatar, and the success handler keeps the old
            // avatarurl unless the response carries a fileurl.
            toModify(name, "")
        }
    }

    private fun toModify(nick: String, file: String) {
        view.showLoadingDialog("正在更改...")
        val userUpdate = dataInteractor.updateUserinfo(nick, file)
        // The first lambda handles failure and the second handles success with the response list.
        fetch(userUpdate, RequestType.USER, {
            view.stopLoadingDialog()
            view.showError("修改失败")
        }, {
            view.stopLoadingDialog()
            //修改用户对象信息
            var user = UserGlobal.getUser()
            if (user != null) {
                user.usernick = nick
                // The nickname is always overwritten, but the avatar changes only when the first
                // response entry has a non-empty fileurl.
                if (!it.isNullOrEmpty()) {
                    val filepath = it[0].fileurl
                    if (filepath != null && filepath.isNotEmpty()) {
                        user.avatarurl = filepath
                    }
                }
                // Stored again so later readers of UserGlobal see the new nickname and avatar.
                UserGlobal.setUser(user)
            }
            view.showMsg("修改成功")
            view.toFinish()
        })
    }

}
