/*
 * Drives the app from its launcher intent through each activity it opens in turn, with location
 * permission granted and a last known GPS fix preset so screens that need a location can go on.
 * Each loop builds the activity named by the current intent, waits up to three seconds for it to
 * start another, prints its visible texts and follows the started intent. The loop ends on the
 * first screen that starts nothing, and the test passes only if that screen is MapActivity.
 */
package com.dordaren.moodsmap

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.dordaren.moodsmap.presentation.screen.map.MapActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): starts the backend stand-in, launches the launcher activity as Android
 * does, follows each activity the app opens and prints each screen's activity and the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTheApp {

    @Test
    fun startsAndReachesTheMap() {
        // Must run before any activity builds its Retrofit, since it sets the endpoint system
        // properties the app reads.
        TestBackend.use()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9087; longitude = 116.3975; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)

        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screens = mutableListOf<String>()
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            screens += type.simpleName
            val next = try {
                // waitUntil throws AssertionError on timeout; catching it turns "nothing started
                // within 3 s" into null, which ends the loop.
                waitUntil(3_000) { shadowOf(activity).peekNextStartedActivity() != null }
                shadowOf(activity).nextStartedActivity
            } catch (e: AssertionError) {
                null
            }
            println("== ${type.simpleName}: ${textsIn(activity.window.decorView).filter { it.isNotBlank() }}")
            intent = next ?: break
        }
        assertEquals(MapActivity::class.java.simpleName, screens.last())
    }
}
