// Stand-in for the navigation engine's TrafficFacilityInfo: only the type, for a listener method's signature (never sent).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
