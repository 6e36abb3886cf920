/*
 * Base screen class that adds dependency injection, fragment back navigation, an optional top
 * navigation bar, dialogs and system-bar styling on top of the MVP activity. onCreate injects
 * dependencies and registers with the Navigator before the superclass runs, so subclasses must
 * supply injectDependencies. setContentView wraps every layout in a FrameLayout, and the dialog
 * and loadingDialog fields are kept so onDestroy can dismiss them.
 */
package com.dordaren.moodsmap.presentation.base_mvp.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.dordaren.moodsmap.App
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.di.component.ActivityComponent
import com.dordaren.moodsmap.di.component.ApplicationComponent
import com.dordaren.moodsmap.di.module.ActivityModule
import com.dordaren.moodsmap.presentation.base_mvp.arch.BaseMVPActivity
import com.dordaren.moodsmap.presentation.navigation.BackStrategy
import com.dordaren.moodsmap.presentation.navigation.Navigator
import com.dordaren.moodsmap.presentation.utils.dp2px
import com.dordaren.moodsmap.presentation.utils.extensions.getEmptyString
import com.dordaren.moodsmap.presentation.utils.extensions.unSafeLazy
import com.dordaren.moodsmap.presentation.widget.LoadingDialog
import com.dordaren.moodsmap.presentation.widget.MaterialDialog
import com.dordaren.moodsmap.presentation.widget.NavigationBar
import com.dordaren.moodsmap.presentation.widget.map.IssueDialog
import javax.inject.Inject

abstract class BaseActivity<V : BaseContract.View, P : BaseContract.Presenter<V>> : BaseMVPActivity<V, P>(), Navigator.FragmentChangeListener {
  /**
   * Built on first access by extending the application component with an ActivityModule bound to
   * this activity.
   */
  val activityComponent: ActivityComponent by unSafeLazy { getAppComponent().plus(ActivityModule(this)) }

  protected var mNavigationBar: NavigationBar? = null

  @Inject
  lateinit var inflater: LayoutInflater

  @Inject
  lateinit var navigator: Navigator

  private var loadingDialog: LoadingDialog? = null

  private var dialog: Dialog? = null

  override fun onFragmentChanged(currentTag: String, currentFragment: Fragment) {
    super.onFragmentChanged(currentTag, currentFragment)
  }

  //Makes the left button of the current navigation bar go back.
  protected open fun initActionBar(navigationBar: NavigationBar?) {
    mNavigationBar?.setLeftButtonOnClickListener { onBackPressed() }
  }

  override fun setContentView(layoutResID: Int) {
    // With a null root the layout's own layout_* attributes are not applied; the FrameLayout
    // params below take their place.
    val view = layoutInflater.inflate(layoutResID, null)

    val context = this
    val layout = FrameLayout(context)
    val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

    // When a subclass enables the bar, it sits at the top and the content gets a 48 dp top margin
    // (via dp2px) so the two do not overlap.
    if (showNavigation()) {
      // Reuses an existing bar, so the same instance survives repeated setContentView calls.
      if (mNavigationBar == null) {
        mNavigationBar = NavigationBar(context)
      }

      initActionBar(mNavigationBar)

      // Add navigation bar at top of layout
      layout.addView(mNavigationBar, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT)

      params.topMargin = 48.dp2px()
      layout.addView(view, params)
    } else {
      layout.addView(view, params)
    }

    super.setContentView(layout)
  }

  @CallSuper
  override fun onCreate(savedInstanceState: Bundle?) {
    // Must run first: navigator is a lateinit injected field, and reading it before injection
    // throws.
    injectDependencies()
    navigator.setFragmentChangeListener(this)
    super.onCreate(savedInstanceState)
  }

  @CallSuper
  override fun onDestroy() {
    // Dismissing here keeps dialogs from outliving their window once the activity is destroyed.
    dialog?.dismiss()
    stopLoadingDialog()
    super.onDestroy()
  }

  @CallSuper
  override fun onBackPressed() {
    // Fragment back stack first; the activity is finished only when there is nothing left to pop,
    // and super.onBackPressed is never called.
    if (navigator.hasBackStack()) {
      navigator.goBack()
    } else {
      finish()
    }
  }

  private fun getAppComponent(): ApplicationComponent {
    return App.instance.applicationComponent
  }

  protected abstract fun injectDependencies()

  //------------------------------------------------------------------------------------------------------
  // Navigation

