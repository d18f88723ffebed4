/*
 * Click handler whose type picks one of two unrelated actions on target. Type 0 moves the task of
 * a downloaded more dialog into the vault, and any other value skips the floating player ahead.
 */
package app.downloaded.list;

import android.os.Handler;
import android.view.View;

import analytics.AnalyticsLogger;
import com.applovin.impl.dc_2;
import app.tracking.EventTracker;
import floating.player.FloatingPlayerView;
import floating.player.FloatingVideoPlayManagerImpl;

final public class MultiActionClickListener implements View.OnClickListener
{
    private final int type;
    private final Object target;

    /**
     * target must match type: a DownloadedMoreFragment for 0 and a FloatingPlayerView otherwise,
     * or the cast in onClick fails.
     */
    public MultiActionClickListener( Object target, int type )
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick( View v )
    {
        int i = type;
        Object target = this.target;
        switch ( i )
        {
            case 0:
                // Move the task shown in the more dialog into the vault
                DownloadedListFragment.DownloadedMoreFragment fragment = ( ( DownloadedListFragment.DownloadedMoreFragment ) target );
                // The dialog closes first, so it goes away even when its parent is not the list.
                fragment.dismissAllowingStateLoss();
                if ( fragment.getParentFragment() instanceof DownloadedListFragment )
                {
                    DownloadedListFragment listFragment = ( ( DownloadedListFragment ) fragment.getParentFragment() );
                    // A one-element array, because showMoveIntoVaultDialog takes a batch of task
                    // ids.
                    long[] taskIds = { fragment.data.taskId };
                    listFragment.showMoveIntoVaultDialog( taskIds );
                }
                return;
            default:
                // Fast forward in the floating player
                FloatingPlayerView floatingPlayerView = ( ( FloatingPlayerView ) target );
                FloatingVideoPlayManagerImpl.PlayerViewCallback controls = floatingPlayerView.callback;
                FloatingVideoPlayManagerImpl playManager = controls.owner;
                // Advances position by 10000. All pending main-handler messages are dropped,
                // and progress updates restart after 500 ms.
                playManager.position += 10000;
                playManager.applyVisibility( false );
                Handler mHandler = playManager.mainHandler;
                mHandler.removeCallbacksAndMessages( null );
                mHandler.postDelayed(new dc_2(controls, 2), 500);

                // A click_fast_forward_in_float event with result forward is logged after the
                // seek.
                AnalyticsLogger.logEvent("result", "forward", EventTracker.getInstance(), "click_fast_forward_in_float");
                return;
        }
    }
}
