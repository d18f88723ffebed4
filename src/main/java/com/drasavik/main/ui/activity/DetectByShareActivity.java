/*
 * Receives links and files that other apps share with this app. A VIEW intent with data, or a SEND
 * of text that contains a URL, is forwarded to LandingActivity in a fresh task. SEND or
 * SEND_MULTIPLE stream URIs go to the bound presenter's startImport, and the activity stays open
 * as a progress screen. shouldFinish starts true and is cleared only when at least one URI was
 * collected, so every other path finishes before any layout is inflated. The presenter reports
 * back through updateProgress and showTransferResult, which fill the views bound in onCreate.
 */
package com.drasavik.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tracking.EventTracker;

import app.player.DispatchingClickListener;
import app.player.PlaybackActionListener;

import com.drasavik.main.ui.presenter.DetectBySharePresenter;

import common.Logger2;

import contracts.SyncPresenter;
import contracts.SyncView;

import java.util.ArrayList;

import logging.LogUtil;

import mvp.PresenterBinding;

import pdownloader.social.media.saver.video.downloader.R;

import app.settings2.AppPrefs;

import app.util.StringUtils;

@PresenterBinding(DetectBySharePresenter.class)
public class DetectByShareActivity extends VDBaseActivity<SyncPresenter> implements SyncView {
    public static final Logger2 logger = Logger2.forClass(DetectByShareActivity.class);

    /**
     * Number of URIs handed to the import. A value of 1 makes the progress bar indeterminate and
     * hides the remaining-count and percentage text.
     */
    public int totalFileCount;

    public TextView syncResultText;
    public ImageView syncResultImage;
    public TextView remainingText;
    public TextView copiedProgressText;

    public ProgressBar progressBar;

    public TextView progressValueText;

    public RelativeLayout syncingLayout;
    public RelativeLayout completedLayout;

    public boolean shouldFinish = true;

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Screenshots are allowed unless the allow_screenshot preference is false. In that case
        // FLAG_SECURE blocks screen capture.
        boolean allowScreenshots = AppPrefs.PREFS.getBoolean(this, "allow_screenshot", true);
        if (!allowScreenshots) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        Intent intent = getIntent();
        // Each failed check breaks out of this labelled block to the shouldFinish test below,
        // which then finishes the activity because the flag is still true.
        handleIntent:
        {
            if (intent == null) {
                logger.warn("intent is null", null);
            } else {
                String action = intent.getAction();
                if (action == null) {
                    logger.warn("action is null", null);
                } else {
                    logger.debug("Action:" + action);
                    Uri uri;
                    if (action.equals(Intent.ACTION_VIEW) && (uri = intent.getData()) != null) {
                        openLanding(uri.toString(), "from_open_link");
                    } else {
                        if (action.equals(Intent.ACTION_SEND)) {
                            if (intent.getExtras() == null) {
                                logger.warn("extra is null", null);
                                break handleIntent;
                            }
                            String intentType = intent.getType();
                            String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                            // Only a text MIME type with non-empty EXTRA_TEXT counts as a shared
                            // link. Otherwise the text is logged and the same SEND intent falls
                            // through to the file branch.
                            if (intentType != null && intentType.startsWith("text/") && !TextUtils.isEmpty(sharedText)) {

                                // share as text
                                logger.debug("Text: " + sharedText);
                                if (TextUtils.isEmpty(sharedText)) {
                                    logger.debug("Text is null");
                                    break handleIntent;
                                }
                                // When no URL can be pulled from the shared text, nothing is
                                // opened and the activity finishes.
                                String url = StringUtils.extractUrl(sharedText);
                                if (TextUtils.isEmpty(url)) {
                                    logger.debug("Can not get url");
                                    break handleIntent;
                                }
                                LogUtil.logConcat("Get url: ", url, logger);
                                openLanding(url, "from_share");
                                break handleIntent;
                            }
                            logger.error("Invalid share text: " + sharedText, null);
                        }

                        // share as files
                        Bundle extra = intent.getExtras();
                        ArrayList<Uri> imageUris = new ArrayList<>();
                        if (action.equals(Intent.ACTION_SEND)) {
                            Uri streamUri = extra.getParcelable(Intent.EXTRA_STREAM);
                            if (streamUri != null) {
                                imageUris.add(streamUri);
                            }
                        } else if (action.equals(Intent.ACTION_SEND_MULTIPLE)) {
                            // SEND_MULTIPLE takes the URI list straight from the intent; a null or
                            // empty list leaves imageUris empty.
                            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                            if (uris != null && uris.size() > 0) {
                                imageUris.addAll(uris);
                            }
                        }

                        // Only a non-empty list keeps the activity open. The import is started
                        // before the layout is inflated.
                        if (imageUris.size() > 0) {
                            totalFileCount = imageUris.size();
                            shouldFinish = false;

                            SyncPresenter syncPresenter = presenterHolder.getPresenter();

                            syncPresenter.startImport(imageUris);
                        }
                    }
                }
            }
        }