  protected open fun showNavigation(): Boolean {
    return false
  }


  /**
   * Uses the fragment's class name as its identifier and always passes BackStrategy.KEEP.
   */
  private inline fun <reified T : Fragment> goTo(
      keepState: Boolean = true,
      withCustomAnimation: Boolean = false,
      containerId: Int,
      arg: Bundle = Bundle.EMPTY,
      isAddToBackStack: Boolean = false
  ) {
    navigator.goTo(T::class.java.name, keepState, withCustomAnimation, containerId, arg, BackStrategy.KEEP, isAddToBackStack)
  }

  fun showDialog(title: String,
                 message: String,
                 buttonText: String = "Close") {
    // Kept in the dialog field so onDestroy can dismiss it.
    dialog = MaterialDialog(this).apply {
      message(message)
      title(title)
      addPositiveButton(buttonText) {
        dismiss()
      }
      show()
    }
  }

  fun showIssueDialog() {
    dialog = IssueDialog(this).apply { show() }
  }

  fun showErrorDialog(message: String?, buttonText: String = "Close") {
    // A null message falls back to getEmptyString() instead of failing.
    showDialog(getString(R.string.error_title), message ?: getEmptyString(), buttonText)
  }

  /**
   * 设置状态栏透明
   */
  protected fun transStatusBar() {
    // Only on Lollipop and later; older versions keep their default bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val window = this.window
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      val decorView = window.decorView
      // LAYOUT_FULLSCREEN lets content draw under the status bar, which is then tinted black at
      // alpha 64 of 255 (about 25%).
      val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      decorView.systemUiVisibility = option
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      window.statusBarColor = Color.argb(64, 0, 0, 0)
    }
  }

  /**
   * 设置状态栏、导航栏透明
   */
  protected fun transStatusAndNaviBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val window = this.window
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
      val decorView = window.decorView
      // Adds LAYOUT_HIDE_NAVIGATION so content also extends under the navigation bar.
      val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
      decorView.systemUiVisibility = option
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      window.statusBarColor = Color.argb(64, 0, 0, 0)
      window.navigationBarColor = Color.argb(64, 0, 0, 0)
    }
  }

  protected fun transStatusAndNaviBar(statusColor: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val window = this.window
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
      val decorView = window.decorView
      val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
      decorView.systemUiVisibility = option
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      // Same as the overload above except the caller picks the status bar color.
      window.statusBarColor = statusColor
      window.navigationBarColor = Color.argb(64, 0, 0, 0)
    }
  }

  /* Set the status bar color */
  protected fun setStatusBar(statusColor: Int) {
    // Unlike the methods above, it changes no layout flags, so content stays below the bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val window = this.window
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      window.statusBarColor = statusColor
      window.navigationBarColor = Color.argb(64, 0, 0, 0)
    }
  }

  protected fun initializeToolbar() {
    // Requires a view with id toolbar in the current layout; if it is missing, the cast fails.
    val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
    setSupportActionBar(toolbar)
    toolbar.setNavigationIcon(R.drawable.vector_back_w)
    // Finishes directly instead of going through onBackPressed, so the navigator's fragment back
    // stack is skipped.
    toolbar.setNavigationOnClickListener { finish() }
    if (null != supportActionBar) {
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }
  }

  protected fun initializeToolbar(title: String) {
    val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
    setSupportActionBar(toolbar)
    toolbar.setNavigationIcon(R.drawable.vector_back_w)
    toolbar.setNavigationOnClickListener { finish() }
    if (null != supportActionBar) {
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
      supportActionBar!!.title = title
    }
  }

  /**
   * Returns the activity itself as the context for presenters.
   */
  fun getContext(): Context {
    return this
  }

  fun showLoadingDialog() {
    // A single LoadingDialog is created lazily and reused for later calls.
    loadingDialog = loadingDialog ?: LoadingDialog(this)
    loadingDialog?.show()
  }

  fun showLoadingDialog(message: String) {
    loadingDialog = loadingDialog ?: LoadingDialog(this)
    loadingDialog?.show()
    // The message is set after show() because the dialog's views exist only once it has been
    // created.
    loadingDialog?.let { it.findViewById<TextView>(R.id.loadingMessage).text = message }
  }

  fun stopLoadingDialog() {
    // Dismisses only a dialog that is showing; the instance is kept for reuse.
    if (null != loadingDialog && loadingDialog!!.isShowing) {
      loadingDialog?.dismiss()
    }
  }

}
