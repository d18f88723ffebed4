/*
 * Shows albums as a four-column grid in selection mode for picking vault albums. Tapping an album
 * opens VaultAlbumSelectActivity for it through a launcher registered in onCreate. Selection state
 * lives in the adapter, and changes are reported to a VaultSelectParentFragment parent so it can
 * update its select-all state. The presenter delivers albums to showAlbumList, which toggles the
 * empty view and the grid and hands the data to the adapter. setupPresenter and loadData both ask
 * the presenter to finishBatch.
 */
package app.downloaded.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.album.AlbumListAdapter;
import app.album.AlbumListAdapterBase;
import app.ads.ObjectHolderListener;

import com.drasavik.main.business.playlist.presenter.VaultAlbumListSelectPresenter;
import com.drasavik.main.business.playlist.ui.activity.VaultAlbumSelectActivity;
import com.drasavik.main.model.Album;
import com.drasavik.main.model.AlbumWithCoverTask;

import app.download.view.AlbumPickerView;
import app.download.view.TaskBatchView;
import app.dialog.MoveProgressDialogFragment;

import java.util.ArrayList;
import java.util.List;

import common.Logger2;
import mvp.PresenterBinding;
import obtarex.PresenterHolder;
import app.vault.select.BasePlaylistSelectFragment;
import app.vault.select.SelectionController;

@PresenterBinding(VaultAlbumListSelectPresenter.class)
public class VaultAlbumListSelectFragment
        extends BasePlaylistSelectFragment<TaskBatchView>
        implements AlbumPickerView, SelectionController {
    public static final Logger2 LOG4 = new Logger2("VaultAlbumListSelectFragment");

    /**
     * Null until createAdapter runs. Several methods check for null, but showAlbumList and
     * setupPresenter use it directly, so they need createAdapter to have run first.
     */
    public AlbumListAdapter adapter2;

    public ActivityResultLauncher<Intent> selectLauncher;
    /**
     * Clicking "more" does nothing. An item click opens the picker only when both the wrapper and
     * its album are present.
     */
    public final AlbumListAdapter.OnAlbumActionListener albumClickListener = new AlbumListAdapter.OnAlbumActionListener() {
        @Override
        public final void onAlbumMoreClick(AlbumWithCoverTask album) {
        }

        @Override
        public final void onAlbumItemClick(AlbumWithCoverTask album) {
            if (album != null) {
                Album albumInfo = album.album;
                if (albumInfo != null) {
                    VaultAlbumListSelectFragment fragment = VaultAlbumListSelectFragment.this;
                    Intent intent = new Intent(fragment.getActivity(), VaultAlbumSelectActivity.class);
                    intent.putExtra("intent_album_name", album.album.name);
                    intent.putExtra("intent_album_id", albumInfo.albumId);
                    fragment.selectLauncher.launch(intent, null);
                }
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so the launcher exists before any album can be clicked.
        this.selectLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ObjectHolderListener(this));
    }

    @Override
    public final int getSpanCount() {
        // Must match the column count given to the adapter in createAdapter, which is also 4.
        return 4;
    }

    @Override
    public final AlbumListAdapterBase createAdapter() {
        adapter2 = new AlbumListAdapter(4, this.requireContext());
        adapter2.listener = albumClickListener;
        return adapter2;
    }

    @Override
    public final int getSelectedCount() {
        // Returns 0 before the adapter exists.
        return adapter2 != null ? adapter2.getSelectedCount() : 0;
    }

    @Override
    public final void onSelectionUpdated() {
        if (this.getParentFragment() instanceof VaultSelectParentFragment) {
            ((VaultSelectParentFragment) this.getParentFragment()).updateSelectAllState();
        }
    }

    @Override
    public final long[] getSelectedIds() {
        if (adapter2 == null) {
            return new long[0];
        }
        List<Long> selectedList = new ArrayList<>(adapter2.selectedItems);
        long[] ids = new long[selectedList.size()];

        for (int i = 0; i < selectedList.size(); ++i) {
            ids[i] = selectedList.get(i);
        }
        return ids;
    }

    @Override
    public final void showAlbumList(ArrayList<AlbumWithCoverTask> albumList) {
        // An empty list shows the empty view and hides the grid, and a non-empty list does the
        // reverse; either view may be null and is then skipped.
        if (albumList.isEmpty()) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }

            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }

            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        adapter2.setDataLoaded(true);
        adapter2.setAlbums(albumList);
        // The parent's select-all state is refreshed after each new list so it matches the loaded
        // data.
        if (this.getParentFragment() instanceof VaultSelectParentFragment) {
            Fragment parent = getParentFragment();
            ((VaultSelectParentFragment) parent).updateSelectAllState();
        }
    }

    @Override
    public final void clearAlbumList() {
        // Does nothing unless a MoveProgressDialogFragment is shown under this tag among the child
        // fragments.
        Fragment existsFrag = this.getChildFragmentManager().findFragmentByTag("MoveIntoVaultOrNotDialogFragment");
        if (existsFrag instanceof MoveProgressDialogFragment) {
            MoveProgressDialogFragment frag = (MoveProgressDialogFragment) existsFrag;
            frag.viewReady = false;
            // Only a dialog that was moving an album switches from its moving layout to its
            // completed layout.
            if (frag.movingAlbum) {
                frag.movingLayout.setVisibility(View.GONE);
                frag.moveCompletedLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void setupPresenter() {
        LOG4.debug("initData");

        if (getArguments() != null) {
            getArguments().getLong("target_album_id", 0L);
        }

        AlbumListAdapter adapter = this.adapter2;
        // Selection mode is entered only once: the first call clears leftover selection and
        // redraws, and later calls keep the current selection.
        if (!adapter.selectionMode) {
            adapter.selectionMode = true;
            adapter.clearSelection();
            adapter.notifyDataSetChanged();
        }

        presenterHolder.getOrCreatePresenter().finishBatch();
    }

    @Override
    public final void loadData() {
        LOG4.debug("onActive");
        PresenterHolder<TaskBatchView> presenterHolder = this.presenterHolder;
        // The presenter is checked for null here but not in setupPresenter.
        if (presenterHolder.getOrCreatePresenter() != null) {
            presenterHolder.getOrCreatePresenter().finishBatch();
        }
    }

    @Override
    public final void notifySelectionChanged() {
        if (adapter2 != null) {
            // notifyDataSetChanged runs right after runAsync is called, without waiting for the
            // callback.
            adapter2.runAsync(new SelectAllCallback(this, adapter2));
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public final void clearSelection() {
        if (adapter2 != null) {
            // The redraw is needed so the cleared selection shows in the grid.
            adapter2.clearSelection();
            adapter2.notifyDataSetChanged();
        }
    }
}
