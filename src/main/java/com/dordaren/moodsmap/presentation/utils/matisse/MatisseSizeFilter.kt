/*
 * Matisse picker filter that rejects videos larger than maxSizeInBytes. Returning null allows the
 * item to be selected. An IncapableCause blocks the item and carries a message showing the limit
 * in MB.
 */
package com.dordaren.moodsmap.presentation.utils.matisse

import android.content.Context
import com.dordaren.moodsmap.R
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils

class MatisseSizeFilter(var maxSizeInBytes: Long) : Filter() {

    override fun constraintTypes(): MutableSet<MimeType> = MimeType.ofVideo()

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        if (!needFiltering(context, item)) {
            return null
        }
        // A null item is rejected. The limit is inclusive, so an item whose size equals
        // maxSizeInBytes passes.
        return if (item != null && item.size <= maxSizeInBytes) {
            null
        } else IncapableCause(
                1,
                context?.getString(R.string.error_size, PhotoMetadataUtils.getSizeInMB(maxSizeInBytes).toString())
        )
    }
}
