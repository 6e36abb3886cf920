// Stand-in for the video player library's SuperVideoPlayer: Android's VideoView with a control
// bar (MediaController) on top. loadAndPlay hands the uri to the VideoView; the bar's buttons
// pause/resume, ask for a page-type switch and close; the end of the video is reported too.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class SuperVideoPlayer extends FrameLayout {

    /** How long the control bar stays after a touch when auto-hide is on. */
    private static final long HIDE_DELAY_MS = 3000;

    /** Events of the player for its host. */
    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }

    private final VideoView mVideoView;
    private final MediaController mController;
    private VideoPlayCallbackImpl mCallback;
    private boolean mAutoHideController = true;
    private final Runnable mHideController = new Runnable() {
        @Override
        public void run() {
            mController.setVisibility(GONE);
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mController = new MediaController(context);
        addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mController.playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
                mController.setPlaying(mVideoView.isPlaying());
                showController();
            }
        });
        mController.pageTypeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onSwitchPageType();
            }
        });
        mController.closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onCloseVideo();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mController.setPlaying(false);
                showController();
                if (mCallback != null) mCallback.onPlayFinish();
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        mCallback = callback;
    }

    /** false keeps the control bar shown; true hides it HIDE_DELAY_MS after each touch. */
    public void setAutoHideController(boolean autoHide) {
        mAutoHideController = autoHide;
        showController();
    }

    /** Plays uri from seekTime milliseconds. */
    public void loadAndPlay(Uri uri, int seekTime) {
        mVideoView.setVideoURI(uri);
        if (seekTime > 0) mVideoView.seekTo(seekTime);
        mVideoView.start();
        mController.setPlaying(true);
        showController();
    }

    /** Stops playback and releases the video. */
    public void close() {
        removeCallbacks(mHideController);
        mVideoView.stopPlayback();
        mController.setPlaying(false);
    }

    public void setPageType(MediaController.PageType pageType) {
        mController.setPageType(pageType);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) showController();
        return super.onInterceptTouchEvent(ev);
    }

    private void showController() {
        mController.setVisibility(VISIBLE);
        removeCallbacks(mHideController);
        if (mAutoHideController) postDelayed(mHideController, HIDE_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mHideController);
        super.onDetachedFromWindow();
    }
}
