/*
 * Searches the weather list as the user types and returns the tapped result straight to the host
 * activity. Text changes in the key field go to WeatherSearchPresenter.search, which calls back
 * onSearch to refill the adapter. Tapping a row checks only that row, puts it under "weather" in a
 * RESULT_OK intent and finishes the activity, so the activity's complete menu is not used on this
 * path. The activity toolbar is hidden while this fragment is visible and shown again when it is
 * hidden, and the keyboard is forced open whenever the fragment appears.
 */
package com.dordaren.moodsmap.presentation.screen.issue.weatherselect

import android.app.Activity
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseFragment
import com.dordaren.moodsmap.presentation.screen.issue.adapter.WeatherSelectAdapter
import com.dordaren.moodsmap.presentation.utils.extensions.hide
import com.dordaren.moodsmap.presentation.utils.extensions.show
import com.dordaren.moodsmap.presentation.widget.VectorCompatEditText
import javax.inject.Inject

class WeatherSearchFragment : BaseFragment<WeatherSearchContract.View, WeatherSearchContract.Presenter>(), WeatherSearchContract.View {

    override val layoutResId = R.layout.fragment_weather_search

    private lateinit var adapter: WeatherSelectAdapter
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hidden here and shown again in onHiddenChanged(true), so the two calls must stay paired.
        activity?.findViewById<Toolbar>(R.id.toolbar)?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
        getView()!!.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            activity?.onBackPressed()
        }
        // RxTextView emits the current text on subscribe, so search first runs with an empty key,
        // which the presenter ignores.
        RxTextView.textChanges(getView()!!.findViewById<VectorCompatEditText>(R.id.et_key)).subscribe({
            //调用P层，开始搜索
            weatherSearchPresenter.search(it.toString())

        }, {
            it.printStackTrace()
        })

        adapter = WeatherSelectAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            //遍历所有已选的取消
            adapter.data.forEachIndexed { index, item ->
                item as WeatherInfo
                if (item.isChecked) {
                    item.isChecked = false
                    adapter.notifyItemChanged(index)
                }
            }
            //选中当前的
            val weatherInfo = adapter.data[position] as WeatherInfo
            weatherInfo.isChecked = true
            adapter.notifyItemChanged(position)

            val bundle = Bundle()
            bundle.putParcelable("weather",weatherInfo)
            val intent = Intent().putExtras(bundle)
            activity?.setResult(Activity.RESULT_OK,intent)
            // Finishes the whole activity, not just this fragment, so the chosen weather goes back
            // to the screen that started the selection.
            activity?.finish()
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        requestFocus()
    }

    private fun requestFocus() {
        view!!.findViewById<VectorCompatEditText>(R.id.et_key).requestFocus()
        // Without an activity there is no input method service to ask.
        if (activity == null) {
            return
        }
        val inputManager = activity?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED opens the keyboard at once, even though the field has only just taken focus.
        inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED)
    }

    override fun onSearch(results: MutableList<WeatherInfo>) {
        // Replaces rather than appends, so each call shows only the latest matches.
        adapter.replaceData(results)
    }

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    @Inject
    protected lateinit var weatherSearchPresenter: WeatherSearchPresenter

    override fun initPresenter() = weatherSearchPresenter

    /**
     * Nothing is loaded lazily; results come only from typing.
     */
    override fun lazyFetchData() {

    }

    /**
     * The fragment manager calls this on show and hide, not on the first add, so onCreate also has
     * to hide the toolbar.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            activity?.findViewById<Toolbar>(R.id.toolbar)?.show()
        } else {
            activity?.findViewById<Toolbar>(R.id.toolbar)?.hide()
            requestFocus()
        }
        super.onHiddenChanged(hidden)

    }
}
