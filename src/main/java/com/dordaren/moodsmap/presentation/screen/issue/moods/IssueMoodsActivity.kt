/*
 * Hosts the mood-publishing screen on top of IssueBaseActivity: it supplies the layout, title and
 * status bar color, and looks up each view with findViewById on every access. It also hands the
 * injected IssueMoodsPresenter to the base. When toPublish runs, it collects the trimmed text, the
 * weather and location held by the base, a copy of the adapter's items and the media type, and
 * passes them to the presenter's publish. The presenter answers through showError, showMessage,
 * toFinish and onGetLocation, and the last of these forwards a located position to the base's
 * onLocate.
 */
package com.dordaren.moodsmap.presentation.screen.issue.moods

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.amap.api.location.AMapLocation
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.screen.issue.base.IssueBaseActivity
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.widget.VectorCompatTextView
import javax.inject.Inject

class IssueMoodsActivity : IssueBaseActivity<IssueMoodsContract.View, IssueMoodsContract.Presenter>(),
        IssueMoodsContract.View, View.OnClickListener {

    @Inject
    protected lateinit var moodsPresenter: IssueMoodsPresenter

    override val mainTitle: String
        get() = "我的心情"

    override val layoutId: Int
        get() = R.layout.activity_issue_moods

    override val statusBarColor: Int
        get() = resources.getColor(R.color.color_moods_primary_dark)

    override val toolbar: Toolbar?
        get() = findViewById(R.id.toolbar)

    override val recycler: RecyclerView?
        get() = findViewById(R.id.recycler)

    override val weatherTv: VectorCompatTextView?
        get() = findViewById(R.id.tv_weather)

    override val weatherIv: ImageView?
        get() = findViewById(R.id.iv_weather)

    override val addressTv: VectorCompatTextView?
        get() = findViewById(R.id.tv_address)

    override val addressLayout: LinearLayout?
        get() = findViewById(R.id.ll_address)

    override val weatherLayout: LinearLayout?
        get() = findViewById(R.id.ll_weather)

    override val contentEt: EditText?
        get() = findViewById(R.id.et_content)

    /**
     * Returns the lateinit field, so it throws if it is called before injectDependencies has run.
     */
    override fun initPresenter(): IssueMoodsPresenter = moodsPresenter

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun toPublish() {
        // toMutableList gives the presenter its own list, since publish removes the last entry
        // from the list it receives and the adapter's data stays as it is.
        presenter.publish(contentEt?.text.toString().trim(),
                weatherInfo,
                locationInfo,
                mAdapter.data.toMutableList(),
                mediaType)
    }

    override fun showError(message: String?) {
        // A null message is dropped and no toast is shown.
        if (message != null) showToast(this, message)
    }

    override fun showMessage(msg: String) {
        showToast(this, msg)
    }

    override fun toFinish() {
        // Skips finish when the activity is already finishing, so repeated calls do nothing more.
        if (isFinishing) return
        finish()
    }

    override fun onGetLocation(location: AMapLocation) {
        onLocate(location)
    }
}
