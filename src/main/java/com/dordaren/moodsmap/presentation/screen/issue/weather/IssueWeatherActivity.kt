/*
 * Runs the "current weather" publishing screen on top of the shared issue base activity. It
 * supplies that base class with its layout, status bar colour, title and views, hands it the
 * injected presenter, and relays the presenter's callbacks. A location fix arrives through
 * onGetLocation and goes to the base class's onLocate. toPublish sends the trimmed text, weather,
 * place, media list and media type to the presenter, which answers through showError, showMessage
 * and toFinish.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weather

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.amap.api.location.AMapLocation
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.screen.issue.base.IssueBaseActivity
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.widget.VectorCompatTextView
import javax.inject.Inject

/**
 * 此刻天气 发布页
 */
class IssueWeatherActivity : IssueBaseActivity<IssueWeatherContract.View, IssueWeatherContract.Presenter>(), IssueWeatherContract.View {

    /**
     * Set by injectDependencies, and initPresenter returns it, so reading it before injection has
     * run throws because it is lateinit.
     */
    @Inject
    lateinit var weatherPresenter: IssueWeatherPresenter


    override fun initPresenter(): IssueWeatherPresenter {
        return weatherPresenter
    }

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    /**
     * A null message is dropped without showing anything.
     */
    override fun showError(message: String?) {
        if (message != null)
            showToast(this, message)
    }

    override fun showMessage(msg: String) = showToast(this, msg)

    /**
     * Returns early when the activity is already finishing, so finish is not called a second time.
     */
    override fun toFinish() {
        if (isFinishing) return
        finish()
    }

    override fun onGetLocation(location: AMapLocation) {
        onLocate(location)
    }

    override val layoutId get() = R.layout.activity_issue_weather

    override val statusBarColor get() = resources.getColor(R.color.color_weather_primary_dark)

    override val toolbar: Toolbar get() = findViewById(R.id.toolbar)

    override val mainTitle: String get() = "此刻天气"

    override val recycler: RecyclerView get() = findViewById(R.id.recycler)

    override val weatherTv: VectorCompatTextView get() = findViewById(R.id.tv_weather)

    override val weatherIv: ImageView get() = findViewById(R.id.iv_weather)

    override val addressTv: VectorCompatTextView get() = findViewById(R.id.tv_address)

    override val addressLayout: LinearLayout get() = findViewById(R.id.ll_address)

    override val weatherLayout: LinearLayout get() = findViewById(R.id.ll_weather)

    override val contentEt: EditText get() = findViewById(R.id.et_content)

    override fun toPublish() {
        // The adapter data is copied with toMutableList because the presenter removes the last
        // entry before uploading, and the copy keeps that removal out of the adapter's own list.
        presenter.publish(contentEt?.text.toString().trim(),
                weatherInfo,
                locationInfo,
                mAdapter.data.toMutableList(),
                mediaType)
    }
}
