/*
 * Shows an interstitial ad over a blank screen, then carries out a follow-up action chosen by the
 * caller. Callers go through createInterstitialIntent or startFromFragment. Both refuse when no
 * interstitial is loaded or the scene may not show one, and pass the scene, an action number and
 * an optional bundle as extras. onCreate reads these but leaves the ad to onResume, which either
 * shows the ad, optionally after a loading dialog, or runs performNextAction at once. isShowingAd,
 * saved across recreation, and actionDone make later resumes run the action once and then finish;
 * a request-100 result is passed back to the caller.
 */
package com.drasavik.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ads3.AdsManager;

import com.ironsource.sk_2;
import com.welvelix.common.ui.activity.BaseActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import dialogs2.OpenAdsCallback;
import dialogs2.OpenWhatsappDelegate;

import common.Logger2;

import java.io.File;

import listeners.ActionClickListener;

import pdownloader.social.media.saver.video.downloader.R;

import app.ads4.AdType;

import remoteconfig.RemoteConfig;

import app.util2.FileOpenUtils;

import support.IntLogHelper;

public class OpenAdsActivity extends BaseActivity {
    public static final Logger2 LOGGER = Logger2.forClass(OpenAdsActivity.class);

    /**
     * onCreate calls registerLauncher on this delegate before any follow-up action can run.
     */
    public final OpenWhatsappDelegate adPresenter = new OpenWhatsappDelegate(this, new WhatsappDelegateCallback(this));
    /**
     * Restored from saved state in onCreate. When true, onResume runs or finishes the follow-up
     * instead of showing another interstitial.
     */
    public boolean isShowingAd;

    /** The host's side of the WhatsApp folder picker: a cancel finishes this activity. */
    public static final class WhatsappDelegateCallback extends OpenWhatsappDelegate.Callbacks {
        public WhatsappDelegateCallback(Activity activity) {
            super(activity);
        }
    }

    /**
     * Filled from the launch intent's extras in onCreate. nextAction 1 opens a file described by
     * param, 2 starts a batch download, and any other value (0 by default) just finishes.
     * actionDone keeps the follow-up from running twice across resumes.
     */
    public String adScene;
    public Bundle param;
    public int nextAction = 0;
    public boolean actionDone;

    /**
     * Returns null, not an intent, when no interstitial is loaded or the ad manager refuses this
     * scene, so callers must check before starting it. param may be null, but action 1 reads every
     * value from it.
     */
    public static Intent createInterstitialIntent(Activity activity, String adScene, int nextAction, Bundle param) {
        if (!AdsManager.getInstance().isInterstitialReady()) {
            LOGGER.debug("Interstitial ad not ready. AdScene: ".concat(adScene));
            return null;
        }

        if (!AdsManager.getInstance().canShowAd(AdType.Interstitial, adScene)) {
            LOGGER.debug("Should not show. AdScene: ".concat(adScene));
            return null;
        }

        Intent intent = new Intent(activity, OpenAdsActivity.class);
        intent.putExtra("ad_scene", adScene);
        intent.putExtra("next_action", nextAction);
        intent.putExtra("param", param);

        return intent;
    }

    /**
     * Runs the same two checks as createInterstitialIntent, plus a check for a detached fragment,
     * each returning false. On true, the activity was started with request code 100 and a null
     * param, so the result comes back to the fragment's onActivityResult.
     */
    public static boolean startFromFragment(int nextAction, Fragment fragment, String adScene) {
        if (!AdsManager.getInstance().isInterstitialReady()) {
            LOGGER.debug("Interstitial ad not ready. AdScene: ".concat(adScene));
            return false;
        }

        if (!AdsManager.getInstance().canShowAd(AdType.Interstitial, adScene)) {
            LOGGER.debug("Should not show. AdScene: ".concat(adScene));
            return false;
        }

        if (fragment.getActivity() == null) {
            return false;
        }

        Intent intent = new Intent(fragment.getActivity(), OpenAdsActivity.class);
        intent.putExtra("ad_scene", adScene);
        intent.putExtra("next_action", nextAction);
        intent.putExtra("param", (Bundle) null);

        fragment.startActivityForResult(intent, 100);
        // Zero animation ids remove the window transition, so the ad screen appears without a
        // slide.
        fragment.getActivity().overridePendingTransition(0, 0);

        return true;
    }

