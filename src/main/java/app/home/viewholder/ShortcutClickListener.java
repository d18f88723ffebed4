/*
 * Opens a saved browser tab when its home-screen shortcut is tapped. The click reaches the
 * HomeFragment through the adapter and asks it to run an OpenBrowserTabRunnable once resumed.
 * Nothing happens when the adapter is null, the fragment is detached or the host is not a
 * MainActivity.
 */
package app.home.viewholder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.drasavik.main.ui.activity.MainActivity;

import app.browser.HomeFragment;
import app.browser.OpenBrowserTabRunnable;
import app.browser.TabCallbackAdapter;
import app.home.MediaItem;
import app.listmodel.FileItem;

public final class ShortcutClickListener implements View.OnClickListener {

    public final MediaItem owner;
    public final FileItem item;

    public ShortcutClickListener(TabCallbackAdapter tabCallbackAdapter, FileItem item) {
        this.owner = tabCallbackAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner != null) {
            HomeFragment homeFragment = ((TabCallbackAdapter) owner).tabFragment;
            if (homeFragment.getActivity() != null) {
                // The item's sizeBytes field holds the id of the tab to open.
                long tabId = this.item.sizeBytes;
                FragmentActivity activity = homeFragment.getActivity();
                if (activity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) activity;


                    // Deferring to runWhenResumed keeps the tab from being opened while the
                    // fragment is paused.
                    homeFragment.runWhenResumed(
                            mainActivity,
                            new OpenBrowserTabRunnable(mainActivity, tabId)
                    );
                }
            }
        }
    }
}
