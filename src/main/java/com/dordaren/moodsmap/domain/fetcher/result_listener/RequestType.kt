/*
 * Keys for each kind of request; MemoryCache lookups such as USER use these values.
 */
package com.dordaren.moodsmap.domain.fetcher.result_listener


enum class RequestType {
    NONE,
    USER,
    WEATHER,
    TRAFFIC,
    TOURISM,
    PUBLISH,
    CIRCLE,
    NAVIGATION
}
