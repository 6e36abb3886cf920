/*
 * Bundles a fragment with its back strategy and two mutable flags, isHide and isAddStack.
 */
package com.dordaren.moodsmap.presentation.navigation

import android.support.v4.app.Fragment

data class Screen(
        val fragment: Fragment,
        val backStrategy: BackStrategy,
        var isHide:Boolean,
        var isAddStack:Boolean
)
