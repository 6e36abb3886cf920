/*
 * Declares the activity-scoped injector that fills the @Inject fields of each screen listed here.
 * It is a Dagger subcomponent obtained from ApplicationComponent.plus with an ActivityModule. Its
 * bindings are ActivityModule's plus everything the application graph provides, and objects marked
 * @PerActivity are kept once per component instance. Callers pass a screen to the overload for its
 * type, and Dagger generates one members-injector for each parameter type.
 */
package com.dordaren.moodsmap.di.component

import com.dordaren.moodsmap.di.module.ActivityModule
import com.dordaren.moodsmap.di.scope.PerActivity
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailActivity
import com.dordaren.moodsmap.presentation.screen.circle.scan.CircleScanActivity
import com.dordaren.moodsmap.presentation.screen.issue.disaster.IssueDisasterActivity
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationActivity
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationSearchFragment
import com.dordaren.moodsmap.presentation.screen.issue.moods.IssueMoodsActivity
import com.dordaren.moodsmap.presentation.screen.issue.traffic.IssueTrafficActivity
import com.dordaren.moodsmap.presentation.screen.issue.warning.IssueWarningActivity
import com.dordaren.moodsmap.presentation.screen.issue.weather.IssueWeatherActivity
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSearchFragment
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSelectActivity
import com.dordaren.moodsmap.presentation.screen.login.LoginActivity
import com.dordaren.moodsmap.presentation.screen.login.LoginFragment
import com.dordaren.moodsmap.presentation.screen.map.MapActivity
import com.dordaren.moodsmap.presentation.screen.map.warning.WarningActivity
import com.dordaren.moodsmap.presentation.screen.route.map.RouteMapActivity
import com.dordaren.moodsmap.presentation.screen.route.navi.RouteNaviActivity
import com.dordaren.moodsmap.presentation.screen.route.search.RouteSearchActivity
import com.dordaren.moodsmap.presentation.screen.splash.SplashActivity
import com.dordaren.moodsmap.presentation.screen.user.UserActivity
import com.dordaren.moodsmap.presentation.screen.user.about.AboutActivity
import com.dordaren.moodsmap.presentation.screen.user.connect.ConnectActivity
import com.dordaren.moodsmap.presentation.screen.user.contacts.ContactsActivity
import com.dordaren.moodsmap.presentation.screen.user.custom.CustomActivity
import com.dordaren.moodsmap.presentation.screen.user.home.UserHomeActivity
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.HomeFragment
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.MoodsFragment
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.StatisFragment
import com.dordaren.moodsmap.presentation.screen.user.modify.UserModifyActivity
import com.dordaren.moodsmap.presentation.screen.user.service.ServiceActivity
import com.dordaren.moodsmap.presentation.screen.weather.WeatherActivity
import com.dordaren.moodsmap.presentation.screen.weather.fragment.CityWeatherFragment
import com.dordaren.moodsmap.presentation.screen.web.WebActivity
import com.dordaren.moodsmap.presentation.screen.web.html.WebContentActivity
import dagger.Subcomponent

@PerActivity
@Subcomponent(modules = arrayOf(ActivityModule::class))
interface ActivityComponent {


    /**
     * Overloads are chosen by the argument's static type at compile time, so a screen must be
     * passed as its own concrete type. Passing a subclass through a supertype's overload injects
     * only the supertype's fields.
     */
    fun inject(activity: SplashActivity)

    fun inject(activity: LoginActivity)

    /**
     * Fragments are injected through the same component type as activities, so they can also
     * receive ActivityModule bindings.
     */
    fun inject(fragment: LoginFragment)

    fun inject(activity: MapActivity)

    fun inject(activity: UserActivity)

    fun inject(activity: UserModifyActivity)

    fun inject(activity: AboutActivity)

    fun inject(activity: WebContentActivity)

    fun inject(activity: WebActivity)

    fun inject(activity: ServiceActivity)

    fun inject(activity: CircleScanActivity)

    fun inject(activity: UserHomeActivity)

    fun inject(fragment: HomeFragment)

    fun inject(fragment: MoodsFragment)

    fun inject(fragment: StatisFragment)

    fun inject(activity: IssueMoodsActivity)

    fun inject(activity: IssueWarningActivity)

    fun inject(activity: IssueTrafficActivity)

    fun inject(activity: LocationActivity)

    fun inject(fragment: LocationSearchFragment)

    fun inject(activity: CircleDetailActivity)

    fun inject(activity: WeatherSelectActivity)

    fun inject(fragment: WeatherSearchFragment)

    fun inject(activity: WeatherActivity)

    fun inject(fragment: CityWeatherFragment)

    fun inject(activity: IssueWeatherActivity)

    fun inject(activity: IssueDisasterActivity)

    fun inject(activity: RouteMapActivity)

    fun inject(activity: RouteSearchActivity)

    fun inject(activity: WarningActivity)

    fun inject(activity: RouteNaviActivity)

    fun inject(activity: ContactsActivity)

    fun inject(activity: CustomActivity)

    fun inject(activity: ConnectActivity)

}
