/*
 * Declares the MVP pair for profile editing: the presenter saves an optional avatar Uri and a
 * nickname, and the view reports messages and closes.
 */
package com.dordaren.moodsmap.presentation.screen.user.modify

import android.net.Uri
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface UserModifyContract {
    interface View : ApiContract.View {
        fun showMsg(msg: String)

        fun toFinish()
    }

    interface Presenter : ApiContract.Presenter<View> {
        fun save(avatar: Uri?, name: String)
    }

}
