// Stand-in for the search SDK's BusRouteResult: only the type, for the route search listener (no Bus routes are searched).
package com.amap.api.services.route;

public class BusRouteResult {
}
