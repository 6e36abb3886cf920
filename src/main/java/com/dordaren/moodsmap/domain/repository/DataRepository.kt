/*
 * Gives the rest of the app one injectable entry point to the remote API. Each method passes its
 * arguments to the matching ApiService call and returns that call's Flowable after composing it
 * with one of two transformers from the presentation extensions. Collection results use
 * handleResultList() and are typed Flowable<List<T>>. Single-object results and the two Void calls
 * use handleResult() and are typed Flowable<T>. The repository keeps no state beyond the
 * ApiService it is built with and adds no threading, caching or error handling of its own, so its
 * methods can be called in any order.
 */
package com.dordaren.moodsmap.domain.repository

import com.dordaren.moodsmap.domain.api.ApiService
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
import com.dordaren.moodsmap.presentation.utils.extensions.handleResult
import com.dordaren.moodsmap.presentation.utils.extensions.handleResultList

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so the injector gives every consumer in that scope the same instance.
 * Sharing it is harmless because its only field is the ApiService from the constructor.
 */
@Singleton
class DataRepository @Inject constructor(private val apiService: ApiService) {
    fun getUser(): Flowable<List<User>> {
        return apiService.getUser().compose(handleResultList())
    }

    /**
     * starttime is a String forwarded unchanged, with no parsing or format check. The caller must
     * supply whatever format ApiService expects, and the same holds for every starttime and
     * endtime below.
     */
    fun getWarning(starttime: String): Flowable<List<Warning>> {
        return apiService.getWarning(starttime).compose(handleResultList())
    }

    fun getImageMCI(): Flowable<List<ImageMCI>> {
        return apiService.getImageMCI().compose(handleResultList())
    }

