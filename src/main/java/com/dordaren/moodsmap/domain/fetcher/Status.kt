package com.dordaren.moodsmap.domain.fetcher

/**
 * State of the latest request of one RequestType.
 */
enum class Status {
    IDLE,
    LOADING,
    SUCCESS,
    ERROR,
    EMPTY_SUCCESS
}
