/*
 * Select-bar listener for the grouped video list of the media select dialog. The play-tips action
 * opens a PlayVideoTipsDialog with the referrer URL through a WebBrowserFragment2 parent and
 * closes this dialog. Select-all walks each group, records a task under the group's position when
 * an item URL is already among the adapter's selected keys, then ticks such groups, expands them
 * and reports counts to the location picker. Clearing unticks and collapses every group. Both
 * paths then hand the groups to the presenter.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import app.billing.DownloadLocationPicker;
import app.browser.WebBrowserFragment2;
import app.download4.DownloadSelectAdapter;
import app.downloadtask.DownloadTaskInfo;
import bundles.BundleUtils;
import selectbar.SelectBarListener;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import java.util.ArrayList;

//下载对话框回调
public  final  class DownloadSelectListener implements SelectBarListener {
    public final MediaSelectDialogFragment fragment;

    public DownloadSelectListener(MediaSelectDialogFragment fragment) { this.fragment = fragment; }
    @Override
    public void onListVisibilityChanged(boolean isShowCollection) {
    }
    @Override
    public void onPlayTipsClicked() {
        MediaSelectDialogFragment fragment=this.fragment;
        // With no referrer URL, the action does nothing, even for a browser parent.
        if(TextUtils.isEmpty(fragment.referrerUrl)){
            return;
        }
        if(fragment.getParentFragment() instanceof WebBrowserFragment2){
            WebBrowserFragment2 browserUi = (WebBrowserFragment2)fragment.getParentFragment();
            Context ctx=fragment.getContext();
            // Without a context the tips dialog is skipped, but this dialog is still dismissed.
            if(ctx!=null){
                Bundle args = BundleUtils.bundleOf("url",fragment.referrerUrl);
                PlayVideoTipsDialog playVideoTipsDialog = new PlayVideoTipsDialog();
                playVideoTipsDialog.setArguments(args);
                browserUi.show2(playVideoTipsDialog, "PlayVideoTipsDialogFragment");
            }
            fragment.dismiss();
        }
    }
    @Override
    public void onSelectAllChanged(boolean isSelected) {
        DownloadSelectAdapter downloadSelectAdapter = fragment.groupedAdapter;
        if (downloadSelectAdapter != null) {
            ArrayList<ImageAndVideoDownloadSelectPresenter.SelectedGroup> list  = downloadSelectAdapter.items;
            // Tasks are keyed by group position, so each group keeps at most one task, and a later
            // matching item in the same group replaces an earlier one.
            SparseArray<DownloadTaskInfo> selectedTasks   = downloadSelectAdapter.selectedByPosition;
            if (isSelected) {
                // dataChanged is set on both paths before any selection changes.
                downloadSelectAdapter.dataChanged = true;
                if (!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        ImageAndVideoDownloadSelectPresenter.SelectedGroup group = list.get(i);
                        // Null groups and empty groups are skipped entirely: they are not ticked,
                        // expanded or redrawn.
                        if (group != null) {
                            ArrayList<ImageAndVideoDownloadSelectPresenter.SelectedItem> itemDatas = group.items;
                            if (!itemDatas.isEmpty()) {
                                for (ImageAndVideoDownloadSelectPresenter.SelectedItem item : itemDatas) {
                                    String key = item.info.url;
                                    if(!TextUtils.isEmpty(key)) {
                                        // Only items with a non-empty URL already in selectedKeys
                                        // are recorded; select-all adds no new keys. For example,
                                        // group 2 with one matching URL gets a task at position 2
                                        // and is ticked.
                                        if (downloadSelectAdapter.selectedKeys.contains(key)) {
                                            selectedTasks.put(i, item.info);
                                        }
                                    }
                                }
                                // A row holding a chosen video is ticked, as a tick on the row sets it.
                                group.checked = selectedTasks.get(i) != null;
                                //自动展开
                                group.expanded = true;
                                downloadSelectAdapter.notifyItemChanged(i, DownloadSelectAdapter.CHECK_PAYLOAD);
                            }
                        }
                    }
                }
                DownloadLocationPicker bottomSheetManager = downloadSelectAdapter.locationPicker;
                if (bottomSheetManager != null) {
                    // Reports selected groups against all groups, e.g. 3 of 5.
                    bottomSheetManager.onSelectionChanged(selectedTasks.size(), list.size());
                }
            } else {
                downloadSelectAdapter.dataChanged = true;
                // With nothing selected, the groups are left as they are and the picker is simply
                // told 0.
                if (selectedTasks.size() > 0) {
                    selectedTasks.clear();
                    if (!list.isEmpty()) {
                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            ImageAndVideoDownloadSelectPresenter.SelectedGroup group = list.get(i);
                            // Every group is collapsed and unticked, not only the ticked ones.
                            group.expanded = false;
                            group.checked = false;
                            downloadSelectAdapter.notifyItemChanged(i, DownloadSelectAdapter.CHECK_PAYLOAD);
                        }
                    }
                }
                DownloadLocationPicker bottomSheetManager = downloadSelectAdapter.locationPicker;
                if (bottomSheetManager != null) {
                    bottomSheetManager.onSelectionChanged(selectedTasks.size(), list.size());
                }
            }
            // The storage needed follows the ticked rows.
            fragment.presenterHolder.getPresenter().onSelectionChanged(list);
        }

    }
}
