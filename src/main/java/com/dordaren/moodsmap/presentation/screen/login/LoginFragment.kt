/*
 * Handles the phone login form. Button taps read and trim the inputs and pass them to the
 * presenter, and the presenter calls back here to start the countdown, show messages or finish the
 * login. The fragment also builds the tappable agreement text on the checkbox. It owns one
 * CountDownTimer, which is replaced on each restart and cancelled in onDestroy.
 */
package com.dordaren.moodsmap.presentation.screen.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.domain.constant.AppConstants
import com.dordaren.moodsmap.domain.entity.user.LoginEntity
import com.dordaren.moodsmap.presentation.base_mvp.base.BaseFragment
import com.dordaren.moodsmap.presentation.screen.map.MapActivity
import com.dordaren.moodsmap.presentation.screen.web.WebActivity
import com.dordaren.moodsmap.presentation.utils.UserGlobal
import com.dordaren.moodsmap.presentation.utils.extensions.onClick
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import javax.inject.Inject

class LoginFragment : BaseFragment<LoginContract.View, LoginContract.Presenter>(), LoginContract.View {
    @Inject
    open lateinit var loginPresenter: LoginPresenter
    override val layoutResId: Int = R.layout.fragment_login
    /**
     * This is the running code timer, or null when none runs. It is kept so that a restart or
     * onDestroy can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun injectDependencies() {
        activityComponent.inject(this)
    }

    override fun initPresenter(): LoginPresenter = loginPresenter

    /**
     * Nothing is loaded up front, because all work here starts from button taps.
     */
    override fun lazyFetchData() {
    }

    /**
     * transit and nextAnim are ignored: every entry uses the push-in animation and every exit the
     * push-out one.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return if (enter) {
            AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_push_bottom_in_half)
        } else {
            AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_push_bottom_out_half)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btn_code).onClick {
            // Only trimming happens here; the presenter checks the phone number format.
            loginPresenter.getSmsCode(requireView().findViewById<EditText>(R.id.et_account).text.toString().trim())
        }

        requireView().findViewById<Button>(R.id.btn_login).onClick {

            val isChecked = requireView().findViewById<CheckBox>(R.id.cbx_agreement).isChecked
            // If the agreement box is not ticked, a toast is shown and the presenter is never
            // called.
            if (!isChecked) {
                baseActivity.showToast("请先同意用户协议")
                return@onClick
            }

            loginPresenter.requestLogin(requireView().findViewById<EditText>(R.id.et_account).text.toString().trim(),
                    requireView().findViewById<EditText>(R.id.et_code).text.toString().trim())

        }

        val agreementString = SpannableString(getString(R.string.confirm_user_agreement))

        // The span covers characters 8 to 16 of the resource string, so setSpan throws if that
        // text is shorter than 16 characters.
        agreementString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint?) {
                super.updateDrawState(ds)
                // The link gets the primary color and no underline.
                ds?.color = resources.getColor(R.color.colorPrimary)
                ds?.isUnderlineText = false
            }

            override fun onClick(widget: View?) {
                // This opens WebActivity with the agreement address and title as the "url" and
                // "title" extras.
                baseActivity.run {
                    val bundle = Bundle()
                    bundle.putString("url", AppConstants.USER_AGREEMENT)
                    bundle.putString("title", "用户协议")
                    val intent = Intent(this, WebActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }, 8, 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod, the ClickableSpan in the checkbox text would not receive
        // taps.
        requireView().findViewById<CheckBox>(R.id.cbx_agreement).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<CheckBox>(R.id.cbx_agreement).text = agreementString

    }

    /**
     * 验证码计时器
     */
    override fun startCountDown() {
        // The button stays disabled until onFinish, so no new code can be requested while the
        // timer runs.
        requireView().findViewById<Button>(R.id.btn_code).isEnabled = false
        // Cancelling the earlier timer stops two timers from writing to the same button.
        countDownTimer?.cancel()
        // The timer runs for 60000 ms and ticks every 1000 ms. For example, with 45300 ms left,
        // integer division gives 45, and the button shows "45秒".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                requireView().findViewById<Button>(R.id.btn_code).text = (millisUntilFinished / 1000).toString() + "秒"
            }

            override fun onFinish() {
                // At the end, the button is enabled again and its get-code label is restored.
                requireView().findViewById<Button>(R.id.btn_code).isEnabled = true
                requireView().findViewById<Button>(R.id.btn_code).setText(R.string.get_code)
            }
        }

        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops ticks from calling requireView after the fragment is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onLoginSucceed(loginEntity: LoginEntity) {
        // The user id, token, request params and user object are all stored before the map opens.
        UserGlobal.setUserId(loginEntity.userid)
        UserGlobal.setToken(loginEntity.token)
        UserGlobal.updateParams(loginEntity.userid, loginEntity.token)
        UserGlobal.setUser(UserGlobal.convertEntity2User(loginEntity))
        startActivity(Intent(context, MapActivity::class.java))
        // Finishing the host activity removes the login screen from the task, so back does not
        // return to it.
        activity?.finish()
    }

    override fun showMsg(msg: String) {
        baseActivity.showToast(msg)
    }

    override fun showError(message: String?) {
        // A null message shows no toast.
        message?.also { baseActivity.showToast(it) }
    }
}
