/*
 * Plain cover screen filled with one colour: the content background in dark mode, or otherwise the
 * colour resolved from the theme's colorPrimaryDark attribute with th_primary_dark passed as well.
 * It closes itself on resume whenever the device is interactive. Lifecycle steps and every draw of
 * its view are logged.
 */
package com.drasavik.main.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import common.Logger2;
import app.theme.ThemeUtils;
import app.util.AndroidUtil;

import com.welvelix.common.activity.ThinkActivity;

import pdownloader.social.media.saver.video.downloader.R;

public class LockCoverActivity extends ThinkActivity {
    public static final Logger2 logger = new Logger2("LockCoverActivity");

    /**
     * A plain view whose only addition is a log line on each draw.
     */
    public static final class CoverView extends View {
        public CoverView(Context context) {
            super(context);
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            LockCoverActivity.logger.info("onDraw");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CoverView coverView = new CoverView(this);
        coverView.setBackgroundColor(AndroidUtil.isDarkMode(this) ? getColor(R.color.th_content_bg)
                : getColor(ThemeUtils.resolveColorRes(com.ironsource.adqualitysdk.sdk.R.attr.colorPrimaryDark, this, R.color.th_primary_dark)));
        setContentView(coverView);
        logger.info("onCreate");
    }

    @Override
    public final void onDestroy() {
        logger.info("onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        logger.info("onPause");
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger2 logger2 = logger;
        logger2.info("onResume");
        // PowerManager.isInteractive decides. If the service is unavailable the screen counts as
        // on, so the cover finishes in that case too.
        PowerManager powerManager = (PowerManager) getSystemService("power");
        boolean screenOn;
        if (powerManager == null) {
            AndroidUtil.LOG.debug("PowerManager is null, return true as default", null);
            screenOn = true;
        } else {
            screenOn = powerManager.isInteractive();
        }
        if (screenOn) {
            logger2.info("isScreenOn. Just finish");
            finish();
        }
    }
}
