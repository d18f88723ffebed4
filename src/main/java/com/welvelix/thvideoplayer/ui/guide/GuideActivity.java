/*
 * Builds the screen in code without a layout file: a full-size FrameLayout holds one centred white
 * text view, and the frame's click listener finishes the activity.
 */
package com.welvelix.thvideoplayer.ui.guide;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * The video player's first-run guide: how the player's gestures work, over a dimmed screen. A tap
 * anywhere closes it.
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // ARGB black with alpha 0xCC, that is 204 of 255.
        root.setBackgroundColor(0xCC000000);
        TextView text = new TextView(this);
        text.setText(R.string.th_video_player_guide);
        text.setTextColor(Color.WHITE);
        text.setTextSize(16f);
        text.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels: a density of 2.0 gives 48 px, and the cast drops any fraction.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        root.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.setOnClickListener(v -> finish());
        setContentView(root);
    }
}
