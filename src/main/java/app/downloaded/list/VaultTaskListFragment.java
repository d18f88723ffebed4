/*
 * Lists downloaded tasks in select mode as the first tab of the vault selection screen, and can
 * also sit in VaultAlbumSelectActivity. Its adapter holds the selection, which the
 * SelectionController methods expose to the host. Each change is pushed up through
 * onSelectionUpdated so the host can update select-all and the add button. Tasks are requested
 * from the bound presenter with albumId, and showTaskSummary swaps the cursor it receives into the
 * adapter.
 */
package app.downloaded.list;

import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.drasavik.main.business.playlist.presenter.VaultPlaylistSelectPresenter;
import com.drasavik.main.business.playlist.ui.activity.VaultAlbumSelectActivity;

import app.album.AlbumListAdapterBase;
import app.album.DownloadListAdapter;
import app.cursor.DownloadCursor;
import app.summary.TaskSummary;
import app.download.view.TaskDetailView;
import app.download.view.TaskStateView;
import mvp.PresenterBinding;
import obtarex.PresenterHolder;
import app.vault.select.BasePlaylistSelectFragment;
import app.vault.select.SelectionController;

@PresenterBinding(VaultPlaylistSelectPresenter.class)
public class VaultTaskListFragment extends BasePlaylistSelectFragment<TaskStateView> implements TaskDetailView, SelectionController {
    public static final int DEFAULT_ID = 0;
    /**
     * Read from arg_album_id. VaultSelectParentFragment sets only target_album_id, so under that
     * host this stays -1.
     */
    public long albumId = -1;

    public final EmptySelectListener selectListener = new EmptySelectListener();

    /**
     * Created in createAdapter. The selection methods treat null as no selection, but
     * setupPresenter and showTaskSummary assume the adapter exists.
     */
    public DownloadListAdapter adapter3;


    @Override
    public int getSelectedCount() {
        return adapter3 != null ? adapter3.getSelectedCount() : 0;
    }

    @Override
    public void clearSelection() {

        if (adapter3 != null) {
            adapter3.clearSelection();
            adapter3.notifyDataSetChanged();
        }
    }

    @Override
    public long[] getSelectedIds() {
        if (adapter3 != null) {
            return adapter3.getSelectedIds();
        }
        return new long[0];
    }

    @Override
    public void notifySelectionChanged() {
        if (adapter3 != null) {
            adapter3.runAsync(new SelectAllCallback(this, adapter3));
            adapter3.notifyDataSetChanged();
        }
    }

    @Override
    public AlbumListAdapterBase createAdapter() {
        // The no-op listener keeps taps and long presses from acting on items while selecting.
        adapter3 = new DownloadListAdapter(getContext(), 1);
        adapter3.listener = selectListener;

        return adapter3;
    }


    @Override
    public void setupPresenter() {
        // createAdapter must already have run, since adapter3 is used here without a null check.
        // Select mode is on from the start.
        adapter3.setSelectMode(true);
        if (getArguments() != null) {
            albumId = getArguments().getLong("arg_album_id", -1);
            long targetAlbumId = getArguments().getLong("target_album_id", -1);
            loadTasks();
        }
        loadTasks();

    }

    @Override
    public void loadData() {
        loadTasks();
    }


    @Override
    public void showTaskLoading() {
        // Looks up a dialog by tag in this fragment's child manager; any other kind of fragment
        // under that tag is ignored. When found, the dialog is marked as no longer processing, and
        // if its view exists the progress view is swapped for the result view.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("MoveIntoVaultOrNotDialogFragment");
        if (fragment instanceof DownloadedListFragment.MoveIntoOrOutProgressDialogFragment) {
            DownloadedListFragment.MoveIntoOrOutProgressDialogFragment dialogFragment = (DownloadedListFragment.MoveIntoOrOutProgressDialogFragment) fragment;

            dialogFragment.isProcessing = false;
            if (dialogFragment.isViewCreated) {
                dialogFragment.progressView.setVisibility(View.GONE);
                dialogFragment.resultView.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onSelectionUpdated() {

        // Under VaultSelectParentFragment, the parent recomputes the select-all and add button
        // states.
        if (getParentFragment() instanceof VaultSelectParentFragment) {
            ((VaultSelectParentFragment) getParentFragment()).updateSelectAllState();
        }


        if (getActivity() instanceof VaultAlbumSelectActivity) {
            VaultAlbumSelectActivity activity = (VaultAlbumSelectActivity) getActivity();
            // 更新全选状态
            if (activity.findPlaylistSelectFragment() != null) {
                // The activity's checkbox follows the parent's rule. It is checked only when the
                // playlist fragment has items and all of them are selected, for example 3 of 3;
                // with 0 items it is unchecked.
                long total = activity.findPlaylistSelectFragment().adapter.getDataItemCount();
                CompoundButton selectAllCheckBox = activity.selectAllCheckBox;
                if (selectAllCheckBox != null) {
                    if (total == 0 ) {
                        selectAllCheckBox.setChecked(false);
                    } else {
                        VaultTaskListFragment playlistFragment = activity.findPlaylistSelectFragment();
                        int selectedCount = (playlistFragment != null) ? playlistFragment.getSelectedCount() : 0;
                        selectAllCheckBox.setChecked(selectedCount == total);
                    }
                }
            }

            // The add button is refreshed even when the activity has no playlist fragment.
            activity.updateAddButtonState();
        }
    }


    public void loadTasks() {
        PresenterHolder<TaskStateView> holder = presenterHolder;
        // A null presenter skips the request. Otherwise the presenter gets albumId through
        // setTaskSelected.
        if (holder.getOrCreatePresenter() != null) {
            holder.getOrCreatePresenter().setTaskSelected(albumId);
        }
    }


    @Override
    public void showTaskSummary(TaskSummary taskSummary) {

        // A detached fragment closes the incoming cursor so it is not left open, and it leaves the
        // adapter untouched.
        if (isDetached()) {
            DownloadCursor cursor = taskSummary.cursor;
            if (cursor != null) {
                cursor.close();
            }
        } else {
            DownloadCursor cursor = taskSummary.cursor;
            // A null or empty cursor shows the empty view and hides the list. Either view may be
            // absent.
            if (cursor == null || cursor.getCount() == 0) {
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
            adapter3.setDelayLoadAd(true);
            DownloadListAdapter adapter = adapter3;
            DownloadCursor newCursor = taskSummary.cursor;
            DownloadCursor oldCursor = adapter.cursor;
            // The previous cursor is closed before the new one is installed, and the adapter then
            // redraws from the new cursor.
            if (oldCursor != null) {
                oldCursor.close();
            }
            if (newCursor != null) {
                adapter.cursor = newCursor;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
