/*
 * Runs one of three deferred actions chosen by kind. Kind 0 calls sa_2.a on its target. Kind 1
 * schedules a tips check on a MainActivity and then switches it to its Downloaded tab. Any other
 * kind reports whether a finished Task succeeded.
 */
package app.helpers;

import tabs.TabActivityDelegate;

import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.inmobi.media.sa_2;
import com.drasavik.main.ui.activity.MainActivity;

import common.Logger2;

import status.StatusReporter;

public final class TabRefreshRunnable implements Runnable
{
    public final int kind;
    public final Object target;

    /**
     * The target's runtime type must match kind, because run casts it without checking.
     */
    public TabRefreshRunnable(Object obj, int kind)
    {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run()
    {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind)
        {
            case 0:
                sa_2.a((sa_2) obj);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj;
                Logger2 logger2 = MainActivity.LOG;
                mainActivity.scheduleTipsCheck();
                TabActivityDelegate tabHolder = mainActivity.getTabActivityDelegate();
                int index = tabHolder.tabAdapter.indexOf("Downloaded");
                // TabLayout.getTabAt returns null for an index outside its tabs, so if there is no
                // Downloaded tab, selection is skipped.
                TabLayout.Tab tab = tabHolder.tabLayout.getTabAt(index);
                if (tab != null) {
                    tab.select();
                }
                // launchFrom is cleared whether or not a tab was selected.
                mainActivity.launchFrom = null;
                return;
            default:
                StatusReporter.report(((Task) obj).isSuccessful(), true);
        }
    }
}
