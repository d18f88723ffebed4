/*
 * Builds the guide screen in code, with no layout file: a vertical, centered column holding a
 * message and an OK button. The message names the app. The button's tap goes to ClickListener with
 * this activity and case 2.
 */
package com.welvelix.common.permissionguide.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvelix.common.activity.ThinkActivity;

import app.helpers.ClickListener;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * A guide telling the user to switch the app's permission on; its button closes it.
 */
public class CommonAnimGuideEnableDialogActivity extends ThinkActivity {
    public static final int REQUEST_CODE = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, so ThinkActivity sets the status bar color and registers its
        // permission launcher before the content view is set.
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView message = new TextView(this);
        // The guide string takes the app's name as its format argument.
        message.setText(getString(R.string.th_guide_enable_permission, getString(R.string.app_name)));
        layout.addView(message);
        Button close = new Button(this);
        close.setText(android.R.string.ok);
        // The tap's effect is chosen by case 2 inside ClickListener.
        close.setOnClickListener(new ClickListener(this, 2));
        layout.addView(close);
        setContentView(layout);
    }
}
