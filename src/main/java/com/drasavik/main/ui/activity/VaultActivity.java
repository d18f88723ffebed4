/*
 * Shows the vault's downloaded-file list and a mini player bar for media that was started from
 * inside the vault. onCreate builds the list fragment with a locked flag and an optional task id
 * taken from the intent. The lifecycle callbacks then pass active and inactive state, back presses
 * and display-mode changes on to that fragment. The player bar is redrawn from the shared
 * PlayerHolder player on resume and on each background audio event that EventBus delivers on the
 * main thread; the EventBus registration made in onCreate is removed in onDestroy. A child result
 * that carries a url is returned to this activity's caller.
 */
package com.drasavik.main.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.downloaded.list.DownloadedParentListFragment;
import app.listeners.VideoPlayerBarListener;
import app.mediaui.CommonAppDelegate;
import app.model.MediaCountSettings;
import app.mvp.PresenterLifecycle;
import app.pager.PlayerHolder;
import app.pager.VideoPlayerController;
import audio.BackgroundAudioPlayInfoEvent;
import app.settings2.AppPrefs;

import com.welvelix.thvideoplayer.ui.view.VideoPlayerBarView;

import common.Logger2;

import model.PlayState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pdownloader.social.media.saver.video.downloader.R;

import prefs.PreferenceStore;

import logs.LogHolder;

import config.AdConfig;

import app.display.DisplayModeListener;

