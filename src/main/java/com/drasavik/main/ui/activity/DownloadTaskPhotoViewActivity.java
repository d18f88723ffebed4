/*
 * Shows downloaded image tasks one per page in a ViewPager2, with a title bar of file actions, an
 * author row and a title for the file on screen. The adapter owns a DownloadCursor picked by the
 * album id from the intent. onCreate finds the requested task id in that cursor, jumps to its page
 * and hands the id to the presenter through resumeTask. showControls and hideControls switch the
 * title layout, bottom tab and background between shown and hidden, and controlsVisible records
 * which one ran last. When tasks change, refreshPageCount reloads the cursor, updates the counter
 * and resumes the task on screen, or closes the screen once the list is empty.
 */
package com.drasavik.main.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.ContentInsetsListener;
import app.callbacks.PhotoViewCallback;

import app.player.ActionClickListener;

import app.ads3.AdsManager;

import app.ads.loader.AuthorIconLoader;

import app.dialog.FileDetailsDialogFragment;
import app.dialog.RenameDialog2;
import app.dialog.SyncToAlbumProgressDialogFragment;

import app.download2.DownloadedTaskController;

import app.downloadtask.FileCategory;

import app.listeners.DeleteTaskCallback;
import app.listeners.OpenVideoPlayerTask;
import app.listeners.ViewClickListener;

import app.lock.LockManager;

import app.settings2.AppPrefs;

import app.util.AndroidUtil;
import app.util.DensityUtils;
import app.download2.DownloadTaskManager;

import app.util2.MediaUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import com.github.chrisbanes.photoview.PhotoView;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.DownloadTaskPhotoViewPresenter;

import common.Logger2;

import bundles.BundleUtils;

import app.cursor.DownloadCursor;

import app.dao.DownloadedTaskDao;

import logging.LogUtil;

import java.io.File;
import java.util.ArrayList;

import insets.Api26WindowController;
import insets.Api30WindowController;
import insets.Api35WindowController;
import insets.DecorViewHelper;
import insets.LegacyWindowController;

import mvp.PresenterBinding;

import app.popup.PopupClickListener;

import pdownloader.social.media.saver.video.downloader.R;

import app.ads4.AdType;

import contract.DownloadTaskPhotoView;
import contract.PhotoViewPresenterBase;

/**
 * Activity for one list of image tasks. As a DownloadTaskPhotoView it receives a
 * DownloadedTaskData in the overrides below and acts on it: showing its info, sharing, renaming,
 * opening, copying or showing details.
 */
@PresenterBinding(DownloadTaskPhotoViewPresenter.class)
public class DownloadTaskPhotoViewActivity extends VDBaseActivity<PhotoViewPresenterBase> implements DownloadTaskPhotoView {
    /**
     * Used for the onCreate trace, the launch error in openWithOtherApp and the navigation bar
     * width logged in landscape.
     */
    public static final Logger2 logger = new Logger2("PhotoViewActivity");

    /**
     * The author row and title views that showTaskInfo fills for the task on screen.
     */
    public ImageView authorIcon;
    public TextView authorName;
    public TextView titleView;
    public RelativeLayout authorLayout;

    /**
     * Read from the "is_locked" extra. It is passed to every cursor query and picks the
     * interstitial placement in onVaultMoveCompleted.
     */
    public boolean isLocked;
    /**
     * Starts true to match the first showControls call. onConfigurationChanged reads it to decide
     * whether the shown layout must be applied again.
     */
    public boolean controlsVisible = true;
    /**
     * Read from the "album_id" extra, defaulting to -1. That default selects the all-images query
     * in reloadDataSource.
     */
    public long albumId;
    /**
     * onCreate stores the 0-based index of the requested task here, while refreshPageCount stores
     * getCurrentItem() + 1, the 1-based number shown in the counter.
     */
    public int currentPosition;
    /**
     * Created in onCreate and owns the cursor shared by the pager, getCurrentTaskId and
     * refreshCurrentTask.
     */
    public PhotoAdapter adapter;
    public TitleBar titleBar;
    /**
     * Faded to alpha 0.95 by showControls and to 0 by hideControls.
     */
    public View background;
    public View titleLayout;
    public View controllerLayout;
    public RelativeLayout bottomTab;
    public ViewPager2 viewPager;