        if (shouldFinish) {
            finish();
            return;
        }

        setContentView(R.layout.activity_detect_by_share);
        progressBar = findViewById(com.ironsource.adqualitysdk.sdk.R.id.progress_bar);
        progressValueText = (TextView) findViewById(R.id.tv_progress_value);
        remainingText = (TextView) findViewById(R.id.tv_remaining);
        copiedProgressText = (TextView) findViewById(R.id.tv_copied_progress);
        syncResultText = (TextView) findViewById(R.id.tv_sync_result);
        syncResultImage = (ImageView) findViewById(R.id.img_sync_result);
        syncingLayout = (RelativeLayout) findViewById(R.id.rl_syncing);
        completedLayout = (RelativeLayout) findViewById(R.id.rl_sync_completed);

        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new PlaybackActionListener(this, 2));
        Button okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new DispatchingClickListener(this, 2));

        if (totalFileCount == 1) {
            progressBar.setIndeterminate(true);
            remainingText.setVisibility(View.GONE);
            progressValueText.setVisibility(View.GONE);
        }

        TextView tvTitle = ((TextView) findViewById(R.id.tv_title));
        tvTitle.setText(getString(R.string.downloading));
    }

    /**
     * Passes the URL and the start_from tag to LandingActivity. CLEAR_TASK together with NEW_TASK
     * starts it as the root of a fresh task, clearing the existing one. This activity then
     * finishes.
     */
    public final void openLanding(String url, String startFrom) {
        Intent intent = new Intent(this, LandingActivity.class);
        intent.putExtra("start_from", startFrom);
        intent.putExtra("detect_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();
    }

    @Override
    public final void updateProgress(int totalCount, int fileCount, long currentBytes, long totalBytes) {
        // Progress callbacks that arrive once the activity is finishing are ignored.
        if (isFinishing()) {
            return;
        }

        // Truncated byte percentage: 512 of 2048 bytes gives 0.25 * 100 = 25. With totalBytes 0
        // the float division yields NaN, which casts to 0, or Infinity, which casts to
        // Integer.MAX_VALUE.
        int progress = (int) ((float) currentBytes / totalBytes * 100);

        progressValueText.setText(getString(R.string.number_end_with_percentage, progress));
        progressBar.setProgress(progress);

        // Computed as fileCount minus totalCount minus one; for example, fileCount 5 and
        // totalCount 2 show 2 remaining.
        int remainingCount = (int) (fileCount - totalCount) - 1;
        this.remainingText.setText(getResources().getQuantityString(R.plurals.sync_remaining, remainingCount, remainingCount));

        String valueAString = StringUtils.formatBytes(1, currentBytes);
        String valueBString = StringUtils.formatBytes(1, totalBytes);
        this.copiedProgressText.setText(getString(R.string.a_slash_b, valueAString, valueBString));
    }

    @Override
    public final void showTransferResult(int successCount, int failedCount) {
        logger.debug("showTransferResult");
        if (isFinishing()) {
            return;
        }

        // Equal counts switch to the completed layout with the downloaded message, built from
        // failedCount and a fixed storage path, and track a success event. Otherwise the failed
        // message uses failedCount minus successCount (5 and 2 give 3) and shows a failure icon.
        if (successCount == failedCount) {
            long totalCount = failedCount;

            syncingLayout.setVisibility(View.GONE);
            completedLayout.setVisibility(View.VISIBLE);

            syncResultText.setText(getResources().getQuantityString(R.plurals.serveral_files_downloaded, (int) totalCount, totalCount, "/storage/emulated/0"));

            EventTracker.getInstance().trackEvent("migrate_download_path_success", null);

        } else {
            int totalCount = failedCount - successCount;

            syncingLayout.setVisibility(View.GONE);
            completedLayout.setVisibility(View.VISIBLE);

            syncResultText.setText(getResources().getQuantityString(R.plurals.serveral_files_download_failed, totalCount, totalCount));
            syncResultImage.setImageResource(R.drawable.th_ic_vector_failed);
        }
    }
}
