/*
 * Base for the cast screens that styles the window right after the themed base onCreate. The
 * status bar gets dark icons, and the navigation bar is filled with the player background colour,
 * with its icon style chosen from that colour's brightness. Subclasses share a fixed title-bar
 * mode and use root_view as the content view.
 */
package com.welvelix.thvideoplayer.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsControllerCompat;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import app.mvp.PresenterLifecycle;

import app.util.AndroidUtil;

import pdownloader.social.media.saver.video.downloader.R;

public class BaseCastActivity<P extends PresenterLifecycle> extends ThemedBaseActivity<P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // 按 API 级别选择对应的窗口控制器 (WindowInsetsControllerCompat picks it)
        new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);

        // 设置导航栏颜色
        int desiredNavColor = getColor(R.color.th_video_player_bg_color);
        // calculateLuminance returns a value from 0 to 1, and anything above 0.5 is treated as a
        // light background. For white that is 1.0 and the flag is true; for black it is 0.0 and
        // the flag is false.
        boolean isLightBg = ColorUtils.calculateLuminance(desiredNavColor) > 0.5;
        // 设置导航栏颜色和图标颜色
        AndroidUtil.applyNavigationBarStyle(window, desiredNavColor, isLightBg);
    }

    @Override
    public int getTitleBarMode() {
        return 13;
    }

    @Override
    public View getContentView() {
        // Returns null until a subclass has called setContentView with a layout that contains
        // root_view.
        return findViewById(R.id.root_view);
    }
}
