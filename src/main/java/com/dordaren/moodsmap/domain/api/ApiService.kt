/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so Retrofit can generate the client
 * that sends each request and returns the parsed response as an RxJava Flowable. Every path starts
 * with /SWDataservice, and most go to one shared api path, where the interfaceId query value
 * written into the annotation picks the server operation. Caller arguments are then added either
 * as URL query parameters (@Query, on GET) or as form-encoded body fields (@Field or @FieldMap, on
 * POST). Responses come wrapped in BaseRes for a single object or in BaseListRes for a list.
 */
package com.dordaren.moodsmap.domain.api

import com.dordaren.moodsmap.domain.entity.BaseListRes
import com.dordaren.moodsmap.domain.entity.BaseRes
import com.dordaren.moodsmap.domain.entity.QNToken
import com.dordaren.moodsmap.domain.entity.ShareEntity
import com.dordaren.moodsmap.domain.entity.circle.CircleEntity
import com.dordaren.moodsmap.domain.entity.circle.CommentEntity
import com.dordaren.moodsmap.domain.entity.navi.NavigationEntity
import com.dordaren.moodsmap.domain.entity.navi.NavigationReal
import com.dordaren.moodsmap.domain.entity.tourism.SightSpotEntity
import com.dordaren.moodsmap.domain.entity.tourism.StrategyEntity
import com.dordaren.moodsmap.domain.entity.user.CustomInfoEntity
import com.dordaren.moodsmap.domain.entity.user.LoginEntity
import com.dordaren.moodsmap.domain.entity.user.User
import com.dordaren.moodsmap.domain.entity.user.UserHomeEntity
import com.dordaren.moodsmap.domain.entity.user.UserUpdateEntity
import com.dordaren.moodsmap.domain.entity.weather.ActualElements
import com.dordaren.moodsmap.domain.entity.weather.AirNowData
import com.dordaren.moodsmap.domain.entity.weather.BaseWeatherEntity
import com.dordaren.moodsmap.domain.entity.weather.ColorLegend
import com.dordaren.moodsmap.domain.entity.weather.EarthquakeEntity
import com.dordaren.moodsmap.domain.entity.weather.ForecastData
import com.dordaren.moodsmap.domain.entity.weather.GridData
import com.dordaren.moodsmap.domain.entity.weather.HourlyData
import com.dordaren.moodsmap.domain.entity.weather.ImageMCI
import com.dordaren.moodsmap.domain.entity.weather.LifeData
import com.dordaren.moodsmap.domain.entity.weather.RealNowEntity
import com.dordaren.moodsmap.domain.entity.weather.TyphoonEntity
import com.dordaren.moodsmap.domain.entity.weather.Warning

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit's builder needs a call adapter for Flowable and a converter that can build BaseRes and
 * BaseListRes from the response body, or creating these methods fails. Because every path begins
 * with a slash, it is resolved from the host root of the base URL, so any path segment in the base
 * URL is dropped.
 */
interface ApiService {

    @GET("/SWDataservice/interface/v1/api?interfaceId=getActualElementsByPosition")
    fun getActualElementsByPosition(@Query("Longitude") longitude: Double, @Query("Latitude") latitude: Double): Flowable<BaseListRes<List<ActualElements>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getAirNowDataByPosition")
    fun getAirNowDataByPosition(@Query("Longitude") longitude: Double, @Query("Latitude") latitude: Double): Flowable<BaseListRes<List<AirNowData>>>

    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getBasicWeatherData")
    fun getBasicWeatherData(@Field("Longitude") longitude: Double, @Field("Latitude") latitude: Double): Flowable<BaseRes<BaseWeatherEntity>>

    /**
     * The element value is a caller-chosen string sent as a query parameter, unlike
     * getIndexLegend, which posts it as a form field named elements.
     */
    @GET("/SWDataservice/interface/v1/api?interfaceId=getLegendByElenent")
    fun getColorLegend(@Query("element") element: String): Flowable<BaseListRes<List<ColorLegend>>>

