package com.dordaren.moodsmap.presentation.base_mvp.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordaren.moodsmap.di.component.ActivityComponent
import com.dordaren.moodsmap.presentation.base_mvp.arch.BaseMVPFragment
import com.dordaren.moodsmap.presentation.navigation.Navigator
import javax.inject.Inject

/**
 * Base of the app's fragments: injected through the host activity's component, inflates layoutResId,
 * and calls lazyFetchData once, when its view exists and it is visible to the user.
 */
abstract class BaseFragment<V : BaseContract.View, P : BaseContract.Presenter<V>> : BaseMVPFragment<V, P>(), BaseContract.View {

    @Inject
    lateinit var navigator: Navigator

    protected abstract val layoutResId: Int

    private var isViewPrepared = false
    private var hasFetchedData = false

    val baseActivity: BaseActivity<*, *>
        get() = activity as BaseActivity<*, *>

    val activityComponent: ActivityComponent
        get() = baseActivity.activityComponent

    protected abstract fun injectDependencies()

    protected abstract fun lazyFetchData()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first: initPresenter, called by super.onCreate, reads the injected presenter.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(layoutResId, container, false)

    /** The fragment's view; throws when it has none (before onCreateView or after onDestroyView). */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isViewPrepared = true
        lazyFetchDataIfPrepared()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) lazyFetchDataIfPrepared()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewPrepared = false
        hasFetchedData = false
    }

    private fun lazyFetchDataIfPrepared() {
        if (userVisibleHint && isViewPrepared && !hasFetchedData) {
            hasFetchedData = true
            lazyFetchData()
        }
    }

    override fun showLoadingDialog() = baseActivity.showLoadingDialog()

    override fun showLoadingDialog(message: String) = baseActivity.showLoadingDialog(message)

    override fun stopLoadingDialog() = baseActivity.stopLoadingDialog()
}
