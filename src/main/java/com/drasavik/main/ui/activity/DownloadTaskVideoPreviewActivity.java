/*
 * Full-screen preview of one downloaded task, picked by the task_id extra. The activity implements
 * the DownloadTaskVideoPreviewView contract, so its methods receive DownloadedTaskData to show,
 * share, copy, rename, open or describe. onCreate checks the id, sets up the window and views,
 * builds the title bar without data and then asks the presenter to resume the task. showTaskData
 * fills in the author, title and image, then rebuilds the title bar so that items which depend on
 * the data can appear. Many of the contract methods return early once the activity is finishing,
 * because their calls can arrive after it has begun to close.
 */
package com.drasavik.main.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import bundles.BundleUtils;
import app.callbacks.DialogActionHandler;
import app.callbacks.FunctionCallback;
import app.callbacks.LicenseCallback;
import app.callbacks.PreviewCallback;
import app.callbacks.PreviewCallbacks;
import common.Logger2;
import contract.DownloadTaskVideoPreviewView;
import contract.VideoPreviewPresenterBase;
import app.dialog.FileDetailsDialogFragment;
import app.dialog.RenameDialog2;
import app.dialog.SyncToAlbumProgressDialogFragment;
import app.listeners.DownloadRenameCallback;
import app.listeners.PreviewToggleClickListener;
import app.listeners.TitleBarClickListener;
import app.listeners.VideoPreviewTitleClickListener;
import app.lock.LockManager;
import logging.LogUtil;
import app.media.model.LongIdKey;
import mvp.PresenterBinding;
import app.ads.loader.AuthorIconLoader;
import ui.actions.MultiActionClickListener;
import ui.actions.PreviewClickListener;
import app.util.AndroidUtil;
import app.util.DensityUtils;
import app.download2.DownloadTaskManager;
import app.util.FileUtils;
import app.util2.MediaUtils;
import insets.Api26WindowController;
import insets.Api30WindowController;
import insets.Api35WindowController;
import insets.DecorViewHelper;
import insets.LegacyWindowController;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.welvelix.common.ui.view.TitleBar;
import com.github.chrisbanes.photoview.PhotoView;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import java.io.File;
import java.util.ArrayList;

import pdownloader.social.media.saver.video.downloader.R;

/**
 * Binds DownloadTaskVideoPreviewPresenter as this screen's presenter; onCreate and reloadTask
 * reach it through presenterHolder.
 */
@PresenterBinding(DownloadTaskVideoPreviewPresenter.class)
public class DownloadTaskVideoPreviewActivity extends VDBaseActivity<VideoPreviewPresenterBase> implements DownloadTaskVideoPreviewView {
    public static final Logger2 LOGGER = Logger2.create(DownloadTaskVideoPreviewActivity.class);

    public PhotoView photoView;
    public TitleBar titleBar;
    /**
     * Starts true and is set back to true by updateSystemBarsLayout; onConfigurationChanged
     * re-lays the bars only while it is true.
     */
    public boolean controlsVisible = true;
    /**
     * Holds the id from the task_id extra, and it is always positive once onCreate gets past its
     * check. reloadTask sends this id to the presenter again.
     */
    public long taskId;
    public View controllerView;
    public View backgroundView;
    public RelativeLayout bottomTabLayout;
    public View titleLayout;
    public RelativeLayout authorLayout;
    public ImageView authorIconView;
    public TextView authorNameView;
    public TextView titleView;
    /**
     * Read from the only_unread extra and false when that extra is absent.
     */
    public boolean onlyUnread;

