/*
 * Sets up process-wide services at app start: multidex loading, leak detection, logging, the Realm
 * database, usage statistics, crash reporting and sharing. It also builds the dependency-injection
 * graph, which the rest of the app reaches through the static instance.
 */
package com.dordaren.moodsmap

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import com.luseen.logger.LogType
import com.luseen.logger.Logger
import com.meituan.android.walle.WalleChannelReader
import com.dordaren.moodsmap.di.component.ApplicationComponent
import com.dordaren.moodsmap.di.component.DaggerApplicationComponent
import com.dordaren.moodsmap.di.module.ApplicationModule
import com.dordaren.moodsmap.presentation.utils.extensions.unSafeLazy
import com.dordaren.moodsmap.presentation.utils.share.ShareHelper
import com.squareup.leakcanary.LeakCanary
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.stat.StatConfig
import com.tencent.stat.StatService
import io.realm.Realm
import io.realm.RealmConfiguration

class App : Application() {

    companion object {
        /**
         * Assigned in onCreate. Reading it before then, or in the leak-analyzer process where
         * onCreate returns early, throws because it is lateinit.
         */
        lateinit var instance: App
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so secondary dex files are loaded before onCreate and before
        // any class in them is used.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // The heap-analysis process returns here, so none of the services below are set up in that
        // process.
        if (LeakCanary.isInAnalyzerProcess(this))
            return
        LeakCanary.install(this)

        // 保存实例
        instance = this

        // 初始化日志
        initLogger()

        // 初始化数据库
        Realm.init(this)
        val realmConfig = RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build()
        Realm.setDefaultConfiguration(realmConfig)

        initMTA()
        initBugly()

        ShareHelper.init()
    }

    private fun initBugly() {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)
    }

    private fun initMTA() {
        StatConfig.setDebugEnable(false)
        // The channel read from the installed package is reported as the install channel.
        StatConfig.setInstallChannel(this, WalleChannelReader.getChannel(applicationContext))
        StatService.registerActivityLifecycleCallbacks(this)
    }

    /**
     * 初始化日志
     */
    private fun initLogger() {
        Logger.Builder()
                .isLoggable(false)
                .logType(LogType.DEBUG)
                .tag("moodsmap")
                .setIsKotlin(true)
                .build()
    }

    /**
     * Built on first access, with ApplicationModule supplying this Application to the graph.
     */
    val applicationComponent: ApplicationComponent by unSafeLazy {
        DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .build()
    }

}
