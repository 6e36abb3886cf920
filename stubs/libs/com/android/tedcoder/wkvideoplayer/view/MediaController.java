// Stand-in for the video player library's MediaController: the player's control bar with a
// play/pause button, a full-screen switch and a close button.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

public class MediaController extends LinearLayout {

    /** EXPAND: the player fills the screen (landscape); SHRINK: normal size. */
    public enum PageType {
        EXPAND, SHRINK
    }

    final Button playButton;
    final Button pageTypeButton;
    final Button closeButton;

    MediaController(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        playButton = addButton("Pause");
        pageTypeButton = addButton("Full");
        closeButton = addButton("Close");
    }

    private Button addButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    void setPlaying(boolean playing) {
        playButton.setText(playing ? "Pause" : "Play");
    }

    void setPageType(PageType pageType) {
        pageTypeButton.setText(pageType == PageType.EXPAND ? "Shrink" : "Full");
    }
}
