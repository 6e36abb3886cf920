/*
 * Lets the user choose a start and an end point for a route search, and keeps a history of past
 * searches. Typing in either field, once that field has been focused or tapped, asks the presenter
 * for a POI search tagged 1 for start or 2 for end. The results come back through onSearchItems as
 * a dropdown, and picking one fills the name and coordinates of mSearchEntity. History is read
 * from Realm newest first, with one extra empty entry at the end that works as a clear-all row.
 * The search button saves the entity, adds it to the history and opens RouteMapActivity.
 */
package com.dordaren.moodsmap.presentation.screen.route.search

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.amap.api.location.AMapLocation
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.widget.RxTextView
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.entity.navi.RouteSearchEntity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseActivity
import com.dordaren.moodsmap.presentation.screen.route.adapter.SearchPoiAdapter
import com.dordaren.moodsmap.presentation.screen.route.map.RouteMapActivity
import com.dordaren.moodsmap.presentation.utils.TimeUtils
import com.dordaren.moodsmap.presentation.utils.extensions.onClick
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.deleteAll
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.querySorted
import com.dordaren.moodsmap.presentation.utils.extensions.krealmextensions.save
import com.dordaren.moodsmap.presentation.utils.share.DialogFragmentHelper
import com.dordaren.moodsmap.presentation.utils.viewhelper.ViewHelper
import com.dordaren.moodsmap.presentation.widget.NavigationBar
import com.dordaren.moodsmap.presentation.widget.picker.DatePickerView

import io.realm.Sort

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_route_search.*

class RouteSearchActivity : BaseActivity<RouteSearchContract.View, RouteSearchContract.Presenter>(), RouteSearchContract.View {

    // Fills routeSearchPresenter from the activity component. initPresenter returns that lateinit
    // field, so it throws if called before this injection has run.
    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    @Inject
    lateinit var routeSearchPresenter: RouteSearchPresenter

    override fun initPresenter() : RouteSearchPresenter = routeSearchPresenter
    // The route being edited. It is replaced by a copy after a history pick and after each search,
    // so saved history objects are not changed by later edits.
    var mSearchEntity = RouteSearchEntity()

