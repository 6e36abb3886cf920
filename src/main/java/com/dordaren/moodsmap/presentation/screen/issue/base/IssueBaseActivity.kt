/*
 * Base screen for composing a post with attached media, a location and a weather choice, where
 * subclasses supply the layout, toolbar, title and optional views and implement the publish
 * action. onCreate runs initData and then initView, which wires the toolbar menu, a three-column
 * media grid and the address and weather rows. Picking media, a location or the weather each
 * starts another activity for a result, and onActivityResult routes the answer by request code.
 * The shared field mediaType sets the MIME filter, the item cap and the preview type;
 * checkMediaType changes it from picked media, and onClear resets it.
 */
package com.dordaren.moodsmap.presentation.screen.issue.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseContract
import com.dordaren.moodsmap.presentation.screen.issue.adapter.IssueImageAdapter
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationActivity
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationInfo
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherInfo
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSelectActivity
import com.dordaren.moodsmap.presentation.utils.SizeUtils
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.matisse.Glide4Engine
import com.dordaren.moodsmap.presentation.utils.matisse.MatisseSizeFilter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

abstract class IssueBaseActivity<V : BaseContract.View, P : BaseContract.Presenter<V>> : BaseActivity<V, P>(), View.OnClickListener, IssueImageAdapter.OnDataClearListener {
    /**
     * Assigned only inside the recycler block of initView, so a subclass whose recycler is null
     * must not reach selectImage, onActivityResult's choose branch, checkMediaType or onClear, or
     * this lateinit throws.
     */
    protected lateinit var mAdapter: IssueImageAdapter
    protected val MAX_PHOTO_NUM = 9
    protected val MAX_VIDEO_NUM = 1
    protected val REQUEST_CODE_LOCATION = 20
    protected val REQUEST_CODE_WEATHER = 21
    protected val REQUEST_CODE_CHOOSE = 22
    protected val REQUEST_CODE_WARNING = 23
    /**
     * Starts mixed; while still mixed after classification, a returned batch is judged illegal and
     * dropped.
     */
    protected var mediaType = 2//0照片  1 视频 2混合

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs before initView so a weather passed in the intent is already stored when
        // initView fills the weather views.
        setContentView(layoutId)
        initData()
        initView()
    }

    protected open fun initData() {
        // Same "weather" key that WeatherSelectActivity is given and returns.
        weatherInfo = intent?.extras?.getParcelable<WeatherInfo>("weather")
    }

    protected open fun initView() {
        transStatusAndNaviBar(statusBarColor)
        //初始化Toolbar
        initializeToolbar(mainTitle)
        //设置menu的点击事件
        toolbar?.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_publish -> {
                    toPublish()
                }
            }
            true
        }
        recycler?.apply {
            // 每列宽度：屏幕宽度减去60dp后三等分
            val marginItemWidth = (SizeUtils.getScreenWidth(this@IssueBaseActivity) - this@IssueBaseActivity.dp2px(60)) / 3
            mAdapter = IssueImageAdapter(marginItemWidth).apply {
                setData(ArrayList())
                setOnItemClickListener { adapter, _, position ->
                    // 点击添加
                    if (position == adapter.itemCount - 1) {
                        if (mediaType == 0 && (adapter.data.size - 1) < MAX_PHOTO_NUM) {
                            selectImage()
                        } else if (mediaType == 1 && (adapter.data.size - 1) < MAX_VIDEO_NUM) {
                            selectImage()
                        } else {
                            selectImage()
                        }
                    } else {
                        // Any other cell opens the tapped item in an external viewer.
                        previewImage(position, adapter.data as MutableList<Uri>)
                    }
                }
            }
            mAdapter.setOnDataClearListener(this@IssueBaseActivity)
            adapter = mAdapter
            layoutManager = GridLayoutManager(this@IssueBaseActivity, 3)
        }

        weatherInfo?.let {
            it.name?.let { name -> weatherTv?.text = name }
            it.resID?.let { resID -> weatherIv?.setImageResource(resID) }
        }

        addressLayout?.setOnClickListener(this)
        weatherLayout?.setOnClickListener(this)
    }

    private fun selectImage() {
        var selectMediaType: MutableSet<MimeType>? = null
        when (mediaType) {
            0 -> selectMediaType = MimeType.ofImage()
            1 -> selectMediaType = MimeType.ofVideo()
            else -> selectMediaType = MimeType.ofAll()
        }
        var selectCount: Int
        when (mediaType) {
            // Mixed mode allows the photo limit.
            0, 2 -> selectCount = MAX_PHOTO_NUM
            else -> selectCount = MAX_VIDEO_NUM
        }
        // Example: in photo mode with data.size 4 (three items), maxSelectable is 9 - 3 = 6; the
        // camera is offered only in photo mode.
        Matisse.from(this)
                .choose(selectMediaType) // 选择 mime 的类型
                .capture(mediaType == 0)
                .captureStrategy(CaptureStrategy(true, AppConstants.fileProvider))
                .theme(R.style.Matisse_Zhihu)
                .countable(true) // 显示选择的数量
                .maxSelectable(selectCount - (mAdapter.data.size - 1)) // 图片选择的最多数量
                .spanCount(3)
                .imageEngine(Glide4Engine()) // 图片加载引擎
                .addFilter(MatisseSizeFilter(10 * 1024 * 1024L))
                .forResult(REQUEST_CODE_CHOOSE) // 设置作为标记的请求码
    }

    private fun previewImage(position: Int, data: List<Uri>) {
        // 预览图像
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(data[position], if (mediaType == 1) "video/*" else "image/*")
        }.run { startActivity(this) }

    }

    abstract val layoutId: Int
    abstract val toolbar: Toolbar?
    abstract val mainTitle: String
    abstract val statusBarColor: Int
    /**
     * Open view properties default to null and every use is null-safe, so a screen without one of
     * these views just skips that part.
     */
    protected open val recycler: RecyclerView?
        get() = null
    protected open val weatherIv: ImageView?
        get() = null
    protected open val weatherTv: TextView?
        get() = null
    protected open val addressLayout: LinearLayout?
        get() = null
    protected open val weatherLayout: LinearLayout?
        get() = null
    protected open val addressTv: TextView?
        get() = null

    protected open val contentEt: EditText?
        get() = null

    /**
     * Filled from LocationActivity's result or from onLocate, and sent back to LocationActivity so
     * it can open on the current choice.
     */
    protected var locationInfo: LocationInfo? = null
    protected var weatherInfo: WeatherInfo? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only clicks from views with these ids react; initView registers this listener on
            // addressLayout and weatherLayout.
            R.id.ll_address ->
                Intent(this, LocationActivity::class.java).apply {
                    Bundle().apply {
                        putParcelable("location", locationInfo)
                    }.run { putExtras(this) }
                }.run {
                    startActivityForResult(this, REQUEST_CODE_LOCATION)
                }
            R.id.ll_weather ->
                Intent(this, WeatherSelectActivity::class.java).apply {
                    Bundle().apply {
                        putParcelable("weather", weatherInfo)
                        // Type 0 is passed to WeatherSelectActivity with the current weather.
                        putInt("type", 0)
                    }.run { putExtras(this) }
                }.run {
                    startActivityForResult(this, REQUEST_CODE_WEATHER)
                }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Supplies the menu_publish item handled by the toolbar listener in initView.
        menuInflater.inflate(R.menu.menu_publish, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so earlier selections stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_LOCATION -> {
                    // A missing extra sets both the address text and locationInfo to null.
                    val selectLocation = data?.extras?.getParcelable<LocationInfo>("location")
                    addressTv?.text = selectLocation?.title
                    locationInfo = selectLocation
                }
                REQUEST_CODE_WEATHER -> {
                    val selectWeather = data?.extras?.getParcelable<WeatherInfo>("weather")
                    selectWeather?.let {
                        it.name?.let { name -> weatherTv?.text = name }
                        it.resID?.let { resID -> weatherIv?.setImageResource(resID) }
                    }
                    // A null result clears weatherInfo while the weather views keep their previous
                    // text.
                    weatherInfo = selectWeather
                }
                REQUEST_CODE_CHOOSE -> {
                    Matisse.obtainResult(data).let {
                        checkMediaType(it)
                        // Example: two items shown (data.size 3) plus four picked gives 2 + 4 = 6,
                        // legal in photo mode.
                        val selectedCount = mAdapter.getData().size - 1 + it.size
                        // checkMediaType has already run, so a batch whose first Uri matches
                        // neither base URI leaves mode 2 and is rejected.
                        val isDataLegal = when (mediaType) {
                            0 -> selectedCount <= MAX_PHOTO_NUM
                            1 -> selectedCount <= MAX_VIDEO_NUM
                            else -> false
                        }
                        if (isDataLegal) {
                            // Inserted at data.size - 1 so the existing last entry stays at the
                            // end.
                            mAdapter.addData(mAdapter.data.size - 1, it)
                        } else if (mAdapter.data.size == 1) {
                            // Nothing shown yet: the dropped batch leaves the mode mixed.
                            onClear()
                        }
                        // Runs whether or not the batch was added.
                        mAdapter.notifyDataSetChanged()
                    }
                }
                else -> return
            }
        }
    }

    /**
     * Only the first Uri is inspected, so a batch is classified by its first item; an empty batch
     * or an unmatched Uri leaves mediaType and maxNum unchanged.
     */
    private fun checkMediaType(list: List<Uri>) {
        if (list.isNotEmpty()) {
            var mimeTypeUrl = list[0].toString()
            when {
                mimeTypeUrl.contains(AppConstants.IMAGE_BASE_URI) -> {
                    mediaType = 0
                    this.mAdapter.maxNum = MAX_PHOTO_NUM
                }
                mimeTypeUrl.contains(AppConstants.VIDEO_BASE_URI) -> {
                    mediaType = 1
                    this.mAdapter.maxNum = MAX_VIDEO_NUM
                }
            }
        }
    }

    /**
     * Called by the adapter through OnDataClearListener and after a rejected batch when nothing is
     * shown; restores mixed mode with the photo cap.
     */
    override fun onClear() {
        mediaType = 2
        mAdapter.maxNum = MAX_PHOTO_NUM
    }

    protected fun onLocate(location: AMapLocation) {
        // The code treats errorCode 0 as a successful fix and builds a LocationInfo from its
        // coordinates, POI name and address.
        if (location.errorCode == 0) {
            val latitude = location.latitude
            val longitude = location.longitude
            val poiName = location.poiName
            val address = location.address
            locationInfo = LocationInfo(latitude, longitude, poiName, address)
            addressTv?.text = locationInfo?.title
        } else {
            // On failure the text shows the failure message and locationInfo keeps its previous
            // value.
            addressTv?.text = "定位失败"
        }
    }

    /**
     * Invoked when the publish menu item is tapped.
     */
    abstract fun toPublish()
}
