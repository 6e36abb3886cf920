package com.dordaren.moodsmap.presentation.navigation

/**
 * What happens to a screen when the user goes back from it: KEEP hides the fragment and keeps its
 * state, DESTROY removes it.
 */
enum class BackStrategy {
    KEEP,
    DESTROY
}
