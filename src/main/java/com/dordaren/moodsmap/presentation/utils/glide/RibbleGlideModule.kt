/*
 * Configures the app-wide Glide instance: a fixed-size in-memory LRU cache, a default decode
 * format chosen by whether the device reports low RAM, and an OkHttp client for network loads. The
 * @GlideModule annotation lets Glide find this class, which is also what produces the GlideApp
 * entry point. Glide calls applyOptions and registerComponents while it builds its singleton.
 */
package com.dordaren.moodsmap.presentation.utils.glide

import android.app.ActivityManager
import android.content.Context
import android.support.v4.app.ActivityManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream
import okhttp3.OkHttpClient

@GlideModule
class RibbleGlideModule: AppGlideModule() {

    override fun applyOptions(context: Context?, builder: GlideBuilder) {

        // This determines the maximum size in bytes of our Glide memory cache
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 1024 * 1024 * 20 = 20,971,520 bytes, converted to Long for LruResourceCache. This size
        // is the same on every device, whatever memory it reports.
        val memoryCacheSize = 1024 * 1024 * 20// 20M
        builder.setMemoryCache(LruResourceCache(memoryCacheSize.toLong()))

        // Low-RAM devices decode images as 16-bit RGB_565 to reduce memory use;
        // all other devices use ARGB_8888.
        val format = if (ActivityManagerCompat.isLowRamDevice(activityManager)) {
            DecodeFormat.PREFER_RGB_565
        } else {
            DecodeFormat.PREFER_ARGB_8888
        }
        builder.setDefaultRequestOptions(RequestOptions().format(format))
    }

    override fun registerComponents(context: Context?, glide: Glide, registry: Registry) {
        // A client built with OkHttp's default settings, with no interceptors or custom timeouts
        // added here.
        val okHttpClient = OkHttpClient.Builder().build()
        val factory = OkHttpUrlLoader.Factory(okHttpClient)
        // replace removes Glide's existing loaders for the GlideUrl-to-InputStream pair, so every
        // URL stream fetch goes through the OkHttp client above.
        glide.registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }
}
