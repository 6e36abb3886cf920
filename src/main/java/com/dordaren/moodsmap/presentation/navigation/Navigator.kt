package com.dordaren.moodsmap.presentation.navigation

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity

/**
 * Shows fragments of one activity in a container and keeps its own back stack of Screens.
 */
class Navigator(private val activity: AppCompatActivity, private val fragmentManager: FragmentManager) {

    interface FragmentChangeListener {
        fun onFragmentChanged(currentTag: String, currentFragment: Fragment) {}
    }

    private var fragmentChangeListener: FragmentChangeListener? = null

    private val screens = ArrayList<Screen>()

    fun setFragmentChangeListener(listener: FragmentChangeListener) {
        fragmentChangeListener = listener
    }

    /**
     * Shows the fragment of class [tag] in [containerViewId]. With [isClearTop] the current screen is
     * hidden and kept, otherwise it is removed unless it is on the back stack. [isAddToBackStack]
     * lets goBack return from the new screen.
     */
    fun goTo(tag: String,
             isClearTop: Boolean = true,
             isSmoothScroll: Boolean = false,
             containerViewId: Int,
             bundle: Bundle = Bundle.EMPTY,
             backStrategy: BackStrategy = BackStrategy.KEEP,
             isAddToBackStack: Boolean = false) {
        val transaction = fragmentManager.beginTransaction()
        if (isSmoothScroll) transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        screens.lastOrNull()?.let { current ->
            if (isClearTop || current.isAddStack || isAddToBackStack) {
                transaction.hide(current.fragment)
                current.isHide = true
            } else {
                transaction.remove(current.fragment)
                screens.remove(current)
            }
        }
        var fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = Fragment.instantiate(activity, tag, bundle)
            transaction.add(containerViewId, fragment, tag)
        } else {
            transaction.show(fragment)
            screens.removeAll { it.fragment === fragment }
        }
        screens.add(Screen(fragment!!, backStrategy, false, isAddToBackStack))
        transaction.commitAllowingStateLoss()
        fragmentChangeListener?.onFragmentChanged(tag, fragment)
    }

    fun hasBackStack(): Boolean = screens.lastOrNull()?.isAddStack == true

    /**
     * Leaves the current screen as its BackStrategy says and shows the one below it.
     */
    fun goBack() {
        val current = screens.removeAt(screens.size - 1)
        val transaction = fragmentManager.beginTransaction()
        if (current.backStrategy == BackStrategy.DESTROY) transaction.remove(current.fragment) else transaction.hide(current.fragment)
        val previous = screens.lastOrNull()
        previous?.let {
            transaction.show(it.fragment)
            it.isHide = false
        }
        transaction.commitAllowingStateLoss()
        previous?.let { fragmentChangeListener?.onFragmentChanged(it.fragment.tag ?: "", it.fragment) }
    }
}