    /**
     * This is a POST with no form annotation and no parameters, so Retrofit sends it with an empty
     * body, and only the interfaceId in the URL tells the server what is wanted.
     */
    @POST("/SWDataservice/interface/v1/api?interfaceId=getCustumInfoData")
    fun getCustomInfo(): Flowable<BaseListRes<List<CustomInfoEntity>>>

    /**
     * starttime is passed through as given; no format is checked on this side.
     */
    @GET("/SWDataservice/interface/v1/api?interfaceId=getEarthquakeData")
    fun getEarthquakeData(@Query("starttime") starttime: String): Flowable<BaseListRes<List<EarthquakeEntity>>>

    /**
     * The picture methods share one shape: element and interfaceId are fixed in the path, and the
     * caller supplies only starttime and endtime, getting back a list of ImageMCI entries.
     */
    @GET("/SWDataservice/interface/v1/api?interfaceId=getFHourlyHumPic&element=fhourhum")
    fun getForeCastHumPic(@Query("starttime") starttime: String, @Query("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getFHourPopPic&element=fhourpop")
    fun getForeCastPopPic(@Query("starttime") starttime: String, @Query("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getFHourlyTempPic&element=fhourtmp")
    fun getForeCastTemPic(@Query("starttime") starttime: String, @Query("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getForecastDataByPosition")
    fun getForecastDataByPosition(@Query("Longitude") longitude: Double, @Query("Latitude") latitude: Double): Flowable<BaseListRes<List<ForecastData>>>

    /**
     * The method value fixed in the path is sent in the URL query, so the form body holds only
     * starttime.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=findReleaseCircleByUserid&method=findListByUserid")
    fun getFriendCircle(@Field("starttime") starttime: String): Flowable<BaseListRes<List<CircleEntity>>>

    /**
     * Sends two separate coordinate pairs, the first under lowercase lat and lon and the second
     * under Latitude and Longitude, plus an elements string; the argument order decides which
     * value lands in which field.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getGridIndexByRange")
    fun getGridIndex(@Field("lat") lat: Double, @Field("lon") lon: Double, @Field("Latitude") lat2: Double, @Field("Longitude") lon2: Double, @Field("elements") elements: String): Flowable<BaseListRes<List<GridData>>>

    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=findHoteventsCircleBytime&method=findHotsBytime")
    fun getHotCircle(@Field("starttime") starttime: String): Flowable<BaseListRes<List<CircleEntity>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getHourlyDataByPosition")
    fun getHourlyDataByPosition(@Query("Longitude") longitude: Double, @Query("Latitude") latitude: Double): Flowable<BaseListRes<List<HourlyData>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getHourHumPic&element=hourhum")
    fun getHumPic(@Query("starttime") starttime: String, @Query("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    /**
     * Takes no arguments, and every query value is fixed in the path, so each call asks for the
     * same data.
     */
    @GET("/SWDataservice/interface/v1/api?interfaceId=getImageMCI&starttime=20171212")
    fun getImageMCI(): Flowable<BaseListRes<List<ImageMCI>>>

    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getIndexLegend")
    fun getIndexLegend(@Field("elements") element: String): Flowable<BaseListRes<List<ColorLegend>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getLifeDataByPosition")
    fun getLifeDataByPosition(@Query("Longitude") longitude: Double, @Query("Latitude") latitude: Double): Flowable<BaseListRes<List<LifeData>>>

    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getLvGridFogPic")
    fun getLvGridFogPic(@Field("starttime") starttime: String, @Field("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    /**
     * Uses the same interfaceId as getTrafficRainPic, but this method posts starttime and endtime
     * as form fields, whereas that one sends them as GET query parameters.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getLvGridRainPic")
    fun getLvGridRainPic(@Field("starttime") starttime: String, @Field("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getLvGridTempPic ")
    fun getLvGridTempPic(@Field("starttime") starttime: String, @Field("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getLvGridWindPic")
    fun getLvGridWindPic(@Field("starttime") starttime: String, @Field("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    /**
     * All coordinates travel in one string field named coordinate; building its layout is left to
     * the caller.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getNavigation&method=avg")
    fun getNavigation(@Field("coordinate") coordinate: String): Flowable<BaseRes<NavigationEntity>>

    /**
     * The argument order is latitude, longitude, starttime. Values are bound to fields by
     * position, so swapping the two Double arguments silently swaps the coordinates sent.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=findReleaseCircleByPosition&method=findListByPosition")
    fun getNearbyCircle(@Field("Latitude") latitude: Double, @Field("Longitude") longitude: Double, @Field("starttime") starttime: String): Flowable<BaseListRes<List<CircleEntity>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getQNTokenByLoadType&loadType=upload")
    fun getQNToken(@Query("bucketKey") bucketKey: String): Flowable<BaseListRes<List<QNToken>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getRadarPic&element=radar")
    fun getRadarPic(@Query("starttime") starttime: String, @Query("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getHourRainPic&element=hourrain")
    fun getRainPic(@Query("starttime") starttime: String, @Query("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getRealDataByDis")
    fun getRealDataByDis(@Field("Latitude") lat: Double, @Field("Longitude") lon:Double): Flowable<BaseListRes<List<RealNowEntity>>>

    /**
     * The Kotlin parameter is named starttime but is sent as the form field time.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getRealNavigation")
    fun getRealGridNavigation(@Field("time") starttime: String, @Field("coordinate") coordinate: String): Flowable<BaseListRes<List<NavigationReal>>>

    @POST("/SWDataservice/interface/v1/api?interfaceId=getRealNowData")
    fun getRealNowData(): Flowable<BaseListRes<List<RealNowEntity>>>

    @POST("/SWDataservice/interface/v1/api?interfaceId=getNCData")
    fun getRealTemp(): Flowable<BaseListRes<List<GridData>>>

    /**
     * Unlike most methods here, method is a caller-supplied field rather than a value fixed in the
     * URL; thisid is sent as the Long's decimal text.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getShareData")
    fun getShareData(@Field("method") method: String, @Field("thisid") thisid: Long): Flowable<BaseRes<ShareEntity>>

    /**
     * Posts to its own path outside the api endpoint. The Void type argument means any payload can
     * only be null, so only the wrapper itself carries information.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/getSms?")
    fun getSmsCode(@Field("phoneNum") phoneNum: String): Flowable<BaseRes<Void>>

    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getSpotData")
    fun getSpotData(@Field("Latitude") Latitude: Double, @Field("Longitude") Longitude: Double): Flowable<BaseListRes<List<SightSpotEntity>>>

    @POST("/SWDataservice/interface/v1/api?interfaceId=getStrategyData")
    fun getStrategyData(): Flowable<BaseListRes<List<StrategyEntity>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getHourTempPic&element=hourtemp")
    fun getTemPic(@Query("starttime") starttime: String, @Query("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    /**
     * element, hour and threshold are fixed in the path; only time varies from call to call.
     */
    @GET("/SWDataservice/interface/v1/api?interfaceId=getThresGridData&element=r3&hour=03&threshold=10")
    fun getThresGridData(@Query("time") time: String): Flowable<BaseListRes<List<GridData>>>

    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getTrafficDisasterInfo")
    fun getTrafficDisasterInfo(@Field("starttime") starttime: String): Flowable<BaseListRes<List<CircleEntity>>>

    /**
     * Uses the same argument layout as getGridIndex: lat and lon first, then Latitude and
     * Longitude, then elements.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getTrafficeNCGridData")
    fun getTrafficGrid(@Field("lat") lat: Double, @Field("lon") lon:Double, @Field("Latitude") lat2: Double, @Field("Longitude") lon2: Double, @Field("elements") elements: String): Flowable<BaseListRes<List<GridData>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getLvGridRainPic")
    fun getTrafficRainPic(@Query("starttime") starttime: String, @Query("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getTrafficWaterInfo")
    fun getTrafficWaterInfo(@Field("starttime") starttime: String): Flowable<BaseListRes<List<CircleEntity>>>

    @POST("/SWDataservice/interface/v1/api?interfaceId=getTypHoonData")
    fun getTyphoonList(): Flowable<BaseListRes<List<TyphoonEntity>>>

    /**
     * The typhoon identifier is a Long but is sent under the query name element.
     */
    @GET("/SWDataservice/interface/v1/api?interfaceId=getTyphoonPathData")
    fun getTyphoonPath(@Query("element") element: Long): Flowable<BaseListRes<List<TyphoonEntity>>>

    /**
     * Takes no parameters, so the request carries only what the URL and the client's own
     * configuration add; the same holds for getUserCircle and getUserHistory.
     */
    @POST("/SWDataservice/interface/v1/api?interfaceId=getUserList")
    fun getUser(): Flowable<BaseListRes<List<User>>>

    @POST("/SWDataservice/interface/v1/api?interfaceId=findReleaseSingleCircleByUid&method=findSingleByUid")
    fun getUserCircle(): Flowable<BaseRes<UserHomeEntity>>

    @POST("/SWDataservice/interface/v1/api?interfaceId=findListByUid&method=findListByUid")
    fun getUserHistory(): Flowable<BaseListRes<List<CircleEntity>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getHourVisPic&element=hourvis")
    fun getVisPic(@Query("starttime") starttime: String, @Query("endtime") endtime: String): Flowable<BaseListRes<List<ImageMCI>>>

    @GET("/SWDataservice/interface/v1/api?interfaceId=getWarninfo&dataType=json")
    fun getWarning(@Query("starttime") starttime: String): Flowable<BaseListRes<List<Warning>>>

    /**
     * Posts loginId and code as form fields to a login path outside the api endpoint; the result
     * is a single LoginEntity inside BaseRes.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/login?")
    fun loginByPhone(@Field("loginId") loginId: String, @Field("code") code:String): Flowable<BaseRes<LoginEntity>>

    /**
     * Each map entry becomes one form field, and Retrofit rejects the call if a key or value is
     * null at runtime. interfaceId goes in the URL of a separate release path.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/release/save?interfaceId=saveReleaseCircle")
    fun publish(@FieldMap params: MutableMap<String, String>): Flowable<BaseListRes<List<Void>>>


    @FormUrlEncoded
    @POST("/SWDataservice/release/savehotevent?interfaceId=saveHotevents")
    fun publishHot(@FieldMap params: MutableMap<String, String>): Flowable<BaseListRes<List<Void>>>

    /**
     * file is sent as a plain text form field, not as a multipart upload, so only a string can be
     * passed here.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=updateUserinfo")
    fun updateUserinfo(@Field("usernick") usernick: String, @Field("file") file: String): Flowable<BaseListRes<List<UserUpdateEntity>>>

    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=getCommentData")
    fun getComment(@Field("ReleaseId") ReleaseId: String): Flowable<BaseListRes<List<CommentEntity>>>

    /**
     * As in publish, every map entry becomes a form field, while method=insertcomment stays fixed
     * in the URL.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=insertAndUpdataCommentData&method=insertcomment")
    fun sendComment(@FieldMap params: MutableMap<String, String>): Flowable<BaseListRes<List<Void>>>

    /**
     * thisid and method are both form fields here, so the caller picks the update method per call.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=updateCustomProduct")
    fun updateCustomInfo(@Field("thisid") thisid: Long, @Field("method") method: String): Flowable<BaseListRes<List<Void>>>

    /**
     * thisid, ifGup and dataCode are all sent as decimal-text form fields; as with getSmsCode, the
     * Void payload leaves only the wrapper to read.
     */
    @FormUrlEncoded
    @POST("/SWDataservice/interface/v1/api?interfaceId=updateGiveupData")
    fun updateUpStatus(@Field("thisid") thisid: Long, @Field("ifGup") ifGup: Int, @Field("dataCode") dataCode: Int): Flowable<BaseRes<Void>>

}
