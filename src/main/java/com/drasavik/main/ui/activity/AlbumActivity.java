/*
 * Screen for one album of downloaded items: it hosts a DownloadedListFragment and a TitleBar whose
 * menu offers display mode, rename and sort. The album's id, name, display mode JSON, sort type
 * and locked flag arrive as intent extras and are passed on to the fragment. onCreate asks the
 * presenter to load the album, and the presenter answers through the AlbumView callbacks here:
 * setTitle, showSelectedTasks and onChangeAlbumFinished. Changes to display mode and sort are
 * saved through the presenter for positive album ids and in app prefs for some negative ids.
 */
package com.drasavik.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.applovin.impl.adview.c0_2;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.presenter.AlbumPresenter;

import app.settings2.AppPrefs;

import contract.AlbumPresenterView;
import contract.AlbumView;

import common.Logger2;

import app.dialog.AddToAlbumDialog;
import app.dialog.ChangeAlbumProgressDialog;

import callbacks.DisplayModeConverter;

import app.display.DisplayModeListener;

import app.downloaded.list.DownloadedListFragment;

import java.util.ArrayList;

import app.listeners.AlbumActivityListener;
import app.listeners.ChangeAlbumResultListener;
import app.listeners.ToolbarClickListener;

import app.model.MediaCountSettings;

import mvp.PresenterBinding;

import pdownloader.social.media.saver.video.downloader.R;

import style.AdSettings;

import dialogs.IntentUtils;

import app.util.DensityUtils;

@PresenterBinding(AlbumPresenter.class)
public class AlbumActivity extends VDBaseActivity<AlbumPresenterView> implements AlbumView, DisplayModeListener {
    public static final Logger2 logger = new Logger2("AlbumActivity");

    public int sortType = 0;
    public String albumName;
    public String displayModeStr;
    public final MediaCountSettings mediaCountSettings = new MediaCountSettings();
    /**
     * Used when the intent carries no display mode JSON; otherwise onCreate derives it from
     * mediaCountSettings.all.
     */
    public int displayMode = 3;
    public boolean locked;
    /**
     * Stays -1 when the intent has no album_id. Positive ids save settings through the presenter,
     * -2 keeps its sort type in the sort_type pref, and any id below -1 keeps its display mode
     * under album_display_mode_ plus the id, for example album_display_mode_-2.
     */
    public long albumId = -1L;
    /**
     * Read by onBackPressed to decide whether back leaves edit mode or closes the screen.
     */
    public boolean selectMode;
    public TitleBar titleBar;
    /**
     * Order matters: index 0 must be the display mode item, which onDisplayModeChanged updates in
     * place.
     */
    public ArrayList menuItems;
    public DownloadedListFragment downloadedListFragment;

