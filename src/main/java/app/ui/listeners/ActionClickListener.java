/*
 * Routes view clicks to one of three actions chosen by the integer mode given at construction, and
 * casts target to the matching screen type inside onClick. Mode 0 asks the cast video screen's
 * presenter to play. Mode 1 hands the downloading list's selected task ids to its presenter for
 * resuming and then leaves edit mode. Every other mode resets the downloaded list's sort type to 0
 * and reloads it. If the mode and target do not match, the first click fails with
 * ClassCastException, not the constructor.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.browser.DownloadingListFragment;
import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;
import app.downloaded.list.DownloadedListFragment;
import contract.TaskListPresenter;
import app.settings2.AppPrefs;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.drasavik.main.ui.activity.AlbumActivity;

import java.lang.reflect.Array;

public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    /**
     * Any value other than 0 or 1 selects the sort-reset branch.
     */
    public final int mode;
    public ActionClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        switch (mode){
            case 0:{
                PresentableBaseActivity activity = (CastWebVideoActivity) target;
                ((CastWebVideoPresenter) activity.presenterHolder.getPresenter()).play();
                break;
            }
            case 1:{
                DownloadingListFragment fragment = (DownloadingListFragment) target;
                TaskListPresenter presenter = (TaskListPresenter) fragment.presenterHolder.getPresenter();
                // 将选中项的ID集合转换为long数组
                Object[] emptyArray = (Object[]) Array.newInstance(Long.class, 0);
                // Passing a zero-length Long[] makes toArray allocate a Long[] sized to the
                // selection, so 3 selected ids give a 3-element array. An empty selection gives
                // resumeTasks a long[0].
                Long[] boxedIds = (Long[]) fragment.adapter.selectedIds.toArray(emptyArray);
                long[] ids = new long[boxedIds.length];
                for (int i = 0; i < boxedIds.length; i++) {
                    // Auto-unboxing throws NullPointerException if the selection holds a null
                    // element.
                    ids[i] = boxedIds[i];
                }
                // The edit bar's start button (fl_start) resumes the selected tasks.
                presenter.resumeTasks(ids);
                // Edit mode ends after the request is handed to the presenter.
                fragment.setEditMode(false);
                break;
            }
            default:{
                DownloadedListFragment fragment = (DownloadedListFragment) target;
                // When the list sits inside AlbumActivity, that activity receives the sort type;
                // otherwise it is stored in preferences under "sort_type".
                if (fragment.getActivity() instanceof AlbumActivity) {
                    AlbumActivity albumActivity = (AlbumActivity) fragment.getActivity();
                    albumActivity.setSortType(0);
                } else {
                    Context context = (Context)fragment.requireContext();
                    AppPrefs.PREFS.setInt(context, 0, "sort_type");
                }
                fragment.sortAlertLayout.setVisibility(View.GONE);
                // The reload happens after the new sort type has been written, so the list comes
                // back in that order.
                fragment.loadData();
            }
        }

    }
}
