package com.welvelix.thvideoplayer.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import colorutil.ColorUtil;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import app.mvp.PresenterLifecycle;

import app.util.AndroidUtil;

import windowcompat.LegacyWindowController;
import windowcompat.DecorViewHelper;
import windowcompat.Api26WindowController;
import windowcompat.Api30WindowController;
import windowcompat.Api35WindowController;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Base for the cast screens. It picks a window controller by API level and matches the navigation
 * bar to the player background.
 */
public class BaseCastActivity<P extends PresenterLifecycle> extends ThemedBaseActivity<P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View decorView = window.getDecorView();
        DecorViewHelper decorViewHelper = new DecorViewHelper(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        // 按 API 级别选择对应的窗口控制器
        (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new Api35WindowController(window, decorViewHelper)
                : sdkInt >= Build.VERSION_CODES.R ? new Api30WindowController(window, decorViewHelper)
                : sdkInt >= 26 ? new Api26WindowController(window, decorViewHelper)
                : new LegacyWindowController(window, decorViewHelper)).apply(true);

        // 设置导航栏颜色
        int desiredNavColor = getColor(R.color.th_video_player_bg_color);
        // A luminance above 0.5 counts as a light background, so the navigation bar gets dark
        // icons.
        boolean isLightBg = ColorUtil.getLuminance(desiredNavColor) > 0.5;
        // 设置导航栏颜色和图标颜色
        AndroidUtil.applyNavigationBarStyle(window, desiredNavColor, isLightBg);
    }

    @Override
    public int getTitleBarMode() {
        return 13;
    }

    @Override
    public View getContentView() {
        return findViewById(com.ironsource.adqualitysdk.sdk.R.id_2.root_view);
    }
}
