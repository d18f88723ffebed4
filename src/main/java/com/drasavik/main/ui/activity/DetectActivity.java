/*
 * Hosts link detection inside a download bottom sheet. On start it either replays a detection
 * result cached in the object cache, or reads a URL from the intent, turns it into a platform
 * code, saves that code as the last app type and asks the sheet to detect the URL while a
 * detecting dialog shows. A finished result goes through handleDetectResult. That method records
 * tracking events, dismisses the detecting dialog by its tag and opens a media-selection dialog.
 * onStart returns early whenever fragments are already attached, so returning to the activity does
 * not start a second detection.
 */
package com.drasavik.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.datastore.preferences.protobuf.w_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.tracking.EventTracker;

import app.player.MultiCallback;

import com.drasavik.main.ui.view.DownloadBottomSheetView;

import common.Logger2;

import config.ConfigManager;

import app.detect.MediaInfo;

import app.dialog.DetectingDialogFragment;
import app.dialog.MediaSelectDialogFragment;

import org.greenrobot.eventbus.EventBus;

import listeners.ActionClickListener;

import java.util.HashMap;

import pdownloader.social.media.saver.video.downloader.R;

import app.listeners.DetectResultListener;
import app.listeners.DownloadSheetListener;

import app.util.DensityUtils;
import util.ObjectCache;

public class DetectActivity extends VDBaseActivity {
    public static final Logger2 logger = new Logger2("DetectActivity");

    /**
     * Wall-clock milliseconds taken just before a detection starts or a cached result is handled.
     */
    public long startTime;

    public DownloadBottomSheetView downloadBottomSheetView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        logger.debug("onCreate. ");

        setContentView(R.layout.activity_detect);

        // The sheet is found and initialised here; onDestroy later clears its callback and
        // unregisters it from EventBus.
        downloadBottomSheetView = findViewById(R.id.web_browser_area);
        downloadBottomSheetView.setVisibility(View.VISIBLE);

        findViewById(com.ironsource.adqualitysdk.sdk.R.id.root_view).setOnClickListener(new ActionClickListener(this, 4));

        downloadBottomSheetView.init(this);
        downloadBottomSheetView.callback = new DownloadSheetListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clearing the callback drops the sheet's reference back to this activity. Unregistering
        // stops the default EventBus from delivering events to the sheet of a destroyed activity.
        if (downloadBottomSheetView != null) {
            downloadBottomSheetView.callback = null;
            EventBus.getDefault().unregister(downloadBottomSheetView);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Fragments are still attached, nothing to start again
        if (fragmentManager.getFragments().size() > 0) {
            return;
        }

        // A result left in the object cache under this key takes priority over the intent URL. Its
        // platform code comes from the result's own URL, and it is handled at once without showing
        // the detecting dialog.
        MediaInfo detectResult = (MediaInfo) ObjectCache.getInstance().get("DetectActivity_result");
        if (detectResult != null) {
            int platform = com.bykv.vk.openvk.preload.geckox.c.j_2.e(detectResult.url);
            ConfigManager.getInstance().setLastAppType(platform);

            startTime = System.currentTimeMillis();
            handleDetectResult(detectResult, platform);
            return;
        }

        String detectUrl = getIntent().getStringExtra("url");
        // A missing or empty url extra finishes the activity with nothing shown.
        if (TextUtils.isEmpty(detectUrl)) {
            logger.error("Empty url.", null);
            finish();
            return;
        }
        int platform = com.bykv.vk.openvk.preload.geckox.c.j_2.e(detectUrl);
        // A platform code of 8 is logged and the activity finishes; inside this branch the
        // switch's case 8 supplies the logged label.
        if (platform == 8) {
            String platformName;
            switch (platform) {
                case 1:
                    platformName = "Facebook";
                    break;
                case 2:
                    platformName = "Instagram";
                    break;
                case 3:
                    platformName = "Twitter";
                    break;
                case 4:
                    platformName = "Threads";
                    break;
                case 5:
                    platformName = "TikTok";
                    break;
                case 6:
                    platformName = "WhatsApp";
                    break;
                case 7:
                    platformName = "Telegram";
                    break;
                case 8:
                    platformName = "Other";
                    break;
                default:
                    platformName = "null";
                    break;
            }
            logger.error("Wrong appType: " + platformName, null);

            finish();
            return;
        }

        // set last app type
        ConfigManager.getInstance().setLastAppType(platform);

        startTime = System.currentTimeMillis();

        // The dialog is shown under the tag that handleDetectResult later looks up to dismiss it.
        final DetectingDialogFragment detectingDialogFragment = DetectingDialogFragment.newInstance(platform);
        detectingDialogFragment.showSafely(this, "DetectingDialogFragment");

        // The activity is the lifecycle owner, so a result posted under request_cancel reaches the
        // listener only while the activity is at least started. The listener receives the platform
        // code and the URL.
        fragmentManager.setFragmentResultListener("request_cancel", this, new DetectResultListener(this, platform, detectUrl));
        downloadBottomSheetView.detectUrl(platform, detectUrl);
    }

