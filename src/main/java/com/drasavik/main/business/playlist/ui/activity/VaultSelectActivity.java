/*
 * Hosts a VaultSelectParentFragment inside R.id.container_layout. onCreate copies the
 * "target_album_id" intent extra into the fragment's arguments under the same key, and the
 * fragment is added without a tag.
 */
package com.drasavik.main.business.playlist.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;

import com.drasavik.main.ui.activity.VDBaseActivity;

import app.mvp.PresenterLifecycle;

import pdownloader.social.media.saver.video.downloader.R;

import app.downloaded.list.VaultSelectParentFragment;

public class VaultSelectActivity extends VDBaseActivity<PresenterLifecycle> {
    @Override
    public final int getTitleBarMode() {
        return 15;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 is what the fragment receives when the launching intent carries no target album id.
        final long targetAlbumId = getIntent().getLongExtra("target_album_id", -1);

        Bundle args = new Bundle();
        args.putLong("target_album_id", targetAlbumId);
        VaultSelectParentFragment fragment = new VaultSelectParentFragment();
        fragment.setArguments(args);

        setContentView(R.layout.activity_vault_select);
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.b_2 transaction = o_2.b(fragmentManager, fragmentManager);
        transaction.o = true;
        transaction.d(R.id.container_layout, fragment, null);
        transaction.f(false);
    }
}
