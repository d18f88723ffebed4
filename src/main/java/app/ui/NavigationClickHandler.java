/*
 * Click listener that dispatches on actionType. 0 focuses an AddLayout's input and shows the
 * keyboard; 1 forwards a click to an AbLoopView's action view; 2 opens the web navigation screen
 * from a tab fragment inside MainActivity; any other value opens the passcode screen for a
 * downloaded-files fragment. Each branch casts target to its own type, so the constructor
 * arguments must pair the right object with the right code.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.welvelix.thvideoplayer.ui.view.AbLoopView;
import com.drasavik.main.ui.activity.MainActivity;
import com.drasavik.main.ui.activity.PasscodeLockActivity;
import com.drasavik.main.ui.activity.WebBrowserNavigationActivity;
import com.drasavik.main.ui.view.AddLayout;

import app.browser.TabCallbackAdapter;
import app.downloaded.list.DownloadedParentListFragment;
import app.home.MediaItem;
import common.Logger2;

public final class NavigationClickHandler implements View.OnClickListener {
    public final Object target;
    public final int actionType;

    public NavigationClickHandler(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                ((AddLayout) target).contentEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService("input_method");
                if (imm != null) {
                    // The keyboard is requested for the clicked view v, not for the edit field
                    // that just took focus.
                    imm.showSoftInput(v, 1);
                }
                return;
            }

            case 1: {
                AbLoopView abLoopView = (AbLoopView) target;
                View volumeView = abLoopView.actionView;
                if (volumeView != null) {
                    // Without an action view the click does nothing.
                    volumeView.performClick();
                }
                return;
            }

            case 2: {
                MediaItem mediaItem = (MediaItem) target;

                if (mediaItem != null) {
                    // The item must also be a TabCallbackAdapter, or the cast throws.
                    TabCallbackAdapter adapter = (TabCallbackAdapter) mediaItem;
                    Fragment tabFragment = adapter.tabFragment;
                    // instanceof is also false for a null activity, so a fragment outside
                    // MainActivity opens nothing.
                    if (tabFragment.getActivity() instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) tabFragment.getActivity();

                        Intent intent = new Intent(mainActivity, WebBrowserNavigationActivity.class);
                        mainActivity.openUrlLauncher.launch(intent, null);
                    }
                }
                return;
            }

            default: {
                DownloadedParentListFragment fragment = (DownloadedParentListFragment) target;
                Logger2 logger = DownloadedParentListFragment.LOG;
                Intent pickIntent = new Intent(fragment.requireContext(), PasscodeLockActivity.class);
                // The result of the passcode screen comes back through pickSecondLauncher's
                // callback.
                pickIntent.putExtra("type", 0);
                fragment.pickSecondLauncher.launch(pickIntent, null);
            }
        }
    }
}
