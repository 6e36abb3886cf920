/*
 * Holds one location's life-index suggestions, identified by cid and loc, with a brief rating
 * (_brf) and longer text (_txt) for each of eight categories.
 */
package com.dordaren.moodsmap.domain.entity.weather

/**
 * Each category takes exactly two paired fields, so adding one means adding both.
 */
data class LifeData(val cid: String, val loc: String,
                    val comf_brf: String, val comf_txt: String,//舒适度
                    val cw_brf: String, val cw_txt: String,//洗车
                    val drsg_brf: String, val drsg_txt: String,//穿衣
                    val flu_brf: String, val flu_txt: String,//感冒
                    val sport_brf: String, val sport_txt: String,//运动
                    val trav_brf: String, val trav_txt: String,//旅游
                    val uv_brf: String, val uv_txt: String,//紫外线
                    val air_brf: String,val air_txt: String)//空气