    /**
     * Looks the list fragment up by tag, so a fragment the FragmentManager restored after
     * recreation is found again; returns null if the tag is missing or holds another type.
     */
    public final DownloadedListFragment findDownloadedListFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("DownloadedListFragment");
        return (fragment instanceof DownloadedListFragment) ? (DownloadedListFragment) fragment : null;
    }

    /**
     * Ids that are neither positive nor -2 only update the field, so the choice is not saved.
     */
    public final void setSortType(int n) {
        this.sortType = n;
        if (this.albumId > 0) {
            presenterHolder.getPresenter().updateSortType(n, this.albumId);
        } else if (this.albumId == -2) {
            AppPrefs.PREFS.setInt(this, n, "sort_type");
        }
    }

    /**
     * The Display mode dialog's choice: positive ids store it in the album's row, the built-in
     * lists under their "album_display_mode_" pref; the title bar's icon and the list show it.
     */
    @Override
    public final void onDisplayModeChanged(int mode) {
        this.displayMode = mode;
        this.mediaCountSettings.all = androidx.datastore.preferences.protobuf.w_2.a(mode);
        if (this.albumId > 0) {
            presenterHolder.getPresenter().updateDisplayMode(this.albumId, this.mediaCountSettings.toJson());
        } else if (this.albumId < -1) {
            AppPrefs.PREFS.setInt(this, this.mediaCountSettings.all, "album_display_mode_" + this.albumId);
        }
        ((TitleBar.MenuItem) this.menuItems.get(0)).icon = new TitleBar.Icon(IntentUtils.getDisplayModeIcon(mode));
        this.titleBar.refreshMenu();
        this.downloadedListFragment.setDisplayMode(mode);
    }

    @Override
    public final void showSelectedTasks(long[] ids, ArrayList list, int count) {
        // Once state is saved, a fragment transaction would fail, so the dialog is not shown at
        // all.
        if (this.stateSaved) {
            return;
        }
        AddToAlbumDialog dialog = AddToAlbumDialog.newInstance(list, this.locked);
        // The listener is registered under the dialog's request key before the dialog is shown,
        // and it receives the selected ids so the chosen album can be applied to them.
        this.getSupportFragmentManager().setFragmentResultListener("select_album_dialog_fragment", this, new ChangeAlbumResultListener(this, ids));
        dialog.showSafely(this, "SelectAlbumDialogFragment");
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The pref defaults to true, so FLAG_SECURE is set only when screenshots have been
        // explicitly turned off.
        if (!AppPrefs.PREFS.getBoolean(this, "allow_screenshot", true)) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        this.setContentView(R.layout.activity_album);
        Intent intent = this.getIntent();
        this.albumName = intent.getStringExtra("album_name");
        this.albumId = intent.getLongExtra("album_id", -1L);
        this.displayModeStr = intent.getStringExtra("album_display_mode_str");
        this.sortType = intent.getIntExtra("album_sort_type", 0);
        this.locked = intent.getBooleanExtra("album_locked", false);
        // With no JSON extra, mediaCountSettings keeps its defaults and displayMode stays 3.
        if (!TextUtils.isEmpty(this.displayModeStr)) {
            this.mediaCountSettings.parseJson(this.displayModeStr);
            this.displayMode = DisplayModeConverter.fromValue(this.mediaCountSettings.all);
        }
        this.downloadedListFragment = this.findDownloadedListFragment();
        // A new fragment is added only when none was restored, which prevents a duplicate list
        // after a configuration change.
        if (this.downloadedListFragment == null) {
            this.downloadedListFragment = new DownloadedListFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putLong("album_id", this.albumId);
            bundle1.putBoolean("is_locked", this.locked);
            bundle1.putString("album_display_mode_str", this.albumName);
            bundle1.putString("album_display_mode_str", this.displayModeStr);
            bundle1.putInt("album_sort_type", this.sortType);
            this.downloadedListFragment.setArguments(bundle1);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .add(R.id.view_container, this.downloadedListFragment, "DownloadedListFragment")
                    .commit();
        }
        TitleBar titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        this.titleBar = titleBar;
        RelativeLayout midLayout = titleBar.findViewById(R.id.mode_view);
        TextView middleTitleView = midLayout.findViewById(R.id.th_tv_title);
        middleTitleView.setTypeface(AdSettings.Fonts.typeface);
        titleBar.setTitleBackgroundColor(getColor(R.color.transparent));
        LinearLayout lnRightBtns = midLayout.findViewById(R.id.ll_right_button_container);
        // add margin around title & right buttons
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-2, -1);
        layoutParams1.setMarginStart(DensityUtils.dpToPx(6.0F));
        middleTitleView.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -1);
        layoutParams2.setMarginEnd(DensityUtils.dpToPx(6.0F));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END);
        lnRightBtns.setLayoutParams(layoutParams2);

        this.menuItems = new ArrayList();
        this.menuItems.add(new TitleBar.MenuItem(new TitleBar.Icon(IntentUtils.getDisplayModeIcon(this.displayMode)), new TitleBar.Label(this.getString(R.string.display_mode)), new AlbumActivityListener(this)));
        // Display mode is always offered; sort is offered for -2 and positive ids, and rename only
        // for positive ids.
        if (this.albumId == -2 || this.albumId > 0) {
            if (this.albumId != -2) {
                this.menuItems.add(new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_rename), new TitleBar.Label(this.getString(R.string.rename)), new com.applovin.impl.sdk.nativeAd.c_2(this)));
            }
            this.menuItems.add(new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_sort), new TitleBar.Label(this.getString(R.string.sort)), new com.applovin.impl.sdk.nativeAd.d_2(this)));
        }
        TitleBar.Configure configure = this.titleBar.getConfigure();
        // The fields set on titleBar1 and on configure between prepare and apply only take effect
        // when apply runs.
        configure.prepare();
        TitleBar titleBar1 = this.titleBar;
        titleBar1.popupBackground = this.getDrawable(R.drawable.shape_bg_titlebar_popup_menu_browser_home);
        titleBar1.popupElevation = 0;
        titleBar1.popupPaddingTop = titleBar1.popupPaddingBottom = 8;
        configure.setTitleText(this.albumName);
        titleBar1.titleTextColor = this.getColor(R.color.text_common_color_first);
        titleBar1.menuTextColor = this.getColor(R.color.text_common_color_first);
        titleBar1.menuItems = this.menuItems;
        configure.setTitleMode(1);
        configure.setLeftButton(R.drawable.ic_vector_backward_enabled, new ToolbarClickListener(this, 0));
        configure.apply();

        // The presenter's reply to this request reaches the screen through the AlbumView
        // callbacks, such as setTitle.
        presenterHolder.getPresenter().loadAlbum(this.albumId);
        c0_2.b(new StringBuilder("Open AlbumActivity, mAlbumName: ").append(this.albumName).append(", mAlbumId: "), this.albumId, logger);
    }

    @Override
    public final void setTitle(String title) {
        this.albumName = title;
        TitleBar bar = this.titleBar;
        if (bar != null) {
            TitleBar.Configure configure = bar.getConfigure();
            configure.setTitleText(this.albumName);
            configure.apply();
        }
    }

    @Override
    public final void onChangeAlbumFinished() {
        if (this.stateSaved) {
            return;
        }
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("ChangeAlbumDialogFragment");
        if (fragment instanceof ChangeAlbumProgressDialog) {
            ChangeAlbumProgressDialog progressDialog = (ChangeAlbumProgressDialog) fragment;
            progressDialog.isReady = false;
            if (progressDialog.canDismiss) {
                progressDialog.showResult();
            }
        }
        DownloadedListFragment listFragment = this.findDownloadedListFragment();
        if (listFragment != null) {
            listFragment.loadData();
            listFragment.setEditMode(false);
        }
    }

    @Override
    public final int getTitleBarMode() {
        return 15;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final View getContentView() {
        return findViewById(R.id.root_view);
    }

    @SuppressLint({"MissingSuperCall"})
    @Override
    public final void onBackPressed() {
        if (this.selectMode) {
            DownloadedListFragment listFragment = this.findDownloadedListFragment();
            if (listFragment != null) {
                listFragment.setEditMode(false);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            String url = data.getStringExtra("url");
            if (url != null) {
                Intent resultData = new Intent();
                resultData.putExtra("open_url", url);
                setResult(RESULT_OK, resultData);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
