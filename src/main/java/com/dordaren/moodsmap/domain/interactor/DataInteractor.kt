/*
 * Gives callers one entry point for weather, traffic, circle, user and sight data. Nearly every
 * method passes its arguments to the matching DataRepository method and returns that method's
 * Flowable untouched, so subscribing, threading and error handling stay with the caller. The class
 * keeps no results of its own; its only state is the two injected collaborators. The one method
 * that does not go through the repository is the in-memory user lookup, which reads MemoryCache
 * under RequestType.USER and needs that entry to be filled first.
 */
package com.dordaren.moodsmap.domain.interactor

import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.cache.MemoryCache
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
import com.dordaren.moodsmap.domain.fetcher.result_listener.RequestType
import com.dordaren.moodsmap.domain.repository.DataRepository

import io.reactivex.Flowable

import javax.inject.Inject

/**
 * Constructor injection supplies a DataRepository and a MemoryCache; both are held as read-only
 * private fields and never reassigned.
 */
@PerActivity
class DataInteractor @Inject
constructor(private val dataRepository: DataRepository, private val memoryCache: MemoryCache) {

    //START OF USER API
    val user: Flowable<List<User>>
        get() = dataRepository.getUser()

    // Callers need the USER entry to hold a List before calling. A null or non-List value makes
    // the cast throw. Because of erasure, the element type is not checked here, so a wrong element
    // type fails only when an item is read.
    fun getUserFromMemory(): List<User> {
        return memoryCache.get(RequestType.USER) as List<User>
    }

    //START OF WEATHER API

    fun getWarning(starttime: String): Flowable<List<Warning>> {
        // starttime is forwarded as given, with no parsing, so its format is whatever
        // DataRepository expects.
        return dataRepository.getWarning(starttime)
    }

    fun getRadarPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        // The picture getters share one shape: a time window as two strings, answered with a list
        // of ImageMCI frames. The only thing that picks the element shown is which repository
        // method is called.
        return dataRepository.getRadarPic(starttime, endtime)
    }

    fun getTemPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return dataRepository.getTemPic(starttime, endtime)
    }

    fun getRainPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return dataRepository.getRainPic(starttime, endtime)
    }

    fun getVisPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return dataRepository.getVisPic(starttime, endtime)
    }

    fun getHumPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return dataRepository.getHumPic(starttime, endtime)
    }

    fun getForeCastTemPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return dataRepository.getForeCastTemPic(starttime, endtime)
    }

    fun getForeCastPopPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return dataRepository.getForeCastPopPic(starttime, endtime)
    }

    fun getForeCastHumPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return dataRepository.getForeCastHumPic(starttime, endtime)
    }

    fun getTrafficRainPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return dataRepository.getTrafficRainPic(starttime, endtime)
    }

    // Takes a single time rather than a start and end window, and returns grid values instead of
    // pictures.
    fun getThresGridData(time: String): Flowable<List<GridData>> {
        return dataRepository.getThresGridData(time)
    }

    fun getQNToken(bucket: String): Flowable<List<QNToken>> {
        return dataRepository.getQNToken(bucket)
    }

    // The position methods in this block take longitude before latitude and forward both in that
    // same order.
    fun getHourlyDataByPosition(longitude: Double, latitude: Double): Flowable<List<HourlyData>> {
        return dataRepository.getHourlyDataByPosition(longitude, latitude)
    }

    fun getLifeData(longitude: Double, latitude: Double): Flowable<List<LifeData>> {
        return dataRepository.getLifeDataByPosition(longitude, latitude)
    }

    fun getAirNowData(longitude: Double, latitude: Double): Flowable<List<AirNowData>> {
        return dataRepository.getAirNowDataByPosition(longitude, latitude)
    }

    fun getForecastData(longitude: Double, latitude: Double): Flowable<List<ForecastData>> {
        return dataRepository.getForecastDataByPosition(longitude, latitude)
    }

    fun getActualElements(longitude: Double, latitude: Double): Flowable<List<ActualElements>> {
        return dataRepository.getActualElementsByPosition(longitude, latitude)
    }

    fun getNavigation(coordinate: String): Flowable<NavigationEntity> {
        // coordinate is one string rather than two doubles. Unlike most getters, the result is a
        // single NavigationEntity, not a list.
        return dataRepository.getNavigation(coordinate)
    }

    fun getColorLegend(element: String): Flowable<List<ColorLegend>> {
        return dataRepository.getColorLegend(element)
    }

    fun getTyphoonList(): Flowable<List<TyphoonEntity>> {
        return dataRepository.getTyphoonList()
    }

    fun getTyphoonPath(element: Long): Flowable<List<TyphoonEntity>> {
        // Takes a Long, unlike the String element of getColorLegend, and returns the same
        // TyphoonEntity list type as getTyphoonList.
        return dataRepository.getTyphoonPath(element)
    }

    fun getEarthquakeData(starttime: String): Flowable<List<EarthquakeEntity>> {
        return dataRepository.getEarthquakeData(starttime)
    }


    //EDN OF WEATHER APF//START OF HOT API
    fun publish(params: Map<String, String>): Flowable<List<Void>> {
        // Write calls take a string-to-string map of fields and return List<Void>. A Void item
        // carries no fields, so subscribers can react only to an item arriving, to completion or
        // to an error.
        return dataRepository.publish(params)
    }

    fun publishHot(params: Map<String, String>): Flowable<List<Void>> {
        return dataRepository.publishHot(params)
    }

    fun getFriendCircle(starttime: String): Flowable<List<CircleEntity>> {
        return dataRepository.getFriendCircle(starttime)
    }

    // Takes no arguments, so which user's history comes back is decided entirely by
    // DataRepository.
    fun getUserHistory(): Flowable<List<CircleEntity>> {
        return dataRepository.getUserHistory()
    }

    fun getComment(releaseId: String): Flowable<List<CommentEntity>> {
        return dataRepository.getComment(releaseId)
    }

    fun sendComment(params: Map<String, String>): Flowable<List<Void>> {
        // Uses the same map-in, List<Void>-out shape as publish.
        return dataRepository.sendComment(params)
    }

    fun getNearbyCircle(latitude: Double, longitude: Double, starttime: String): Flowable<List<CircleEntity>> {
        // Takes latitude before longitude, the reverse of the position methods above, and forwards
        // them in that order.
        return dataRepository.getNearbyCircle(latitude, longitude, starttime)
    }

    fun getHotCircle(starttime: String): Flowable<List<CircleEntity>> {
        return dataRepository.getHotCircle(starttime)
    }

    fun getRealGridNavigation(starttime: String, coordinate: String): Flowable<List<NavigationReal>> {
        // starttime comes first, then coordinate, which uses the same single-string form as
        // getNavigation.
        return dataRepository.getRealGridNavigation(starttime, coordinate)
    }

    // The one item is a Void that handleResult makes by reflection; it carries no data.
    fun updateUpStatus(thisid: Long, ifGup: Int, dataCode: Int): Flowable<Void> {
        // Unlike the other write calls, this returns Flowable<Void> rather than
        // Flowable<List<Void>>.
        return dataRepository.updateUpStatus(thisid, ifGup, dataCode)
    }
    //END OF HOT API///START OF USER API

    fun getSmsCode(phoneNum: String): Flowable<Void> {
        // Returns Flowable<Void>, so success is signalled only by an item or by completion, never
        // by data.
        return dataRepository.getSmsCode(phoneNum)
    }

    fun loginByPhone(loginId: String, code: String): Flowable<LoginEntity> {
        // loginId and code are forwarded unchanged. The LoginEntity goes back to the caller and is
        // not stored in MemoryCache here.
        return dataRepository.loginByPhone(loginId, code)
    }

    // The no-argument getters call DataRepository on each call, so each call returns a new
    // request.
    fun getUserCircle(): Flowable<UserHomeEntity> {
        return dataRepository.getUserCircle()
    }

    fun updateUserinfo(usernick: String, file: String): Flowable<List<UserUpdateEntity>> {
        // file is taken as a String, not a File; its form is whatever DataRepository expects.
        return dataRepository.updateUserinfo(usernick, file)
    }
