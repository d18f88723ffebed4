/*
 * Click handler that tells the DownloadedListFragment's presenter to switch off tasks for every id
 * in albumIds in one call, by passing false to setTasksEnabled.
 */
package app.downloaded.list;

import android.view.View;

final public class BatchMoveClickListener implements View.OnClickListener
{
    private final DownloadedListFragment fragment;
    private final long[] albumIds;

    public BatchMoveClickListener( DownloadedListFragment fragment, long[] albumIds )
    {
        this.fragment = fragment;
        this.albumIds = albumIds;
    }

    @Override
    public void onClick( View v )
    {
        this.fragment.presenterHolder.getPresenter().setTasksEnabled( this.albumIds, false );
    }
}
