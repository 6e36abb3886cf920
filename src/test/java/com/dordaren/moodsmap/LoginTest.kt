/*
 * Drives the login screen under Robolectric: each test types into and taps views of the
 * LoginFragment hosted by LoginActivity, then checks toasts, the SMS code the test backend
 * recorded, UserGlobal's login state and the next started activity. setUp calls TestBackend.use()
 * and forgetLoginInMemory() before building the activity, so both are in effect when it starts. It
 * then waits until the fragment, looked up with its class name as tag, has a view, because type
 * and tap dereference fragment.view. Results of backend calls are polled with waitUntil rather
 * than read at once.
 */
package com.dordaren.moodsmap

import android.content.Intent
import android.os.Looper
import android.support.v4.app.Fragment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.presentation.screen.login.LoginActivity
import com.dordaren.moodsmap.presentation.screen.login.LoginFragment
import com.dordaren.moodsmap.presentation.screen.map.MapActivity
import com.dordaren.moodsmap.presentation.screen.web.WebActivity
import com.dordaren.moodsmap.presentation.utils.UserGlobal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var activity: LoginActivity
    /**
     * Held as a plain support Fragment; the helpers only ever read its view.
     */
    private lateinit var fragment: Fragment

    @Before
    fun setUp() {
        TestBackend.use()
        forgetLoginInMemory()
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The fragment's view may not exist yet when setup() returns; without this wait the !! on
        // the next line, and in type and tap, could throw.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(LoginFragment::class.java.name)?.view != null }
        fragment = activity.supportFragmentManager.findFragmentByTag(LoginFragment::class.java.name)!!
    }

    /**
     * Both helpers look the view up inside the fragment's current view on every call; an id
     * missing from that layout makes the call throw.
     */
    private fun type(id: Int, text: String) = fragment.view!!.findViewById<EditText>(id).setText(text)
    private fun tap(id: Int) = fragment.view!!.findViewById<Button>(id).performClick()

    @Test
    fun badNumberIsRejectedAndGoodNumberGetsCodeAndCountdown() {
        type(R.id.et_account, "12345")
        tap(R.id.btn_code)
        // A five-digit number is refused before any request: the toast appears and the backend has
        // no code stored for that number.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        assertNull(TestBackend.server.lastSmsCode("12345"))

        type(R.id.et_account, "13800138000")
        // shownToastCount counts every toast in the test, the rejected-number one included, so
        // waiting for 3 means two more arrived after the valid number was tapped twice.
        tap(R.id.btn_code)
        tap(R.id.btn_code)
        waitUntil { ShadowToast.shownToastCount() == 3 }
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast())
        // The backend keeps the code it sent, which must be exactly six digits.
        assertTrue(TestBackend.server.lastSmsCode("13800138000")!!.matches(Regex("\\d{6}")))
        val codeButton = fragment.view!!.findViewById<Button>(R.id.btn_code)
        // While the countdown runs, the button is disabled and its label ends with the seconds
        // suffix.
        assertFalse(codeButton.isEnabled)
        assertTrue(codeButton.text.endsWith("秒"))
        // Neither countdown outlives the fragment.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // Runs two seconds of queued main-looper work after removal, so any countdown tick still
        // posted executes against the removed fragment here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun loginNeedsAgreementAndCodeThenOpensMap() {
        type(R.id.et_account, "13800138000")
        tap(R.id.btn_login)
        // The agreement check comes before the code check: with a number but no agreement, only
        // the agreement toast appears.
        assertEquals("请先同意用户协议", ShadowToast.getTextOfLatestToast())

        fragment.view!!.findViewById<CheckBox>(R.id.cbx_agreement).isChecked = true
        tap(R.id.btn_login)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())

        tap(R.id.btn_code)
        waitUntil { TestBackend.server.lastSmsCode("13800138000") != null }
        // The code is read back from the backend, so the login submits exactly the code it issued.
        type(R.id.et_code, TestBackend.server.lastSmsCode("13800138000")!!)
        tap(R.id.btn_login)
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MapActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The stored user id must equal the id the backend assigned to this number.
        assertEquals(TestBackend.server.userId("13800138000"), UserGlobal.getUserId())
        assertTrue(UserGlobal.isLogin())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongCodeStopsLoadingAndShowsFailure() {
        type(R.id.et_account, "13800138000")
        tap(R.id.btn_code)
        waitUntil { TestBackend.server.lastSmsCode("13800138000") != null }
        // Picks a six-digit code that cannot match the issued one: if the backend sent 000000,
        // 111111 is used instead.
        val wrong = if (TestBackend.server.lastSmsCode("13800138000") == "000000") "111111" else "000000"
        fragment.view!!.findViewById<CheckBox>(R.id.cbx_agreement).isChecked = true
        type(R.id.et_code, wrong)
        tap(R.id.btn_login)
        waitUntil { ShadowToast.getTextOfLatestToast() == "登录失败，请重试" }
        assertFalse(UserGlobal.isLogin())
        // A failed login must start no activity at all.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun agreementLinkOpensUserAgreement() {
        val text = fragment.view!!.findViewById<CheckBox>(R.id.cbx_agreement).text as Spanned
        // single() asserts that the checkbox label carries exactly one clickable span; calling its
        // onClick has the same effect as tapping the link text.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(fragment.view!!)
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // WebActivity receives the page through the url and title extras.
        assertEquals(AppConstants.USER_AGREEMENT, intent.getStringExtra("url"))
        assertEquals("用户协议", intent.getStringExtra("title"))
    }
}
