/*
 * Matisse picker filter that rejects images below a minimum pixel size. It reads each image's
 * bounds from its content URI and returns null to allow the image, or an IncapableCause naming
 * both minimums to block it.
 */
package com.dordaren.moodsmap.presentation.utils.matisse

import android.content.Context
import com.dordaren.moodsmap.R
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils

class MatisseWHFilter(var minWidth: Int, var minHeight: Int) : Filter() {

    override fun constraintTypes(): MutableSet<MimeType> = MimeType.ofImage()

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        if (!needFiltering(context, item)) {
            return null
        }
        // The bounds arrive as a point whose x is the width and y the height. A null item leaves
        // size null, and a null size is rejected.
        val size = item?.let { PhotoMetadataUtils.getBitmapBound(context?.contentResolver, it.contentUri) }
        // Both minimums are inclusive. With 800 by 600 required, an 800x600 image passes, while a
        // 799x600 image fails.
        val isAcceptable = size != null && size.x >= minWidth && size.y >= minHeight
        return if (isAcceptable) {
            null
        } else IncapableCause(
                1,
                context?.getString(R.string.error_w_h, minWidth, minHeight)
        )
    }
}
