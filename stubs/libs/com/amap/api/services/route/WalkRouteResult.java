// Stand-in for the search SDK's WalkRouteResult: only the type, for the route search listener (no Walk routes are searched).
package com.amap.api.services.route;

public class WalkRouteResult {
}
