/*
 * Performs one of four deferred tasks, chosen by an integer code, on an untyped target. The tasks
 * are reporting null settings to a callback, unregistering a receiver, forcing a presenter
 * refresh, or scrolling a browser tab list. As in the sibling runnables, the target must be the
 * type its code expects, or run() throws ClassCastException.
 */
package subtitle2;

import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;

import app.listeners.WebBrowserAdShowListener;
import app.util.DensityUtils;

import ui.ViewPresenter;

public final class MultiTaskRunnable implements Runnable {
        public final int type;
        public final Object target;

        public MultiTaskRunnable(Object target, int type) {
            this.type = type;
            this.target = target;
        }

        @Override
        public void run() {
            switch (type) {
                // Delivers null, so the callback must accept a missing settings object.
                case 0:
                    ((SettingsCallback) target).onSettingsLoaded(null);
                    break;
                case 1:
                    io.bidmachine.media3.exoplayer.a_2 receiverHolder = (io.bidmachine.media3.exoplayer.a_2) target;
                    // Calls unregisterReceiver on field a with field b.
                    receiverHolder.a.unregisterReceiver(receiverHolder.b);
                    break;
                case 2:
                    ViewPresenter presenter = (ViewPresenter) target;
                    // Passes true to refresh.
                    presenter.refresh(true);
                    break;
                default:
                    WebBrowserManageTabActivity activity = ((WebBrowserAdShowListener) target).activity;
                    // Skips the scroll while the activity is finishing. The scroll distance is the
                    // ad container height minus dpToPx(50). If dpToPx(50) yields 100 px, a 300 px
                    // container scrolls by 200 px, and a container shorter than that gives a
                    // negative, upward scroll.
                    if (!activity.isFinishing()) {
                        activity.recyclerView.scrollBy(0, activity.adContainer.getHeight() - DensityUtils.dpToPx(50.0F));
                    }
                    break;
            }
        }
    }
