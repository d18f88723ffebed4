package app.downloaded.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.business.playlist.presenter.DownloadedListPresenter;

import java.util.ArrayList;
import java.util.List;

import app.album.DownloadListAdapter;
import app.cursor.DownloadCursor;
import app.dialog.ChangeAlbumProgressDialog;
import app.dialog.DeleteTaskProgressDialog;
import app.dialog.DownloadLocationDialog;
import app.dialog.MediaSelectDialogFragment;
import app.dialog.MoveProgressDialogFragment;
import app.scan.ScanCompletedEvent;
import license.LicenseStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.dialog.SyncToAlbumProgressDialogFragment;
import app.download.view.DownloadedTasksView;
import app.model.TaskFilter;
import app.summary.TaskSummary;
import common.Logger2;
import contract.DownloadedListPresenterContract;
import mvp.PresenterBinding;
import obtarex.PresenterFragment;

/**
 * The downloaded files of one list or album (argument "album_id"; -1 all, -2/-3/-4 the built-in
 * lists, positive ids albums; "is_locked" for the vault). Loads through DownloadedListPresenter and
 * shows the result in a DownloadListAdapter; the bottom sheets and dialogs below act on it.
 */
@PresenterBinding(DownloadedListPresenter.class)
public class DownloadedListFragment extends PresenterFragment<DownloadedListPresenterContract> implements DownloadedTasksView, app.dialog.SortDialog.SortSelectListener {
    public static final Logger2 LOG = new Logger2("DownloadedListFragment");
    public RecyclerView recyclerView;
    public DownloadListAdapter adapter;
    public long albumId = -1L;
    public boolean isLocked;
    /** The file the vault was opened on (its "need_scale_task_id"): the first load scrolls to it. */
    public long scaleTaskId = -1L;
    public boolean isSelectMode;
    public boolean skipUiRefresh;
    public long lastActiveTime;
    public int displayMode = 1;
    public int filterType;
    public int sortType;
    public Bundle filterBundle;
    public TaskFilter filterOptions;
    public View sortAlertLayout;
    public TextView sortAlertText;
    public View filterAlertLayout;
    public View emptyView;
    /** The select mode's bar: favourite, export, into or out of the vault, storage, delete, more. */
    public View selectBar;
    public app.ui.TitleBarController editModeHelper;
    public app.config.AdDisplayer adDisplayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        // Above the list: the select mode's edit bar, then the sort banner.
        android.widget.LinearLayout column = new android.widget.LinearLayout(context);
        column.setOrientation(android.widget.LinearLayout.VERTICAL);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The edit bar: close, the count, choose all or none.
        editModeHelper = new app.ui.TitleBarController(context, inflater.inflate(pdownloader.social.media.saver.video.downloader.R.layout.th_title_bar, column, false));
        editModeHelper.listener = new VaultMenuCallback(this);
        column.addView(editModeHelper.views.root);
        // The sort banner: "Sorting by", and its close button back to the default sort.
        android.widget.LinearLayout sortBanner = new android.widget.LinearLayout(context);
        sortAlertText = new TextView(context);
        sortBanner.addView(sortAlertText, new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        android.widget.ImageView sortClose = new android.widget.ImageView(context);
        sortClose.setId(pdownloader.social.media.saver.video.downloader.R.id.img_close);
        sortClose.setImageResource(pdownloader.social.media.saver.video.downloader.R.drawable.ic_vector_head_close);
        sortClose.setOnClickListener(new app.ui.listeners.ActionClickListener(this, 2));
        int closeSize = app.util.DensityUtils.dpToPx(24, context);
        sortBanner.addView(sortClose, closeSize, closeSize);
        sortAlertLayout = sortBanner;
        sortAlertLayout.setVisibility(View.GONE);
        column.addView(sortAlertLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView = new RecyclerView(context);
        column.addView(recyclerView, new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        emptyView = new TextView(context);
        ((TextView) emptyView).setText(pdownloader.social.media.saver.video.downloader.R.string.no_content);
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        filterAlertLayout = new View(context);
        filterAlertLayout.setVisibility(View.GONE);
        selectBar = inflater.inflate(pdownloader.social.media.saver.video.downloader.R.layout.view_downloaded_select_bar, root, false);
        root.addView(selectBar);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            albumId = args.getLong("album_id", -1L);
            isLocked = args.getBoolean("is_locked");
            scaleTaskId = args.getLong("need_scale_task_id", -1L);
        }
        // The display mode: an album's own (its screen hands it on), else the one last chosen here (the vault keeps its own).
        String modeJson = args == null ? null : args.getString("album_display_mode_str");
        app.model.MediaCountSettings modes = new app.model.MediaCountSettings();
        modes.parseJson(android.text.TextUtils.isEmpty(modeJson) ? app.settings2.AppPrefs.getDisplayMode(requireContext()) : modeJson);
        displayMode = callbacks.DisplayModeConverter.fromValue(isLocked && android.text.TextUtils.isEmpty(modeJson) ? modes.vaultAll : modes.all);
        if (isLocked) {
            // The vault's add button: the files to move in are chosen on VaultSelectActivity.
            android.widget.Button add = new android.widget.Button(requireContext());
            add.setId(pdownloader.social.media.saver.video.downloader.R.id.add_btn);
            add.setText(pdownloader.social.media.saver.video.downloader.R.string.add);
            add.setOnClickListener(new listeners.ActionClickListener(this, 6));
            add.setStateListAnimator(null);
            ((FrameLayout) view).addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
            // While files are chosen the select bar lies over it (the button has no lift above the bar).
            selectBar.bringToFront();
            // The list scrolls on past its end by the button's height, so the last row's buttons are not under it.
            recyclerView.setPadding(0, 0, 0, app.util.DensityUtils.dpToPx(64.0F));
            recyclerView.setClipToPadding(false);
        }
        adapter = new DownloadListAdapter(requireContext(), displayMode);
        adapter.listener = new ItemCallback();
        adapter.changeListener = new analytics.MultiAction(this, 3);
        selectBar.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_export).setOnClickListener(new app.ui.listeners.ToolbarClickListener(this, 4));
        TextView moveIn = selectBar.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_move_to_vault);
        moveIn.setText(getString(pdownloader.social.media.saver.video.downloader.R.string.move_into_the_vault, getString(pdownloader.social.media.saver.video.downloader.R.string.vault)));
        moveIn.setOnClickListener(new app.player.ui2.ActionClickListener2(this, 3));
        TextView moveOut = selectBar.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_move_out_vault);
        moveOut.setText(getString(pdownloader.social.media.saver.video.downloader.R.string.move_out_of_the_vault, getString(pdownloader.social.media.saver.video.downloader.R.string.vault)));
        moveOut.setOnClickListener(new app.player.ui2.MultiActionClickListener(this, 3));
        // In the vault the bar moves files out, elsewhere into it.
        (isLocked ? moveIn : moveOut).setVisibility(View.GONE);
        selectBar.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_change_location).setOnClickListener(new app.ui.listeners.HistoryClickListener(this, 2));
        selectBar.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_more).setOnClickListener(new app.ui.listeners.LicenseClickListener(this, 3));
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        recyclerView.setAdapter(adapter);
        setDisplayMode(displayMode);
        // The sort the list loads with (an album's own, which its screen hands on; else the one last chosen): the banner names it.
        sortType = args != null && args.containsKey("album_sort_type") ? args.getInt("album_sort_type") : app.settings2.AppPrefs.getSortType(requireContext());
        new SortLabelUpdater(this, sortType).run();
    }

    /** Each start loads the list, so files changed on another screen meanwhile show as they are. */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadData();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** A licence change shows or hides the list's ads: the list reloads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseStatusEvent event) {
        loadData();
    }

    /** The media picker chose a downloaded file: the list scrolls to it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowVideoListener(MediaSelectDialogFragment.TaskSelectEvent event) {
        DownloadCursor cursor = adapter == null ? null : adapter.cursor;
        if (cursor == null) {
            return;
        }
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            if (cursor.getTaskId() == event.taskId) {
                recyclerView.scrollToPosition(adapter.dataToAdapterPosition(i));
                return;
            }
        }
    }

    /** The SD card scan found or lost files: the list reloads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSDCardCheckedListener(ScanCompletedEvent event) {
        loadData();
    }

    /** Every reload ends here: the presenter queries this list and answers in showTaskSource. */
    public void loadData() {
        DownloadedListPresenter.LoadOptions options = new DownloadedListPresenter.LoadOptions();
        options.id = albumId;
        options.flag = isLocked;
        options.filter = filterOptions;
        DownloadedListPresenterContract presenter = presenterHolder.getPresenter();
        if (presenter instanceof DownloadedListPresenter) {
            ((DownloadedListPresenter) presenter).startLoad(options, -1L);
        }
    }

    public void loadDataIfVisible() {
        if (isResumed()) {
            loadData();
        }
    }

    public void refreshUi() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isLifecycleInactive() {
        return !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public void setEditMode(boolean enabled) {
        isSelectMode = enabled;
        if (getActivity() instanceof com.drasavik.main.ui.activity.AlbumActivity) {
            // Back on an album's screen leaves select mode first.
            ((com.drasavik.main.ui.activity.AlbumActivity) getActivity()).selectMode = enabled;
        }
        if (getParentFragment() instanceof DownloadedParentListFragment) {
            // The Downloaded tab (DownloadedTabFragment) hides the main screen's tabs meanwhile.
            getParentFragment().getParentFragmentManager().setFragmentResult("request_key_change_edit_mode",
                    app.support.Bundles.of("edit_mode", enabled));
        }
        selectBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            editModeHelper.show();
        } else {
            editModeHelper.views.root.setVisibility(View.GONE);
        }
        if (adapter != null) {
            if (!enabled) {
                adapter.clearSelection();
            }
            adapter.setSelectMode(enabled);
        }
    }

    public void setEditModeIfChanged(boolean enabled) {
        if (isSelectMode != enabled) {
            setEditMode(enabled);
        }
    }

    /** Display modes 1 grid (2 columns), 2 large grid and 3 list (1 column), 4 small grid (3 columns). */
    public void setDisplayMode(int mode) {
        if (mode != displayMode && getParentFragment() instanceof DownloadedParentListFragment) {
            // The Downloaded tab's own, or the vault's (an album's screen keeps its album's): kept
            // for the next start, where the title bar's icon reads it too.
            app.model.MediaCountSettings modes = new app.model.MediaCountSettings();
            modes.parseJson(app.settings2.AppPrefs.getDisplayMode(requireContext()));
            if (isLocked) {
                modes.vaultAll = androidx.datastore.preferences.protobuf.w_2.a(mode);
            } else {
                modes.all = androidx.datastore.preferences.protobuf.w_2.a(mode);
            }
            app.settings2.AppPrefs.PREFS.setString(requireContext(), "display_mode", modes.toJson());
        }
        displayMode = mode;
        if (adapter != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanCount(mode == 1 ? 2 : mode == 4 ? 3 : 1);
            layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, layoutManager));
            adapter.displayMode = mode;
        }
        refreshUi();
    }

    /** The sort dialog's choice; in an album's screen (AlbumActivity) the album keeps it. */
    @Override
    public void onSortSelected(int sort) {
        if (getActivity() instanceof com.drasavik.main.ui.activity.AlbumActivity) {
            ((com.drasavik.main.ui.activity.AlbumActivity) getActivity()).setSortType(sort);
        }
        sortType = sort;
        new SortLabelUpdater(this, sort).run();
    }

    public void showDialogFragment(DialogFragment dialog, String tag) {
        show2(dialog, tag);
    }

    /** A file opens after the "I_OpenFile" ad step: photos in the photo viewer, videos in the player. */
    public void openFile(final DownloadedTaskData task) {
        if (task == null || getActivity() == null) {
            return;
        }
        // The viewer pages through this list (its album id: -1 all files), in the vault when locked.
        final FragmentActivity activity = requireActivity();
        app.ads5.InterstitialAdManager.getInstance().showAdByConfiguredType(activity, "I_OpenFile",
                new app.ads5.InterstitialAdManager.ShowCallback() {
                    @Override
                    public void onComplete() {
                        app.util2.FileOpenUtils.openFile(activity, new java.io.File(task.filePath), task.mimeType, task.taskId,
                                albumId, false, isLocked, false, 1, 0);
                    }
                });
    }

    /** A move into or out of the vault ended: leave edit mode and reload. */
    public void onMoveVaultFinished() {
        setEditModeIfChanged(false);
        loadData();
    }

    /**
     * The selection changed: one file is deleted at once, several after the delete dialog; Favorite
     * marks the chosen files (in the Favorites album, -2, it unmarks them).
     */
    public void refreshSyncIndicator() {
        long[] ids = adapter.getSelectedIds();
        selectBar.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_favorite).setOnClickListener(albumId == -2
                ? new BatchMoveClickListener(this, ids) : new FavoriteClickListener(this, ids));
        selectBar.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_delete).setOnClickListener(adapter.getSelectedCount() == 1
                ? new app.ui.listeners.MediaActionClickListener(this, 3) : new app.listeners.MultiActionClickListener(this, 1));
        refreshUi();
    }

    /** The filter screen's result: keyword and source page, then a reload. */
    public void applyFilterFromBundle(Bundle bundle) {
        if (bundle == null) {
            filterOptions = null;
        } else {
            TaskFilter filter = new TaskFilter();
            filter.keyword = bundle.getString("keyword");
            filter.referrer = bundle.getString("referrer");
            filterOptions = filter;
        }
        loadData();
    }

    /** The banner over the list shows while a filter is applied. */
    public void updateFilterBanner() {
        if (filterAlertLayout != null) {
            filterAlertLayout.setVisibility(filterBundle != null ? View.VISIBLE : View.GONE);
        }
    }

    /** Grid rows: a tap opens the file (or toggles it in edit mode), a long press starts edit mode, "more" opens the file's sheet. */
    public final class ItemCallback implements DownloadListAdapter.OnItemActionListener {
        @Override
        public void onItemClick(DownloadedTaskData task) {
            if (!isSelectMode) {
                openFile(task);
            }
        }

        @Override
        public void onItemLongClick(int position) {
            setEditModeIfChanged(true);
            if (adapter != null && adapter.selectItem(position)) {
                adapter.notifyItemChanged(adapter.dataToAdapterPosition(position), adapter.payloadLock);
            }
        }

        @Override
        public void onMoreClick(DownloadCursor cursor) {
            DownloadedMoreFragment sheet = new DownloadedMoreFragment();
            sheet.data = cursor.toTaskData();
            show2(sheet, "DownloadedMoreFragment");
        }
    }

    /** Moves one file to the storage the user picks; its current storage comes from its path. */
    public void chooseDownloadLocation(DownloadedTaskData task) {
        int from = task.filePath == null ? -1 : task.filePath.startsWith("/storage/emulated/0") ? 0 : 1;
        showDownloadLocationDialog(new MoveTaskToAlbumCallback(this, from, task), from);
    }

    /** Moves the files to the storage the user picks, from the other one. */
    public void chooseDownloadLocationForTasks(long[] taskIds) {
        showDownloadLocationDialog(new TaskActionCallback(this, taskIds), -1);
    }

    private void showDownloadLocationDialog(DownloadLocationDialog.LocationListener listener, int from) {
        DownloadLocationDialog dialog = new DownloadLocationDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("download_location", from);
        bundle.putBoolean("choose_for_specified_file", true);
        dialog.setArguments(bundle);
        dialog.locationListener = listener;
        show2(dialog, "ChooseDownloadLocationDialogFragment");
    }

    /** The item menu's action on its files: into the vault, or out of it when this list is the vault. */
    public void handleItemAction(long[] taskIds) {
        if (isLocked) {
            setTasksLocked(taskIds, false);
        } else {
            showMoveIntoVaultDialog(taskIds);
        }
    }

    /** The vault's "move out" for the selected files. */
    public void showMoveOutVaultDialog(List<Long> taskIds) {
        long[] ids = new long[taskIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = taskIds.get(i);
        }
        setTasksLocked(ids, false);
    }

    /** The move's progress shows under the tag refreshTasks looks up; its OK leaves edit mode (onMoveVaultFinished). */
    private void setTasksLocked(long[] taskIds, boolean locked) {
        DownloadedListPresenterContract presenter = presenterHolder.getPresenter();
        if (presenter != null) {
            MoveProgressDialogFragment dialog = MoveProgressDialogFragment.newInstance(taskIds.length, locked);
            // Files, not a folder: the result says "N files moved into / out of the Vault".
            dialog.requireArguments().putBoolean("arguments_key_moving_album", false);
            show2(dialog, "MoveIntoVaultOrNotDialogFragment");
            presenter.setTasksSelected(taskIds, locked);
        }
    }

    public void showMoveIntoVaultDialog(List<Long> taskIds) {
        long[] ids = new long[taskIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = taskIds.get(i);
        }
        showMoveIntoVaultDialog(ids);
    }

    public void showMoveIntoVaultDialog(long[] taskIds) {
        show2(MoveToVaultTipDialogFragment.newInstanceForTasks(requireContext(), taskIds, albumId), "MoveToVaultTipDialogFragment");
    }

    /** Closes the rename dialog that a file's "more" sheet opened. */
    public void dismissRenameDialog() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    // DownloadedTasksView

    @Override
    public void showTaskSource(TaskSummary task, long start) {
        DownloadCursor cursor = task.cursor;
        if (isDetached() || adapter == null) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        boolean empty = cursor == null || cursor.getCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        DownloadCursor old = adapter.cursor;
        adapter.cursor = cursor;
        if (old != null && old != cursor) {
            old.close();
        }
        adapter.notifyDataSetChanged();
        if (scaleTaskId != -1L && !empty) {
            onShowVideoListener(new MediaSelectDialogFragment.TaskSelectEvent(scaleTaskId));
            scaleTaskId = -1L;
        }
    }

    @Override
    public void openDownloadedTask(DownloadedTaskData task) {
        openFile(task);
    }

    /** A move to the other storage starts: its progress dialog counts the files. */
    @Override
    public void removeDownloadedTask(long total) {
        show2(app.dialog.TransferProgressDialog.newInstance(total), "TransferFilesProgressDialogFragment");
        // The copy's progress and result may be queued already: they find the dialog shown.
        getChildFragmentManager().executePendingTransactions();
    }

    /** Also the end of a move into or out of the vault (LockStateTask): its progress shows the result. */
    @Override
    public void refreshTasks() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("MoveIntoVaultOrNotDialogFragment");
        if (fragment instanceof MoveProgressDialogFragment) {
            ((MoveProgressDialogFragment) fragment).showResult();
        }
        loadData();
    }

    @Override
    public void clearTasks() {
        if (adapter != null) {
            adapter.cursor = null;
            adapter.notifyDataSetChanged();
        }
    }

    /** The files were moved to the chosen album (MoveTasksToAlbumTask): the progress dialog shows its result, the list reloads. */
    @Override
    public void showEmptyState() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("ChangeAlbumDialogFragment");
        if (fragment instanceof ChangeAlbumProgressDialog) {
            ((ChangeAlbumProgressDialog) fragment).isReady = false;
            if (((ChangeAlbumProgressDialog) fragment).canDismiss) {
                ((ChangeAlbumProgressDialog) fragment).showResult();
            }
        }
        setEditModeIfChanged(false);
        loadData();
    }

    @Override
    public void hideEmptyState() {
        emptyView.setVisibility(View.GONE);
    }

    /** The album picker for the chosen files (the presenter loaded the other albums): the pick moves them. */
    @Override
    public void showSelectedTasks(long[] selectedDownloadedTasksIds, ArrayList selectedTaskIds, int loadTaskIndex) {
        if (isLifecycleInactive()) {
            return;
        }
        app.dialog.AddToAlbumDialog dialog = app.dialog.AddToAlbumDialog.newInstance(selectedTaskIds, isLocked);
        getChildFragmentManager().setFragmentResultListener("select_album_dialog_fragment", this,
                new ChangeAlbumResultListener(this, selectedDownloadedTasksIds, loadTaskIndex));
        show2(dialog, "SelectAlbumDialogFragment");
    }

    @Override
    public void hideSelection() {
        setEditModeIfChanged(false);
    }

    @Override
    public void animateProgress(float doneCount, float doneBytes, float totalBytes, int totalCount) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("SyncToSystemAlbumProgressDialogFragment");
        if (fragment instanceof SyncToAlbumProgressDialogFragment) {
            ((SyncToAlbumProgressDialogFragment) fragment).updateProgress(doneBytes, totalBytes, (int) ((doneCount * 100.0F) / totalCount), (int) (totalCount - doneCount));
        }
    }

    /** The delete ended: its result, then the list reloads. */
    @Override
    public void showCount(int removedCount) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("DeleteDownloadedTaskProgressDialogFragment");
        if (fragment instanceof DeleteTaskProgressDialog) {
            ((DeleteTaskProgressDialog) fragment).showDeleteResult(removedCount);
        }
        setEditModeIfChanged(false);
        loadData();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void setLoadingState(boolean loading) {
    }

    @Override
    public void setTasksSelected(long[] taskIds, boolean selected, boolean start) {
    }

    /** The chosen files' favourite state was written: the rows reload to show it; unmarked ones left the list with select mode. */
    @Override
    public void setProcessing(boolean favourite) {
        if (!favourite) {
            setEditModeIfChanged(false);
        }
        loadData();
    }

    /** One selected file's "more" sheet, for the file the presenter loaded. */
    @Override
    public void showTaskDetail(DownloadedTaskData task) {
        if (task == null || isDetached()) {
            return;
        }
        BottomBarMoreFragment sheet = new BottomBarMoreFragment();
        sheet.selectedData = task;
        show2(sheet, "BottomBarMoreFragment");
    }

    @Override
    public void showTaskActions(DownloadedTaskData task) {
    }

    @Override
    public void updateTaskCount(int start, long count) {
        // In select mode the page's title (an album's screen's title) shows how many files are
        // selected; after it, the page's title is hidden again and the album's name comes back.
        Fragment parent = getParentFragment();
        com.drasavik.main.ui.activity.AlbumActivity album = getActivity() instanceof com.drasavik.main.ui.activity.AlbumActivity
                ? (com.drasavik.main.ui.activity.AlbumActivity) getActivity() : null;
        com.welvelix.common.ui.view.TitleBar bar = parent instanceof DownloadedParentListFragment
                ? ((DownloadedParentListFragment) parent).titleBar : album != null ? album.titleBar : null;
        editModeHelper.updateSelectedCount(adapter.getDataItemCount(), requireContext(), (int) count);
        if (bar != null) {
            bar.titleVisibility = View.VISIBLE;
            bar.getConfigure().setTitleText(isSelectMode ? getString(pdownloader.social.media.saver.video.downloader.R.string.selected_count,
                    String.valueOf(count)) : album != null ? album.albumName : null).apply();
        }
    }

    /** A sync of files to the system album starts: its progress dialog. */
    @Override
    public void showMessage(int totalCount) {
        SyncToAlbumProgressDialogFragment dialog = new SyncToAlbumProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arguments_key_total_count", totalCount);
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        dialog.show(getChildFragmentManager(), "SyncToSystemAlbumProgressDialogFragment");
    }

    /** A delete of files starts: its progress dialog. */
    @Override
    public void showTaskStatusCode(int totalCount) {
        DeleteTaskProgressDialog.showDeleteProgress(this, totalCount, new DeleteTaskProgressDialog.DeleteCallback() {
            @Override
            public void onConfirmed() {
                DownloadedListPresenterContract presenter = presenterHolder.getPresenter();
                if (presenter != null) {
                    presenter.cancelZipTask();
                }
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /** The sync ended: failures first, then success; a short count closes the dialog. */
    @Override
    public void updateItemRange(int succeedCount, int failedCount, int totalCount) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("SyncToSystemAlbumProgressDialogFragment");
        if (!(fragment instanceof SyncToAlbumProgressDialogFragment)) {
            return;
        }
        SyncToAlbumProgressDialogFragment dialog = (SyncToAlbumProgressDialogFragment) fragment;
        if (succeedCount + failedCount < totalCount) {
            dialog.dismissAllowingStateLoss();
            return;
        }
        if (failedCount > 0) {
            dialog.showFailedResult(failedCount);
        }
        dialog.showSucceedResult(totalCount);
    }

    @Override
    public void updateRange(int doneCount, int totalCount) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("DeleteDownloadedTaskProgressDialogFragment");
        if (fragment instanceof DeleteTaskProgressDialog) {
            ((DeleteTaskProgressDialog) fragment).updateProgress((doneCount * 100) / totalCount, totalCount - doneCount);
        }
    }

    @Override
    public void hideTaskDetail() {
    }

    /** Files moved to another download location: the dialog tells the result, the list shows their new paths. */
    @Override
    public void updateTaskProgress(int succeeded, int failed, int destStorage, long total) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment");
        if (fragment instanceof app.dialog.TransferProgressDialog) {
            if (failed > 0) {
                ((app.dialog.TransferProgressDialog) fragment).showFailed(failed);
            } else {
                ((app.dialog.TransferProgressDialog) fragment).showSucceeded(total);
            }
        }
        loadData();
    }

    @Override
    public void showTaskStats(long doneCount, long totalCount, long copiedBytes, long totalBytes) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("TransferFilesProgressDialogFragment");
        if (fragment instanceof app.dialog.TransferProgressDialog) {
            ((app.dialog.TransferProgressDialog) fragment).updateProgress(doneCount, totalCount, copiedBytes, totalBytes);
        }
    }

    @Override
    public void showFileNames(ArrayList<String> fileNames) {
    }

    /** The item's press animation in the grid. */
    public static void playItemAnimation(View view) {
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100L)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100L).start()).start();
    }

    /** "More" sheet of one downloaded file: its actions are the first commit's click listeners. */
    public static class DownloadedMoreFragment extends ItemMenuDialog {
        public DownloadedTaskData data;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(pdownloader.social.media.saver.video.downloader.R.layout.fragment_dialog_downloaded_more, container, false);
            if (data == null) {
                dismissAllowingStateLoss();
                return view;
            }
            android.widget.ImageView thumbnail = view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.img_thumbnail);
            app.ads.loader.AuthorIconLoader.load(requireContext(), thumbnail, data.filePath, data.sourceUrl, data.taskId,
                    data.thumbnailUrl, data.completeTime, pdownloader.social.media.saver.video.downloader.R.drawable.ic_default_unknown);
            ((TextView) view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_name)).setText(data.fileName);
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_rename).setOnClickListener(new app.player.ActionClickListener(this, 2));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_share).setOnClickListener(new ShareFileClickListener(this, data.filePath, thumbnail));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.img_share_whatsapp).setOnClickListener(new ShareFileFirstPermissionClickListener(this, data.filePath, thumbnail));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.img_share_telegram).setOnClickListener(new ShareFileSecondPermissionClickListener(this, data.filePath, thumbnail));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.img_share_social).setOnClickListener(new ShareFileAnyPermissionClickListener(this, data.filePath, thumbnail));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_add_to_album).setOnClickListener(new AddToAlbumClickListener(this, data.albumId > 0 ? 2 : 1));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_open_with).setOnClickListener(new OpenWithClickListener(this));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_open_website).setOnClickListener(new app.player.ui2.DispatchClickListener2(this, 1));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_copy_link).setOnClickListener(new CopyLinkClickListener(this, requireContext()));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_detail).setOnClickListener(new app.player.ui2.DispatchClickListener3(this, 1));
            // In the vault the entry moves the file out (the item menu's action), elsewhere into the vault.
            item = data;
            boolean inVault = getParentFragment() instanceof DownloadedListFragment && ((DownloadedListFragment) getParentFragment()).isLocked;
            ((TextView) view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_move_to_vault)).setText(getString(inVault
                    ? pdownloader.social.media.saver.video.downloader.R.string.move_out_of_the_vault : pdownloader.social.media.saver.video.downloader.R.string.move_into_the_vault,
                    getString(pdownloader.social.media.saver.video.downloader.R.string.vault)));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_move_to_vault).setOnClickListener(inVault
                    ? new app.player.ui2.ControlClickListener(this, 1) : new MultiActionClickListener(this, 0));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_delete).setOnClickListener(new app.player.ChoiceClickListener(this, 1));
            return view;
        }

        /** The sheet spans the screen's width, so its share row's app buttons fit beside Share. */
        @Override
        public void onStart() {
            super.onStart();
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /** "More" sheet of the one selected file (the select bar's "more", after the presenter read it). */
    public static class BottomBarMoreFragment extends DialogFragment {
        public DownloadedTaskData selectedData;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(pdownloader.social.media.saver.video.downloader.R.layout.fragment_dialog_bottom_bar_more, container, false);
            if (selectedData == null) {
                dismissAllowingStateLoss();
                return view;
            }
            ((TextView) view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_name)).setText(selectedData.fileName);
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_open).setOnClickListener(new app.player.PlayerClickListener(this, 6));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_open_with).setOnClickListener(new app.player.DispatchClickListener(this, 5));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_change_location).setOnClickListener(new app.player.ViewClickListener(this, 5));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_delete).setOnClickListener(new app.player.ControlClickListener(this, 3));
            return view;
        }
    }

    /** "More" sheet of the selected files inside an album. */
    public static class BottomBarMoreInAlbumFragment extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(pdownloader.social.media.saver.video.downloader.R.layout.fragment_dialog_bottom_bar_more_in_album, container, false);
            long[] ids = requireArguments().getLongArray("args_selected_task_ids");
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_share).setOnClickListener(new ActionClickListener(0, this, ids));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_change_location).setOnClickListener(new DismissAndShareClickListener(this, ids));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_remove).setOnClickListener(new RemoveItemClickListener(0, this, ids));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_delete).setOnClickListener(new DeleteFileClickListener(this, ids));
            return view;
        }
    }

    /** "More" sheet of several selected files: share them, or put them into an album. */
    public static class BottomBarMoreMultiTaskFragment extends DialogFragment {
        public BottomBarMoreMultiTaskFragment() {
        }

        public BottomBarMoreMultiTaskFragment(long[] taskIds) {
            Bundle args = new Bundle();
            args.putLongArray("task_ids", taskIds);
            setArguments(args);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(pdownloader.social.media.saver.video.downloader.R.layout.fragment_dialog_bottom_bar_more_multi_task, container, false);
            long[] ids = requireArguments().getLongArray("task_ids");
            DownloadedListFragment list = (DownloadedListFragment) requireParentFragment();
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_share).setOnClickListener(v -> {
                list.presenterHolder.getPresenter().restoreDownloadedTasks(ids);
                list.setEditModeIfChanged(false);
                dismissAllowingStateLoss();
            });
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_add_to_album).setOnClickListener(v -> {
                list.presenterHolder.getPresenter().showFiles(list.albumId, ids, list.isLocked, 1);
                dismissAllowingStateLoss();
            });
            return view;
        }
    }

    /** Progress of a move into or out of the vault. */
    public static class MoveIntoOrOutProgressDialogFragment extends DialogFragment {
        public boolean isProcessing = true;
        public boolean isViewCreated;
        public View progressView;
        public View resultView;

        public static MoveIntoOrOutProgressDialogFragment newInstance(int count) {
            MoveIntoOrOutProgressDialogFragment f = new MoveIntoOrOutProgressDialogFragment();
            Bundle args = new Bundle();
            args.putInt("count", count);
            f.setArguments(args);
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(pdownloader.social.media.saver.video.downloader.R.layout.fragment_dialog_move_into_or_out_progress, container, false);
            int count = requireArguments().getInt("count");
            ((TextView) view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.progress_title)).setText(
                    getResources().getQuantityString(pdownloader.social.media.saver.video.downloader.R.plurals.move_to_vault, count, count));
            ((TextView) view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_title)).setText(
                    getResources().getQuantityString(pdownloader.social.media.saver.video.downloader.R.plurals.move_into_vault_result_message, count, count,
                            getString(pdownloader.social.media.saver.video.downloader.R.string.vault)));
            view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.btn_ok).setOnClickListener(new app.listeners.ViewClickListener(this, 1));
            progressView = view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.rl_moving);
            resultView = view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.rl_move_completed);
            progressView.setVisibility(isProcessing ? View.VISIBLE : View.GONE);
            resultView.setVisibility(isProcessing ? View.GONE : View.VISIBLE);
            isViewCreated = true;
            return view;
        }

        /** Closed after the move: the chooser that moved the files closes (after the interstitial step). */
        @Override
        public void onDismiss(android.content.DialogInterface dialog) {
            super.onDismiss(dialog);
            closeChooser(getActivity());
        }

        /** The vault's chooser, or its folder screen, that moved files or folders closes. */
        public static void closeChooser(FragmentActivity activity) {
            if (activity instanceof com.drasavik.main.business.playlist.ui.activity.VaultSelectActivity) {
                app.ads5.InterstitialAdManager.getInstance().showAdByConfiguredType(activity, "I_MoveIntoVault",
                        new vault.VaultSelectFinishListener((com.drasavik.main.business.playlist.ui.activity.VaultSelectActivity) activity));
            } else if (activity instanceof com.drasavik.main.business.playlist.ui.activity.VaultAlbumSelectActivity) {
                app.ads5.InterstitialAdManager.getInstance().showAdByConfiguredType(activity, "I_MoveIntoVault",
                        new vault.VaultAlbumFinishListener((com.drasavik.main.business.playlist.ui.activity.VaultAlbumSelectActivity) activity));
            }
        }
    }

    /**
     * Asks before files (or the files of albums) are moved into the vault; "move" hands them to the
     * presenter of the list they were chosen in.
     */
    public static class MoveToVaultTipDialogFragment extends app.dialog.BottomTipsDialog {
        static Bundle newTipArguments(Context context) {
            String vault = context.getString(pdownloader.social.media.saver.video.downloader.R.string.vault);
            return newArguments(context.getString(pdownloader.social.media.saver.video.downloader.R.string.move_into_the_vault_confirm, vault),
                    context.getString(pdownloader.social.media.saver.video.downloader.R.string.move_into_vault_message, vault),
                    context.getString(pdownloader.social.media.saver.video.downloader.R.string.cancel),
                    context.getString(pdownloader.social.media.saver.video.downloader.R.string.move));
        }

        @Override
        public void onNegativeClicked() {
            dismiss();
        }

        @Override
        public void onPositiveClicked() {
            Bundle args = requireArguments();
            long albumId = args.getLong("album_id");
            Fragment list = getParentFragment();
            if (list instanceof VaultSelectParentFragment) {
                list = ((VaultSelectParentFragment) list).getCurrentFragment();
            } else if (list == null && getActivity() instanceof com.drasavik.main.business.playlist.ui.activity.VaultAlbumSelectActivity) {
                list = ((com.drasavik.main.business.playlist.ui.activity.VaultAlbumSelectActivity) getActivity()).findPlaylistSelectFragment();
            }
            if (list instanceof DownloadedListFragment) {
                ((DownloadedListFragment) list).setTasksLocked(args.getLongArray("task_ids"), true);
            } else if (list instanceof VaultTaskListFragment) {
                long[] taskIds = args.getLongArray("task_ids");
                // The list's showTaskLoading turns this progress into the result when the move ends.
                MoveIntoOrOutProgressDialogFragment.newInstance(taskIds.length).show(list.getChildFragmentManager(), "MoveIntoVaultOrNotDialogFragment");
                ((VaultTaskListFragment) list).presenterHolder.getOrCreatePresenter().moveTasks(taskIds, albumId);
            } else if (list instanceof VaultAlbumListSelectFragment) {
                // The folder list's clearAlbumList turns this progress into the result when the move ends.
                app.dialog.MoveProgressDialogFragment.newInstance(args.getInt("file_count"), true).show(list.getChildFragmentManager(), "MoveIntoVaultOrNotDialogFragment");
                ((VaultAlbumListSelectFragment) list).presenterHolder.getOrCreatePresenter().removeTasks(args.getLongArray("album_ids"), albumId);
            }
            dismiss();
        }

        public static MoveToVaultTipDialogFragment newInstanceForTasks(Context context, long[] taskIds, long albumId) {
            MoveToVaultTipDialogFragment f = new MoveToVaultTipDialogFragment();
            Bundle args = newTipArguments(context);
            args.putLongArray("task_ids", taskIds);
            args.putLong("album_id", albumId);
            f.setArguments(args);
            return f;
        }

        /** For the files chosen in one folder (VaultAlbumSelectActivity): no target, each keeps its folder's name. */
        public static MoveToVaultTipDialogFragment newInstanceForTasks(Context context, long[] taskIds, int fileCount) {
            MoveToVaultTipDialogFragment f = new MoveToVaultTipDialogFragment();
            Bundle args = newTipArguments(context);
            args.putLongArray("task_ids", taskIds);
            args.putInt("file_count", fileCount);
            f.setArguments(args);
            return f;
        }

        public static MoveToVaultTipDialogFragment newInstanceForAlbums(Context context, long[] albumIds, long targetAlbumId, int fileCount) {
            MoveToVaultTipDialogFragment f = new MoveToVaultTipDialogFragment();
            Bundle args = newTipArguments(context);
            args.putLongArray("album_ids", albumIds);
            args.putLong("album_id", targetAlbumId);
            args.putInt("file_count", fileCount);
            f.setArguments(args);
            return f;
        }
    }

    /** Menu of one item of the grid. */
    public static class ItemMenuDialog extends DialogFragment {
        public DownloadedTaskData item;
    }

    /** Tells that a downloaded file is gone from storage. */
    /** Says a listed file is gone from the device; "delete" removes its record and the home list shows it no more. */
    public static class LocalFileDeletedDialogFragment extends app.dialog.BottomTipsDialog {
        public static LocalFileDeletedDialogFragment newInstance(Context context, long taskId) {
            LocalFileDeletedDialogFragment f = new LocalFileDeletedDialogFragment();
            Bundle args = newArguments(context.getString(pdownloader.social.media.saver.video.downloader.R.string.local_file_deleted),
                    context.getString(pdownloader.social.media.saver.video.downloader.R.string.local_file_deleted_content),
                    context.getString(pdownloader.social.media.saver.video.downloader.R.string.cancel),
                    context.getString(pdownloader.social.media.saver.video.downloader.R.string.delete));
            args.putLong("task_id", taskId);
            f.setArguments(args);
            return f;
        }

        @Override
        public void onNegativeClicked() {
            dismiss();
        }

        @Override
        public void onPositiveClicked() {
            app.download2.DownloadedTaskController.getInstance(requireContext()).deleteTask(requireArguments().getLong("task_id"));
            if (getParentFragment() instanceof app.browser.HomeFragment) {
                ((app.browser.HomeFragment) getParentFragment()).presenterHolder.getPresenter().refreshHome();
            }
        }
    }

    /**
     * Asks before files are copied to the system album; "export" syncs them through the presenter
     * of the list or viewer that asked (its sync progress dialog follows).
     */
    public static class SyncToSystemAlbumConfirmDialogFragment extends app.dialog.BottomTipsDialog {
        public static SyncToSystemAlbumConfirmDialogFragment newInstance(long[] taskIds) {
            SyncToSystemAlbumConfirmDialogFragment f = new SyncToSystemAlbumConfirmDialogFragment();
            Context context = common.AppContextHolder.appContext;
            Bundle args = newArguments(context.getString(pdownloader.social.media.saver.video.downloader.R.string.sync_to_system_album_confirm),
                    context.getString(pdownloader.social.media.saver.video.downloader.R.string.sync_to_album_content),
                    context.getString(pdownloader.social.media.saver.video.downloader.R.string.cancel),
                    context.getString(pdownloader.social.media.saver.video.downloader.R.string.export));
            args.putLongArray("task_ids", taskIds);
            f.setArguments(args);
            return f;
        }

        public void showInActivity(FragmentActivity activity, String tag) {
            show(activity.getSupportFragmentManager(), tag);
        }

        @Override
        public void onNegativeClicked() {
            dismiss();
        }

        @Override
        public void onPositiveClicked() {
            long[] taskIds = requireArguments().getLongArray("task_ids");
            if (getParentFragment() instanceof DownloadedListFragment) {
                ((DownloadedListFragment) getParentFragment()).presenterHolder.getPresenter().shareDownloadedTask(taskIds);
            } else if (getActivity() instanceof com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity) {
                ((com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity) getActivity()).presenterHolder.getPresenter().deleteTasks(taskIds);
            } else if (getActivity() instanceof com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity) {
                ((com.drasavik.main.ui.activity.DownloadTaskVideoPreviewActivity) getActivity()).presenterHolder.getPresenter().deleteTasks(taskIds);
            }
            dismiss();
        }
    }
}
