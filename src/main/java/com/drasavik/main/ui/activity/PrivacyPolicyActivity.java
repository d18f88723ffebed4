/*
 * Shows the privacy policy page in a WebView below a title bar whose back button closes the
 * screen. An optional "anchor" intent extra is appended as a URL fragment, so the page opens at
 * that section. JavaScript is enabled, the page uses a wide viewport, and a ProgressWebViewClient
 * handles page events. The swipe-to-refresh wrapper gets a listener and colors but is left
 * disabled.
 */
package com.drasavik.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvelix.common.ui.view.TitleBar;

import callbacks.RefreshListener;

import style.AdSettings;

import app.ui.handlers.CloseClickListener;
import app.ui.handlers.ProgressWebViewClient;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import common.Logger2;

import logging.LogUtil;

import pdownloader.social.media.saver.video.downloader.R;

import app.util.LocaleUtil;

public class PrivacyPolicyActivity extends VDBaseActivity {

    public static final Logger2 LOG = new Logger2("PrivacyPolicyActivity");
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        // The title TextView is looked up inside the bar's mode_view layout so that the app
        // typeface can be set on it directly before the bar is configured.
        String title = getString(R.string.privacy_policy);
        TitleBar titleBar = (TitleBar) findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
        RelativeLayout layout = (RelativeLayout) titleBar.findViewById(R.id.mode_view);
        TextView textView = (TextView) layout.findViewById(R.id.th_tv_title);
        textView.setTypeface(AdSettings.Fonts.typeface);
        titleBar.setTitleBackgroundColor(getColor(R.color.transparent));
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(title);
        configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new CloseClickListener(this, 1));
        configure.apply();
        this.webView = (WebView) findViewById(R.id.wbFaq);
        Locale locale = LocaleUtil.getLocale();

        String substring = locale.getLanguage().toLowerCase(locale);
        String check = locale.getCountry().toLowerCase(locale);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", locale);
        String format = dateFormat.format(new Date());


        String anchor = getIntent().getStringExtra("anchor");

        String url = "https://policies.example/app/privacypolicy.html";
        // An empty or missing anchor leaves the plain policy URL; otherwise the anchor follows a
        // '#', so an anchor of "data" makes the URL end in "#data".
        if (!TextUtils.isEmpty(anchor)) {
            url = "https://policies.example/app/privacypolicy.html#" + anchor;
        }
        LogUtil.logWithTag("URL: ", url, LOG);


        webView.loadUrl(url);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebSettings settings2 = this.webView.getSettings();
        settings2.setUseWideViewPort(true);
        // A wide viewport without overview mode keeps the page's own viewport width instead of
        // zooming out to fit the whole page when it loads.
        settings2.setLoadWithOverviewMode(false);
        // View.SCROLLBARS_OUTSIDE_OVERLAY
        this.webView.setScrollBarStyle(33554432);
        this.webView.setWebViewClient(new ProgressWebViewClient(this, 1));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.swipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener());
        SwipeRefreshLayout swipeRefreshLayout2 = this.swipeRefreshLayout;
        swipeRefreshLayout2.setColorSchemeResources(R.color.th_holo_blue_bright, R.color.th_holo_green_light,
                R.color.th_holo_orange_light, R.color.th_holo_red_light);
        // Refresh is switched off after setup, so the listener and colors set above have no effect
        // unless something enables the layout again.
        this.swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public final void onDestroy() {
        // The cache is cleared and the WebView destroyed before super.onDestroy, and the field is
        // set to null so that no later call reaches a destroyed view.
        this.webView.clearCache(true);
        this.webView.destroy();
        this.webView = null;
        super.onDestroy();
    }
}
