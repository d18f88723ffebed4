/*
 * Deferred tab switch. When run, it selects the tab at tabIndex in the delegate's TabLayout, but
 * only while MainActivity is not finishing and its fragment manager has not saved state.
 */
package app.listeners;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.drasavik.main.ui.activity.MainActivity;

import common.Logger2;
import tabs.TabActivityDelegate;

public final class MainActivityTabSelectRunnable implements Runnable {

    public final MainActivity activity;
    public final TabActivityDelegate tabLayoutHolder;
    public final int tabIndex;

    public MainActivityTabSelectRunnable(MainActivity activity, TabActivityDelegate tabLayoutHolder, int tabIndex) {
        this.activity = activity;
        this.tabLayoutHolder = tabLayoutHolder;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void run() {

        Logger2 l = MainActivity.LOG;
        MainActivity a = this.activity;

        if (a.isFinishing()) return;

        // Fragment transactions committed after state is saved throw IllegalStateException; this
        // check avoids that if selecting a tab changes fragments.
        FragmentManager manager = a.getSupportFragmentManager();
        // The tab is selected only while the manager's state is not saved.
        if (!manager.isStateSaved()) {
            TabLayout.Tab targetTab = tabLayoutHolder.tabLayout.getTabAt(tabIndex);
            // getTabAt returns null for an index out of range, so a stale index is ignored.
            if (targetTab != null) {
                targetTab.select();
            }
        }
    }
}
