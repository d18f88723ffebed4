/*
 * Shows download tips for one app type per page in a ViewPager2 tied to a TabLayout, and opens on
 * the page whose tipAppTypes entry matches the app_type extra. The title bar is reset and styled
 * before apply(). The adapter and callbacks are attached before TabLayoutMediator.attach() builds
 * the tabs from that adapter. The clipboard is cleared only on a fresh start, every creation
 * requests the I_EnterDownloadTips interstitial, and every restart posts a delayed tab refresh.
 */
package com.drasavik.main.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import app.ads3.AdsManager;

import app.player.DispatchClickListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.view.TitleBar;

import style.AdSettings;
import interstitial.InterstitialAdHolder;

import app.mvp.PresenterLifecycle;

import pdownloader.social.media.saver.video.downloader.R;

import app.settings2.AppPrefs;

import curve.TabSetupCallback;

import tasks.DelayedTabRefresh;

import app.listeners.AppTipPageChangeListener;
import app.listeners.AppTipsPagerAdapter;
import app.listeners.TabStyleListener;

import app.util.AndroidUtil;

public class DownloadFromAppTipsActivity extends VDBaseActivity<PresenterLifecycle> {
    public final InterstitialAdHolder tracker = new InterstitialAdHolder();

    /**
     * Maps pager positions to app type codes; onCreate searches it to choose the starting page.
     */
    public static final int[] tipAppTypes = {1, 2, 3, 4, 5, 6, 7, 8};

    public ViewPager2 tipsViewPager;
    public TabLayout tipsTabLayout;
    public View appIconLayout;
    public AppCompatImageView appIconView;

    /**
     * Stays 1 when there is no intent, which selects position 0.
     */
    public int appType = 1;

    @Override
    public final int getTitleBarMode() {
        return 15;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the activity is already finishing after super.onCreate, no layout or listeners are
        // set up.
        if (this.isFinishing()) return;

        final boolean allowScreenshot = AppPrefs.PREFS.getBoolean(this, "allow_screenshot", true);
        if (!allowScreenshot) {
            // 8192 is WindowManager.LayoutParams.FLAG_SECURE, set when the allow_screenshot
            // preference is false.
            this.getWindow().setFlags(8192, 8192);
        }

        this.setContentView(R.layout.activity_download_from_app_tips);

        if (this.getIntent() != null) {
            this.appType = com.bykv.vk.openvk.preload.geckox.c.j_2.d(this.getIntent().getIntExtra("app_type", 0));
        }

        this.appIconView = (AppCompatImageView) this.findViewById(com.ironsource.adqualitysdk.sdk.R.id.iv_app_icon);
        this.appIconLayout = this.findViewById(R.id.ll_app_icon);
        this.tipsTabLayout = (TabLayout) this.findViewById(R.id.tab_tips_icon);
        this.tipsViewPager = (ViewPager2) this.findViewById(R.id.tips_view_pager);
        final TitleBar titleBar = this.findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
        ((TextView) ((RelativeLayout) titleBar.findViewById(R.id.mode_view)).findViewById(R.id.th_tv_title)).setTypeface(AdSettings.Fonts.typeface);
        titleBar.setTitleBackgroundColor(this.getColor(R.color.transparent));
        final TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        configure.setTitle(R.string.tips);
        final int color = this.getColor(R.color.text_common_color_first);
        configure.titleBar.titleTextColor = color;
        configure.titleBar.iconColor = this.getColor(R.color.text_common_color_first);
        configure.setBackButton(R.drawable.ic_vector_arrow_back, new DispatchClickListener(this, 2));
        configure.titleBar.titleElevation = 0.0f;
        configure.apply();
        final AppTipsPagerAdapter tipsPagerAdapter = new AppTipsPagerAdapter(this);
        this.tipsViewPager.setAdapter(tipsPagerAdapter);
        this.tipsViewPager.registerOnPageChangeCallback(new AppTipPageChangeListener(this));
        this.tipsTabLayout.addOnTabSelectedListener(new TabStyleListener(this));
        (new TabLayoutMediator(this.tipsTabLayout, this.tipsViewPager, true, new TabSetupCallback(this))).attach();
        // Linear search for the app type's position; for example, appType 3 gives n = 2. With no
        // match, n stays 0 and the first page opens.
        int n = 0;
        for (int i = 0; i < 8; ++i) {
            if (DownloadFromAppTipsActivity.tipAppTypes[i] == this.appType) {
                n = i;
            }
        }
        // Passing false jumps straight to the page without a smooth-scroll animation.
        this.tipsViewPager.setCurrentItem(n, false);
        this.appIconLayout.setOnClickListener((View.OnClickListener) new com.facebook.login.d_2(this, 4));

        // Skipped when the activity is recreated from saved state, so the clipboard is cleared
        // only on first entry.
        if (savedInstanceState == null) {
            AndroidUtil.clearClipboard(this);
        }

        AdsManager.getInstance().showInterstitial(this, "I_EnterDownloadTips", null);
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        final Handler handler = new Handler(Looper.getMainLooper());
        // A new main-looper Handler is created on each restart and runs the refresh after 500 ms.
        handler.postDelayed((Runnable) new DelayedTabRefresh(this, 3), 500L);
    }
}
