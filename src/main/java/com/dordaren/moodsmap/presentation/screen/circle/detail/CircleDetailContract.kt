/*
 * Declares the two sides of the post-detail screen: presenter calls the screen makes, and view
 * callbacks that receive the post, its comments, a sent-comment signal, refresh indicator toggles
 * and share results.
 */
package com.dordaren.moodsmap.presentation.screen.circle.detail

import com.dordaren.moodsmap.domain.entity.ShareEntity
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.domain.entity.circle.CommentEntity
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiContract

interface CircleDetailContract: ApiContract {
  interface View : ApiContract.View {
    fun onLoadDetail(data: CircleEntity?)
    fun onLoadComments(comments: List<CommentEntity>?)
    fun onSendComment()
    fun showRefresh()
    fun hideRefresh()
    fun onShare(data: ShareEntity)
    /**
     * Called both when the share request fails and when it succeeds with no data.
     */
    fun onShareFailed()
  }

  interface Presenter: ApiContract.Presenter<View> {
    fun loadDetail()
    fun loadComment(releaseId: String)
    fun sendComment(id: Long, content: String)
    fun updateUpStatus(id: Long, up: Int, dataCode: Int)
    fun getShareData(method: String, thisid: Long)
  }
}
