/*
 * Answers taps on album rows. The more button opens an AlbumMoreDialogFragment carrying the album
 * and its child file count. A row tap logs an event for three special album ids, then opens
 * AlbumActivity with the album's name, id, sort, display mode and the fragment's lock state.
 */
package app.downloaded.list;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import app.album.AlbumListAdapter;
import config.ConfigManager;
import app.tracking.EventTracker;

import com.drasavik.main.model.Album;
import com.drasavik.main.model.AlbumWithCoverTask;
import com.drasavik.main.ui.activity.AlbumActivity;

public final class AlbumItemCallback implements AlbumListAdapter.OnAlbumActionListener {
    public final DownloadedAlbumListFragment fragment;

    public AlbumItemCallback(DownloadedAlbumListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onAlbumMoreClick(AlbumWithCoverTask albumTask) {
        int count = albumTask.album.childFileCount;
        DownloadedAlbumListFragment.AlbumMoreDialogFragment dialog =
                new DownloadedAlbumListFragment.AlbumMoreDialogFragment(0);
        dialog.albumTask = albumTask;
        dialog.taskCount = count;
        DownloadedAlbumListFragment f = fragment;
        // The dialog is added to the fragment's child fragment manager under the tag
        // "MoreFragment".
        FragmentManager fm = f.getChildFragmentManager();
        androidx.fragment.app.b_2 transaction = androidx.fragment.app.o_2.b(fm, fm);
        transaction.c(0, dialog, "MoreFragment", 1);
        transaction.f(false);
    }

    @Override
    public void onAlbumItemClick(AlbumWithCoverTask albumTask) {
        // A row without an album is ignored, so no event is logged and no activity starts.
        if (albumTask == null || albumTask.album == null) return;
        Album album = albumTask.album;

        ConfigManager config = ConfigManager.getInstance();
        long albumId = album.albumId;
        config.getClass();

        // Only ids -4, -3 and -2 log an event; an ordinary album, for example id 12, opens with no
        // event.
        if (albumId == -4) {
            EventTracker.getInstance().trackEvent("click_recently_downloaded", null);
        } else if (albumId == -3) {
            EventTracker.getInstance().trackEvent("click_recently_played", null);
        } else if (albumId == -2) {
            EventTracker.getInstance().trackEvent("click_favorites", null);
        }

        DownloadedAlbumListFragment f = fragment;
        Intent intent = new Intent(f.getActivity(), AlbumActivity.class);
        intent.putExtra("album_name", albumTask.album.name);
        intent.putExtra("album_id", album.albumId);
        intent.putExtra("album_sort_type", album.sortType);
        intent.putExtra("album_display_mode_str", album.displayModeGroup);
        intent.putExtra("album_locked", f.isLocked);
        // Started through deleteLauncher, so any result the activity sets comes back to that
        // fragment's launcher.
        f.deleteLauncher.launch(intent, null);
    }
}