    /**
     * Builds nine menu items: the first three sit on the bar and are tinted white against its
     * transparent background, and the other six go to the overflow menu in the common text color.
     * Items 0 to 6 each get a PhotoTitleBarClickListener with this activity and the same index as
     * the item; the last two use other listeners.
     */
    private void configureTitleBar() {
        ArrayList<TitleBar.MenuItem> titleBarItems = new ArrayList<>();
        TitleBar.MenuItem item = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_sync_to_album), new TitleBar.Label(R.string.share), new PhotoTitleBarClickListener(this, 0));
        item.tintColorRes = com.ironsource.adqualitysdk.sdk.R.color.white;
        titleBarItems.add(item);
        TitleBar.MenuItem item1 = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_share), new TitleBar.Label(R.string.share), new PhotoTitleBarClickListener(this, 1));
        item1.tintColorRes = com.ironsource.adqualitysdk.sdk.R.color.white;
        titleBarItems.add(item1);
        TitleBar.MenuItem item2 = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_repost), new TitleBar.Label(R.string.repost), new PhotoTitleBarClickListener(this, 2));
        item2.tintColorRes = com.ironsource.adqualitysdk.sdk.R.color.white;
        titleBarItems.add(item2);
        TitleBar.MenuItem item3 = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_copy_text), new TitleBar.Label(R.string.copy_text), new PhotoTitleBarClickListener(this, 3));
        item3.inOverflowMenu = true;
        item3.tintColorRes = R.color.text_common_color_first;
        titleBarItems.add(item3);
        TitleBar.MenuItem item4 = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_delete), new TitleBar.Label(R.string.delete), new PhotoTitleBarClickListener(this, 4));
        item4.inOverflowMenu = true;
        item4.tintColorRes = R.color.text_common_color_first;
        titleBarItems.add(item4);
        TitleBar.MenuItem item5 = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_open_website), new TitleBar.Label(R.string.open_website), new PhotoTitleBarClickListener(this, 5));
        item5.inOverflowMenu = true;
        item5.tintColorRes = R.color.text_common_color_first;
        titleBarItems.add(item5);
        TitleBar.MenuItem item6 = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_rename), new TitleBar.Label(R.string.rename), new PhotoTitleBarClickListener(this, 6));
        item6.inOverflowMenu = true;
        item6.tintColorRes = R.color.text_common_color_first;
        titleBarItems.add(item6);
        TitleBar.MenuItem item7 = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_open_with), new TitleBar.Label(R.string.open_with), new PhotoViewCallback(this, 3));
        item7.inOverflowMenu = true;
        item7.tintColorRes = R.color.text_common_color_first;
        titleBarItems.add(item7);
        TitleBar.MenuItem item8 = new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_detail_info), new TitleBar.Label(R.string.detail), new ContentInsetsListener(this));
        item8.inOverflowMenu = true;
        item8.tintColorRes = R.color.text_common_color_first;
        titleBarItems.add(item8);
        // The back button and title mode are set through the Configure object, while the buttons,
        // colors and elevation are written straight onto the TitleBar. apply is called last, after
        // all of them are set.
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        TitleBar owner = titleBar;
        owner.rightButtons = titleBarItems;
        owner.backgroundColor = getColor(R.color.transparent);
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new PopupClickListener(this, 1));
        owner.titleTextColor = getColor(com.ironsource.adqualitysdk.sdk.R.color.white);
        owner.iconColor = getColor(com.ironsource.adqualitysdk.sdk.R.color.white);
        configure.setTitleMode(4);
        owner.titleElevation = 0.0f;
        configure.apply();
    }

    /**
     * Order matters here: check the intent, inflate, bind views, build the title bar, set up the
     * pager and cursor, jump to the requested task, show controls, then resume the task and maybe
     * open the video player.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("onCreate");

        // The preference defaults to true. When it is false, FLAG_SECURE keeps the window out of
        // screenshots and screen recordings.
        if (!AppPrefs.PREFS.getBoolean(this, "allow_screenshot", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        AndroidUtil.applyNavigationBarLight(getWindow(), false);

        // Get intent parameters
        Intent intent = getIntent();
        // finish is overridden below, so even these early exits can go through the interstitial
        // check. The adapter stays null on these paths, and onDestroy guards for that.
        if (intent == null) {
            finish();
            return;
        }

        // A missing extra gives -1, and any id of zero or below is treated as no task.
        long taskId = intent.getLongExtra("task_id", -1);
        if (taskId <= 0) {
            finish();
            return;
        }

        albumId = intent.getLongExtra("album_id", -1);
        intent.getIntExtra("app_type", -1);
        isLocked = intent.getBooleanExtra("is_locked", false);

        // Every findViewById below needs this layout to be inflated first.
        setContentView(R.layout.activity_photo_view);

        authorLayout = findViewById(R.id.rl_author);
        authorIcon = findViewById(R.id.img_author_icon);
        authorName = findViewById(R.id.tv_author_name);
        titleView = findViewById(R.id.tv_title);

        background = findViewById(R.id.v_background);
        background.setOnClickListener(new ActionClickListener(this, 1));
        bottomTab = findViewById(R.id.ll_bottom_tab);
        titleLayout = findViewById(R.id.rl_title);
        titleBar = findViewById(com.ironsource.adqualitysdk.sdk.R.id.title_bar);

        // Must run after titleBar is found, because configureTitleBar dereferences it.
        configureTitleBar();

        // Bottom tab is only shown in portrait
        if (AndroidUtil.getScreenOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
            bottomTab.setVisibility(View.VISIBLE);
        } else {
            bottomTab.setVisibility(View.GONE);
        }

        // Initialize ViewPager2
        viewPager = findViewById(R.id.viewPager);
        // A 20dp gap is drawn between pages while swiping. It is converted to pixels for the
        // device density.
        int pageMargin = DensityUtils.dpToPx(20);
        viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));

        // The constructor runs the query at once, so dataSource can be read on the very next
        // lines.
        adapter = new PhotoAdapter(albumId, this, isLocked);
        adapter.listener = new PhotoPageListener(this);
        // currentPosition still holds its default 0 at this point, before the requested task is
        // searched for.
        titleBar.setTitleText(currentPosition + "/" + adapter.dataSource.getCount());

        // Registered before setAdapter and before setCurrentItem below, so the callback is already
        // attached when the pager jumps to the requested page.
        viewPager.registerOnPageChangeCallback(new PhotoPageChangeCallback(this));

        viewPager.setAdapter(adapter);
        controllerLayout = findViewById(R.id.fl_controller);

        // The scan moves the shared cursor through every row and does not stop at a match, so a
        // repeated id ends on its last row. If no row matches, position 0 stays. Example: ids 7,
        // 3, 9 with taskId 9 gives currentPosition 2.
        if (adapter != null) {
            int count = adapter.dataSource.getCount();
            for (int i = 0; i < count; i++) {
                adapter.dataSource.moveToPosition(i);
                long currentTaskId = adapter.dataSource.getTaskId();
                if (currentTaskId == taskId) {
                    currentPosition = i;
                }
            }
        }
        // Passing false jumps straight to the page with no scroll animation.
        viewPager.setCurrentItem(currentPosition, false);

        // Lays out the controls for the current orientation and sets controlsVisible to true.
        showControls();

        // Resume task
        presenterHolder.getPresenter().resumeTask(taskId);

        // Handle video playback
        String mimeType = intent.getStringExtra("mime_type");
        boolean onlyUnread = intent.getBooleanExtra("only_unread", false);
        // Only a non-empty MIME type that DownloadTaskManager calls video opens the player. The
        // 200 ms delay is posted on this thread's looper, so it runs after onCreate returns.
        if (!TextUtils.isEmpty(mimeType) && DownloadTaskManager.isVideo(mimeType)) {
            new Handler().postDelayed(new OpenVideoPlayerTask(taskId, this, onlyUnread), 200);
        }
    }

    @Override
    public void onDestroy() {
        // Closes the cursor the adapter owns. The null checks cover the early finish paths in
        // onCreate, where no adapter was made.
        if (adapter != null && adapter.dataSource != null) {
            adapter.dataSource.close();
        }
        super.onDestroy();
    }

    /**
     * When an interstitial is ready and allowed for the "I_FileViewExit" placement, this shows a
     * non-cancelable progress dialog and posts PhotoViewExitTask with a 1000 ms delay. The
     * activity stays open when this call returns. Otherwise the activity closes at once.
     */
    @Override
    public void finish() {
        if (AdsManager.getInstance().isInterstitialReady() &&
                AdsManager.getInstance().canShowAd(AdType.Interstitial, "I_FileViewExit")) {
            Context appContext = getApplicationContext();
            ProgressDialogFragment.Parameter param = new ProgressDialogFragment.Parameter();
            param.message = appContext.getString(R.string.loading_sponsor_content);
            param.cancelable = false;
            // The dialog is shown under the tag "ProgressDialogFragment". This id goes only into
            // the Parameter bundle.
            param.id = "preparingAd";
            ProgressDialogFragment dialog = new ProgressDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("parameter", param);
            dialog.setArguments(bundle);
            dialog.callback = null;
            dialog.showSafely(this, "ProgressDialogFragment");
            Handler handler = new Handler();
            handler.postDelayed(new PhotoViewExitTask(this, dialog), 1000);
        } else {
            super.finish();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        AndroidUtil.applyViewInsets(13, findViewById(R.id.ll_bottom_tab));
    }

    @Override
    public int getTitleBarMode() {
        return 0;
    }

    /**
     * showControls picks its layout by orientation, so after a rotation it is run again, but only
     * while the controls are shown. The controller layout fits system windows in every orientation
     * except landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (controlsVisible) {
            showControls();
        }
        controllerLayout.setFitsSystemWindows(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Reloads the cursor and tells the pager the whole data set changed, since the rows may have
     * been deleted, moved or renamed.
     */
    public void refreshPageCount() {
        adapter.reloadDataSource();
        adapter.notifyDataSetChanged();

        int count = adapter.dataSource.getCount();
        // An empty list closes the screen, which may go through the interstitial in finish.
        if (count <= 0) {
            finish();
            return;
        }

        // Example: with the pager on index 2 of 5 rows, the counter reads 3/5.
        currentPosition = viewPager.getCurrentItem() + 1;
        titleBar.setTitleText(currentPosition + "/" + count);
        // The page on screen may now hold another file (after a delete) or a new name (after a
        // rename): its name and author are shown again.
        adapter.dataSource.moveToPosition(Math.min(viewPager.getCurrentItem(), count - 1));
        // refreshCurrentTask reads the task id from wherever the cursor points, so the
        // moveToPosition just above must come first. The Math.min clamps an index that is now past
        // the end, for example index 4 when the count dropped to 4 becomes row 3.
        refreshCurrentTask();
    }

    /**
     * The interstitial is shown only while the activity is resumed, with the placement chosen by
     * isLocked. The page count is refreshed in every case.
     */
    public void onVaultMoveCompleted() {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            AdsManager.getInstance().showInterstitial(this, isLocked ? "I_MoveOutVault" : "I_MoveIntoVault", null);
        }
        refreshPageCount();
    }

    /**
     * Running animations are canceled first, so one that is half done does not override the new
     * state. In landscape only the background fades, and the title and tab are not slid.
     */
    public void hideControls() {
        AndroidUtil.configureWindowInsets(this);

        titleLayout.animate().cancel();
        titleLayout.setPadding(0, 0, 0, 0);
        bottomTab.animate().cancel();
        background.animate().cancel();

        if (AndroidUtil.getScreenOrientation(this) != Configuration.ORIENTATION_LANDSCAPE) {
            // The title layout slides up by the title bar's height, not by its own. These are
            // relative moves, and showControls sets translationY back to 0.
            titleLayout.animate().translationYBy(-titleBar.getHeight()).alpha(0f).setDuration(200);
            bottomTab.animate().translationYBy(bottomTab.getHeight()).alpha(0f).setDuration(200);
        }
        background.animate().alpha(0f).setDuration(200);

        titleLayout.setVisibility(View.GONE);
        bottomTab.setVisibility(View.GONE);
        controlsVisible = false;
    }

    /**
     * Unlike hideControls, this sets translationY absolutely to 0, so offsets left by earlier
     * hides are cleared.
     */
    public void showControls() {
        AndroidUtil.configureWindowInsets(this);

        titleLayout.animate().cancel();
        bottomTab.animate().cancel();
        background.animate().cancel();
        background.animate().alpha(0.95f).setDuration(200);

        if (AndroidUtil.getScreenOrientation(this) != Configuration.ORIENTATION_LANDSCAPE) {
            android.view.Window window = getWindow();
            DecorViewHelper helper = new DecorViewHelper(getWindow().getDecorView());
            // The window controller is chosen by SDK level: 35 and up, 30 and up, 26 and up, else
            // the legacy one. For example, SDK 33 uses Api30WindowController.
            if (android.os.Build.VERSION.SDK_INT >= 35) {
                new Api35WindowController(window, helper).show(1);
            } else if (android.os.Build.VERSION.SDK_INT >= 30) {
                new Api30WindowController(window, helper).show(1);
            } else if (android.os.Build.VERSION.SDK_INT >= 26) {
                new Api26WindowController(window, helper).show(1);
            } else {
                new LegacyWindowController(window, helper).show(1);
            }
            controllerLayout.setFitsSystemWindows(true);
            titleLayout.setPadding(0, 0, 0, 0);
            titleLayout.animate().translationY(0f).alpha(1f).setDuration(200);
            bottomTab.animate().translationY(0f).alpha(1f).setDuration(200);
        } else {
            // In landscape the controller layout gets right padding the width of the navigation
            // bar. Math.max turns a negative width into 0 padding.
            int sideWidth = AndroidUtil.getNavigationBarWidth(this);
            LogUtil.logValue("navigationBarSideWidth:", sideWidth, logger);
            controllerLayout.setPadding(0, 0, Math.max(sideWidth, 0), 0);
            AndroidUtil.applyLightBars(this);
            // Also in landscape, the title gets 20dp of left padding, and the controller layout
            // stops fitting system windows, because the right padding above takes that role.
            titleLayout.setPadding(DensityUtils.dpToPx(20), 0, 0, 0);
            controllerLayout.setFitsSystemWindows(false);
            titleLayout.animate().translationY(0f).alpha(1f).setDuration(200);
            bottomTab.animate().translationY(0f).alpha(1f).setDuration(200);
        }

        titleLayout.setVisibility(View.VISIBLE);
        bottomTab.setVisibility(View.VISIBLE);
        controlsVisible = true;
    }

    @Override
    public void onTasksChanged() {
        refreshPageCount();
    }

    /** The id of the task on the page on screen. */
    public long getCurrentTaskId() {
        // As a side effect, this leaves the cursor on the page on screen, which refreshCurrentTask
        // then reads.
        adapter.dataSource.moveToPosition(viewPager.getCurrentItem());
        return adapter.dataSource.getTaskId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. Its result and data are passed on to this
        // activity's caller before closing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Finds the dialog by the tag used in showRenameDialog, the only place that tag is used here,
     * so the cast matches. It does nothing when no rename dialog is showing.
     */
    public void dismissRenameDialog() {
        BaseDialogFragment dialog = (RenameDialog2) getSupportFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (dialog != null) {
            dialog.dismissSafely(this);
        }
    }

    @Override
    public void onRenameNameExists() {
        dismissRenameDialog();
        Toast.makeText(this, R.string.name_exist, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshCurrentTask() {
        // Reads the row the cursor was last moved to, not necessarily the page on screen.
        // onBindViewHolder, getCurrentTaskId and refreshPageCount all move that same cursor.
        if (adapter != null) {
            long taskId = adapter.dataSource.getTaskId();
            presenterHolder.getPresenter().resumeTask(taskId);
        }
    }

    @Override
    public void showRenameDialog(DownloadedTaskData task) {
        // Like the other task actions below, this does nothing once the activity is finishing, so
        // no dialog or intent starts from a closing screen.
        if (!isFinishing()) {
            RenameDialog2 dialog = RenameDialog2.newInstance(task.getFileName(), new DeleteTaskCallback(this, task));
            dialog.showSafely(this, "RenameFileDialogFragment");
        }
    }

    /**
     * A missing avatar hides only the icon. A missing author name hides the whole author row; a
     * photo paged to next that has them shows them again.
     */
    @Override
    public void showTaskInfo(DownloadedTaskData task) {
        if (!isFinishing()) {
            String avatarPath = task.authorIconUrl;
            if (avatarPath != null) {
                authorIcon.setVisibility(View.VISIBLE);
                // The loader also gets the file path and MIME type along with the avatar path.
                AuthorIconLoader.loadAuthorIcon(this, authorIcon, task.filePath, task.mimeType, avatarPath);
            } else {
                authorIcon.setVisibility(View.GONE);
            }

            String authorNameStr = task.authorName;
            if (authorNameStr != null) {
                authorLayout.setVisibility(View.VISIBLE);
                authorName.setText(authorNameStr);
            } else {
                authorLayout.setVisibility(View.GONE);
            }

            titleView.setText(task.fileName);
        }
    }

    @Override
    public void shareFile(DownloadedTaskData task) {
        if (!isFinishing()) {
            java.util.ArrayList<Uri> paths = new java.util.ArrayList<>();
            // Shares exactly one file, as a URI built by AndroidUtil from the task's path.
            paths.add(AndroidUtil.getFileUri(this, new File(task.filePath)));
            MediaUtils.shareToApps(this, paths);
        }
    }

    /**
     * The mime type comes from the task's download-progress flag first, then from the task's
     * stored MIME type. A null type leaves the intent with data only.
     */
    @Override
    public void openWithOtherApp(DownloadedTaskData task) {
        if (!isFinishing()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            String url = task.mimeType;
            String mimeType;

            if (task.hasDownloadProgress()) {
                mimeType = "video/*";
            } else if (DownloadTaskManager.isAudio(url)) {
                mimeType = "audio/*";
            } else if (DownloadTaskManager.isGif(url)) {
                mimeType = "image/gif";
            } else if (DownloadTaskManager.isImage(url)) {
                mimeType = "image/*";
            } else {
                mimeType = null;
            }

            Uri fileUri = AndroidUtil.getFileUri(this, new File(task.filePath));
            // The receiving app is given read access to the URI. Without this flag it could not
            // open the file through the URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, mimeType);
            try {
                startActivity(intent);
                // This line is reached only when startActivity did not throw.
                LockManager.getInstance().getClass();
                LockManager.skipNextLock(this);
            } catch (ActivityNotFoundException e) {
                // When no app can open the file, the failure is logged and nothing is shown to the
                // user.
                logger.error(null, e);
            }
        }
    }

    @Override
    public void openWebsite(DownloadedTaskData task) {
        if (!isFinishing()) {
            // The task's web URL goes back to the caller under the "url" key with RESULT_OK. The
            // result is set before finish, so it is kept even if finish first waits for an ad.
            Bundle bundle = BundleUtils.of("url", task.webUrl);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void copyTitle(DownloadedTaskData task) {
        if (!isFinishing()) {
            // Copies the file name, not the web URL, as plain text.
            ClipData clip = ClipData.newPlainText("label", task.fileName);
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(clip);
            Toast.makeText(this, R.string.copy_success, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFileDetails(DownloadedTaskData task) {
        if (!isFinishing()) {
            FileDetailsDialogFragment.newInstance(task).showSafely(this, "FileDetailsDialogFragment");
        }
    }

    @Override
    public void showSyncProgressDialog(int total) {
        // The total is passed as a fragment argument, and the dialog cannot be canceled.
        // updateSyncProgress finds it again by the same tag.
        SyncToAlbumProgressDialogFragment dialog = new SyncToAlbumProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arguments_key_total_count", total);
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "SyncToSystemAlbumProgressDialogFragment");
    }

    @Override
    public void updateSyncProgress(int success, int failed, int total) {
        // If no dialog with this tag is attached, the update is dropped. Example: success 3,
        // failed 1, total 5 gives 4 below 5, and the dialog is dismissed. Success 4, failed 1,
        // total 5 shows the failed count 1, then the success result with 5.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("SyncToSystemAlbumProgressDialogFragment");
        if (dialog instanceof SyncToAlbumProgressDialogFragment) {
            SyncToAlbumProgressDialogFragment syncDialog = (SyncToAlbumProgressDialogFragment) dialog;
            int current = success + failed;
            if (current < total) {
                syncDialog.dismissAllowingStateLoss();
            } else {
                if (failed > 0) {
                    syncDialog.showFailedResult(failed);
                }
                syncDialog.showSucceedResult(total);
            }
        }
    }

    /**
     * Does nothing if the activity is already finishing. It also does nothing if the dialog is no
     * longer added, and then the activity stays open. Otherwise it dismisses the dialog, shows the
     * exit interstitial and closes without running the check in finish again.
     */
    public static void finishAfterDialog(DownloadTaskPhotoViewActivity activity, ProgressDialogFragment dialog) {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog.isAdded()) {
            dialog.dismissSafely(activity);
            AdsManager.getInstance().showInterstitial(activity, "I_FileViewExit", null);
            activity.finishWithoutAd();
        }
    }

    /**
     * Pager adapter backed by one DownloadCursor that it owns. The cursor is replaced in
     * reloadDataSource and closed by the activity's onDestroy.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        public final DownloadTaskPhotoViewActivity activity;
        public DownloadCursor dataSource;
        public final boolean isLocked;
        public final long albumId;
        public PhotoPageListener listener;

        /**
         * The fields are set before reloadDataSource runs, because the query reads albumId,
         * isLocked and activity.
         */
        public PhotoAdapter(long albumId, DownloadTaskPhotoViewActivity activity, boolean isLocked) {
            this.activity = activity;
            this.isLocked = isLocked;
            this.albumId = albumId;
            reloadDataSource();
        }

        /**
         * Closes the cursor this adapter owns before replacing it, so a reload never leaks the
         * previous query. The album id selects the query: -1 means all images, -2 favorites with
         * the user's sort preference, -3 the played ones with sort type 0, -4 the whole image category,
         * and a positive value that album. The category is always Image. Lock state is passed as 1
         * when locked and 0 otherwise.
         */
        public void reloadDataSource() {
            DownloadCursor previous = dataSource;
            if (previous != null) {
                previous.close();
            }
            long albumId = this.albumId;
            FileCategory category = FileCategory.Image;
            if (albumId == -1) {
                DownloadedTaskController controller = DownloadedTaskController.getInstance(activity);
                DownloadedTaskController controller2 = controller;
                dataSource = controller2.queryTasks(category, this.albumId, 0, this.isLocked);
            } else {
                // The DAO queries take the lock state as 1 or 0, while the -1 and positive-album
                // branches pass the boolean directly.
                int i = this.isLocked ? 1 : 0;
                if (this.albumId == -2) {
                    DownloadedTaskController download = DownloadedTaskController.getInstance(activity);
                    DownloadedTaskController controller3 = download;
                    controller3.getClass();
                    DownloadedTaskDao.QueryParams queryParams = new DownloadedTaskDao.QueryParams();
                    queryParams.favorite = 1;
                    // Favorites follow the user's saved sort type, read through the controller's
                    // context.
                    queryParams.sortType = AppPrefs.getSortType(controller3.context);
                    queryParams.fileCategory = category;
                    queryParams.locked = i;
                    DownloadedTaskDao downloadedTaskDao = controller3.database;
                    dataSource = downloadedTaskDao.query(queryParams);
                } else if (this.albumId == -3) {
                    DownloadedTaskController download2 = DownloadedTaskController.getInstance(activity);
                    DownloadedTaskController controller4 = download2;
                    controller4.getClass();
                    DownloadedTaskDao.QueryParams queryParams2 = new DownloadedTaskDao.QueryParams();
                    queryParams2.played = 1;
                    queryParams2.sortType = 0;
                    queryParams2.fileCategory = category;
                    queryParams2.locked = i;
                    DownloadedTaskDao downloadedTaskDao2 = controller4.database;
                    dataSource = downloadedTaskDao2.query(queryParams2);
                } else if (this.albumId == -4) {
                    DownloadedTaskController download3 = DownloadedTaskController.getInstance(activity);
                    DownloadedTaskController controller5 = download3;
                    dataSource = controller5.queryTasksByCategory(category, i != 0);
                } else if (this.albumId > 0) {
                    DownloadedTaskController download4 = DownloadedTaskController.getInstance(activity);
                    DownloadedTaskController controller6 = download4;
                    dataSource = controller6.queryTasks(category, this.albumId, 0, this.isLocked);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Counts rows in the current cursor, so it needs reloadDataSource to have set one.
            return dataSource.getCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewPager2 requires every page to be match_parent, so these params are set after
            // inflating without a parent.
            View itemView = View.inflate(activity, R.layout.item_photo_view, null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            return new PhotoViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            // This moves the same cursor the activity reads, so binding a neighbouring page also
            // changes the current row.
            dataSource.moveToPosition(position);

            String filePath = dataSource.getFilePath();
            String mimeType = dataSource.getMimeType();
            // A file is shown only if its path is set and the file is on disk. The play icon
            // appears when the MIME type contains "video", for example "video/mp4".
            if (filePath != null && new File(filePath).exists()) {
                if (mimeType != null && mimeType.contains("video")) {
                    photoHolder.playIcon.setVisibility(View.VISIBLE);
                } else {
                    photoHolder.playIcon.setVisibility(View.GONE);
                }
                Glide.with(activity).load(filePath).priority(Priority.HIGH).listener(new PhotoLoadListener(this, photoHolder)).into(photoHolder.photoView);
                photoHolder.deleteDescView.setVisibility(View.GONE);
            } else {
                // Holders are recycled, so any image a holder showed before is cleared. The page
                // then shows the deleted-file text with no play icon.
                Glide.with(activity).clear(photoHolder.photoView);
                photoHolder.playIcon.setVisibility(View.GONE);
                photoHolder.deleteDescView.setVisibility(View.VISIBLE);
            }
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder {
            /**
             * Keeps the enclosing adapter so the gesture and click listeners created below can
             * reach it.
             */
            public final PhotoAdapter photoAdapter = PhotoAdapter.this;
            public final PhotoView photoView;
            public final View deleteDescView;
            public final ImageView playIcon;

            public PhotoViewHolder(View itemView) {
                super(itemView);
                photoView = itemView.findViewById(R.id.photo_view);
                deleteDescView = itemView.findViewById(R.id.tv_photo_delete_desc);
                playIcon = itemView.findViewById(R.id.img_play);

                // One listener object handles photo taps, taps outside the photo, scale changes
                // and single flings.
                PhotoGestureListener gestureListener = new PhotoGestureListener(this);
                photoView.setOnPhotoTapListener(gestureListener);
                photoView.setOnOutsidePhotoTapListener(gestureListener);
                photoView.setOnScaleChangeListener(gestureListener);
                photoView.setOnSingleFlingListener(gestureListener);
                playIcon.setOnClickListener(new ViewClickListener(this, 0));
            }
        }
    }

    /**
     * Calls Activity.finish directly, skipping the interstitial check in this class's finish
     * override.
     */
    private void finishWithoutAd() {
        super.finish();
    }
}
