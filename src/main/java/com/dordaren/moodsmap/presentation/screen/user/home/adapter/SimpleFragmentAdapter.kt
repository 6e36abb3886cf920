/*
 * Supplies a FragmentPagerAdapter with a fixed list of fragments and a parallel list of page
 * titles, both looked up by page position.
 */
package com.dordaren.moodsmap.presentation.screen.user.home.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class SimpleFragmentAdapter(fm: FragmentManager, private val fragmentList: List<Fragment>, private val titleList: List<String>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles use the same position as fragments, so titleList needs at least as many
            // entries as fragmentList or this lookup throws.
            return titleList[position]
        }
    }
