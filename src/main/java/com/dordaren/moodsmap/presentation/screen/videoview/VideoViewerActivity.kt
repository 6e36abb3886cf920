/*
 * Video viewer started with a source string in its intent. On creation it reads the source, loads
 * it as a preview image and waits for the play button, which hides the preview and starts the
 * SuperVideoPlayer. The player calls back to close the screen or to swap between portrait with
 * SHRINK and landscape with EXPAND. onConfigurationChanged then sets or clears the fullscreen flag
 * and sizes the player to the screen in pixels. The player is closed before the screen is left by
 * either close or back.
 */
package com.dordaren.moodsmap.presentation.screen.videoview

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager

import com.android.tedcoder.wkvideoplayer.util.DensityUtil
import com.android.tedcoder.wkvideoplayer.view.MediaController
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer
import com.dordaren.moodsmap.R
import com.dordaren.moodsmap.presentation.utils.SizeUtils
import com.dordaren.moodsmap.presentation.utils.extensions.showToast
import com.dordaren.moodsmap.presentation.utils.glide.GlideUtil
import kotlinx.android.synthetic.main.activity_video_viewer.*

class VideoViewerActivity : AppCompatActivity(), SuperVideoPlayer.VideoPlayCallbackImpl {
    companion object {
        /**
         * Intent key for the caller's source string, read back in initData.
         */
        private val EXTRA_SOURCE = "extra_source"

        /**
         * No check happens here, so an empty source still opens the screen and is only rejected
         * when play is pressed.
         */
        fun startVideoViewerActivity(context: Context, source: String) {
            val intent = Intent(context, VideoViewerActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            context.startActivity(intent)
        }
    }

    // Set once from the intent in initData and not changed afterwards.
    private var mSource: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_viewer)
        // initData has to come first, because both the preview load and the play handler in
        // initView read mSource.
        initData()
        initView()
    }

    private fun initData() {
        mSource = intent.getStringExtra(EXTRA_SOURCE)
    }

    private fun initView() {
        play_btn.setOnClickListener {
            // This covers both a missing extra and an empty string: a toast is shown and playback
            // is not started.
            if (mSource.isNullOrEmpty()) {
                showToast("未设置播放地址！")
                return@setOnClickListener
            }

            play_btn.visibility = View.GONE
            preview_image.visibility = View.GONE

            video_player.visibility = View.VISIBLE
            video_player.setAutoHideController(false)
            video_player.loadAndPlay(Uri.parse(mSource), 0)
        }

        // Registers this activity so the player's close, page-type and finish events reach the
        // overrides below.
        video_player.setVideoPlayCallback(this)
        preview_image.visibility = View.VISIBLE
        // The source itself is loaded as the preview image, requested at the full screen width and
        // height.
        GlideUtil.load(this, mSource!!, SizeUtils.getScreenWidth(this), SizeUtils.getScreenHeight(this))
                .into(preview_image)
    }

    // Restores the play button and then leaves through onBackPressed, which calls close on the
    // player a second time before finishing.
    override fun onCloseVideo() {
        video_player.close()
        video_player.visibility = View.GONE
        play_btn.visibility = View.VISIBLE
        onBackPressed()
    }

    // Switches on the requested orientation, not the actual one. If nothing was requested yet, the
    // else branch runs, so the first tap asks for landscape with EXPAND and the second returns to
    // portrait with SHRINK.
    override fun onSwitchPageType() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            video_player.setPageType(MediaController.PageType.SHRINK)
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            video_player.setPageType(MediaController.PageType.EXPAND)
        }
    }

    override fun onPlayFinish() {
    }

    // Closing the player first stops playback before the default back handling finishes the
    // activity.
    override fun onBackPressed() {
        video_player.close()
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (video_player == null) {
            return
        }

        // Orientation is read from the current resources rather than newConfig. Both branches size
        // the player to DensityUtil's width and height, so it fills whichever screen shape is now
        // active.
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
            this.window.decorView.invalidate()
            val width = DensityUtil.getWidthInPx(this)
            val height = DensityUtil.getHeightInPx(this)
            video_player.layoutParams.height = height.toInt()
            video_player.layoutParams.width = width.toInt()

        } else if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val attrs = this.window.attributes
            // Clears only FLAG_FULLSCREEN by ANDing with its inverse, which keeps the other flags.
            // Reassigning the attributes is what makes the window apply the change.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            this.window.attributes = attrs
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            val width = DensityUtil.getWidthInPx(this)
            val height = DensityUtil.getHeightInPx(this)
            video_player.layoutParams.height = height.toInt()
            video_player.layoutParams.width = width.toInt()
        }
    }

    // Changes orientation only when landscape was requested; any other requested orientation is
    // left untouched.
    private fun resetPageToPortrait() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            video_player.setPageType(MediaController.PageType.SHRINK)
        }
    }
}