    @Override
    public final void showTaskData(DownloadedTaskData data) {
        // Data may be delivered after finish() has started, and the views are then left untouched.
        if (isFinishing()) {
            return;
        }
        String authorIconUrl = data.authorIconUrl;
        // A null icon URL hides only the icon (GONE is 8). A null author name further down hides
        // the whole author row instead.
        if (authorIconUrl != null) {
            AuthorIconLoader.loadAuthorIcon(this, this.authorIconView, data.filePath, data.mimeType, authorIconUrl);
        } else {
            this.authorIconView.setVisibility(8);
        }
        String authorName = data.authorName;
        if (authorName != null) {
            this.authorNameView.setText(authorName);
        } else {
            this.authorLayout.setVisibility(8);
        }
        this.titleView.setText(data.title);
        PhotoView photoView = this.photoView;
        String filePath = data.filePath;
        String mimeType = data.mimeType;
        long id = data.id;
        String thumbnailUrl = data.thumbnailUrl;
        long modifiedTime = data.completeTime;
        // Falls back to the file type icon when Glide cannot load a preview
        loadPreview:
        {
            // Glide is tried only when the path is non-empty and the MIME type is known. Images
            // load straight from the file and videos through a LongIdKey. Any other type leaves
            // requestOptions null, so control falls through to the fallback below.
            if (!TextUtils.isEmpty(filePath) && mimeType != null) {
                RequestBuilder<Drawable> requestOptions;
                int placeholderRes;
                if (mimeType.startsWith("image/")) {
                    requestOptions = Glide.with(this).load(new File(filePath));
                    placeholderRes = R.drawable.ic_default_picture;
                } else if (DownloadTaskManager.isVideoMimeType(mimeType)) {
                    // The key carries the id, type, path, completion time and thumbnail URL
                    // together, instead of a file.
                    LongIdKey longIdKey = new LongIdKey(id, mimeType, filePath, modifiedTime, thumbnailUrl);
                    requestOptions = Glide.with(this).load(longIdKey);
                    placeholderRes = R.drawable.ic_default_video_without_border;
                } else {
                    requestOptions = null;
                    placeholderRes = R.drawable.ic_default_picture;
                }
                if (requestOptions != null) {
                    requestOptions.fitCenter().priority(Priority.HIGH).placeholder(placeholderRes).into(photoView);
                    // Leaving the labelled block skips the fallback code, so nothing overwrites
                    // the request that was just handed to Glide.
                    break loadPreview;
                }
            }
            // With a MIME type the fallback uses the drawable AuthorIconLoader gives for that file
            // type, and keeps the current image if it returns null. With no MIME type the generic
            // picture icon is used. For example, an empty path with type audio/mpeg ends here and
            // asks for the default drawable for that type.
            if (mimeType != null) {
                Drawable drawable = AuthorIconLoader.getDefaultDrawable(this, FileUtils.getFileType(mimeType), mimeType);
                if (drawable != null) {
                    photoView.setImageDrawable(drawable);
                }
            } else {
                photoView.setImageResource(R.drawable.ic_default_picture);
            }
        }
        // The bar is rebuilt now that the data is known. It gains the open-website item when
        // sourceUrl is non-null, which onCreate's first call with null could not add.
        setupTitleBar(data);
    }

    /**
     * Looks the dialog up by the same tag that showRenameDialog uses, so the two strings must stay
     * equal. Nothing happens when no such dialog is attached.
     */
    public final void dismissRenameFileDialog() {
        RenameDialog2 renameDialog2 = (RenameDialog2) getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (renameDialog2 != null) {
            renameDialog2.dismissSafely(this);
        }
    }

    @Override
    public final void showFileDetails(DownloadedTaskData data) {
        if (isFinishing()) {
            return;
        }
        // The data goes into the dialog at creation, and the tag names it in the fragment manager.
        showDialogFragment(FileDetailsDialogFragment.newInstance(data), "FileDetailsDialogFragment");
    }

