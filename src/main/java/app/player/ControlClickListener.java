/*
 * Routes a click to one of four actions, chosen by the mode given at construction. The target is
 * cast to the type that mode expects, so a target of another type throws ClassCastException on
 * click. Mode 0 steps the player's repeat mode. Mode 1 acts on a settings list row by its
 * position. Mode 2 pauses the downloads selected in edit mode. Every other mode pauses the one
 * task behind a downloaded item's bottom sheet.
 */
package app.player;

import android.view.View;

import app.browser.DownloadingListFragment;
import app.downloaded.list.DownloadedListFragment;
import app.pager.VideoPlayerController;
import app.ads.recycler.SelectableNativeAdAdapter;
import model.RepeatMode;
import com.drasavik.main.ui.presenter.DownloadingListPresenter;

public final class ControlClickListener implements View.OnClickListener{
    public final int mode;
    public final Object target;

    public ControlClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BackgroundAudioWidgets widgets = (BackgroundAudioWidgets) this.target;
                // With no player attached the click does nothing, and the repeat button is not
                // refreshed.
                VideoPlayerController controller = widgets.getPlayer();
                if (controller != null) {
                    // Cycle RepeatList -> RepeatSingle -> RANDOM -> RepeatList
                    RepeatMode repeatMode = controller.repeatMode;
                    // RepeatSingle is the default result and covers the RepeatList case. For
                    // example, RepeatSingle gives RANDOM, and RANDOM or any other value gives
                    // RepeatList.
                    RepeatMode nextMode = RepeatMode.RepeatSingle;
                    if (repeatMode != RepeatMode.RepeatList) {
                        if (repeatMode == RepeatMode.RepeatSingle) {
                            nextMode = RepeatMode.RANDOM;
                        } else {
                            nextMode = RepeatMode.RepeatList;
                        }
                    }
                    controller.setRepeatMode(nextMode);
                    // The widgets are refreshed only after the controller holds the new mode, so
                    // the shown mode matches the applied one.
                    widgets.updateRepeatMode();
                }
                break;
            case 1:
                io.bidmachine.media3.ui.c_2.f_2 holder = (io.bidmachine.media3.ui.c_2.f_2) this.target;
                io.bidmachine.media3.ui.c_2 controlView = holder.this$0;
                // Positions 0 and 1 each pass a different option to d, with the view A as the
                // anchor. Any other position, including -1 (no position, when the holder is
                // unbound), dismisses l.
                int idx = holder.getBindingAdapterPosition();
                View view1 = controlView.A;
                if (idx == 0) {
                    io.bidmachine.media3.ui.c_2.d_2 option = controlView.h;
                    controlView.d(option, view1);
                }
                else if (idx == 1) {
                    io.bidmachine.media3.ui.c_2.a_2 option = controlView.j;
                    controlView.d(option, view1);
                }
                else {
                    controlView.l.dismiss();
                }
                break;
            case 2:
                DownloadingListFragment downloadingListFragment = (DownloadingListFragment) this.target;
                contract.TaskListPresenter presenter = downloadingListFragment.presenterHolder.getPresenter();
                SelectableNativeAdAdapter selectableNativeAdAdapter = downloadingListFragment.adapter;
                // The edit bar's pause button (fl_pause): the ids are copied into a fixed array
                // before the pause, so leaving edit mode afterwards cannot change what is paused. A
                // null id would throw on unboxing.
                Long[] selectedItems = (Long[]) selectableNativeAdAdapter.selectedItems.toArray(new Long[0]);
                // An empty selection gives a zero-length array, which is still passed to
                // pauseTasks.
                long[] items = new long[selectedItems.length];
                for (int i = 0; i < selectedItems.length; i++) {
                    items[i] = selectedItems[i];
                }
                presenter.pauseTasks(items);
                // Edit mode is left only after the pause call has received the ids.
                downloadingListFragment.setEditMode(false);
                break;
            default:
                DownloadedListFragment.BottomBarMoreFragment fragment = (DownloadedListFragment.BottomBarMoreFragment)this.target;
                // The presenter is reached only when the sheet sits inside a downloaded list. The
                // sheet is dismissed in both cases.
                if (fragment.getParentFragment() instanceof DownloadedListFragment) {
                    DownloadedListFragment listFragment = (DownloadedListFragment) fragment.getParentFragment();
                    long taskId = fragment.selectedData.taskId;
                    // The single task id is wrapped in a one-element array to fit the batch pause
                    // call.
                    listFragment.presenterHolder.getPresenter().pauseUnfinishedTasks(new long[]{taskId});
                    listFragment.setEditModeIfChanged(false);
                }
                fragment.dismissAllowingStateLoss();
                break;
        }
    }
}
