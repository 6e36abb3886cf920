/*
 * Pairs a display label with the value it stands for.
 */
package com.dordaren.moodsmap.presentation.widget.pop

data class DropItem<out T>(val label: String, val data: T) {
}
