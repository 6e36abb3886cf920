/*
 * Polls a backend for live conditions along the route and reads out those near the user.
 * setNaviData must run before either loop starts, and setLocation keeps the position and step
 * index current. Every 5 seconds startRealNavi sends the current and next step's coordinates and
 * stores the returned NavigationReal list in mNaviReals. It also hands that list to the view.
 * Every 3 seconds startBroadcast measures the distance from the position to each entry's first
 * point and plays matching audio clips, using mAnnounced to avoid repeats.
 */
package com.dordaren.moodsmap.presentation.screen.route.navi

import android.util.Log
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviStep
import com.amap.api.navi.model.NaviLatLng
import com.google.gson.Gson
import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.domain.entity.navi.NavigationReal
import com.dordaren.moodsmap.domain.entity.navi.RouteSearchEntity
import com.dordaren.moodsmap.domain.interactor.DataInteractor
import com.dordaren.moodsmap.presentation.base_mvp.api.ApiPresenter
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.utils.AudioUtils
import com.dordaren.moodsmap.presentation.utils.TimeUtils
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.queryLast
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@PerActivity
class RouteNaviPresenter @Inject
constructor(var dataInteractor: DataInteractor)
    : ApiPresenter<RouteNaviContract.View>(), RouteNaviContract.Presenter {

    internal val TAG = "RouteNaviPresenter"

    private var mPath: AMapNaviPath?=null
    private var mCurStep:Int = 0
    // Lateinit, so getPathInfo throws until setNaviData has been called.
    private lateinit var mSteps: MutableList<AMapNaviStep>
    // Stays at (0,0) until the first setLocation, so distances measured before then are from that
    // point.
    private var mCurCoord:LatLng = LatLng(0.0,0.0)

    // The departure time picked for the saved search.
    internal val mStartTime = RouteSearchEntity().queryLast()?.time ?: TimeUtils.date2String(Date(), TimeUtils.API_TIME) + "0000"
    // Replaced as a whole on each successful poll, and read by the next broadcast tick.
    internal var mNaviReals: MutableList<NavigationReal> = ArrayList()
    // The first point and distance clip of each announcement made, so none is made twice.
    private val mAnnounced = HashSet<String>()

    override fun setNaviData(path: AMapNaviPath, steps: MutableList<AMapNaviStep>){
        mPath = path
        mSteps = steps
    }

    override fun setLocation(coord:NaviLatLng, step: Int) {
        mCurCoord = LatLng(coord.latitude,coord.longitude)
        mCurStep = step
    }

    override fun startRealNavi() {
        (view.context as BaseActivity<*, *>).run {
            // The first poll fires at once, then every 5 seconds until the activity's lifecycle
            // ends; a request still in flight ends when the activity is destroyed.
            Flowable.interval(0, 5, TimeUnit.SECONDS)
                    .bindToLifecycle(this)
                    .doOnNext({
                        Log.d(TAG, "第 $it 次轮询")
                        var naviInfo = getPathInfo()
                        // Each poll sends the same start time with the path JSON built from the
                        // step index at that moment.
                        dataInteractor.getRealGridNavigation(mStartTime,naviInfo)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent<List<NavigationReal>>(ActivityEvent.DESTROY))
                                .subscribe({
                                    // Copied into a new list, so the next broadcast tick sees only
                                    // the latest poll's results.
                                    mNaviReals = it.toMutableList()
                                    view.onGetReal(mNaviReals)
                                },{
                                    it.printStackTrace()
                                })

                    })
                    .subscribe({

                    },{
                        it.printStackTrace()
                    })
        }
    }

    // Builds the request body as a JSON array holding one map, with "line" set to 1 and "latLons"
    // holding "lat,lon;" pairs. For example, coordinates (30.1,120.2) and (30.2,120.3) give
    // "30.1,120.2;30.2,120.3;".
    internal fun getPathInfo(): String {
        var result : MutableList<HashMap<String,Any>> = ArrayList()
        var tempMap = HashMap<String,Any>()

        var sb: StringBuilder = StringBuilder()

        // mCurStep must be a valid index into mSteps, as set by setLocation.
        mSteps[mCurStep]?.let {
            it.coords.forEach {
                sb.append(it.latitude)
                sb.append(",")
                sb.append(it.longitude)
                sb.append(";")
            }
        }
        // The next step is appended only if it exists, so on the last step only its own
        // coordinates are sent.
        if (mCurStep+1 < mSteps.size){
            mSteps[mCurStep + 1].coords.forEach {
                sb.append(it.latitude)
                sb.append(",")
                sb.append(it.longitude)
                sb.append(";")
            }
        }

        tempMap.put("line",1)
        tempMap.put("latLons",sb.toString())
        result.add(tempMap)

        return Gson().toJson(result)

    }

    override fun startBroadcast() {
        (view.context as BaseActivity<*, *>).run {
            // 每3秒 计算一次
            Flowable.interval(0, 3, TimeUnit.SECONDS)
                    .bindToLifecycle(this)
                    .subscribe({
                        Log.d(TAG,"第 $it 次计算")
                        calculateAndPlay()
                    },{
                        it.printStackTrace()
                    })
        }

    }

    private fun calculateAndPlay() {
        // Throws if the view no longer has a context, which ends this tick's calculation.
        val context = view.context ?: throw NullPointerException()
        // 获取实况信息点与当前位置的距离
        val voiceList = mutableListOf<String>()
        mNaviReals.forEach {
            var distance:Float
            val real :NavigationReal = it
            val latLonPoint: LatLng = getLatLonPoint(real.firstpoint)
            distance = AMapUtils.calculateLineDistance(mCurCoord, latLonPoint)
            // points outside every distance band are skipped entirely
            when {
                distance > 45 && distance < 55 -> "navi_112"
                distance > 190 && distance < 210 -> "navi_111"
                distance > 490 && distance < 510 -> "navi_110"
                distance > 990 && distance < 1010 -> "navi_109"
                else -> return@forEach
            }.apply {
                // The key joins the point string with the clip name, so each point is announced at
                // most once per band. A later tick still inside the same band adds nothing.
                if (!mAnnounced.add(real.firstpoint + this)) return@forEach
                if (isNotEmpty())
                    voiceList.add(this)
            }
            // The comma-separated voice codes become clip names, so "3,7" queues navi_3 and then
            // navi_7 after the distance clip.
            real.voicecode.split(",").forEach { voiceList.add("navi_$it") }
        }
        if (voiceList.isNotEmpty())
            // All clips from every entry are played in one call, in the order they were queued.
            AudioUtils.playAudioFromRaw(context, voiceList)
    }

    // Expects "lat,lon" and throws if the string has fewer than two parts or a part is not a
    // number.
    private fun getLatLonPoint(point: String): LatLng {
        val point_arr = point.split(",")
        return LatLng(point_arr[0].toDouble(),point_arr[1].toDouble())
    }

}