public class VaultActivity extends VDBaseActivity<PresenterLifecycle> implements DisplayModeListener {
    public static final Logger2 LOG = Logger2.forClass(VaultActivity.class);
    /**
     * Created in onCreate and used without a null check in onResume, onPause and onBackPressed, so
     * those callbacks rely on onCreate having run first.
     */
    public DownloadedParentListFragment parentListFragment;
    public VideoPlayerBarView playerBarView;
    @Override
    public final int getTitleBarMode() {
        return 15;
    }
    @Override
    public final View getContentView() {
        return findViewById(R.id.vault_root);
    }
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vault);

        // The bar may be absent from the layout, which is why every use below checks it for null
        // first.
        playerBarView = findViewById(R.id.view_vault_player_bar);
        if (playerBarView != null) {
            playerBarView.setOnPlayerBarActionListener(new VideoPlayerBarListener(this));
        }
        // 注册后台音频播放信息回调
        EventBus.getDefault().register(this);

        // Initialize the fragment
        Bundle args = new Bundle();
        // Tells the list fragment that it is showing vault content and not the normal download
        // list.
        args.putBoolean("IsLocked", true); // Set it to true as we are in the vault

        // 携带任务ID到Fragment
        long needScaleTaskId = getIntent().getLongExtra("need_scale_task_id", -1);
        // -1 is the default read above and means the intent carried no task id, so the argument is
        // added only when a real id was passed in.
        if (needScaleTaskId != -1) {
            args.putLong("need_scale_task_id", needScaleTaskId);
        }

        parentListFragment = new DownloadedParentListFragment();
        parentListFragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.b_2 fragmentTransaction = new androidx.fragment.app.b_2(fragmentManager);
        fragmentTransaction.o = true;
        fragmentTransaction.d(R.id.fragment_container_view, parentListFragment, "DownloadedParentListFragment");
        fragmentTransaction.f(false);
        new MediaCountSettings().parseJson(AppPrefs.getDisplayMode(this));

        // 标记用户已进入私密相册
        final PreferenceStore preferenceStore = AppPrefs.PREFS;
        // The flag is written only on the first visit; later visits find it already true and skip
        // the write.
        if (!preferenceStore.getBoolean(this, "has_enter_vault", false)) {
            preferenceStore.putBoolean(this, "has_enter_vault", true);
        }
    }
    @Override
    public final void onDestroy() {
        // 取消注册 EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps unregister from being called on an activity that was
            // never registered.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
    @Override
    public final void onActivityResult(int i, int i2, final Intent intent) {
        LOG.debug("VaultActivity :requestCode " + i + " resultCode " + i2);
        // Request code 0 coming back cancelled may open the rating prompt, but only when
        // RateStartsActivity agrees that it should be shown.
        if (i == 0 && i2 == RESULT_CANCELED && RateStartsActivity.shouldShowRateDialog(this)) {
            RateStartsActivity.showRateStarsIfNeeded(this);
        }
        if (i2 == RESULT_OK) {
            // An OK result carrying a "url" extra is passed back unchanged as this activity's own
            // result, and the vault closes so the caller receives the url.
            if (intent != null && intent.getStringExtra("url") != null) {
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        super.onActivityResult(i, i2, intent);
    }
    @Override
    public final void onBackPressed() {
        // The fragment gets the first chance to use the back press, for example to leave a nested
        // view, and the activity closes only when it declines.
        if (parentListFragment.onInterceptBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Keeps the fragment's active state in step with the activity; onPause makes the matching
        // onInActive call.
        parentListFragment.onActive();
        refreshPlayerBar();
        //设置播放器主题
        if (playerBarView != null) {
            // The color is resolved through the application context held by the shared delegate,
            // not through this activity.
            playerBarView.setBackgroundColor(((CommonAppDelegate) AdConfig.instance.delegateHolder.delegate).context.getColor(R.color.background_for_table));
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        parentListFragment.onInActive();
    }
    /**
     * 后台音频播放信息更新事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackgroundAudioPlayInfoUpdate(BackgroundAudioPlayInfoEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so it can update the view directly.
        refreshPlayerBar();
    }
    /**
     * 刷新播放器栏显示
     */
    public final void refreshPlayerBar() {
        if (playerBarView == null) {
            return;
        }
        PlayerHolder playerHolder = PlayerHolder.getInstance();
        VideoPlayerController player = playerHolder.player;
        // The bar belongs only to playback that was started from the vault: a missing, destroyed
        // or released player, or one whose extras lack a true "is_in_vault", hides the bar.
        if (player == null || player.destroyed || player.released ||
                player.playExtras == null ||
                !player.playExtras.getBoolean("is_in_vault", false)) {
            if (playerBarView.getVisibility() != android.view.View.GONE) {
                playerBarView.hide();
            }
            return;
        }
        // Get current info from player
        String currentTitle = player.title;
        // When the player has no title, the name of the cursor row at currentIndex is used, and
        // only if that index lies within 0 to getCount()-1.
        if (currentTitle == null && player.cursor != null &&
                player.currentIndex >= 0 && player.currentIndex < player.cursor.getCount()) {
            currentTitle = player.cursor.getName(player.currentIndex);
        }
        if (player.cursor != null &&
                player.currentIndex >= 0 && player.currentIndex < player.cursor.getCount()) {
            LogHolder.logItem(player.cursor, player.currentIndex);
        }
        long duration = player.duration;
        long progress = player.position;
        boolean isPaused = player.playState == PlayState.Pause;
        // Show the player bar if we have valid media info
        boolean hasValidTitle = currentTitle != null && !currentTitle.isEmpty();
        // Show the player bar if we have valid info (title and either duration > 0 or it's already visible)
        if (hasValidTitle && (duration > 0 || playerBarView.getVisibility() == android.view.View.VISIBLE)) {
            // A hidden bar is shown only once a title exists and the duration is above 0, while a
            // bar that is already visible keeps updating even at duration 0. For example, with
            // title "a" and duration 0 a hidden bar stays hidden, and with no title the visible
            // bar is hidden below.
            if (playerBarView.getVisibility() != android.view.View.VISIBLE) {
                playerBarView.show();
            }
            playerBarView.updatePlayInfo(duration, progress, currentTitle, isPaused);
        } else if (!hasValidTitle) {
            // Hide if we don't have valid info anymore and the view is currently visible
            if (playerBarView.getVisibility() != android.view.View.GONE) {
                playerBarView.hide();
            }
        }
    }
    @Override
    public final void onDisplayModeChanged(int mode) {
        if(parentListFragment!=null)
        {
            parentListFragment.onDisplayModeChanged(mode);
        }
    }
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Color resources can resolve to different values after a configuration change such as a
        // night-mode switch, so the background is applied again here.
        if (playerBarView != null) {
            playerBarView.setBackgroundColor(((CommonAppDelegate) AdConfig.instance.delegateHolder.delegate).context.getColor(R.color.background_for_table));
        }
    }
}
