/*
 * Builds the app's object graph on two levels: an application-wide component and per-activity
 * subcomponents. The application level owns the HTTP stack, the API service, the data repository,
 * a memory cache and a Fetcher. The activity level adds the activity, its FragmentManager, a
 * LayoutInflater, a Navigator, a DataInteractor and one presenter per screen. Each screen's inject
 * method hands the screen to a members injector, which fills it with the Navigator, the presenter
 * and, for activities, the LayoutInflater. Every presenter also receives the shared Fetcher
 * through its own members injector. Callers build the root through Builder or create, then call
 * plus with an ActivityModule before injecting anything.
 */
package com.dordaren.moodsmap.di.component;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;

import com.dordaren.moodsmap.di.module.ActivityModule;
import com.dordaren.moodsmap.di.module.ActivityModule_ProvidesActivityFactory;
import com.dordaren.moodsmap.di.module.ActivityModule_ProvidesFragmentManagerFactory;
import com.dordaren.moodsmap.di.module.ActivityModule_ProvidesLayoutInflaterFactory;
import com.dordaren.moodsmap.di.module.ApiModule;
import com.dordaren.moodsmap.di.module.ApiModule_ApiEndpointFactory;
import com.dordaren.moodsmap.di.module.ApiModule_ProvideApiRetrofitFactory;
import com.dordaren.moodsmap.di.module.ApiModule_ProvideApiServiceFactory;
import com.dordaren.moodsmap.di.module.ApiModule_ProvideCompositeDisposableFactory;
import com.dordaren.moodsmap.di.module.ApiModule_ProvideOkHttpBuilderFactory;
import com.dordaren.moodsmap.di.module.ApiModule_ProvideRetrofitBuilderFactory;
import com.dordaren.moodsmap.di.module.ApplicationModule;
import com.dordaren.moodsmap.domain.api.ApiService;
import com.dordaren.moodsmap.domain.cache.MemoryCache;
import com.dordaren.moodsmap.domain.cache.MemoryCache_Factory;
import com.dordaren.moodsmap.domain.fetcher.Fetcher;
import com.dordaren.moodsmap.domain.fetcher.Fetcher_Factory;
import com.dordaren.moodsmap.domain.interactor.DataInteractor;
import com.dordaren.moodsmap.domain.interactor.DataInteractor_Factory;
import com.dordaren.moodsmap.domain.repository.DataRepository;
import com.dordaren.moodsmap.domain.repository.DataRepository_Factory;
import com.dordaren.moodsmap.presentation.navigation.Navigator;
import com.dordaren.moodsmap.presentation.navigation.Navigator_Factory;
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailActivity;
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailPresenter;
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.circle.detail.CircleDetailPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.circle.scan.CircleScanActivity;
import com.dordaren.moodsmap.presentation.screen.circle.scan.CircleScanActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.circle.scan.CircleScanPresenter;
import com.dordaren.moodsmap.presentation.screen.circle.scan.CircleScanPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.circle.scan.CircleScanPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.disaster.IssueDisasterActivity;
import com.dordaren.moodsmap.presentation.screen.issue.disaster.IssueDisasterActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.disaster.IssueDisasterPresenter;
import com.dordaren.moodsmap.presentation.screen.issue.disaster.IssueDisasterPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.issue.disaster.IssueDisasterPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationActivity;
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationPresenter;
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationSearchFragment;
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationSearchFragment_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationSearchPresenter;
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationSearchPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.issue.location.LocationSearchPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.moods.IssueMoodsActivity;
import com.dordaren.moodsmap.presentation.screen.issue.moods.IssueMoodsActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.moods.IssueMoodsPresenter;
import com.dordaren.moodsmap.presentation.screen.issue.moods.IssueMoodsPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.issue.moods.IssueMoodsPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.traffic.IssueTrafficActivity;
import com.dordaren.moodsmap.presentation.screen.issue.traffic.IssueTrafficActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.traffic.IssueTrafficPresenter;
import com.dordaren.moodsmap.presentation.screen.issue.traffic.IssueTrafficPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.issue.traffic.IssueTrafficPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.warning.IssueWarningActivity;
import com.dordaren.moodsmap.presentation.screen.issue.warning.IssueWarningActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.warning.IssueWarningPresenter;
import com.dordaren.moodsmap.presentation.screen.issue.warning.IssueWarningPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.issue.warning.IssueWarningPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.weather.IssueWeatherActivity;
import com.dordaren.moodsmap.presentation.screen.issue.weather.IssueWeatherActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.weather.IssueWeatherPresenter;
import com.dordaren.moodsmap.presentation.screen.issue.weather.IssueWeatherPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.issue.weather.IssueWeatherPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSearchFragment;
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSearchFragment_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSearchPresenter;
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSearchPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSearchPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSelectActivity;
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSelectActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSelectPresenter;
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSelectPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.issue.weatherselect.WeatherSelectPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.login.LoginActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.login.LoginFragment_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.login.LoginPresenter;
import com.dordaren.moodsmap.presentation.screen.login.LoginPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.login.LoginPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.map.MapActivity;
import com.dordaren.moodsmap.presentation.screen.map.MapActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.map.MapPresenter;
import com.dordaren.moodsmap.presentation.screen.map.MapPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.map.MapPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.map.warning.WarningActivity;
import com.dordaren.moodsmap.presentation.screen.map.warning.WarningActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.map.warning.WarningPresenter;
import com.dordaren.moodsmap.presentation.screen.map.warning.WarningPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.map.warning.WarningPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.route.map.RouteMapActivity;
import com.dordaren.moodsmap.presentation.screen.route.map.RouteMapActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.route.map.RouteMapPresenter;
import com.dordaren.moodsmap.presentation.screen.route.map.RouteMapPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.route.map.RouteMapPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.route.navi.RouteNaviActivity;
import com.dordaren.moodsmap.presentation.screen.route.navi.RouteNaviActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.route.navi.RouteNaviPresenter;
import com.dordaren.moodsmap.presentation.screen.route.navi.RouteNaviPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.route.navi.RouteNaviPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.route.search.RouteSearchActivity;
import com.dordaren.moodsmap.presentation.screen.route.search.RouteSearchActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.route.search.RouteSearchPresenter;
import com.dordaren.moodsmap.presentation.screen.route.search.RouteSearchPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.route.search.RouteSearchPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.splash.SplashActivity;
import com.dordaren.moodsmap.presentation.screen.splash.SplashActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.splash.SplashPresenter;
import com.dordaren.moodsmap.presentation.screen.splash.SplashPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.splash.SplashPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.UserActivity;
import com.dordaren.moodsmap.presentation.screen.user.UserActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.UserPresenter;
import com.dordaren.moodsmap.presentation.screen.user.UserPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.user.UserPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.about.AboutActivity;
import com.dordaren.moodsmap.presentation.screen.user.about.AboutActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.about.AboutPresenter;
import com.dordaren.moodsmap.presentation.screen.user.about.AboutPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.user.about.AboutPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.connect.ConnectActivity;
import com.dordaren.moodsmap.presentation.screen.user.connect.ConnectActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.connect.ConnectPresenter;
import com.dordaren.moodsmap.presentation.screen.user.connect.ConnectPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.user.connect.ConnectPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.contacts.ContactsActivity;
import com.dordaren.moodsmap.presentation.screen.user.contacts.ContactsActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.contacts.ContactsPresenter;
import com.dordaren.moodsmap.presentation.screen.user.contacts.ContactsPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.user.contacts.ContactsPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.custom.CustomActivity;
import com.dordaren.moodsmap.presentation.screen.user.custom.CustomActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.custom.CustomPresenter;
import com.dordaren.moodsmap.presentation.screen.user.custom.CustomPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.user.custom.CustomPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.home.UserHomeActivity;
import com.dordaren.moodsmap.presentation.screen.user.home.UserHomeActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.home.UserHomePresenter;
import com.dordaren.moodsmap.presentation.screen.user.home.UserHomePresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.user.home.UserHomePresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.HomeFragment;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.HomeFragment_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.HomePresenter;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.HomePresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.HomePresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.MoodsFragment;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.MoodsFragment_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.MoodsPresenter;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.MoodsPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.MoodsPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.StatisFragment;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.StatisFragment_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.StatisPresenter;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.StatisPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.user.home.fragment.StatisPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.modify.UserModifyActivity;
import com.dordaren.moodsmap.presentation.screen.user.modify.UserModifyActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.modify.UserModifyPresenter;
import com.dordaren.moodsmap.presentation.screen.user.modify.UserModifyPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.user.modify.UserModifyPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.service.ServiceActivity;
import com.dordaren.moodsmap.presentation.screen.user.service.ServiceActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.user.service.ServicePresenter;
import com.dordaren.moodsmap.presentation.screen.user.service.ServicePresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.user.service.ServicePresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.weather.WeatherActivity;
import com.dordaren.moodsmap.presentation.screen.weather.WeatherActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.weather.WeatherPresenter;
import com.dordaren.moodsmap.presentation.screen.weather.WeatherPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.weather.WeatherPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.weather.fragment.CityWeatherFragment;
import com.dordaren.moodsmap.presentation.screen.weather.fragment.CityWeatherFragment_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.weather.fragment.CityWeatherPresenter;
import com.dordaren.moodsmap.presentation.screen.weather.fragment.CityWeatherPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.weather.fragment.CityWeatherPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.web.WebActivity;
import com.dordaren.moodsmap.presentation.screen.web.WebActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.web.WebPresenter;
import com.dordaren.moodsmap.presentation.screen.web.WebPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.web.WebPresenter_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.web.html.WebContentActivity;
import com.dordaren.moodsmap.presentation.screen.web.html.WebContentActivity_MembersInjector;
import com.dordaren.moodsmap.presentation.screen.web.html.WebContentPresenter;
import com.dordaren.moodsmap.presentation.screen.web.html.WebContentPresenter_Factory;
import com.dordaren.moodsmap.presentation.screen.web.html.WebContentPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component that holds the application-wide providers and hands out activity subcomponents.
 * Subcomponents read these providers through the enclosing instance. Two separate root instances
 * would therefore produce two Fetchers, two caches and two repositories that know nothing of each
 * other.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Produces one CompositeDisposable from ApiModule and caches it. In this component its only
   * consumer is the Fetcher factory, so that single Fetcher is the one holding it.
   */
  private Provider<CompositeDisposable> provideCompositeDisposableProvider;

  /**
   * One MemoryCache for the whole app. It is handed both to the Fetcher and to the DataInteractor
   * of every activity subcomponent, so all of them hold the same cache instance no matter which
   * activity created the interactor.
   */
  private Provider<MemoryCache> memoryCacheProvider;

  /**
   * The Fetcher passed to every presenter members injector in every activity subcomponent. It is
   * built once, on first request, from the disposable and cache providers above.
   */
  private Provider<Fetcher> fetcherProvider;

  /**
   * Supplies the Retrofit.Builder that goes into the Retrofit instance. It is read only while the
   * cached Retrofit provider is producing its first value.
   */
  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  /**
   * Supplies the OkHttpClient.Builder that goes into the Retrofit instance. Like the
   * Retrofit.Builder, it matters only for that first build.
   */
  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  /**
   * Base endpoint string from ApiModule, consumed when the Retrofit instance is assembled.
   */
  private Provider<String> apiEndpointProvider;

  /**
   * Retrofit instance assembled from the module plus the two builder providers and the endpoint
   * provider. It is cached, so the builders and endpoint are resolved at most once per root
   * component.
   */
  private Provider<Retrofit> provideApiRetrofitProvider;

  /**
   * ApiService created from the cached Retrofit. It is the repository's only declared input here.
   */
  private Provider<ApiService> provideApiServiceProvider;

  /**
   * App-wide DataRepository; every activity's DataInteractor reads it through the enclosing
   * instance.
   */
  private Provider<DataRepository> dataRepositoryProvider;

  /**
   * Private, so a component can only come from Builder.build, which guarantees that apiModule is
   * non-null before initialize reads it.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder; any module left unset is filled in or ignored by build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), so the component gets a freshly constructed ApiModule. No
   * ApplicationModule is needed, since the Builder never stores one anyway.
   */
  public static ApplicationComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider returns the first value the factory produces on every later get. It
    // uses locking, so two threads racing on the first call still end up with one instance.
    this.provideCompositeDisposableProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCompositeDisposableFactory.create(builder.apiModule));
    // MemoryCache is built through its own constructor factory. The no-op members injector means
    // no fields are injected into it after construction.
    this.memoryCacheProvider =
        DoubleCheck.provider(MemoryCache_Factory.create(MembersInjectors.<MemoryCache>noOp()));
    // Must come after both the disposable and cache assignments, because the Fetcher factory is
    // given those two provider fields as they stand now.
    this.fetcherProvider =
        DoubleCheck.provider(
            Fetcher_Factory.create(provideCompositeDisposableProvider, memoryCacheProvider));
    // Calling create only records the module. No Retrofit.Builder exists until the Retrofit
    // provider first asks for one.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(ApiModule_ProvideRetrofitBuilderFactory.create(builder.apiModule));
    // Also lazy. Because the Retrofit provider above it is cached, this builder is normally
    // requested a single time.
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(ApiModule_ProvideOkHttpBuilderFactory.create(builder.apiModule));
    // The endpoint string is cached as well, so every request for it returns the same value the
    // module produced first.
    this.apiEndpointProvider =
        DoubleCheck.provider(ApiModule_ApiEndpointFactory.create(builder.apiModule));
    // No network object is created here; the factory just keeps the module and the three
    // providers. The Retrofit instance is built on the first get, which happens when something
    // first needs ApiService. For example, that occurs when an activity's DataInteractor is first
    // resolved and pulls DataRepository.
    this.provideApiRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiRetrofitFactory.create(
                builder.apiModule,
                provideRetrofitBuilderProvider,
                provideOkHttpBuilderProvider,
                apiEndpointProvider));
    // ApiService depends only on the module and the cached Retrofit. That Retrofit provider must
    // already be assigned, or the factory would capture null.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiServiceFactory.create(
                builder.apiModule, provideApiRetrofitProvider));
    // Last link of the chain: DataRepository takes the ApiService provider, so resolving the
    // repository triggers ApiService, Retrofit and its inputs, in that order, the first time.
    this.dataRepositoryProvider =
        DoubleCheck.provider(DataRepository_Factory.create(provideApiServiceProvider));
  }

  /**
   * Every call returns a brand-new subcomponent with its own cached activity-level providers.
   * Calling plus twice, even for the same activity, gives two Navigators, two DataInteractors and
   * two sets of presenters. The Fetcher, MemoryCache and DataRepository are still shared, because
   * they come from this root.
   */
  @Override
  public ActivityComponent plus(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * Collects the modules before the root component is constructed. Only ApiModule is kept.
   */
  public static final class Builder {
    /**
     * Remains null unless apiModule was called; build swaps in a default instance in that case.
     */
    private ApiModule apiModule;

    private Builder() {}

    /**
     * Each call builds a new, independent root component from the Builder's current module.
     */
    public ApplicationComponent build() {
      // A default ApiModule is created only when none was supplied, so a module passed through
      // apiModule is used exactly as given.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null argument. A non-null
      // module is simply dropped afterwards, and the Builder is returned unchanged.
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      // A null module is rejected immediately with NullPointerException. It is not left for build
      // to replace with the default.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }

  /**
   * Inner, non-static class, so it can read the root's providers through
   * DaggerApplicationComponent.this. Everything it caches lives exactly as long as this
   * subcomponent instance, which is tied to the ActivityModule it was created with.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * The initialize method reads this field, not its parameter, so the constructor has to assign
     * the field before calling initialize.
     */
    private final ActivityModule activityModule;

    /**
     * Root of the activity-level graph. The FragmentManager, Navigator and LayoutInflater are all
     * derived from the AppCompatActivity this provider returns.
     */
    private Provider<AppCompatActivity> providesActivityProvider;

    /**
     * FragmentManager taken from the cached activity; the Navigator factory is its only consumer
     * here.
     */
    private Provider<FragmentManager> providesFragmentManagerProvider;

    /**
     * One Navigator per subcomponent, built from the activity and its FragmentManager. It is
     * passed to every activity and fragment injector below, so all screens injected through the
     * same subcomponent share it.
     */
    private Provider<Navigator> navigatorProvider;

    /**
     * LayoutInflater derived from the activity. It is passed only to activity injectors, never to
     * fragment injectors.
     */
    private Provider<LayoutInflater> providesLayoutInflaterProvider;

    /**
     * Sets the application Fetcher on a LoginPresenter. Every screen below follows the same trio:
     * a presenter members injector, a presenter provider, and a screen members injector that
     * consumes the presenter.
     */
    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

    /**
     * Cached per subcomponent, so every presenter built inside one activity component shares one
     * DataInteractor. Different activities get different interactors, but all of them sit over the
     * same app-wide repository and cache.
     */
    private Provider<DataInteractor> dataInteractorProvider;

    /**
     * A single cached provider used by both the login activity injector and the login fragment
     * injector. Both therefore receive the same LoginPresenter when injected through one
     * subcomponent.
     */
    private Provider<com.dordaren.moodsmap.presentation.screen.login.LoginPresenter>
        loginPresenterProvider;

    /**
     * Members injector for the login activity; it receives the Navigator, the LayoutInflater and
     * the LoginPresenter providers.
     */
    private MembersInjector<com.dordaren.moodsmap.presentation.screen.login.LoginActivity>
        loginActivityMembersInjector;

    /**
     * Members injector for the login fragment; it receives only the Navigator and the
     * LoginPresenter providers.
     */
    private MembersInjector<com.dordaren.moodsmap.presentation.screen.login.LoginFragment>
        loginFragmentMembersInjector;

    /**
     * Gives MapPresenter the shared Fetcher.
     */
    private MembersInjector<MapPresenter> mapPresenterMembersInjector;

    /**
     * Cached MapPresenter, built with the Fetcher injector and the DataInteractor.
     */
    private Provider<MapPresenter> mapPresenterProvider;

    private MembersInjector<MapActivity> mapActivityMembersInjector;

    private MembersInjector<WarningPresenter> warningPresenterMembersInjector;

    /**
     * WarningPresenter's provider receives no DataInteractor. Its factory is built from the
     * members injector alone.
     */
    private Provider<WarningPresenter> warningPresenterProvider;

    private MembersInjector<WarningActivity> warningActivityMembersInjector;

    private MembersInjector<IssueWeatherPresenter> issueWeatherPresenterMembersInjector;

    private Provider<IssueWeatherPresenter> issueWeatherPresenterProvider;

    private MembersInjector<IssueWeatherActivity> issueWeatherActivityMembersInjector;

    private MembersInjector<IssueTrafficPresenter> issueTrafficPresenterMembersInjector;

    private Provider<IssueTrafficPresenter> issueTrafficPresenterProvider;

    private MembersInjector<IssueTrafficActivity> issueTrafficActivityMembersInjector;

    private MembersInjector<IssueWarningPresenter> issueWarningPresenterMembersInjector;

    private Provider<IssueWarningPresenter> issueWarningPresenterProvider;

    private MembersInjector<IssueWarningActivity> issueWarningActivityMembersInjector;

    private MembersInjector<IssueMoodsPresenter> issueMoodsPresenterMembersInjector;

    private Provider<IssueMoodsPresenter> issueMoodsPresenterProvider;

    private MembersInjector<IssueMoodsActivity> issueMoodsActivityMembersInjector;

    private MembersInjector<IssueDisasterPresenter> issueDisasterPresenterMembersInjector;

    private Provider<IssueDisasterPresenter> issueDisasterPresenterProvider;

    private MembersInjector<IssueDisasterActivity> issueDisasterActivityMembersInjector;

    private MembersInjector<CityWeatherPresenter> cityWeatherPresenterMembersInjector;

    private Provider<CityWeatherPresenter> cityWeatherPresenterProvider;

    /**
     * As with the other fragment injectors, this one takes no LayoutInflater.
     */
    private MembersInjector<CityWeatherFragment> cityWeatherFragmentMembersInjector;

    private MembersInjector<WeatherPresenter> weatherPresenterMembersInjector;

    private Provider<WeatherPresenter> weatherPresenterProvider;

    private MembersInjector<WeatherActivity> weatherActivityMembersInjector;

    private MembersInjector<LocationPresenter> locationPresenterMembersInjector;

    private Provider<LocationPresenter> locationPresenterProvider;

    private MembersInjector<LocationActivity> locationActivityMembersInjector;

    private MembersInjector<UserPresenter> userPresenterMembersInjector;

    /**
     * UserPresenter's factory takes only its members injector, so this presenter has the Fetcher
     * but no DataInteractor.
     */
    private Provider<UserPresenter> userPresenterProvider;

    private MembersInjector<UserActivity> userActivityMembersInjector;

    private MembersInjector<CircleScanPresenter> circleScanPresenterMembersInjector;

    private Provider<CircleScanPresenter> circleScanPresenterProvider;

    private MembersInjector<CircleScanActivity> circleScanActivityMembersInjector;

    private MembersInjector<LocationSearchPresenter> locationSearchPresenterMembersInjector;

    /**
     * Another presenter built without the DataInteractor; only the Fetcher reaches it.
     */
    private Provider<LocationSearchPresenter> locationSearchPresenterProvider;

    private MembersInjector<LocationSearchFragment> locationSearchFragmentMembersInjector;

    private MembersInjector<WeatherSelectPresenter> weatherSelectPresenterMembersInjector;

    /**
     * WeatherSelectPresenter is also built without the DataInteractor.
     */
    private Provider<WeatherSelectPresenter> weatherSelectPresenterProvider;

    private MembersInjector<WeatherSelectActivity> weatherSelectActivityMembersInjector;

    private MembersInjector<WeatherSearchPresenter> weatherSearchPresenterMembersInjector;

    /**
     * WeatherSearchPresenter is also built without the DataInteractor.
     */
    private Provider<WeatherSearchPresenter> weatherSearchPresenterProvider;

    private MembersInjector<WeatherSearchFragment> weatherSearchFragmentMembersInjector;

    private MembersInjector<CircleDetailPresenter> circleDetailPresenterMembersInjector;

    private Provider<CircleDetailPresenter> circleDetailPresenterProvider;

    private MembersInjector<CircleDetailActivity> circleDetailActivityMembersInjector;

    private MembersInjector<RouteSearchPresenter> routeSearchPresenterMembersInjector;

    private Provider<RouteSearchPresenter> routeSearchPresenterProvider;

    private MembersInjector<RouteSearchActivity> routeSearchActivityMembersInjector;

    private MembersInjector<RouteMapPresenter> routeMapPresenterMembersInjector;

    /**
     * Holds an uncached factory, unlike most presenter providers here. Each get yields a new
     * RouteMapPresenter.
     */
    private Provider<RouteMapPresenter> routeMapPresenterProvider;

    private MembersInjector<RouteMapActivity> routeMapActivityMembersInjector;

    private MembersInjector<RouteNaviPresenter> routeNaviPresenterMembersInjector;

    private Provider<RouteNaviPresenter> routeNaviPresenterProvider;

    private MembersInjector<RouteNaviActivity> routeNaviActivityMembersInjector;

    private MembersInjector<SplashPresenter> splashPresenterMembersInjector;

    private Provider<SplashPresenter> splashPresenterProvider;

    private MembersInjector<SplashActivity> splashActivityMembersInjector;

    private MembersInjector<UserHomePresenter> userHomePresenterMembersInjector;

    private Provider<UserHomePresenter> userHomePresenterProvider;

    private MembersInjector<UserHomeActivity> userHomeActivityMembersInjector;

    private MembersInjector<HomePresenter> homePresenterMembersInjector;

    private Provider<HomePresenter> homePresenterProvider;

    private MembersInjector<HomeFragment> homeFragmentMembersInjector;

    private MembersInjector<MoodsPresenter> moodsPresenterMembersInjector;

    private Provider<MoodsPresenter> moodsPresenterProvider;

    private MembersInjector<MoodsFragment> moodsFragmentMembersInjector;

    private MembersInjector<StatisPresenter> statisPresenterMembersInjector;

    /**
     * StatisPresenter is built without the DataInteractor.
     */
    private Provider<StatisPresenter> statisPresenterProvider;

    private MembersInjector<StatisFragment> statisFragmentMembersInjector;

    private MembersInjector<WebPresenter> webPresenterMembersInjector;

    private Provider<WebPresenter> webPresenterProvider;

    private MembersInjector<WebActivity> webActivityMembersInjector;

    private MembersInjector<ServicePresenter> servicePresenterMembersInjector;

    private Provider<ServicePresenter> servicePresenterProvider;

    private MembersInjector<ServiceActivity> serviceActivityMembersInjector;

    private MembersInjector<ContactsPresenter> contactsPresenterMembersInjector;

    private Provider<ContactsPresenter> contactsPresenterProvider;

    private MembersInjector<ContactsActivity> contactsActivityMembersInjector;

    private MembersInjector<UserModifyPresenter> userModifyPresenterMembersInjector;

    /**
     * Holds an uncached factory as well, so each get yields a new UserModifyPresenter.
     */
    private Provider<UserModifyPresenter> userModifyPresenterProvider;

    private MembersInjector<UserModifyActivity> userModifyActivityMembersInjector;

    private MembersInjector<CustomPresenter> customPresenterMembersInjector;

    private Provider<CustomPresenter> customPresenterProvider;

    private MembersInjector<CustomActivity> customActivityMembersInjector;

    private MembersInjector<AboutPresenter> aboutPresenterMembersInjector;

    private Provider<AboutPresenter> aboutPresenterProvider;

    private MembersInjector<AboutActivity> aboutActivityMembersInjector;

    private MembersInjector<WebContentPresenter> webContentPresenterMembersInjector;

    private Provider<WebContentPresenter> webContentPresenterProvider;

    private MembersInjector<WebContentActivity> webContentActivityMembersInjector;

    private MembersInjector<ConnectPresenter> connectPresenterMembersInjector;

    private Provider<ConnectPresenter> connectPresenterProvider;

    /**
     * Last field assigned during construction; initialize2 sets it.
     */
    private MembersInjector<ConnectActivity> connectActivityMembersInjector;

    /**
     * Private, so only plus creates subcomponents, always with a non-null module.
     */
    private ActivityComponentImpl(ActivityModule activityModuleParam) {
      // A null ActivityModule fails here with NullPointerException, before any provider is built.
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      // Must run first. It assigns the activityModule-based providers, the DataInteractor and most
      // screen wiring that initialize2 depends on.
      initialize(activityModuleParam);
      // Reads webContentPresenterMembersInjector, navigatorProvider,
      // providesLayoutInflaterProvider and dataInteractorProvider, all of which are set during the
      // previous call. Swapping the two calls would capture nulls.
      initialize2(activityModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam) {
      // Uses the activityModule field, which the constructor has already assigned.
      this.providesActivityProvider =
          DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(activityModule));
      // Needs the activity provider assigned just above.
      this.providesFragmentManagerProvider =
          DoubleCheck.provider(
              ActivityModule_ProvidesFragmentManagerFactory.create(
                  activityModule, providesActivityProvider));
      // Needs both the activity and FragmentManager providers. Placing it earlier would pass a
      // null provider for either one.
      this.navigatorProvider =
          DoubleCheck.provider(
              Navigator_Factory.create(providesActivityProvider, providesFragmentManagerProvider));
      // Also depends on the cached activity; it is used later by every activity injector.
      this.providesLayoutInflaterProvider =
          DoubleCheck.provider(
              ActivityModule_ProvidesLayoutInflaterFactory.create(
                  activityModule, providesActivityProvider));
      // The Fetcher comes from the root component, so login presenters of different activities
      // still share one Fetcher.
      this.loginPresenterMembersInjector =
          LoginPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Combines the root's DataRepository and MemoryCache providers. It must be assigned before
      // any presenter factory that takes it, which is every presenter below that needs an
      // interactor.
      this.dataInteractorProvider =
          DoubleCheck.provider(
              DataInteractor_Factory.create(
                  DaggerApplicationComponent.this.dataRepositoryProvider,
                  DaggerApplicationComponent.this.memoryCacheProvider));
      // Takes the members injector so that the Fetcher is set on the presenter as part of building
      // it. The DataInteractor is passed as the second input.
      this.loginPresenterProvider =
          DoubleCheck.provider(
              LoginPresenter_Factory.create(loginPresenterMembersInjector, dataInteractorProvider));
      // The three inputs are the Navigator, the LayoutInflater and the LoginPresenter.
      this.loginActivityMembersInjector =
          LoginActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, loginPresenterProvider);
      // Same Navigator and presenter providers as the activity injector, so a login activity and
      // fragment in one subcomponent work against one presenter.
      this.loginFragmentMembersInjector =
          LoginFragment_MembersInjector.create(navigatorProvider, loginPresenterProvider);
      // Receives the app-level Fetcher provider.
      this.mapPresenterMembersInjector =
          MapPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // MapPresenter gets the same two inputs as LoginPresenter: its Fetcher injector and the
      // shared DataInteractor.
      this.mapPresenterProvider =
          DoubleCheck.provider(
              MapPresenter_Factory.create(mapPresenterMembersInjector, dataInteractorProvider));
      // The map activity receives the Navigator, the LayoutInflater and the cached MapPresenter.
      this.mapActivityMembersInjector =
          MapActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, mapPresenterProvider);
      // The warning screen uses the same Fetcher as every other presenter.
      this.warningPresenterMembersInjector =
          WarningPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Only the members injector is passed; the warning presenter's factory has no DataInteractor
      // input.
      this.warningPresenterProvider =
          DoubleCheck.provider(WarningPresenter_Factory.create(warningPresenterMembersInjector));
      // The warning activity receives the Navigator, the LayoutInflater and the WarningPresenter.
      this.warningActivityMembersInjector =
          WarningActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, warningPresenterProvider);
      // This begins the five issue screens (weather, traffic, warning, moods and disaster). Each
      // repeats the same trio with its own presenter type.
      this.issueWeatherPresenterMembersInjector =
          IssueWeatherPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
      // Cached IssueWeatherPresenter, backed by the subcomponent's DataInteractor.
      this.issueWeatherPresenterProvider =
          DoubleCheck.provider(
              IssueWeatherPresenter_Factory.create(
                  issueWeatherPresenterMembersInjector, dataInteractorProvider));
      // Injects the Navigator, LayoutInflater and IssueWeatherPresenter into the issue weather
      // activity.
      this.issueWeatherActivityMembersInjector =
          IssueWeatherActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, issueWeatherPresenterProvider);
      // Fetcher injector for the traffic issue presenter.
      this.issueTrafficPresenterMembersInjector =
          IssueTrafficPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
      // Cached traffic issue presenter with DataInteractor access.
      this.issueTrafficPresenterProvider =
          DoubleCheck.provider(
              IssueTrafficPresenter_Factory.create(
                  issueTrafficPresenterMembersInjector, dataInteractorProvider));
      // Wires the traffic issue activity to its Navigator, inflater and presenter.
      this.issueTrafficActivityMembersInjector =
          IssueTrafficActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, issueTrafficPresenterProvider);
      // Fetcher injector for the warning issue presenter, which is a separate type from
      // WarningPresenter.
      this.issueWarningPresenterMembersInjector =
          IssueWarningPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
      // This warning issue presenter, unlike WarningPresenter, does get the DataInteractor.
      this.issueWarningPresenterProvider =
          DoubleCheck.provider(
              IssueWarningPresenter_Factory.create(
                  issueWarningPresenterMembersInjector, dataInteractorProvider));
      // Wires the warning issue activity.
      this.issueWarningActivityMembersInjector =
          IssueWarningActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, issueWarningPresenterProvider);
      // Fetcher injector for the moods issue presenter.
      this.issueMoodsPresenterMembersInjector =
          IssueMoodsPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
      // Cached moods issue presenter with DataInteractor access.
      this.issueMoodsPresenterProvider =
          DoubleCheck.provider(
              IssueMoodsPresenter_Factory.create(
                  issueMoodsPresenterMembersInjector, dataInteractorProvider));
      // Wires the moods issue activity.
      this.issueMoodsActivityMembersInjector =
          IssueMoodsActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, issueMoodsPresenterProvider);
      // Fetcher injector for the disaster issue presenter.
      this.issueDisasterPresenterMembersInjector =
          IssueDisasterPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
      // Cached disaster issue presenter with DataInteractor access.
      this.issueDisasterPresenterProvider =
          DoubleCheck.provider(
              IssueDisasterPresenter_Factory.create(
                  issueDisasterPresenterMembersInjector, dataInteractorProvider));
      // Wires the disaster issue activity.
      this.issueDisasterActivityMembersInjector =
          IssueDisasterActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, issueDisasterPresenterProvider);
      // Fetcher injector for the city weather presenter.
      this.cityWeatherPresenterMembersInjector =
          CityWeatherPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
      // Cached city weather presenter. Every CityWeatherFragment injected through this
      // subcomponent gets this same instance.
      this.cityWeatherPresenterProvider =
          DoubleCheck.provider(
              CityWeatherPresenter_Factory.create(
                  cityWeatherPresenterMembersInjector, dataInteractorProvider));
      // Fragment injector, so only the Navigator and presenter are passed, without a
      // LayoutInflater.
      this.cityWeatherFragmentMembersInjector =
          CityWeatherFragment_MembersInjector.create(navigatorProvider, cityWeatherPresenterProvider);
      // Fetcher injector for the weather screen's presenter.
      this.weatherPresenterMembersInjector =
          WeatherPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached WeatherPresenter with DataInteractor access.
      this.weatherPresenterProvider =
          DoubleCheck.provider(
              WeatherPresenter_Factory.create(weatherPresenterMembersInjector, dataInteractorProvider));
      // Wires the weather activity with the Navigator, inflater and presenter.
      this.weatherActivityMembersInjector =
          WeatherActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, weatherPresenterProvider);
      // Fetcher injector for the location presenter.
      this.locationPresenterMembersInjector =
          LocationPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached LocationPresenter with DataInteractor access.
      this.locationPresenterProvider =
          DoubleCheck.provider(
              LocationPresenter_Factory.create(locationPresenterMembersInjector, dataInteractorProvider));
      // Wires the location activity.
      this.locationActivityMembersInjector =
          LocationActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, locationPresenterProvider);
      // Fetcher injector for UserPresenter.
      this.userPresenterMembersInjector =
          UserPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Built from the members injector alone, so UserPresenter has no DataInteractor input.
      this.userPresenterProvider =
          DoubleCheck.provider(UserPresenter_Factory.create(userPresenterMembersInjector));
      // Wires the user activity with the Navigator, inflater and presenter.
      this.userActivityMembersInjector =
          UserActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, userPresenterProvider);
      // Fetcher injector for the circle scan presenter.
      this.circleScanPresenterMembersInjector =
          CircleScanPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached circle scan presenter with DataInteractor access.
      this.circleScanPresenterProvider =
          DoubleCheck.provider(
              CircleScanPresenter_Factory.create(
                  circleScanPresenterMembersInjector, dataInteractorProvider));
      // Wires the circle scan activity.
      this.circleScanActivityMembersInjector =
          CircleScanActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, circleScanPresenterProvider);
      // Fetcher injector for the location search presenter.
      this.locationSearchPresenterMembersInjector =
          LocationSearchPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
      // No DataInteractor is passed; this presenter receives only its Fetcher.
      this.locationSearchPresenterProvider =
          DoubleCheck.provider(
              LocationSearchPresenter_Factory.create(locationSearchPresenterMembersInjector));
      // Fragment injector, so it takes the Navigator and presenter but no LayoutInflater.
      this.locationSearchFragmentMembersInjector =
          LocationSearchFragment_MembersInjector.create(
              navigatorProvider, locationSearchPresenterProvider);
      // Fetcher injector for the weather selection presenter.
      this.weatherSelectPresenterMembersInjector =
          WeatherSelectPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
      // Built without the DataInteractor.
      this.weatherSelectPresenterProvider =
          DoubleCheck.provider(
              WeatherSelectPresenter_Factory.create(weatherSelectPresenterMembersInjector));
      // Activity injector, so the LayoutInflater is included.
      this.weatherSelectActivityMembersInjector =
          WeatherSelectActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, weatherSelectPresenterProvider);
      // Fetcher injector for the weather search presenter.
      this.weatherSearchPresenterMembersInjector =
          WeatherSearchPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
      // Built without the DataInteractor.
      this.weatherSearchPresenterProvider =
          DoubleCheck.provider(
              WeatherSearchPresenter_Factory.create(weatherSearchPresenterMembersInjector));
      // Fragment injector taking only the Navigator and presenter.
      this.weatherSearchFragmentMembersInjector =
          WeatherSearchFragment_MembersInjector.create(
              navigatorProvider, weatherSearchPresenterProvider);
      // Fetcher injector for the circle detail presenter.
      this.circleDetailPresenterMembersInjector =
          CircleDetailPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
      // Cached circle detail presenter with DataInteractor access.
      this.circleDetailPresenterProvider =
          DoubleCheck.provider(
              CircleDetailPresenter_Factory.create(
                  circleDetailPresenterMembersInjector, dataInteractorProvider));
      // Wires the circle detail activity.
      this.circleDetailActivityMembersInjector =
          CircleDetailActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, circleDetailPresenterProvider);
      // Fetcher injector for the route search presenter.
      this.routeSearchPresenterMembersInjector =
          RouteSearchPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
      // Cached route search presenter with DataInteractor access.
      this.routeSearchPresenterProvider =
          DoubleCheck.provider(
              RouteSearchPresenter_Factory.create(
                  routeSearchPresenterMembersInjector, dataInteractorProvider));
      // Wires the route search activity.
      this.routeSearchActivityMembersInjector =
          RouteSearchActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, routeSearchPresenterProvider);
      // Fetcher injector for the route map presenter.
      this.routeMapPresenterMembersInjector =
          RouteMapPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Not wrapped in DoubleCheck, so each get builds and injects a new RouteMapPresenter. For
      // example, injecting two RouteMapActivity instances through one subcomponent yields two
      // distinct presenters, though both still share the one DataInteractor.
      this.routeMapPresenterProvider =
          RouteMapPresenter_Factory.create(
              routeMapPresenterMembersInjector, dataInteractorProvider);
      // Passes the uncached presenter provider to the activity injector, which then obtains a
      // fresh presenter on each injection.
      this.routeMapActivityMembersInjector =
          RouteMapActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, routeMapPresenterProvider);
      // Fetcher injector for the route navigation presenter.
      this.routeNaviPresenterMembersInjector =
          RouteNaviPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached route navigation presenter with DataInteractor access.
      this.routeNaviPresenterProvider =
          DoubleCheck.provider(
              RouteNaviPresenter_Factory.create(
                  routeNaviPresenterMembersInjector, dataInteractorProvider));
      // Wires the route navigation activity.
      this.routeNaviActivityMembersInjector =
          RouteNaviActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, routeNaviPresenterProvider);
      // Fetcher injector for the splash presenter.
      this.splashPresenterMembersInjector =
          SplashPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached SplashPresenter with DataInteractor access.
      this.splashPresenterProvider =
          DoubleCheck.provider(
              SplashPresenter_Factory.create(splashPresenterMembersInjector, dataInteractorProvider));
      // Wires the splash activity.
      this.splashActivityMembersInjector =
          SplashActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, splashPresenterProvider);
      // Fetcher injector for the user home presenter.
      this.userHomePresenterMembersInjector =
          UserHomePresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached user home presenter with DataInteractor access.
      this.userHomePresenterProvider =
          DoubleCheck.provider(
              UserHomePresenter_Factory.create(
                  userHomePresenterMembersInjector, dataInteractorProvider));
      // Wires the user home activity.
      this.userHomeActivityMembersInjector =
          UserHomeActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, userHomePresenterProvider);
      // Fetcher injector for the home fragment's presenter.
      this.homePresenterMembersInjector =
          HomePresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached HomePresenter with DataInteractor access.
      this.homePresenterProvider =
          DoubleCheck.provider(
              HomePresenter_Factory.create(homePresenterMembersInjector, dataInteractorProvider));
      // Fragment injector, which leaves out the LayoutInflater.
      this.homeFragmentMembersInjector =
          HomeFragment_MembersInjector.create(navigatorProvider, homePresenterProvider);
      // Fetcher injector for MoodsPresenter.
      this.moodsPresenterMembersInjector =
          MoodsPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached MoodsPresenter with DataInteractor access.
      this.moodsPresenterProvider =
          DoubleCheck.provider(
              MoodsPresenter_Factory.create(moodsPresenterMembersInjector, dataInteractorProvider));
      // Fragment injector for the moods fragment.
      this.moodsFragmentMembersInjector =
          MoodsFragment_MembersInjector.create(navigatorProvider, moodsPresenterProvider);
      // Fetcher injector for StatisPresenter.
      this.statisPresenterMembersInjector =
          StatisPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Only the members injector is passed, so StatisPresenter gets no DataInteractor.
      this.statisPresenterProvider =
          DoubleCheck.provider(StatisPresenter_Factory.create(statisPresenterMembersInjector));
      // Fragment injector for the statistics fragment.
      this.statisFragmentMembersInjector =
          StatisFragment_MembersInjector.create(navigatorProvider, statisPresenterProvider);
      // Fetcher injector for WebPresenter.
      this.webPresenterMembersInjector =
          WebPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached WebPresenter with DataInteractor access.
      this.webPresenterProvider =
          DoubleCheck.provider(
              WebPresenter_Factory.create(webPresenterMembersInjector, dataInteractorProvider));
      // Wires the web activity.
      this.webActivityMembersInjector =
          WebActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, webPresenterProvider);
      // Fetcher injector for ServicePresenter.
      this.servicePresenterMembersInjector =
          ServicePresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached ServicePresenter with DataInteractor access.
      this.servicePresenterProvider =
          DoubleCheck.provider(
              ServicePresenter_Factory.create(
                  servicePresenterMembersInjector, dataInteractorProvider));
      // Wires the service activity.
      this.serviceActivityMembersInjector =
          ServiceActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, servicePresenterProvider);
      // Fetcher injector for ContactsPresenter.
      this.contactsPresenterMembersInjector =
          ContactsPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached ContactsPresenter with DataInteractor access.
      this.contactsPresenterProvider =
          DoubleCheck.provider(
              ContactsPresenter_Factory.create(
                  contactsPresenterMembersInjector, dataInteractorProvider));
      // Wires the contacts activity.
      this.contactsActivityMembersInjector =
          ContactsActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, contactsPresenterProvider);
      // Fetcher injector for UserModifyPresenter.
      this.userModifyPresenterMembersInjector =
          UserModifyPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
      // Like the route map presenter, this is a bare factory without DoubleCheck, so every get
      // constructs a new UserModifyPresenter.
      this.userModifyPresenterProvider =
          UserModifyPresenter_Factory.create(
              userModifyPresenterMembersInjector, dataInteractorProvider);
      // Each injection of a UserModifyActivity therefore receives its own presenter instance.
      this.userModifyActivityMembersInjector =
          UserModifyActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, userModifyPresenterProvider);
      // Fetcher injector for CustomPresenter.
      this.customPresenterMembersInjector =
          CustomPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached CustomPresenter with DataInteractor access.
      this.customPresenterProvider =
          DoubleCheck.provider(
              CustomPresenter_Factory.create(customPresenterMembersInjector, dataInteractorProvider));
      // Wires the custom activity.
      this.customActivityMembersInjector =
          CustomActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, customPresenterProvider);
      // Fetcher injector for AboutPresenter.
      this.aboutPresenterMembersInjector =
          AboutPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached AboutPresenter with DataInteractor access.
      this.aboutPresenterProvider =
          DoubleCheck.provider(
              AboutPresenter_Factory.create(aboutPresenterMembersInjector, dataInteractorProvider));
      // Wires the about activity.
      this.aboutActivityMembersInjector =
          AboutActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, aboutPresenterProvider);
      // Last assignment in initialize. The matching presenter provider is created at the start of
      // initialize2, so this assignment has to stay ahead of that call.
      this.webContentPresenterMembersInjector =
          WebContentPresenter_MembersInjector.create(
              DaggerApplicationComponent.this.fetcherProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ActivityModule activityModuleParam) {
      // Consumes the members injector set at the very end of initialize.
      this.webContentPresenterProvider =
          DoubleCheck.provider(
              WebContentPresenter_Factory.create(
                  webContentPresenterMembersInjector, dataInteractorProvider));
      // Wires the web content activity with the Navigator, inflater and presenter.
      this.webContentActivityMembersInjector =
          WebContentActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, webContentPresenterProvider);
      // Fetcher injector for ConnectPresenter.
      this.connectPresenterMembersInjector =
          ConnectPresenter_MembersInjector.create(DaggerApplicationComponent.this.fetcherProvider);
      // Cached ConnectPresenter with DataInteractor access.
      this.connectPresenterProvider =
          DoubleCheck.provider(
              ConnectPresenter_Factory.create(
                  connectPresenterMembersInjector, dataInteractorProvider));
      // Final wiring step. After this, every inject method has a non-null members injector to
      // delegate to.
      this.connectActivityMembersInjector =
          ConnectActivity_MembersInjector.create(
              navigatorProvider, providesLayoutInflaterProvider, connectPresenterProvider);
    }

    /**
     * Fills the login activity with this subcomponent's Navigator, LayoutInflater and
     * LoginPresenter. The presenter is created on the first injection that asks for it and is
     * reused afterwards.
     */
    @Override
    public void inject(
        com.dordaren.moodsmap.presentation.screen.login.LoginActivity activity) {
      loginActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The login fragment gets the same Navigator and the same cached LoginPresenter as a login
     * activity injected through this subcomponent.
     */
    @Override
    public void inject(com.dordaren.moodsmap.presentation.screen.login.LoginFragment fragment) {
      loginFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Delegates to the map activity injector. Repeated calls on the same subcomponent hand out the
     * same MapPresenter.
     */
    @Override
    public void inject(MapActivity activity) {
      mapActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Delegates to the warning activity injector, whose presenter has no DataInteractor.
     */
    @Override
    public void inject(WarningActivity activity) {
      warningActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(IssueWeatherActivity activity) {
      issueWeatherActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(IssueTrafficActivity activity) {
      issueTrafficActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(IssueWarningActivity activity) {
      issueWarningActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(IssueMoodsActivity activity) {
      issueMoodsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(IssueDisasterActivity activity) {
      issueDisasterActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Fragment injection sets only the Navigator and the cached CityWeatherPresenter.
     */
    @Override
    public void inject(CityWeatherFragment fragment) {
      cityWeatherFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WeatherActivity activity) {
      weatherActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LocationActivity activity) {
      locationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UserActivity activity) {
      userActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CircleScanActivity activity) {
      circleScanActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Receives the location search presenter, which is built without the DataInteractor.
     */
    @Override
    public void inject(
        com.dordaren.moodsmap.presentation.screen.issue.location.LocationSearchFragment fragment) {
      locationSearchFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WeatherSelectActivity activity) {
      weatherSelectActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WeatherSearchFragment fragment) {
      weatherSearchFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CircleDetailActivity activity) {
      circleDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RouteSearchActivity activity) {
      routeSearchActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Because the presenter provider is uncached, every call here supplies a newly built
     * RouteMapPresenter.
     */
    @Override
    public void inject(RouteMapActivity activity) {
      routeMapActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RouteNaviActivity activity) {
      routeNaviActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Splash activity injection uses the same cached Navigator as every other screen injected
     * through this subcomponent.
     */
    @Override
    public void inject(SplashActivity activity) {
      splashActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UserHomeActivity activity) {
      userHomeActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Home, moods and statistics fragments each receive only the Navigator and their own cached
     * presenter.
     */
    @Override
    public void inject(
        com.dordaren.moodsmap.presentation.screen.user.home.fragment.HomeFragment fragment) {
      homeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(
        com.dordaren.moodsmap.presentation.screen.user.home.fragment.MoodsFragment fragment) {
      moodsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(
        com.dordaren.moodsmap.presentation.screen.user.home.fragment.StatisFragment fragment) {
      statisFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WebActivity activity) {
      webActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ServiceActivity activity) {
      serviceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ContactsActivity activity) {
      contactsActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Like the route map screen, each call here supplies a new UserModifyPresenter rather than a
     * shared one.
     */
    @Override
    public void inject(UserModifyActivity activity) {
      userModifyActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CustomActivity activity) {
      customActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AboutActivity activity) {
      aboutActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WebContentActivity activity) {
      webContentActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Relies on the connect injector assigned in initialize2, which the constructor always runs
     * before returning.
     */
    @Override
    public void inject(ConnectActivity activity) {
      connectActivityMembersInjector.injectMembers(activity);
    }
  }
}
