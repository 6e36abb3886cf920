/*
 * Plays a series of decoded map images as an animation of AMap ground overlays, with a play/pause
 * icon and a seek bar. action decodes the frames, adds one hidden overlay per frame and builds a
 * CountDownTimer. setIsPlay posts a delayed message, and the handler then calls start, which
 * restarts the timer. Each timer tick reveals the next frame through dealMapLay. loadMapByZoom
 * fades the visible frame and sets isZoomOver, and the timer advances only while that flag is
 * true.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.graphics.Bitmap
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.widget.ImageView
import android.widget.LinearLayout
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.GroundOverlay
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLngBounds
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.domain.entity.weather.ImageMCI
import com.dordaren.moodsmap.presentation.screen.map.type.MCIType
import com.dordaren.moodsmap.presentation.screen.map.type.TrafficType
import com.dordaren.moodsmap.presentation.screen.map.type.WeatherType
import com.dordaren.moodsmap.presentation.utils.BitmapUtil
import com.dordaren.moodsmap.presentation.utils.extensions.isNotNullAndEmpty
import com.dordaren.moodsmap.presentation.utils.extensions.isNullOrEmpty
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

@SuppressWarnings("deprecation")
class ImageAnimTool(var aMap: AMap) : OnSeekChangeListener {
    var imagePause: ImageView? = null
    var seekBar: IndicatorSeekBar? = null
    private lateinit var groundOverlayArray: Array<GroundOverlay?>
    private val TAG = "ImageAnimTool"
    /**
     * Delay in milliseconds between a play request and the restart in start.
     */
    private val DELAY_TIME: Long = 500
    private var bitmaps: MutableList<Bitmap?>? = null
    private var cdt: CountDownTimer? = null
    var isPlay = true

    fun setIsPlay(b: Boolean) {//重新设置播放状态后 顺便设置seekBar
        isPlay = b
        // Play goes through the delayed message rather than calling start directly, so quick
        // toggles collapse into one restart.
        if (isPlay) sendMsg(currentWeatherType)
        seekBar?.setIsStop(!isPlay)
    }

    var currentWeatherType: MCIType = WeatherType.NOW_RAIN_FALL
    var groundLay: GroundOverlay? = null
    private val option = GroundOverlayOptions()
            .anchor(0.5f, 0.5f)
            .transparency(0.1f)
    private lateinit var bounds: LatLngBounds
    /**
     * A message carrying a type other than currentWeatherType is ignored, so a layer switch during
     * the delay does not replay the old one; returning false lets the Handler's own handleMessage
     * run as well.
     */
    private val handler = Handler(object : Handler.Callback { //线程的调动
        override fun handleMessage(message: Message): Boolean {
            if (!isPlay) return true
            if (currentWeatherType == message.obj) start()
            return false
        }
    })
    private fun sendMsg(weatherType: MCIType) {
        if (!isPlay) return
        // Drops any pending start so only the latest request fires.
        handler.removeCallbacksAndMessages(null)
        val message = Message.obtain()
        message.obj = weatherType
        message.what = 0
        handler.sendMessageDelayed(message, DELAY_TIME)
    }
    fun action(data: List<ImageMCI>,
               mciType: MCIType,
               seekbar: LinearLayout) {

        dealSeekBar(seekbar)

        currentWeatherType = mciType
        if (mciType is WeatherType) {
            bounds = LatLngBounds.Builder()
                    .include(AppConstants.southwest)
                    .include(AppConstants.northeast).build()
        } else if (mciType is TrafficType) {
            bounds = LatLngBounds.Builder()
                    .include(AppConstants.southwest_traffic)
                    .include(AppConstants.northeast_traffic).build()
        }

        initData(data)
        // Cancels the previous countdown and any pending start before the new overlays are built.
        resetTimer()

        groundOverlayArray = arrayOfNulls(data.size)
        for (i in 0 until data.size) {
            //加载BitmapDescriptor
            val groundOverlayOptions = option
                    .image(BitmapDescriptorFactory.fromBitmap(bitmaps?.get(i)))
                    .positionFromBounds(bounds)
            val groundOverlay = aMap.addGroundOverlay(groundOverlayOptions)
            // Every frame starts hidden; dealMapLay reveals one at a time.
            groundOverlay.isVisible = false
            groundOverlayArray[i] = groundOverlay
        }
        var index = 0
        // Runs for size+1 intervals with one tick each: with 3 frames and a 1000 ms interval it
        // lasts 4000 ms, frames 0 to 2 show on successive ticks, and the spare tick finds index ==
        // size and returns.
        cdt = object : CountDownTimer(AppConstants
                .frame_interval
                .times((data.size
                        .plus(1))), AppConstants.frame_interval) {
            override fun onTick(millisUntilFinished: Long) {
                if (index == data.size) return
                // Frame 0 shows even while paused, later frames only while playing, and none while
                // zoomed in to the display level or past it; index advances only when a frame is
                // shown.
                if (isZoomOver && ((index > 0 && isPlay) || index == 0)) {
                    dealMapLay(index++)
                }
            }

            override fun onFinish() {
                // A single frame never pauses itself; longer runs end paused at index 0 with the
                // play icon shown.
                if (data.size <= 1) return
                index = 0
                setIsPlay(false)
                imagePause?.setImageResource(R.drawable.ic_map_play)
            }
        }
        setIsPlay(true)
    }

    /**
     * Frames are decoded only while the list is null or empty, so a later action keeps the earlier
     * bitmaps unless clearBitmap ran first.
     */
    private fun initData(data: List<ImageMCI>) {
        if (bitmaps.isNullOrEmpty()) {
            bitmaps = ArrayList()

            for (i in 0 until data.size) {
                bitmaps?.add(i, BitmapUtil.stringToBitmap(data[i].code))
            }
        }
    }

    /**
     * Recycles the frames and empties the list so the next action decodes fresh ones; groundLay is
     * dropped so loadMapByZoom stops touching the last frame.
     */
    fun clearBitmap() {
        if (bitmaps.isNotNullAndEmpty()) {
            bitmaps?.let {
                it.filterNotNull().forEach { bitmap -> bitmap.recycle() }
                it.clear()
            }
            System.gc()
        }
        groundLay = null
    }

    private fun dealSeekBar(seekbar: LinearLayout) {
        // The layout must hold the play icon at child 0 and the seek bar at child 1, or these
        // casts throw.
        imagePause = seekbar.getChildAt(0) as ImageView
        seekBar = seekbar.getChildAt(1) as IndicatorSeekBar
        seekBar?.setOnSeekChangeListener(this)
    }

    /**
     * Hides all overlays before showing the one at index, so at most one frame is visible, and
     * records it for loadMapByZoom.
     */
    fun dealMapLay(index: Int) {//处理加载地图
        for (overlay in groundOverlayArray) overlay?.isVisible = false
        val overlay = groundOverlayArray[index]
        overlay?.isVisible = true
        groundLay = overlay
    }

    override fun onSeeking(seekParams: SeekParams?) {
        if (seekParams == null) return
        // Only drags by the user pause playback and jump to the thumb's frame.
        if (seekParams.fromUser) {
            setIsPlay(false)
            dealMapLay(seekParams.thumbPosition)
        }
    }

    private fun start() {
        resetMap()
        // A pause leaves the countdown running: it is cancelled first, so one tick chain plays.
        cdt?.run { cancel(); start() }
        var length = groundOverlayArray.size
        // The seek bar gets the last index, capped at 5: 4 frames give 3, and 10 frames give 5.
        if (groundOverlayArray.size > 6) length = 6
        seekBar?.run { autoAdjustThumb(--length) }
    }

    private fun resetTimer() {
        cdt?.cancel()
        cdt = null
        handler.removeCallbacksAndMessages(null)
    }

    private fun resetMap() {
        for (i in groundOverlayArray.indices) {
            groundOverlayArray[i]?.isVisible = false
        }
    }

    fun loadMapByZoom(zoom: Float, displayLevel: Float) { //根据缩放级别加载图层
        // The frame shows only while zoom is below displayLevel; with displayLevel 7 and zoom 5,
        // transparency is 1 - 2/4 = 0.5, reaching 0 at zoom 3.
        isZoomOver = zoom < displayLevel
        groundLay?.run {
            isVisible = isZoomOver
            transparency = 1 - (displayLevel - zoom) / (displayLevel - 3)
        }
    }

    var isZoomOver: Boolean = false

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
        // Touching the thumb pauses playback and switches the icon to play.
        setIsPlay(false)
        imagePause?.setImageResource(R.drawable.ic_map_play)
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {

    }
}