    private lateinit var historyAdapter: BaseQuickAdapter<RouteSearchEntity, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_route_search)
        initView()

    }

    // Gate the text-change searches. They are set on focus or tap and cleared just before a picked
    // or located name is written with setText, so that write does not start another POI search.
    private var isEndFocus:Boolean = false
    private var isStartFocus:Boolean = false
    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun initView() {
        // RxBinding emits the current text on subscribe, but the flags are still false then, so no
        // search runs at start-up.
        RxTextView.textChanges(et_start).subscribe {
            if (isStartFocus){
                mSearchEntity.startName = it.toString()
                // The 1 comes back as the type in onSearchItems and sends the results to the start
                // field.
                presenter.searchPoi(it.toString(),1)
            }
        }
        RxTextView.textChanges(et_end).subscribe {
            if (isEndFocus){
                mSearchEntity.endName = it.toString()
                presenter.searchPoi(it.toString(),2)
            }
        }
        // Only gaining focus sets the flag; losing focus never clears it.
        et_start.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                isStartFocus = true
            }
        }

        et_end.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                isEndFocus = true
            }
        }

        // A tap also sets the flag, because a field that is already focused gets no new focus
        // event.
        et_start.onClick {
            isStartFocus = true
        }
        et_end.onClick {
            isEndFocus = true
        }
        /**
         * 历史记录
         */
        val data = RouteSearchEntity().querySorted("createTime", Sort.DESCENDING)
        // The empty entity becomes the clear-all row. It is added only when history exists, so an
        // empty history shows no rows at all.
        if (!data.isEmpty()) {
            data.add(RouteSearchEntity())
        }
        historyAdapter = object : BaseQuickAdapter<RouteSearchEntity, BaseViewHolder>(R.layout.item_route_search_history) {
            override fun convert(helper: BaseViewHolder, item: RouteSearchEntity) {
                // The last position always renders as the erase row. For example, 3 saved searches
                // give itemCount 4, and position 3 shows tv_erase instead of a route name.
                if (helper.adapterPosition == itemCount - 1) {
                    helper.setVisible(R.id.tv_erase, true)
                    helper.setVisible(R.id.tv_routename, false)
                    helper.setVisible(R.id.line, false)
                    helper.setVisible(R.id.iv_clear, false)
                } else {
                    helper.setVisible(R.id.tv_erase, false)
                    helper.setVisible(R.id.tv_routename, true)
                    helper.setVisible(R.id.line, true)
                    helper.setVisible(R.id.iv_clear, true)
                    helper.setText(R.id.tv_routename, "${item.startName} - ${item.endName}")
                }

            }

        }
        historyAdapter.setNewData(data)
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            if (position == adapter.itemCount - 1) {
                // The erase row empties the list and deletes every stored RouteSearchEntity.
                adapter.setNewData(null)
                RouteSearchEntity().deleteAll()
            } else {
                // A copy of the picked history entry becomes the current entity, so later edits
                // leave that row as it is.
                mSearchEntity = (adapter.getItem(position) as RouteSearchEntity).copy()
                et_start.setText(mSearchEntity.startName)
                et_end.setText(mSearchEntity.endName)
            }
        }
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = historyAdapter


        // Shows the current date and hour. mSearchEntity.time is set only when a date is confirmed
        // in the picker.
        tv_calender.text = "${TimeUtils.date2String(Date(), SimpleDateFormat("yyyy-MM-dd   HH"))}时"
        iv_calendar.onClick {
            val dialog = DialogFragmentHelper.newInstance(R.layout.dialog_datepicker).setListener(object : DialogFragmentHelper.InitViewListener {
                override fun setupView(viewHelper: ViewHelper, dialogFragmentHelper: DialogFragmentHelper) {
                    viewHelper.setOnClickListener(R.id.tv_cancel, { dialogFragmentHelper.dismiss() })
                    // Complete copies both the display text and the API time from the picker.
                    // Cancel leaves the label and the entity as they were.
                    viewHelper.setOnClickListener(R.id.tv_complete, {
                        viewHelper.performViewGetter(R.id.datepicker, object : ViewHelper.IViewGetter<DatePickerView> {
                            override fun onGotView(view: DatePickerView, helper: ViewHelper) {
                                tv_calender.text = "${view.getDateFormate()}时"
                                mSearchEntity.time = view.getApiTime()
                            }
                        })
                        dialogFragmentHelper.dismiss()
                    })
                }
            })
            dialog.show(supportFragmentManager, "dialog")
        }

        iv_exchange.onClick {
            swapRouteSearch()
        }
    }

    // Swaps the names and coordinates in the entity at once. Each field's text is updated only
    // when its animation ends: et_end gets the new end name when the et_start animation finishes,
    // and et_start gets the new start name when the et_end animation finishes.
    private fun swapRouteSearch() {
        val tempName = mSearchEntity.startName
        val tempLat = mSearchEntity.startLat
        val tempLng = mSearchEntity.startLng
        mSearchEntity.startName = mSearchEntity.endName
        mSearchEntity.startLat = mSearchEntity.endLat
        mSearchEntity.startLng = mSearchEntity.endLng
        mSearchEntity.endName = tempName
        mSearchEntity.endLat = tempLat
        mSearchEntity.endLng = tempLng
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_exchange_top_to_bottom)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                et_end.setText(mSearchEntity.endName)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
        et_start.startAnimation(animation)

        val animation2 = AnimationUtils.loadAnimation(this, R.anim.anim_exchange_bottom_to_top)
        animation2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                et_start.setText(mSearchEntity.startName)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
        et_end.startAnimation(animation2)
    }

    // A null message throws NullPointerException instead of showing a toast.
    override fun showError(message: String?) {
        message?.let {
            showToast(it)
        }?:throw NullPointerException()
    }

    // Uses the located POI as the start point. A null location leaves the entity unchanged.
    override fun onLocation(location: AMapLocation?){
        if (location == null) return
        mSearchEntity.startName = location.poiName
        mSearchEntity.startLat = location.latitude
        mSearchEntity.startLng = location.longitude
        // Cleared before setText so that writing the location name does not start a POI search.
        isStartFocus = false
        et_start.setText(mSearchEntity.startName)
    }

    // Builds a dropdown from the POIs for the field given by type. Any type other than 1 or 2
    // shows nothing.
    override fun onSearchItems(result: PoiResult, type: Int) {
        val adapter =SearchPoiAdapter(this,result.pois)

        if (type==1){
            adapter.setOnLocationClickListener(object : SearchPoiAdapter.OnLocationClickListener {
                override fun onClick(position: Int, convertView: View, poiItem: PoiItem) {
                    mSearchEntity.startName = poiItem.title
                    mSearchEntity.startLat = poiItem.latLonPoint.latitude
                    mSearchEntity.startLng = poiItem.latLonPoint.longitude
                    // Cleared before setText so that writing the chosen title does not search
                    // again. The dropdown is then closed by hand.
                    isStartFocus = false
                    et_start.setText(mSearchEntity.startName)
                    et_start.dismissDropDown()
                }
            })
            et_start.setAdapter(adapter)
            et_start.showDropDown()
        }else if(type==2){
            adapter.setOnLocationClickListener(object : SearchPoiAdapter.OnLocationClickListener {
                override fun onClick(position: Int, convertView: View, poiItem: PoiItem) {
                    mSearchEntity.endName = poiItem.title
                    mSearchEntity.endLat = poiItem.latLonPoint.latitude
                    mSearchEntity.endLng = poiItem.latLonPoint.longitude
                    isEndFocus = false
                    et_end.setText(mSearchEntity.endName)
                    et_end.dismissDropDown()
                }
            })
            et_end.setAdapter(adapter)
            et_end.showDropDown()
        }
    }

    // Copies the seven route fields into a new entity. createTime is not copied, so a copy keeps
    // its default until the next search sets it.
    private fun RouteSearchEntity.copy() = RouteSearchEntity().also {
        it.startName = startName; it.startLat = startLat; it.startLng = startLng
        it.endName = endName; it.endLat = endLat; it.endLng = endLng; it.time = time
    }

    override fun showNavigation(): Boolean = true
    /**
     * 初始化导航栏
     *
     * @param navigationBar 导航栏
     */
    override fun initActionBar(navigationBar: NavigationBar?) {
        super.initActionBar(navigationBar)
        navigationBar?.title="天气导航"
        navigationBar?.rightText = "搜索"
        navigationBar?.rightButtonOnClickListener = View.OnClickListener {
            // Both names are required; isNullOrEmpty treats null and "" the same.
            if (!mSearchEntity.startName.isNullOrEmpty()&&!mSearchEntity.endName.isNullOrEmpty()){
                // On an empty list the clear-all row is added first, so it stays last once the new
                // search is inserted at 0.
                if (historyAdapter.data.isEmpty()) historyAdapter.addData(RouteSearchEntity())
                // Inserting at 0 matches the newest-first order used when the history is loaded.
                // The adapter holds this same object, so the createTime set just below also
                // applies to the listed row.
                historyAdapter.addData(0,mSearchEntity)
                mSearchEntity.createTime = System.currentTimeMillis()
                mSearchEntity.save()
                // The next edits go to a copy, so each search keeps its own row.
                mSearchEntity = mSearchEntity.copy()
                // Opens the map screen without extras; the entity has already been saved to Realm.
                startActivity(Intent(this,RouteMapActivity::class.java))
            }else
                showToast("请输入起始位置")
        }
    }
}