    // Tracks the detection and shows the media download select dialog
    public final void handleDetectResult(MediaInfo detectResult, int platform) {
        // A null or empty URL is tracked as an empty string, so the event map never holds null.
        final String detectedLink = TextUtils.isEmpty(detectResult.url) ? "" : detectResult.url;
        // w_2.a(platform) selects the tracking source: 0 sends source 2, 1 sends source 1, and any
        // other value sends no detect-success event.
        if (w_2.a(platform) != 0) {
            if (w_2.a(platform) == 1) {
                EventTracker.getInstance().trackEvent("js_button_detect_success", new HashMap<String, Object>() {
                    {
                        put("source", String.valueOf(1));
                        put("web_url", detectedLink);
                    }
                });
            }
        } else {
            EventTracker.getInstance().trackEvent("js_button_detect_success", new HashMap<String, Object>() {
                {
                    put("source", String.valueOf(2));
                    put("web_url", detectedLink);
                }
            });
        }

        // The same mapping picks the icon event: 0 tracks the fb icon event, 1 tracks the ins icon
        // event, and other values track nothing.
        if (w_2.a(platform) != 0) {
            if (w_2.a(platform) == 1) {
                EventTracker.getInstance().trackEvent("detected_by_ins_download_icon", null);
            }
        } else {
            EventTracker.getInstance().trackEvent("detected_by_fb_download_icon", null);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment detectingDialogFragment = fragmentManager.findFragmentByTag("DetectingDialogFragment");

        // The instanceof check also covers the case where no fragment carries the tag, since
        // findFragmentByTag then returns null.
        if (detectingDialogFragment instanceof DetectingDialogFragment) {
            ((DetectingDialogFragment) detectingDialogFragment).dismissSafely(this);
        }

        final MediaSelectDialogFragment mediaSelectDialogFragment = new MediaSelectDialogFragment();
        Bundle args = new Bundle();
        args.putInt("app_type", com.bykv.vk.openvk.preload.geckox.c.j_2.g(platform));
        args.putInt("display_mode", 2);
        args.putBoolean("from_web_browser", false);
        args.putString("referrer_url", detectResult.url);
        args.putString("title", detectResult.title);
        args.putString("author", detectResult.author);
        // The full result goes into the object cache under mix_media_data; the arguments bundle
        // carries only its URL, title and author.
        ObjectCache.getInstance().put(detectResult, "mix_media_data");
        args.putFloat("top_margin", DensityUtils.dpToPx(40.0F, this));
        args.putBoolean("image_select_all", true);
        mediaSelectDialogFragment.setArguments(args);

        // Once state has been saved, showing a dialog fragment would commit a transaction after
        // onSaveInstanceState. The activity finishes instead, and the detect info is not saved.
        if (stateSaved) {
            finish();
            return;
        }

        ConfigManager.getInstance().saveDetectInfo(com.bykv.vk.openvk.preload.geckox.c.j_2.b(platform, this), detectResult.url);

        logger.debug("--> show ImageAndVideoDownloadSelectDialogFragment");

        // A dialog already open under this tag blocks a second one, and the request_key_end
        // listener is then not registered again.
        if (dialogHelper.isShowing("ImageAndVideoDownloadSelectDialogFragment")) {
            logger.debug("--> ImageAndVideoDownloadSelectDialogFragment is still showing. Another dialog is showing. Don't show again");
            return;
        }

        mediaSelectDialogFragment.showSafely(this, "ImageAndVideoDownloadSelectDialogFragment");
        fragmentManager.setFragmentResultListener("request_key_end", this, new MultiCallback(this, 4));
    }
}
