/*
 * Fills in a share dialog once it supplies its ViewHelper. It shows a horizontal RecyclerView of
 * the given platform types and wires up the cancel button. Each row either copies params.targetUrl
 * to the clipboard or passes params and the optional listener to ShareHelper.share. Every row tap
 * closes the dialog after acting. Cancel closes it and reports onCancel to the listener when one
 * was given.
 */
package com.dordaren.moodsmap.presentation.utils.share

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import cn.sharesdk.framework.PlatformActionListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.StringUtils
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.utils.viewhelper.ViewHelper

/**
 * Sets up the share dialog: the horizontal list of platforms and the cancel button.
 */
class ShareSetupListener(private val params: ShareParams,
                         private val platformActionListener: PlatformActionListener?,
                         private val platformTypes: ArrayList<ShareHelper.SharePlatformType>)
    : DialogFragmentHelper.InitViewListener {

    /**
     * The chained calls first configure the list view found by id and then attach the cancel
     * handler, both on the same ViewHelper.
     */
    override fun setupView(viewHelper: ViewHelper, dialogFragmentHelper: DialogFragmentHelper) {
        viewHelper
                .performViewGetter(R.id.recycle_view, object : ViewHelper.IViewGetter<View> {
                    override fun onGotView(view: View?, helper: ViewHelper) {
                        // The layout must give recycle_view a RecyclerView, because this cast
                        // throws for any other view type.
                        val recyclerView = view as RecyclerView
                        val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
                        recyclerView.layoutManager = layoutManager
                        val adapter = object : BaseQuickAdapter<ShareHelper.SharePlatformType, BaseViewHolder>(R.layout.item_share_view) {
                            // Each row binds its icon and label from the platform type's resource
                            // ids and attaches the click handler to the row's root view.
                            override fun convert(helper: BaseViewHolder?, item: ShareHelper.SharePlatformType) {
                                helper?.setImageResource(R.id.iv_icon, item.iconResId)
                                helper?.setText(R.id.tv_label, item.labelId)
                                helper?.setOnClickListener(R.id.ll_root, object : View.OnClickListener {
                                    override fun onClick(view: View?) {
                                        // Only the exact string "CopyLink" is handled here without
                                        // ShareHelper. Every other platformType string is
                                        // forwarded unchanged to ShareHelper.share.
                                        if (item.platformType == "CopyLink") {
                                            val context = recyclerView.context
                                            StringUtils.copyToClipboard(context, params.targetUrl)
                                            view!!.context.showToast("已复制到剪贴板")
                                        } else {
                                            ShareHelper.share(item.platformType, params, platformActionListener)
                                        }
                                        // This runs after both branches, so the dialog closes
                                        // whether the link was copied or a share was started.
                                        dialogFragmentHelper.dismissAllowingStateLoss()
                                    }
                                })
                            }
                        }
                        // Rows appear in the same order as platformTypes.
                        adapter.setNewData(platformTypes)
                        recyclerView.adapter = adapter
                    }
                })
                .setOnClickListener(R.id.tv_cancle, object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        dialogFragmentHelper.dismiss()
                        // The listener receives a null platform and action code 0, so any
                        // implementation must accept a null platform in onCancel.
                        if (platformActionListener != null)
                            platformActionListener.onCancel(null, 0)
                    }
                })
    }
}
