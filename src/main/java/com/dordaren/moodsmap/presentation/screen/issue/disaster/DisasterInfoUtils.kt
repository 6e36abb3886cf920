package com.dordaren.moodsmap.presentation.screen.issue.disaster

import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.screen.issue.base.IssueReleaseType

object DisasterInfoUtils {
    /**
     * These lists live for the whole process; the getters hand out copies, so each screen starts
     * with the first entry checked whatever an earlier screen checked.
     */
    val disasterInfos: MutableList<DisasterInfo> = mutableListOf()
    val trafficInfos: MutableList<DisasterInfo> = mutableListOf()

    init {
        // 滑坡 泥石流 崩塌 积水 火险 事故
        disasterInfos.add(DisasterInfo(IssueReleaseType.landslide, "滑坡", R.drawable.ic_disaster_landslide, true))
        // Keep this order: IssueDisasterActivity picks its detail panel by list position (0–2
        // level, 3 water, 5 accident), not by type.
        disasterInfos.add(DisasterInfo(IssueReleaseType.debrisflow, "泥石流", R.drawable.ic_disaster_debrisflow))
        disasterInfos.add(DisasterInfo(IssueReleaseType.collapse, "崩塌", R.drawable.ic_disaster_collapse))
        disasterInfos.add(DisasterInfo(IssueReleaseType.flood, "积水", R.drawable.ic_disaster_flood))
        disasterInfos.add(DisasterInfo(IssueReleaseType.fire, "火险", R.drawable.ic_disaster_fire))
        disasterInfos.add(DisasterInfo(IssueReleaseType.accident, "事故", R.drawable.ic_traffic_accident))

        // 事故 积水 拥堵
        trafficInfos.add(DisasterInfo(0, "事故", R.drawable.ic_traffic_accident, true))
        trafficInfos.add(DisasterInfo(1, "积水", R.drawable.ic_traffic_water))
        trafficInfos.add(DisasterInfo(2, "拥堵", R.drawable.ic_traffic_congestion))
    }

    fun getAllDisaster() = disasterInfos.map { it.copy() }.toMutableList()

    fun getAllTraffic() = trafficInfos.map { it.copy() }.toMutableList()

    fun findDisasterByCode(type: Int): DisasterInfo? {
        // Type codes are not list positions. If codes repeat, the last match wins; an unknown code
        // gives null.
        return disasterInfos.filter { it.type == type }.lastOrNull()
    }
}
