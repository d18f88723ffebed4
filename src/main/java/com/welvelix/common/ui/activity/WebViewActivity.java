/*
 * Inflates the web layout, titles the bar from the "title" extra, turns JavaScript on and loads
 * the "url" extra into the WebView, which it destroys in onDestroy. A missing title shows as an
 * empty string, and a missing or empty url leaves the page blank.
 */
package com.welvelix.common.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvelix.common.ui.view.TitleBar;

import app.mvp.PresenterLifecycle;
import app.ui.handlers.CloseClickListener;
import app.ui.handlers.ProgressWebViewClient;
import common.Logger2;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * Shows the web page of the "url" extra under a title bar titled by the "title" extra; the spinner
 * runs while the page loads, and a load error closes the screen.
 */
public class WebViewActivity extends ThemedBaseActivity<PresenterLifecycle> {
    public static final Logger2 LOG = Logger2.create(WebViewActivity.class);
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        configure.setTitle(title == null ? "" : title);
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new CloseClickListener(this, 0));
        configure.apply();
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Turned off so a pull-down gesture on the page starts no refresh.
        swipeRefreshLayout.setEnabled(false);
        webView = findViewById(R.id.wbFaq);
        // Pages that need scripts would not run without this; the setting is per WebView, so it is
        // applied before any load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ProgressWebViewClient(this, 0));
        String url = getIntent().getStringExtra(EXTRA_URL);
        // TextUtils.isEmpty covers both null and "", so neither reaches loadUrl.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still alive.
        webView.destroy();
        super.onDestroy();
    }
}
