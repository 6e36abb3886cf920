/*
 * Drives the post-detail screen by turning each presenter call into a DataInteractor request run
 * through the inherited fetch, then passing results to the view. loadDetail chains into
 * loadComment for the first post returned, so one call fills both post and comments. Requests that
 * show the refresh indicator call hideRefresh in their success handlers.
 */
package com.dordaren.moodsmap.presentation.screen.circle.detail

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.utils.extensions.getStartTime
import javax.inject.Inject

@PerActivity
class CircleDetailPresenter @Inject constructor(var dataInteractor: DataInteractor) : ApiPresenter<CircleDetailContract.View>(), CircleDetailContract.Presenter {

    override fun loadDetail() {
        view.showRefresh()
        // A null or empty list gives the view null and skips the comment load.
        fetch(dataInteractor.getFriendCircle(getStartTime(24)),
                requestType = RequestType.CIRCLE,
                success = {
                    view.hideRefresh()
                    // The first post of the list is the one shown, with its comments.
                    view.onLoadDetail(it?.firstOrNull())
                    it?.firstOrNull()?.let { post -> loadComment("${post.thisid}") }
                })
    }

    override fun loadComment(releaseId: String) {
        view.showRefresh()
        fetch(dataInteractor.getComment(releaseId),
                requestType = RequestType.CIRCLE,
                success = {
                    view.hideRefresh()
                    view.onLoadComments(it)
                })
    }

    override fun sendComment(id: Long, content: String) {
        view.showRefresh()
        // The numeric id is sent as text under ReleaseId, e.g. 42L becomes "42".
        val map = hashMapOf("ReleaseId" to id.toString(), "content" to content)
        fetch(dataInteractor.sendComment(map),
                RequestType.CIRCLE,
                success = {
                    view.hideRefresh()
                    view.onSendComment()
                })
    }

    override fun updateUpStatus(id: Long, up: Int, dataCode: Int) {
        // No refresh indicator and no view callback; success is ignored.
        fetch(dataInteractor.updateUpStatus(id, up, dataCode),
                RequestType.CIRCLE,
                success = {})
    }

    override fun getShareData(method: String, thisid: Long) {
        // Uses RequestType.USER, unlike the other requests; a failed request and a null result
        // both end in onShareFailed.
        fetch(dataInteractor.getShareData(method, thisid),
                RequestType.USER,
                failure = { view.onShareFailed() },
                success = {
                    if (it != null)
                        view.onShare(it)
                    else
                        view.onShareFailed()
                })
    }
}
