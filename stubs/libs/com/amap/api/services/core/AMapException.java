// Stand-in for the search SDK's AMapException: the result codes the services answer with.
package com.amap.api.services.core;

public final class AMapException {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    private AMapException() {}
}
