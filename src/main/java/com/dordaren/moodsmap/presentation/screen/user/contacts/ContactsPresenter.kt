/*
 * Presenter that loads the user list through the injected interactor and passes it to the view's
 * showContacts.
 */
package com.dordaren.moodsmap.presentation.screen.user.contacts

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import javax.inject.Inject

@PerActivity
class ContactsPresenter
@Inject
constructor(var dataInteractor: DataInteractor)
    : ApiPresenter<ContactsContract.View>(), ContactsContract.Presenter {
    override fun getContacts() {
        // Hands the interactor's user source to the base fetch as a USER request; the callback
        // forwards the list.
        fetch(dataInteractor.user, RequestType.USER) {
            view.showContacts(it)
        }
    }
}
