/*
 * Hosts the screen for choosing items for one vault album. onCreate reads the album id and name
 * from the launching intent, builds the title bar from the name, and adds a VaultTaskListFragment
 * under the tag "VaultPlaylistSelectFragment" with the album id as its argument. The select-all
 * check box and the add button get click listeners built from this activity, and the add button
 * starts disabled. updateAddButtonState later finds the fragment by that same tag and turns the
 * button on only while its selection count is above zero, so the tag in onCreate and in
 * findPlaylistSelectFragment must match.
 */
package com.drasavik.main.business.playlist.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.p_2;
import com.welvelix.common.ui.view.TitleBar;
import com.drasavik.main.ui.activity.VDBaseActivity;

import common.Logger2;

import app.mvp.PresenterLifecycle;

import pdownloader.social.media.saver.video.downloader.R;

import app.settings2.AppPrefs;

import app.vault.select.SelectionController;

import vault.VaultAddClickListener;

import app.downloaded.list.VaultTaskListFragment;

public class VaultAlbumSelectActivity extends VDBaseActivity<PresenterLifecycle> {

    public static final Logger2 LOG = new Logger2("VaultAlbumSelectActivity");

    /**
     * Holds 0 when the intent has no "intent_album_id" extra, and also when there is no intent at
     * all, since the field then keeps its default.
     */
    public long albumId;
    /**
     * May be null, in which case initTitleBar shows the R.string.album text instead.
     */
    public String albumName;
    public AppCompatCheckBox selectAllCheckBox;
    public AppCompatButton addButton;

    @Override
    public final int getTitleBarMode() {
        return 15;
    }

    @Override
    public final View getContentView() {
        return findViewById(R.id.root_view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the "allow_screenshot" preference is false, FLAG_SECURE keeps the window out of
        // screenshots and screen recordings. The default of true means the flag stays off when the
        // preference was never stored.
        if (!AppPrefs.PREFS.getBoolean(this, "allow_screenshot", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.activity_album_select);

        if (getIntent() != null) {
            albumId = getIntent().getLongExtra("intent_album_id", 0);
            albumName = getIntent().getStringExtra("intent_album_name");
        }

        // Must come after the intent is read, because the title comes from albumName.
        initTitleBar();

        selectAllCheckBox = findViewById(R.id.cb_select_all);
        addButton = findViewById(R.id.btn_add);
        if (selectAllCheckBox != null) {
            selectAllCheckBox.setOnClickListener(new p_2(this, 1));
        }
        if (addButton != null) {
            addButton.setOnClickListener(new VaultAddClickListener(this));
            // Stays disabled until updateAddButtonState finds at least one selected item.
            addButton.setEnabled(false);
        }

        Bundle args = new Bundle();
        // The fragment gets the album id under "arg_album_id", which is 0 when none was supplied.
        args.putLong("arg_album_id", albumId);
        VaultTaskListFragment fragment = new VaultTaskListFragment();
        fragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.b_2 transaction = androidx.fragment.app.o_2.b(fragmentManager, fragmentManager);
        transaction.o = true;
        // findPlaylistSelectFragment searches for this tag string, so the two must stay identical.
        transaction.d(R.id.container_layout, fragment, "VaultPlaylistSelectFragment");
        transaction.f(false);
    }

    private void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        titleBar.backgroundColor = getColor(R.color.transparent);
        titleBar.titleElevation = 0.0F;
        configure.setTitle(albumName != null ? albumName : getString(R.string.album));
        titleBar.titleTextColor = getColor(R.color.text_common_color_first);
        titleBar.iconColor = getColor(R.color.text_common_color_first);
        configure.setBackButton(R.drawable.ic_vector_backward_enabled,
                new com.google.android.material.datepicker.o_2(this, 1));
        configure.apply();
    }

    /**
     * Returns null when no fragment carries the tag, or when the fragment found is not a
     * VaultTaskListFragment.
     */
    public final VaultTaskListFragment findPlaylistSelectFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("VaultPlaylistSelectFragment");
        if (fragment instanceof VaultTaskListFragment) {
            return (VaultTaskListFragment) fragment;
        }
        return null;
    }

    public final void updateAddButtonState() {
        if (addButton == null) {
            return;
        }
        SelectionController selectionController = findPlaylistSelectFragment();
        // No fragment or 0 selected gives a disabled button; 3 selected gives an enabled one.
        boolean enabled = selectionController != null && selectionController.getSelectedCount() > 0;
        addButton.setEnabled(enabled);
    }
}
