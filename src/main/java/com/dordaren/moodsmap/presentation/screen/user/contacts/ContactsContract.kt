/*
 * Declares the contacts screen's MVP pair: the presenter's getContacts request is answered through
 * the view's showContacts with a user list.
 */
package com.dordaren.moodsmap.presentation.screen.user.contacts

import com.dordaren.moodsmap.domain.entity.user.User
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface ContactsContract {
    interface View : ApiContract.View {

        fun showContacts(data: List<User>)

    }
    interface Presenter : ApiContract.Presenter<View> {

        fun getContacts()

    }
}
