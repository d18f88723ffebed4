/*
 * Select-bar listener for the image grid of the media select dialog. It writes the chosen sort and
 * size filter into the fragment, toggles the grid's visibility, and sets the selection of every
 * grid item on select-all. A size filter change empties the grid, zeroes the bar's counts, asks
 * the presenter to reload images for the new filter and the referrer URL, and refreshes the
 * selection state.
 */
package app.dialog;

import android.view.View;

import app.download4.DownloadImageAdapter;
import app.model.MediaItem2;
import selectbar.SelectBarListener;

import java.util.List;

public  final  class DownloadListUpdater implements SelectBarListener {
    public final MediaSelectDialogFragment fragment;
    public DownloadListUpdater(MediaSelectDialogFragment fragment) { this.fragment = fragment; }
    @Override
    public void onListVisibilityChanged(boolean isShow) {
        MediaSelectDialogFragment dialogFragment=fragment;
        if(isShow){
            dialogFragment.mediaRecyclerView.setVisibility(View.VISIBLE);
        }else{
            dialogFragment.mediaRecyclerView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onSortChanged(int sort){
        MediaSelectDialogFragment dialogFragment=fragment;
        switch (sort) {
            // Only 0 and 1 are stored; any other value keeps the old sortType but still re-sorts.
            case 0 :  dialogFragment.sortType=0;
                break;
            case  1:  dialogFragment.sortType =1;
                break;
        }
        dialogFragment.sortItems();
    }
    @Override
    public void onSizeFilterChanged(int level){
        MediaSelectDialogFragment dialogFragment=fragment;
        switch (level) {
            // Only 10, 11 and 12 are stored; any other level keeps the old sizeFilter but still
            // triggers the reload below.
            case 10 :dialogFragment.sizeFilter=10;
                break;
            case 11 :dialogFragment.sizeFilter=11;
                break;
            case 12 :dialogFragment.sizeFilter=12;
                break;
        }
        // Nothing is cleared or reloaded before the grid adapter exists.
        if(dialogFragment.gridAdapter!=null) {
            //清空原始数据
            List<MediaItem2> items  =dialogFragment.gridAdapter.items;
            if(items!=null){
                // The list belongs to the adapter, so clearing it and notifying shows an empty
                // grid until the reload fills it again.
                items.clear();;
                dialogFragment.gridAdapter.notifyDataSetChanged();
            }
            //重置选择栏
            dialogFragment.imageSelectBar.updateCount(0,0);
            //加载图片
            dialogFragment.presenterHolder.getPresenter().loadImages(dialogFragment.sizeFilter, dialogFragment.referrerUrl,true);
            //更新选择状态
            dialogFragment.updateSelectionState();
        }
    }
    @Override
    public void onSelectAllChanged(boolean isShow) {
        MediaSelectDialogFragment dialogFragment=fragment;
        if(isShow){
            // Each item changes only if its flag differs, and the change payload redraws just its
            // check state, e.g. 5 items with 2 already selected get 3 partial updates.
            DownloadImageAdapter gridAdapter = dialogFragment.gridAdapter;
            if(gridAdapter.items!=null){
                for(int i=0;i<gridAdapter.items.size();i++){
                    MediaItem2 item = gridAdapter.items.get(i);
                    if(!item.selected){
                        item.selected =true;
                        gridAdapter.notifyItemChanged(i, DownloadImageAdapter.changePayload);
                    }
                }
                // The select-all check is refreshed once, after the loop, through the adapter's
                // listener.
                CheckAllStateUpdater checkAllStateUpdater = gridAdapter.selectionListener;
                if(checkAllStateUpdater!=null) {
                    checkAllStateUpdater.refreshSelectAllState();
                }
            }
            // A full refresh follows the per-item updates as well.
            gridAdapter.notifyDataSetChanged();
        }else{
            DownloadImageAdapter gridAdapter= dialogFragment.gridAdapter;
            if(gridAdapter.items!=null){
                for(int i=0;i<gridAdapter.items.size();i++){
                    MediaItem2 item = gridAdapter.items.get(i);
                    if(item.selected){
                        item.selected =false;
                        gridAdapter.notifyItemChanged(i, DownloadImageAdapter.changePayload);
                    }
                }
                CheckAllStateUpdater checkAllStateUpdater  = gridAdapter.selectionListener;
                if(checkAllStateUpdater!=null) {
                    checkAllStateUpdater.refreshSelectAllState();
                }
            }
            gridAdapter.notifyDataSetChanged();
        }
        // Runs in both branches, keeping the fragment's selection UI in step with the new flags.
        dialogFragment.updateSelectionState();
    }

}