//EDN OF USER API///START OF AIO API

    fun getBasicWeatherData(longitude: Double, latitude: Double): Flowable<BaseWeatherEntity> {
        // Returns one BaseWeatherEntity rather than a list, and keeps the longitude-first order of
        // the earlier position methods.
        return dataRepository.getBasicWeatherData(longitude, latitude)
    }

    fun getRealTemp(): Flowable<List<GridData>> {
        return dataRepository.getRealTemp()
    }

    fun getRealNowData(): Flowable<List<RealNowEntity>> {
        return dataRepository.getRealNowData()
    }

    fun getRealDataByDis(lat: Double, lon: Double): Flowable<List<RealNowEntity>> {
        // lat comes before lon, the same order getGridIndex uses below.
        return dataRepository.getRealDataByDis(lat, lon)
    }

    fun getCustomInfo(): Flowable<List<CustomInfoEntity>> {
        return dataRepository.getCustomInfo()
    }

    fun updateCustomInfo(thisid: Long, method: String): Flowable<List<Void>> {
        // Takes the same id-and-string pair as getShareData, but in the opposite order; method is
        // passed through unchecked.
        return dataRepository.updateCustomInfo(thisid, method)
    }
//END OF AIO API/START OF DATAP2P API

    fun getGridIndex(lat: Double, lon: Double, lat2: Double, lon2: Double, elements: String): Flowable<List<GridData>> {
        // Both lat/lon pairs are forwarded in the order received, together with elements. Nothing
        // here checks which corner is which or whether lat2 is larger than lat.
        return dataRepository.getGridIndex(lat, lon, lat2, lon2, elements)
    }

    fun getIndexLegend(element: String): Flowable<List<ColorLegend>> {
        return dataRepository.getIndexLegend(element)
    }

    fun getLvGridFogPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        // The Lv grid pictures share the two-string time window and the ImageMCI list result of
        // the earlier picture getters.
        return dataRepository.getLvGridFogPic(starttime, endtime)
    }

    fun getLvGridRainPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return dataRepository.getLvGridRainPic(starttime, endtime)
    }

    fun getLvGridWindPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return dataRepository.getLvGridWindPic(starttime, endtime)
    }

    fun getLvGridTempPic(starttime: String, endtime: String): Flowable<List<ImageMCI>> {
        return dataRepository.getLvGridTempPic(starttime, endtime)
    }

    fun getTrafficGrid(lat: Double, lon: Double, lat2: Double, lon2: Double, elements: String): Flowable<List<GridData>> {
        // Has the same argument layout and GridData list result as getGridIndex; only the
        // repository method differs.
        return dataRepository.getTrafficGrid(lat, lon, lat2, lon2, elements)
    }

    fun getTrafficDisasterInfo(starttime: String): Flowable<List<CircleEntity>> {
        // Returns CircleEntity lists, the same type as the circle feeds, so the same item type can
        // show both.
        return dataRepository.getTrafficDisasterInfo(starttime)
    }

    fun getTrafficWaterInfo(starttime: String): Flowable<List<CircleEntity>> {
        return dataRepository.getTrafficWaterInfo(starttime)
    }
//END OF DATAP2P API//START OF SIGHT API

    fun getSpotData(latitude: Double, longitude: Double): Flowable<List<SightSpotEntity>> {
        return dataRepository.getSpotData(longitude, latitude)
    }

    fun getStrategyData(): Flowable<List<StrategyEntity>> {
        // Takes no arguments and returns a list; any filtering is left to DataRepository.
        return dataRepository.getStrategyData()
    }

    fun getShareData(method: String, thisid: Long): Flowable<ShareEntity> {
        // Arguments are forwarded in the order received, method first, and the result is a single
        // ShareEntity rather than a list.
        return dataRepository.getShareData(method, thisid)
    }
//END OF SIGHT API
}
