/*
 * Models one life suggestion that can be serialized. Setting title to one of the companion
 * category strings also fills in icon and iconBackgroudColor, and msg holds the text. Assigning
 * title later overwrites any icon or color that was set directly.
 */
package com.dordaren.moodsmap.domain.entity.weather

import android.support.annotation.DrawableRes
import android.support.annotation.StringDef

import com.dordaren.moodsmap.R

import java.io.Serializable

class LifeSuggestion : Serializable {

    /**
     * These strings are both the values the title setter matches and the values allowed by
     * SuggestionType.
     */
    companion object {
        const val 舒适度 = "舒适度"
        const val 洗车 = "洗车"
        const val 穿衣 = "穿衣"
        const val 感冒 = "感冒"
        const val 运动 = "运动"
        const val 旅游 = "旅游"
        const val 紫外线 = "紫外线"
        const val 空气 = "空气"
    }

    /**
     * Stays 0 until title is first assigned.
     */
    @DrawableRes
    var icon: Int = 0
    /**
     * Written by the title setter from a fixed negative int literal for each category.
     */
    var iconBackgroudColor: Int=0
    var title: String? = null
        set(value) {
            field=value
            // Matching uses exact string equality, so a null or unknown title falls through to
            // else and gets the air icon and color.
            when (value) {
                感冒 -> {
                    icon=R.drawable.ic_suggestion_flu
                    iconBackgroudColor=-425608
                }
                旅游 -> {
                    icon=R.drawable.ic_suggestion_trav
                    iconBackgroudColor=-168907
                }
                洗车 -> {
                    icon=R.drawable.ic_suggestion_cw
                    iconBackgroudColor=-10309121
                }
                空气 -> {
                    icon=R.drawable.ic_suggestion_air
                    iconBackgroudColor=-8413463
                }
                穿衣 -> {
                    icon=R.drawable.ic_suggestion_drsg
                    iconBackgroudColor=-7355041
                }
                运动 -> {
                    icon=R.drawable.ic_suggestion_sport
                    iconBackgroudColor=-4994464
                }
                紫外线 -> {
                    icon=R.drawable.ic_suggestion_uv
                    iconBackgroudColor=-1004758
                }
                舒适度 -> {
                    icon=R.drawable.ic_suggestion_comf
                    iconBackgroudColor=-1466820
                }
                else -> {
                    icon=R.drawable.ic_suggestion_air
                    iconBackgroudColor=-8413463
                }
            }
        }
    var msg: String? = null

    /**
     * Retention is SOURCE, so this only constrains callers at compile time; nothing checks title
     * at runtime.
     */
    @StringDef(空气, 感冒, 旅游, 洗车, 穿衣, 运动, 紫外线, 舒适度)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SuggestionType
}
