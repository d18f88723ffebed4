package app.downloaded.list;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import config.ConfigManager;
import app.download.view.TaskSelectionView;
import app.tracking.EventTracker;
import obtarex.PresenterFragment;

/**
 * Clears the task list's selection. The presenter is assumed to be a TaskSelectionView. With no
 * task list fragment, only the event is tracked.
 */
final public class FilterClickListener implements TitleBar.ButtonClickListener
{
    private final DownloadedParentListFragment fragment;

    public FilterClickListener( DownloadedParentListFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick( View v )
    {
        ConfigManager.getInstance();
        EventTracker.getInstance().trackEvent( "click_filter", null );
        DownloadedParentListFragment parentListFragment = fragment;
        PresenterFragment<?> taskListFragment = parentListFragment.findTaskListFragment();
        if ( taskListFragment != null )
        {
            TaskSelectionView selectionView = (TaskSelectionView) taskListFragment.presenterHolder.getPresenter();
            selectionView.clearSelection();
        }
    }
}
