/*
 * Dialog that animates its content in and out: show fades the container in while scaling it from
 * 85% to full size over 120 ms, and hide reverses this over 110 ms before dismissing. A tap on the
 * outer container calls hide, so the exit animation plays instead of an instant dismiss.
 */
package com.dordaren.moodsmap.presentation.widget.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.AnimationUtils
import com.dordaren.moodsmap.presentation.utils.extensions.onClick
import com.dordaren.moodsmap.presentation.utils.extensions.setScale

class IssueDialog(context: Context)
    : Dialog(context, R.style.MaterialDialogSheet) {
    init {
        setContentView(R.layout.dialog_publish)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        val layout = findViewById<FrameLayout>(R.id.dialogContainer)
        layout.onClick { hide() }
    }

    /**
     * Dismisses through the superclass when the window detaches, so the dialog is no longer marked
     * as showing.
     */
    override fun onDetachedFromWindow() {
        super.dismiss()
        super.onDetachedFromWindow()
    }

    override fun show() {
        super.show()

        val animatedView = findViewById<View>(R.id.container)

        // The container is reset after showing, so every show starts transparent at 85%, even
        // after a hide left it shrunk.
        animatedView.alpha = 0f
        animatedView.setScale(0.85f)

        val animator = animatedView.animate()

        // The view keeps one animator: the dismissing listener that hide set is dropped here.
        animator
                .scale(1f).alpha(1f).setDuration(120)
                .setInterpolator(AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR)
                .withLayer()
                .setListener(null)
                .start()
    }

    /**
     * The window stays up until the shrink and fade end, and only then does the listener dismiss
     * the dialog.
     */
    override fun hide() {
        val animator = findViewById<View>(R.id.container).animate()

        animator
                .scale(0.85f).alpha(0f).setDuration(110)
                .setInterpolator(AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR)
                .withLayer()
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        dismiss()
                    }
                })
                .start()
    }

    /**
     * Applies one factor to both axes and returns the animator so calls can chain.
     */
    private fun ViewPropertyAnimator.scale(scale: Float): ViewPropertyAnimator {
        this.scaleX(scale)
        this.scaleY(scale)
        return this
    }
}
