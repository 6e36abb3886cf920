package com.dordaren.moodsmap.domain.entity.weather

/**
 * 网格经纬度的天气数据
 * @property lat Double
 * @property lon Double
 * @property value Double
 * @constructor
 */
data class GridData(var lat: Double,
                    var lon: Double,
                    var value : Double)