    /**
     * Builds a fresh item list on every call and assigns it as the bar's right buttons, so calling
     * it again replaces the items instead of adding to them. The first three items sit on the bar
     * tinted white. The rest are flagged for the overflow menu with the common text colour. Open
     * website is added only when data and its sourceUrl are both non-null, so the call from
     * onCreate with null always leaves it out.
     */
    public final void setupTitleBar(DownloadedTaskData data) {
        this.titleBar = (TitleBar) findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);
        ArrayList<TitleBar.MenuItem> arrayList = new ArrayList<>();
        TitleBar.MenuItem syncButton = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_sync_to_album), new TitleBar.Label(R.string.share), new DialogActionHandler(this, 2));
        syncButton.tintColorRes = com.ironsource.adqualitysdk.sdk.R.color.white;
        arrayList.add(syncButton);
        TitleBar.MenuItem shareButton = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_share), new TitleBar.Label(R.string.share), new VideoPreviewTitleClickListener(this));
        shareButton.tintColorRes = com.ironsource.adqualitysdk.sdk.R.color.white;
        arrayList.add(shareButton);
        TitleBar.MenuItem repostButton = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_repost), new TitleBar.Label(R.string.repost), new TitleBarClickListener(this, 0));
        repostButton.tintColorRes = com.ironsource.adqualitysdk.sdk.R.color.white;
        arrayList.add(repostButton);
        TitleBar.MenuItem copyTextButton = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_copy_text), new TitleBar.Label(R.string.copy_text), new LicenseCallback(this, 3));
        copyTextButton.inOverflowMenu = true;
        copyTextButton.tintColorRes = R.color.text_common_color_first;
        arrayList.add(copyTextButton);
        TitleBar.MenuItem deleteButton = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_delete), new TitleBar.Label(R.string.delete), new PreviewCallback(this, 5));
        deleteButton.inOverflowMenu = true;
        deleteButton.tintColorRes = R.color.text_common_color_first;
        arrayList.add(deleteButton);
        if (data != null && data.sourceUrl != null) {
            // One listener class is used for three items, built with 1 here, 0 for rename and 2
            // for open with.
            TitleBar.MenuItem openWebsiteButton = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_open_website), new TitleBar.Label(R.string.open_website), new VideoPreviewTitleBarListener(this, 1));
            openWebsiteButton.inOverflowMenu = true;
            openWebsiteButton.tintColorRes = R.color.text_common_color_first;
            arrayList.add(openWebsiteButton);
        }
        TitleBar.MenuItem renameButton = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_rename), new TitleBar.Label(R.string.rename), new VideoPreviewTitleBarListener(this, 0));
        renameButton.inOverflowMenu = true;
        renameButton.tintColorRes = R.color.text_common_color_first;
        arrayList.add(renameButton);
        TitleBar.MenuItem openWithButton = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_open_with), new TitleBar.Label(R.string.open_with), new VideoPreviewTitleBarListener(this, 2));
        openWithButton.inOverflowMenu = true;
        openWithButton.tintColorRes = R.color.text_common_color_first;
        arrayList.add(openWithButton);
        TitleBar.MenuItem detailButton = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_detail_info), new TitleBar.Label(R.string.detail), new PreviewCallbacks(this));
        detailButton.inOverflowMenu = true;
        detailButton.tintColorRes = R.color.text_common_color_first;
        arrayList.add(detailButton);
        TitleBar.Configure configure = this.titleBar.getConfigure();
        // reset runs before the new settings, so nothing left from an earlier call carries over
        // into this one.
        configure.reset();
        TitleBar bar = this.titleBar;
        bar.rightButtons = arrayList;
        // The background is transparent and the icons are white, so the bar sits over the preview
        // image.
        bar.backgroundColor = getColor(R.color.transparent);
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new PreviewClickListener(this, 1));
        bar.iconColor = getColor(com.ironsource.adqualitysdk.sdk.R.color.white);
        // A visibility of 4 (INVISIBLE) hides the title but keeps its space. Zero elevation keeps
        // the bar from casting a shadow over the image.
        configure.setTitleVisibility(4);
        bar.titleElevation = 0.0f;
        configure.apply();
    }

    /**
     * Brings the controls back into view. Running animations on the title, bottom tab and
     * background are cancelled first, so an older fade or slide cannot finish after this call.
     * Then the background fades to 0.95 alpha over 200 ms. It always ends with both bars VISIBLE
     * (0) and controlsVisible set to true.
     */
    public final void updateSystemBarsLayout() {
        AndroidUtil.configureWindowInsets(this);
        this.titleLayout.animate().cancel();
        this.bottomTabLayout.animate().cancel();
        this.backgroundView.animate().cancel();
        this.backgroundView.animate().alpha(0.95f).setDuration(200L);
        // In any orientation other than 2 (landscape), the controller fits the system windows, and
        // the title and bottom bars slide back to offset 0 at full alpha over 200 ms.
        if (AndroidUtil.getScreenOrientation(this) != 2) {
            this.controllerView.setFitsSystemWindows(true);
            this.titleLayout.setPadding(0, 0, 0, 0);
            this.titleLayout.animate().translationY(0.0f).alpha(1.0f).setDuration(200L);
            this.bottomTabLayout.animate().translationY(0.0f).alpha(1.0f).setDuration(200L);
        } else {
            int navigationBarSideWidth = AndroidUtil.getNavigationBarWidth(this);
            LogUtil.logInt("navigationBarSideWidth:", navigationBarSideWidth, LOGGER);
            // Math.max keeps the right padding from going negative. A reported width of -1 gives 0
            // padding, and a width of 48 px stays 48.
            this.controllerView.setPadding(0, 0, Math.max(navigationBarSideWidth, 0), 0);
            AndroidUtil.applyLightBars(this);
            // The title gets 20 dp of left padding, turned into pixels, and fitting system windows
            // is switched off because the padding above already clears the navigation bar.
            this.titleLayout.setPadding(DensityUtils.dpToPx(20.0f), 0, 0, 0);
            this.controllerView.setFitsSystemWindows(false);
        }
        this.titleLayout.setVisibility(0);
        this.bottomTabLayout.setVisibility(0);
        this.controlsVisible = true;
    }

    @Override
    public final void reloadTask() {
        if (isFinishing()) {
            return;
        }
        // Asks the presenter to load the same task again, using the id saved by onCreate.
        presenterHolder.getPresenter().resumeTask(this.taskId);
    }

    @Override
    public final void showRenameDialog(DownloadedTaskData data) {
        if (isFinishing()) {
            return;
        }
        // The tag must match the one dismissRenameFileDialog searches for. The rename callback is
        // built with this task's data and with the activity.
        RenameDialog2.newInstance(data.getFileName(), new DownloadRenameCallback(this, data)).showSafely(this, "RenameFileDialogFragment");
    }

    @Override
    public final void showSyncProgressDialog(int totalCount) {
        SyncToAlbumProgressDialogFragment syncToAlbumProgressDialogFragment = new SyncToAlbumProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arguments_key_total_count", totalCount);
        syncToAlbumProgressDialogFragment.setArguments(bundle);
        // Not cancelable, so it stays up until showSyncToAlbumResult finds it again by the same
        // tag. totalCount is passed in under arguments_key_total_count.
        syncToAlbumProgressDialogFragment.setCancelable(false);
        syncToAlbumProgressDialogFragment.show(getSupportFragmentManager(), "SyncToSystemAlbumProgressDialogFragment");
    }

    @Override
    public final void showSyncToAlbumResult(int succeedCount, int failedCount, int totalCount) {
        // Does nothing when no progress dialog of this type is attached under the tag.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SyncToSystemAlbumProgressDialogFragment");
        if (fragment instanceof SyncToAlbumProgressDialogFragment) {
            SyncToAlbumProgressDialogFragment syncToAlbumProgressDialogFragment = (SyncToAlbumProgressDialogFragment) fragment;
            // If succeeded plus failed is still short of the total, the dialog closes with no
            // result, for example 2 + 1 < 5. If they reach the total, a failure count above zero
            // is shown first and then the succeed result with the total, so 4 + 1 = 5 shows failed
            // 1 and then total 5. dismissAllowingStateLoss lets the dialog close even after the
            // state has been saved.
            if (succeedCount + failedCount < totalCount) {
                syncToAlbumProgressDialogFragment.dismissAllowingStateLoss();
                return;
            }
            if (failedCount > 0) {
                syncToAlbumProgressDialogFragment.showFailedResult(failedCount);
            }
            syncToAlbumProgressDialogFragment.showSucceedResult(totalCount);
        }
    }

    @Override
    public final void showNameExists() {
        // The rename dialog is closed before the short toast (0 is LENGTH_SHORT), so another name
        // has to be entered by opening rename again.
        dismissRenameFileDialog();
        Toast.makeText(this, R.string.name_exist, 0).show();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void shareFile(DownloadedTaskData data) {
        if (isFinishing()) {
            return;
        }
        ArrayList<Uri> arrayList = new ArrayList<>();
        // One content Uri is built from filePath through AndroidUtil.getFileUri and passed on as a
        // single-item list.
        arrayList.add(AndroidUtil.getFileUri(this, new File(data.filePath)));
        MediaUtils.shareToApps(this, arrayList);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The bars are re-laid only while the controls are showing. Fitting is then set from
        // configuration.orientation last, so this value overrides the one updateSystemBarsLayout
        // chose: true unless the orientation is 2 (landscape).
        if (this.controlsVisible) {
            updateSystemBarsLayout();
        }
        this.controllerView.setFitsSystemWindows(configuration.orientation != 2);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window set-up runs before setContentView. Light navigation and status bar modes are both
        // switched off, through the insets controller that suits the API level.
        AndroidUtil.applyNavigationBarLight(getWindow(), false);
        Window window = getWindow();
        View decorView = window.getDecorView();
        DecorViewHelper decorViewHelper = new DecorViewHelper(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        // Window insets controller matching the running API level
        (sdkInt >= 35 ? new Api35WindowController(window, decorViewHelper)
                : sdkInt >= 30 ? new Api30WindowController(window, decorViewHelper)
                : sdkInt >= 26 ? new Api26WindowController(window, decorViewHelper)
                : new LegacyWindowController(window, decorViewHelper)).setLightStatusBar(false);
        // From API 28 on, the window may draw into short-edge display cutouts.
        if (sdkInt >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        setContentView(R.layout.activity_download_task_video_preview);
        Intent intent = getIntent();
        // Without an intent, or with task_id missing (-1) or not positive, the screen closes at
        // once. The later set-up is skipped and no view fields are assigned.
        if (intent == null) {
            finish();
            return;
        }
        this.onlyUnread = intent.getBooleanExtra("only_unread", false);
        long longExtra = intent.getLongExtra("task_id", -1L);
        if (longExtra <= 0) {
            finish();
            return;
        }
        this.taskId = longExtra;
        this.controllerView = findViewById(R.id.fl_controller);
        this.authorLayout = (RelativeLayout) findViewById(R.id.rl_author);
        this.authorIconView = (ImageView) findViewById(R.id.img_author_icon);
        this.authorNameView = (TextView) findViewById(R.id.tv_author_name);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        if (sdkInt >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        this.backgroundView = findViewById(R.id.v_background);
        // Taps on the background view go to PreviewToggleClickListener, which is built with this
        // activity.
        this.backgroundView.setOnClickListener(new PreviewToggleClickListener(this));
        this.bottomTabLayout = (RelativeLayout) findViewById(R.id.ll_bottom_tab);
        this.titleLayout = findViewById(R.id.rl_title);
        this.photoView = (PhotoView) findViewById(R.id.photo_view);
        // Built with null first, so the bar has its items before any data arrives; showTaskData
        // rebuilds it later.
        setupTitleBar(null);
        // The bottom tab shows only when the orientation value is 1 (portrait). Otherwise it is
        // GONE (8).
        if (AndroidUtil.getScreenOrientation(this) == 1) {
            this.bottomTabLayout.setVisibility(0);
        } else {
            this.bottomTabLayout.setVisibility(8);
        }
        ((ImageView) findViewById(R.id.img_play)).setOnClickListener(new MultiActionClickListener(this, 1));
        // Loading starts only after every view field has been assigned, because the view methods
        // that show the task's data use those fields.
        presenterHolder.getPresenter().resumeTask(longExtra);
    }

    @Override
    public final void copyTitle(DownloadedTaskData data) {
        if (isFinishing()) {
            return;
        }
        // Only the title goes onto the clipboard, under the label "label".
        ClipData newPlainText = ClipData.newPlainText("label", data.title);
        ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(newPlainText);
    }

    @Override
    public final void openWith(DownloadedTaskData data) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        String mimeType = data.mimeType;
        String type = "video/*";
        if (!data.hasDownloadProgress()) {
            if (DownloadTaskManager.isAudioMimeType(mimeType)) {
                type = "audio/*";
            } else if (DownloadTaskManager.isGifMimeType(mimeType)) {
                type = "image/gif";
            } else if (DownloadTaskManager.isImageMimeType(mimeType)) {
                type = "image/*";
            } else {
                type = null;
            }
        }
        Uri fileUri = AndroidUtil.getFileUri(this, new File(data.filePath));
        // Flag 1 (FLAG_GRANT_READ_URI_PERMISSION) lets the receiving app read the content Uri.
        intent.addFlags(1);
        intent.setDataAndType(fileUri, type);
        try {
            // LockManager.skipNextLock runs only when startActivity succeeds. If no app handles
            // the intent, the exception is logged at debug level and nothing else happens.
            startActivity(intent);
            LockManager.getInstance().getClass();
            LockManager.skipNextLock(this);
        } catch (ActivityNotFoundException e) {
            LOGGER.debug(null, e);
        }
    }

    @Override
    public final void openWebsite(DownloadedTaskData data) {
        if (isFinishing()) {
            return;
        }
        // No browser is opened here. The source URL goes back to the caller under "url" with
        // RESULT_OK (-1), and the screen closes.
        Bundle bundle = BundleUtils.of("url", data.sourceUrl);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(-1, intent);
        finish();
    }
}
