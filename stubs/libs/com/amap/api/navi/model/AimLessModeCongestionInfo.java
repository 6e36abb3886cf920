// Stand-in for the navigation SDK's AimLessModeCongestionInfo: only the type, for a listener method's signature (never sent).
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