    /**
     * A finishing activity skips everything. Actions 1 and 2 leave the activity open, for
     * onActivityResult or a later onResume with actionDone set to close it; only the default case
     * finishes directly.
     */
    public final void performNextAction() {
        if (isFinishing()) {
            return;
        }

        switch (nextAction) {
            case 1: {
                String mimeType = param.getString("mime_type");
                long taskId = param.getLong("task_id");
                long albumId = param.getLong("album_id");
                boolean onlyUnread = param.getBoolean("only_unread");
                boolean isLocked = param.getBoolean("is_locked");
                // A missing app_type gives -1, which leaves secondaryId at 0; only values of 0 and
                // up go through the conversion.
                int coreType = param.getInt("app_type", -1);
                int secondaryId = (coreType >= 0) ? com.bykv.vk.openvk.preload.geckox.c.j_2.d(coreType) : 0;

                String path = param.getString("path");
                // actionDone is set below even when no path was given and nothing was opened.
                if (path == null) {
                    LOGGER.error("Path is null", null);
                } else {
                    // Request code 100 matches onActivityResult, which passes the opened screen's
                    // result on to this activity's caller and finishes.
                    FileOpenUtils.openFile(this, new File(path), mimeType, taskId, albumId, onlyUnread, isLocked, false, 100, secondaryId);
                }
                actionDone = true;
                return;
            }
            case 2:
                adPresenter.startBatchDownload();
                actionDone = true;
                return;
        }

        finish();
        actionDone = true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOGGER.debug("onActivityResult = " + System.currentTimeMillis());
        // Only request 100 is relayed. Its result code and data go to setResult, so a fragment
        // that started this through startFromFragment sees what the opened screen returned.
        if (100 == requestCode) {
            IntLogHelper.log("resultCode = ", resultCode, LOGGER);
            setResult(resultCode, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adPresenter.registerLauncher();

        LinearLayout view = new LinearLayout(this);
        view.setOnClickListener(new ActionClickListener(this, 2));
        setContentView(view);

        // Restoring the flag after recreation keeps onResume from showing the interstitial a
        // second time.
        if (savedInstanceState != null) {
            isShowingAd = savedInstanceState.getBoolean("is_showing_ad");
        }

        param = getIntent().getBundleExtra("param");
        nextAction = getIntent().getIntExtra("next_action", 0);
        adScene = getIntent().getStringExtra("ad_scene");

        // No scene means there is no ad to show, so the follow-up runs at once.
        if (TextUtils.isEmpty(adScene)) {
            LOGGER.error("AdPresenterStr is null", null);
            performNextAction();
            return;
        }

        // Do not perform Action for now. Wait for onResume to be called, and then do the action.
        // Because the ad is displayed in onResume.
    }

    @Override
    public final void onResume() {
        super.onResume();
        LOGGER.debug("onResume = " + System.currentTimeMillis());

        // Reached on coming back from the ad. The follow-up runs once, and a later resume with
        // actionDone set only finishes.
        if (isShowingAd) {
            LOGGER.debug("mIsShowingAd = true, do next action");
            if (isFinishing()) {
                return;
            }

            if (actionDone) {
                LOGGER.debug("Already do next action. Finish");
                finish();
            } else {
                performNextAction();
            }

            return;
        }

        if (AdsManager.getInstance().isInterstitialReady()) {
            LOGGER.debug("Show enter interstitial ads"+ adScene);

            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            // The flag defaults to false, so without a remote value the ad is shown straight away
            // through OpenAdsCallback.
            boolean showLoadingBeforeOpenAd = remoteConfig.getBoolean(remoteConfig.toKey("ads_ShowLoadingBeforeOpenInterstitialAd"), false);
            if (showLoadingBeforeOpenAd) {
                Context context = this.getApplicationContext();

                ProgressDialogFragment.Parameter args = new ProgressDialogFragment.Parameter();
                args.message = context.getString(R.string.loading_sponsor_content);
                // The dialog cannot be cancelled and has a fixed tag. This branch makes no
                // showInterstitial call itself; the runnable posted below runs after 1000 ms.
                args.cancelable = false;
                args.id = "loading_sponsor_content";
                ProgressDialogFragment fragment = new ProgressDialogFragment();

                Bundle bundle = new Bundle();
                bundle.putParcelable("parameter", args);
                fragment.setArguments(bundle);
                fragment.cancelListener = null;
                fragment.showSafely(this, "loading_sponsor_content");

                // The no-argument Handler binds to the current thread's looper, which is the main
                // one since onResume runs on the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new sk_2(this, 5), 1000);
            } else {
                AdsManager.getInstance().showInterstitial(this, this.adScene, new OpenAdsCallback(this));
            }

        } else {
            // With no loaded ad the follow-up runs directly, so the caller's flow continues
            // without an interstitial.
            LOGGER.error("Ad not loaded, just finish", null);
            performNextAction();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved so that recreation during or after the ad resumes into the follow-up rather than a
        // new ad.
        outState.putBoolean("is_showing_ad", isShowingAd);
        super.onSaveInstanceState(outState);
    }
}