    /**
     * Like the other *Pic methods, the starttime and endtime pair is forwarded as given. There is
     * no check that starttime comes before endtime.
     */
    fun getRadarPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return apiService.getRadarPic(starttime, endtime).compose(handleResultList())
    }

    fun getTemPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return apiService.getTemPic(starttime, endtime).compose(handleResultList())
    }

    fun getRainPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return apiService.getRainPic(starttime, endtime).compose(handleResultList())
    }

    fun getHumPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return apiService.getHumPic(starttime, endtime).compose(handleResultList())
    }

    fun getVisPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return apiService.getVisPic(starttime, endtime).compose(handleResultList())
    }

    fun getForeCastTemPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return apiService.getForeCastTemPic(starttime, endtime).compose(handleResultList())
    }

    fun getForeCastPopPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return apiService.getForeCastPopPic(starttime, endtime).compose(handleResultList())
    }

    fun getForeCastHumPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return apiService.getForeCastHumPic(starttime, endtime).compose(handleResultList())
    }

    fun getTrafficRainPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return apiService.getTrafficRainPic(starttime, endtime).compose(handleResultList())
    }

    fun getThresGridData(time: String): Flowable<List<GridData>> {
        return apiService.getThresGridData(time).compose(handleResultList())
    }

    /**
     * The result is list-typed like most reads here. A caller that wants one token must take it
     * from the list and must cope with an empty list.
     */
    fun getQNToken(
        bucket: String
    ): Flowable<List<QNToken>> {
        return apiService.getQNToken(bucket).compose(handleResultList())
    }

    /**
     * These position methods take longitude before latitude and forward both in that same order.
     */
    fun getHourlyDataByPosition(longitude: Double, latitude: Double): Flowable<List<HourlyData>> {
        return apiService.getHourlyDataByPosition(longitude, latitude).compose(handleResultList())
    }

    fun getLifeDataByPosition(longitude: Double, latitude: Double): Flowable<List<LifeData>> {
        return apiService.getLifeDataByPosition(longitude, latitude).compose(handleResultList())
    }

    fun getAirNowDataByPosition(longitude: Double, latitude: Double): Flowable<List<AirNowData>> {
        return apiService.getAirNowDataByPosition(longitude, latitude).compose(handleResultList())
    }

    fun getForecastDataByPosition(
        longitude: Double,
        latitude: Double
    ): Flowable<List<ForecastData>> {
        return apiService.getForecastDataByPosition(longitude, latitude).compose(handleResultList())
    }

    fun getActualElementsByPosition(
        longitude: Double,
        latitude: Double
    ): Flowable<List<ActualElements>> {
        return apiService.getActualElementsByPosition(longitude, latitude)
            .compose(handleResultList())
    }

    /**
     * Uses handleResult(), so the stream carries a single NavigationEntity rather than a list. The
     * coordinate arrives as one preformatted String, not as a pair of Doubles.
     */
    fun getNavigation(coordinate: String): Flowable<NavigationEntity> {
        return apiService.getNavigation(coordinate).compose(handleResult())
    }

    fun getColorLegend(element: String): Flowable<List<ColorLegend>> {
        return apiService.getColorLegend(element).compose(handleResultList())
    }

    fun getTyphoonList(): Flowable<List<TyphoonEntity>> {
        return apiService.getTyphoonList().compose(handleResultList())
    }

    /**
     * element is a Long here, unlike the String element taken by getColorLegend and
     * getIndexLegend. It is forwarded unchanged.
     */
    fun getTyphoonPath(element: Long): Flowable<List<TyphoonEntity>> {
        return apiService.getTyphoonPath(element).compose(handleResultList())
    }

    fun getEarthquakeData(starttime: String): Flowable<List<EarthquakeEntity>> {
        return apiService.getEarthquakeData(starttime).compose(handleResultList())
    }

    /**
     * toMutableMap() hands ApiService a new mutable copy. A read-only map from the caller can
     * therefore be passed in, and changes ApiService makes to its map do not reach the caller's
     * map. The List<Void> type carries no usable data, so a subscriber learns only whether the
     * call completed or failed.
     */
    fun publish(params: Map<String, String>): Flowable<List<Void>> {
        return apiService.publish(params.toMutableMap()).compose(handleResultList())
    }

    /**
     * Same copy-then-forward handling and List<Void> result as publish.
     */
    fun publishHot(params: Map<String, String>): Flowable<List<Void>> {
        return apiService.publishHot(params.toMutableMap()).compose(handleResultList())
    }

    fun getFriendCircle(starttime: String): Flowable<List<CircleEntity>> {
        return apiService.getFriendCircle(starttime).compose(handleResultList())
    }

    fun getUserHistory(): Flowable<List<CircleEntity>> {
        return apiService.getUserHistory().compose(handleResultList())
    }

    fun getComment(releaseId: String): Flowable<List<CommentEntity>> {
        return apiService.getComment(releaseId).compose(handleResultList())
    }

    /**
     * Same copy-then-forward handling and List<Void> result as publish.
     */
    fun sendComment(params: Map<String, String>): Flowable<List<Void>> {
        return apiService.sendComment(params.toMutableMap()).compose(handleResultList())
    }

    /**
     * Unlike the longitude-first position methods, this takes latitude first. It forwards
     * latitude, longitude and starttime in that order.
     */
    fun getNearbyCircle(
        latitude: Double,
        longitude: Double,
        starttime: String
    ): Flowable<List<CircleEntity>> {
        return apiService.getNearbyCircle(latitude, longitude, starttime)
            .compose(handleResultList())
    }

    fun getHotCircle(starttime: String): Flowable<List<CircleEntity>> {
        return apiService.getHotCircle(starttime).compose(handleResultList())
    }

    /**
     * Takes the same string coordinate as getNavigation plus a starttime. Unlike getNavigation, it
     * returns a list of NavigationReal through handleResultList().
     */
    fun getRealGridNavigation(
        starttime: String,
        coordinate: String
    ): Flowable<List<NavigationReal>> {
        return apiService.getRealGridNavigation(starttime, coordinate)
            .compose(handleResultList())
    }

    /**
     * Uses handleResult(), not handleResultList(), so the stream is typed as a single Void. RxJava
     * 2 does not allow null items, so handleResult emits a Void made by reflection.
     */
    fun updateUpStatus(thisid: Long, ifGup: Int, dataCode: Int): Flowable<Void> {
        return apiService.updateUpStatus(thisid, ifGup, dataCode).compose(handleResult())
    }

    /**
     * Same single-Void shape as updateUpStatus.
     */
    fun getSmsCode(phoneNum: String): Flowable<Void> {
        return apiService.getSmsCode(phoneNum).compose(handleResult())
    }

    /**
     * loginId and code go straight to ApiService. Nothing here stores the returned LoginEntity, so
     * anything the caller needs from it must be kept by the subscriber.
     */
    fun loginByPhone(loginId: String, code: String): Flowable<LoginEntity> {
        return apiService.loginByPhone(loginId, code).compose(handleResult())
    }

    fun getUserCircle(): Flowable<UserHomeEntity> {
        return apiService.getUserCircle().compose(handleResult())
    }

    /**
     * file is passed as a String, not as file contents. Whatever the caller supplies reaches
     * ApiService unchanged.
     */
    fun updateUserinfo(usernick: String, file: String): Flowable<List<UserUpdateEntity>> {
        return apiService.updateUserinfo(usernick, file).compose(handleResultList())
    }

    /**
     * Another single-object call through handleResult(). It takes longitude first, like the
     * position methods above.
     */
    fun getBasicWeatherData(longitude: Double, latitude: Double): Flowable<BaseWeatherEntity> {
        return apiService.getBasicWeatherData(longitude, latitude).compose(handleResult())
    }

    fun getRealTemp(): Flowable<List<GridData>> {
        return apiService.getRealTemp().compose(handleResultList())
    }

    fun getRealNowData(): Flowable<List<RealNowEntity>> {
        return apiService.getRealNowData().compose(handleResultList())
    }

    /**
     * Takes lat before lon, the reverse of the longitude-first position methods, and forwards them
     * in that order.
     */
    fun getRealDataByDis(lat: Double, lon: Double): Flowable<List<RealNowEntity>> {
        return apiService.getRealDataByDis(lat, lon).compose(handleResultList())
    }

    fun getCustomInfo(): Flowable<List<CustomInfoEntity>> {
        return apiService.getCustomInfo().compose(handleResultList())
    }

    /**
     * Returns List<Void> like publish, but takes thisid and method directly instead of a parameter
     * map.
     */
    fun updateCustomInfo(thisid: Long, method: String): Flowable<List<Void>> {
        return apiService.updateCustomInfo(thisid, method).compose(handleResultList())
    }

    /**
     * The two coordinate pairs (lat, lon) and (lat2, lon2) and the elements string are forwarded
     * in exactly this order. The repository neither reorders the pairs nor checks that they form a
     * valid area.
     */
    fun getGridIndex(
        lat: Double,
        lon: Double,
        lat2: Double,
        lon2: Double,
        elements: String
    ): Flowable<List<GridData>> {
        return apiService.getGridIndex(lat, lon, lat2, lon2, elements).compose(handleResultList())
    }

    fun getIndexLegend(element: String): Flowable<List<ColorLegend>> {
        return apiService.getIndexLegend(element).compose(handleResultList())
    }

    /**
     * Same as-given starttime and endtime forwarding as the other *Pic methods.
     */
    fun getLvGridFogPic(
        starttime: String,
        endtime: String
    ): Flowable<List<ImageMCI>> {
        return apiService.getLvGridFogPic(starttime, endtime).compose(handleResultList())
    }

    fun getLvGridRainPic(
        starttime: String,
        endtime: String
    ): Flowable<List<ImageMCI>> {
        return apiService.getLvGridRainPic(starttime, endtime).compose(handleResultList())
    }

    fun getLvGridWindPic(
        starttime: String,
        endtime: String
    ): Flowable<List<ImageMCI>> {
        return apiService.getLvGridWindPic(starttime, endtime).compose(handleResultList())
    }

    fun getLvGridTempPic(
        starttime: String,
        endtime: String
    ): Flowable<List<ImageMCI>> {
        return apiService.getLvGridTempPic(starttime, endtime).compose(handleResultList())
    }

    /**
     * Same five-argument shape as getGridIndex, forwarded in the same order and with no checks.
     */
    fun getTrafficGrid(
        lat: Double,
        lon: Double,
        lat2: Double,
        lon2: Double,
        elements: String
    ): Flowable<List<GridData>> {
        return apiService.getTrafficGrid(lat, lon, lat2, lon2, elements)
            .compose(handleResultList())
    }

    /**
     * Returns CircleEntity lists, the same type as the circle feeds, so code written for those
     * feeds can consume these results too.
     */
    fun getTrafficDisasterInfo(starttime: String): Flowable<List<CircleEntity>> {
        return apiService.getTrafficDisasterInfo(starttime).compose(handleResultList())
    }

    fun getTrafficWaterInfo(starttime: String): Flowable<List<CircleEntity>> {
        return apiService.getTrafficWaterInfo(starttime).compose(handleResultList())
    }

    /**
     * Parameters are declared longitude first, but apiService.getSpotData receives latitude first.
     * A caller of this method must pass longitude as the first argument.
     */
    fun getSpotData(longitude: Double, latitude: Double): Flowable<List<SightSpotEntity>> {
        return apiService.getSpotData(latitude, longitude).compose(handleResultList())
    }

    fun getStrategyData(): Flowable<List<StrategyEntity>> {
        return apiService.getStrategyData().compose(handleResultList())
    }

    /**
     * Parameter order is method then thisid, the reverse of updateCustomInfo's thisid then method.
     * The result is a single ShareEntity through handleResult().
     */
    fun getShareData(method: String, thisid: Long): Flowable<ShareEntity> {
        return apiService.getShareData(method, thisid).compose(handleResult())
    }
}
