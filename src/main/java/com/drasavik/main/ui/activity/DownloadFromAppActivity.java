/*
 * Shows a download-from-app screen by placing a DownloadFromAppFragment in the fragment container
 * and forwarding the intent's url extra as the fragment's url argument. The fragment is added only
 * when savedInstanceState is null. After recreation the fragment manager restores the existing
 * fragment, and adding it again would stack a duplicate.
 */
package com.drasavik.main.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import interstitial.InterstitialAdHolder;

import app.browser.DownloadFromAppFragment;

import app.mvp.PresenterLifecycle;

import pdownloader.social.media.saver.video.downloader.R;

public class DownloadFromAppActivity extends VDBaseActivity<PresenterLifecycle> {
    public final InterstitialAdHolder tracker = new InterstitialAdHolder();

    public static final int defaultAppType;

    static {
        defaultAppType = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_download_from_app);

        if (savedInstanceState == null) {
            Fragment downloadFromAppFragment = new DownloadFromAppFragment();
            Bundle extras = new Bundle();
            // Without a url extra, the fragment still receives an empty arguments bundle rather
            // than null.
            if (getIntent() != null && getIntent().hasExtra("url")) {
                String detectUrl = getIntent().getStringExtra("url");
                extras.putString("url", detectUrl);
            }
            downloadFromAppFragment.setArguments(extras);

            FragmentManager supportFragmentManager = getSupportFragmentManager();

            androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(supportFragmentManager);
            transaction.d(R.id.fragment_container, downloadFromAppFragment, null);
            transaction.f(false);
        }
    }
}
