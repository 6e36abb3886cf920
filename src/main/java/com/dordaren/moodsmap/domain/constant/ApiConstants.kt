/*
 * Holds the base URL that remote service requests are built against.
 */
package com.dordaren.moodsmap.domain.constant

object ApiConstants {
    const val API_ENDPOINT = "https://www.weather-service.example/"
}
