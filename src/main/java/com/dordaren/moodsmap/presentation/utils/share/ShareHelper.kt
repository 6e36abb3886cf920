package com.dordaren.moodsmap.presentation.utils.share

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import com.dordaren.moodsmap.R

/**
 * Builds the share sheet for a ShareParams and hands the chosen platform to the share SDK.
 * "CopyLink" never reaches the SDK: ShareSetupListener copies the link itself.
 */
object ShareHelper {

    /** The sheet's entries in display order; platformType is the SDK's platform name. */
    enum class SharePlatformType(val platformType: String, val iconResId: Int, val labelId: Int) {
        WECHAT("Wechat", R.drawable.ic_share_wechat, R.string.share_wechat),
        WECHAT_MOMENTS("WechatMoments", R.drawable.ic_share_moments, R.string.share_moments),
        QQ("QQ", R.drawable.ic_share_qq, R.string.share_qq),
        QZONE("QZone", R.drawable.ic_share_qzone, R.string.share_qzone),
        SINA_WEIBO("SinaWeibo", R.drawable.ic_share_weibo, R.string.share_weibo),
        COPY_LINK("CopyLink", R.drawable.ic_share_link, R.string.share_copy_link)
    }

    private val platformTypes = ArrayList<SharePlatformType>()

    /** Sets up the platforms the sheet offers. */
    fun init() {
        platformTypes.clear()
        platformTypes.addAll(SharePlatformType.values())
    }

    /**
     * The share sheet for these params, to be shown by the caller. When params.platforms is set,
     * only the platforms it names are offered.
     */
    fun setShareData(params: ShareParams): DialogFragmentHelper {
        if (platformTypes.isEmpty()) init()
        val names = params.platforms
        val types = if (names == null) ArrayList(platformTypes)
        else platformTypes.filterTo(ArrayList<SharePlatformType>()) { names.contains(it.platformType) }
        return DialogFragmentHelper.newInstance(R.layout.dialog_share)
                .setListener(ShareSetupListener(params, null, types))
    }

    /** Shares params on the named platform; the SDK reports the outcome to listener. */
    fun share(platformType: String, params: ShareParams, listener: PlatformActionListener?) {
        val shareParams = Platform.ShareParams()
        shareParams.setTitle(params.title)
        shareParams.setText(params.content)
        shareParams.setUrl(params.targetUrl)
        params.imageUrl?.let { shareParams.setImageUrl(it) }
        params.imagePath?.let { shareParams.setImagePath(it) }
        shareParams.setShareType(if (params.type == ShareType.TYPE_IMAGE) Platform.SHARE_IMAGE else Platform.SHARE_WEBPAGE)
        val platform = ShareSDK.getPlatform(platformType)
        platform.setPlatformActionListener(listener)
        platform.share(shareParams)
    }
}
