/*
 * Builds Glide requests for remote media by appending a query string to the URL: a thumbnail query
 * for image URLs and a first-frame JPEG query for video URLs. load hands that rewritten URL to
 * GlideApp.
 */
package com.dordaren.moodsmap.presentation.utils.glide

import android.content.Context
import android.graphics.drawable.Drawable
import com.dordaren.moodsmap.presentation.utils.StringUtils

class GlideUtil {

    companion object {

        /**
         * @param url 不用调用 get7NiuUrl 转换
         */
        fun load(context: Context, url: String, width: Int, height: Int): GlideRequest<Drawable> {
            return GlideApp.with(context)
                    .load(get7NiuUrl(url, width, height))
        }

        fun get7NiuUrl(url: String, width: Int, height: Int): String {
            // A zero in either dimension means no target size, so the URL is returned as-is. For
            // example, width 200 and height 0 returns the original url.
            if (width == 0 || height == 0) return url
            return if (StringUtils.isImageUrl(url)) {
                url + "?imageMogr2/thumbnail/!${width}x${height}r/interlace/1"
            } else if (StringUtils.isVideoUrl(url)) {
                url + "?vframe/jpg/offset/0/w/$width/h/$height"
            } else {
                url
            }
        }
    }
}
