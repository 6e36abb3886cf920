/*
 * Collects app-wide constants: the cache path, upload bucket kinds, media content URIs, map layer
 * ids, and warning type names paired by index with codes, where the code array ends in one extra
 * "default" entry.
 */
package com.dordaren.moodsmap.domain.constant

import com.amap.api.maps.model.LatLng
import com.dordaren.moodsmap.App

object AppConstants {
    val frame_interval = 500L
    /**
     * This is read when AppConstants is first touched, so App.instance must already be set by
     * then.
     */
    val CACHE_DIR = App.instance.cacheDir.absolutePath
    val USER_AGREEMENT = "https://www.weather-service.example/useragree.html"
    val BUCKET_TYPE_PIC = "pic"
    val BUCKET_TYPE_VIDEO = "video"
    val BUCKET_TYPE_BASE = "base"

    val fileProvider = "com.moodsmap.waterlogging.fileprovider"
    val IMAGE_BASE_URI = "content://media/external/images/media/"

    val VIDEO_BASE_URI = "content://media/external/video/media/"

    val drought = 0
    val radar = 1
    //预警类型名称
    val warn_type= arrayOf("干旱","台风","暴雨","暴雪","寒潮","大风","沙尘暴","高温","雷电","冰雹","霜冻","大雾","霾","雷雨大风","道路结冰","海上大风","重污染天气","地址灾害")
    //预警类型代码
    val warn_type_code = arrayOf("11A52","11B01","11B03","11B04","11B05","11B06","11B07","11B09","11B14","11B15","11B16","11B17","11B19","11B20","11B21","11B23","11B29","11D00","default")


    /**
     * This corner pair bounds latitude 18.158 to 53.561 and longitude 73.502 to 135.086.
     */
    val southwest= LatLng(18.158, 73.502)
    val northeast= LatLng(53.561, 135.086)
    /**
     * This wider box spans latitude 0 to 60 and longitude 70 to 140.
     */
    val southwest_traffic= LatLng(0.0, 70.0)
    val northeast_traffic= LatLng(60.0, 140.0)
}
