// Stand-in for the search SDK's RideRouteResult: only the type, for the route search listener (no Ride routes are searched).
package com.amap.api.services.route;

public class RideRouteResult {
}
