/*
 * Runs the action that HomeFragment.ResumeObserver deferred, once it has been posted to the view.
 * The action runs only if the home fragment is still added and attached to the same MainActivity,
 * and that activity is neither finishing nor destroyed. Otherwise the action is silently dropped.
 */
package app.browser;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drasavik.main.ui.activity.MainActivity;

public final class ResumeAction implements Runnable {

    public final HomeFragment.ResumeObserver observer;
    public final MainActivity activity;
    public final Runnable action;

    public ResumeAction(HomeFragment.ResumeObserver observer, MainActivity activity, Runnable action) {
        this.observer = observer;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        Fragment fragmentTarget = this.observer.homeFragment;
        if (fragmentTarget.isAdded()) {
            FragmentActivity fragmentActivity = fragmentTarget.getActivity();
            Activity activityTarget = this.activity;
            if (fragmentActivity == activityTarget && !activityTarget.isFinishing() && !activityTarget.isDestroyed()) {
                this.action.run();
                return;
            }
        }
    }
}
