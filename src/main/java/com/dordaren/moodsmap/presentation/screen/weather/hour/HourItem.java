/*
 * Holds one hour's data for the 24-hour view: time label, temperature with curve point, wind force
 * with box rectangle, icon and description.
 */
package com.dordaren.moodsmap.presentation.screen.weather.hour;

import android.graphics.Point;
import android.graphics.Rect;

public class HourItem {
    public String time; // 时间 10:00

    public Point tempPoint; // 用于绘制温度曲线
    public int temperature; // 温度 16

    public int windy; // 风力 3
    public Rect windyBoxRect; // 绘制的位置

    /**
     * Starts at -1 until an icon is assigned; desc starts empty rather than null.
     */
    public int res = -1; // 图标
    public String desc = ""; // 描述
}
