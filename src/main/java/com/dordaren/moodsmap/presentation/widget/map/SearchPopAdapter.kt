/*
 * Binds each AMap PoiItem to an item_search_adapter row, showing its title and a one-line address.
 */
package com.dordaren.moodsmap.presentation.widget.map

import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordaren.moodsmap.R

class SearchPopAdapter : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_search_adapter) {

    override fun convert(helper: BaseViewHolder?, item: PoiItem?) {

        helper?.setText(R.id.tv_title, item?.title)
        // Province, city, area name and snippet are joined without separators; null parts show as
        // the text null.
        helper?.setText(R.id.tv_item_search_address, "${item?.provinceName}${item?.cityName}${item?.adName}${item?.snippet}")

    }
}
