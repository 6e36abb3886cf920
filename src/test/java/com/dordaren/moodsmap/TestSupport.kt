package com.dordaren.moodsmap

import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dordaren.moodsmap.di.module.ApiModule
import com.dordaren.moodsmap.domain.api.ParamsInterceptor
import com.dordaren.moodsmap.presentation.utils.UserGlobal
import com.dordaren.moodsmap.domain.repository.DataRepository
import com.dordaren.moodsmap.stubs.server.BackendServer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** The backend stand-in, started once for the test run; the app is pointed at it. */
object TestBackend {
    val server: BackendServer by lazy { BackendServer.start() }

    /** Points the app at a clean backend; call before the app builds its Retrofit. */
    fun use(): BackendServer {
        server.reset()
        System.setProperty(ApiModule.ENDPOINT_PROPERTY, server.url())
        System.setProperty("moodsmap.upload.host", server.uploadHost())
        return server
    }
}

/** Runs the main looper until [condition] holds, while the io threads talk to the backend. */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met within $timeoutMs ms")
}

/** Forgets the login that an earlier test left in memory, as a fresh process would. */
fun forgetLoginInMemory() {
    fun clear(owner: Class<*>, name: String, value: Any?) = owner.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    clear(UserGlobal::class.java, "userId", "")
    clear(UserGlobal::class.java, "token", "")
    clear(UserGlobal::class.java, "user", null)
    clear(ParamsInterceptor::class.java, "paramsMap", null)
}

/** Logs a user in through the backend stand-in and saves the login as LoginFragment does. */
fun logIn(phone: String = "13900139000") {
    val login = TestBackend.server.loginAs(phone)
    UserGlobal.setUserId(login["userid"] as String)
    UserGlobal.setToken(login["token"] as String)
    UserGlobal.updateParams(UserGlobal.getUserId(), UserGlobal.getToken())
}

/** The texts of every TextView under [view] that is shown. */
fun textsIn(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
    else -> emptyList()
}

/** The app's DataRepository over its own ApiModule, pointed at the backend stand-in. */
fun repository(): DataRepository {
    val module = ApiModule()
    val retrofit = module.provideApiRetrofit(Retrofit.Builder(), OkHttpClient.Builder(), module.apiEndpoint())
    return DataRepository(module.provideApiService(retrofit))
}
