/*
 * Title-bar button handler for DownloadedParentListFragment that records a click_filter event
 * first and then forwards to the task list fragment the parent finds.
 */
package app.downloaded.list;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import config.ConfigManager;
import contract.DownloadedListPresenterContract;
import app.tracking.EventTracker;
import obtarex.PresenterFragment;

/**
 * Clears the task list's selection through its presenter (it leaves select mode). With no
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
            // The cast requires the task list's presenter to implement
            // DownloadedListPresenterContract; any other type throws ClassCastException here.
            DownloadedListPresenterContract presenter = (DownloadedListPresenterContract) taskListFragment.presenterHolder.getPresenter();
            presenter.cancelTaskSelection();
        }
    }
}
