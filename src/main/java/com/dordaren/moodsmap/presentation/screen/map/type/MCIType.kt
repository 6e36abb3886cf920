/*
 * Open base class with no members, extended by TrafficType.
 */
package com.dordaren.moodsmap.presentation.screen.map.type

open class MCIType()
