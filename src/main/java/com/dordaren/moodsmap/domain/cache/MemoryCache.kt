/*
 * Keeps request results in memory keyed by RequestType as one shared instance, evicting the least
 * recently used entries once full.
 */
package com.dordaren.moodsmap.domain.cache

import android.util.LruCache
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MemoryCache @Inject constructor() : LruCache<RequestType, Any>(LRU_CACHE_SIZE) {

    private inline fun <reified V> getCacheForType(key: RequestType): V {
        return get(key) as V
    }

    fun clearCacheFor(requestType: RequestType) {
        remove(requestType)
    }

    fun clearCache() {
        evictAll()
    }

    fun hasCacheFor(requestType: RequestType): Boolean {
        return get(requestType) != null
    }

    companion object {
        /**
         * With no sizeOf override, each entry counts as one, so this caps the cache at 2,097,152
         * entries, not bytes.
         */
        private const val LRU_CACHE_SIZE = 2 * 1024 * 1024
    }
}
