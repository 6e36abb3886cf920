/*
 * Holds one selectable report category: type code, label, icon resource and a checked flag.
 */
package com.dordaren.moodsmap.presentation.screen.issue.disaster

data class DisasterInfo(var type:Int, var name: String, var icon:Int, var isCheck:Boolean = false)
