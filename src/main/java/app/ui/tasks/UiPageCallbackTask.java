/*
 * Delivers a status number to one of two places. Kind 0 passes it to the home view as the tab
 * count. Any other kind passes it to every page listener of a video player, which is held through
 * a weak reference.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.HomePresenter;
import common.Logger2;
import contract.HomeView;
import app.pager.PageListener;
import app.pager.VideoPlayerController;

import java.util.concurrent.CopyOnWriteArrayList;

public final class UiPageCallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int status;

    /**
     * The constructor takes its arguments in the order status, kind, target, which differs from
     * the field order.
     */
    public UiPageCallbackTask(int status, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.status = status;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                // The player may already have been garbage-collected. If the reference is cleared,
                // the task ends.
                final VideoPlayerController videoPlayerController = ((VideoPlayerController.WeakPlayerRef) target).ref.get();
                if (videoPlayerController == null) {
                    return;
                }
                final CopyOnWriteArrayList callbacks = videoPlayerController.pageListeners;
                if (callbacks.isEmpty()) {
                    return;
                }
                // A CopyOnWriteArrayList is iterated over a snapshot, so listeners added or
                // removed during the loop do not affect it.
                for (final PageListener pageListener : (CopyOnWriteArrayList<PageListener>) callbacks) {
                    if (pageListener == null) {
                        continue;
                    }
                    // Each call is wrapped on its own, so if one listener throws, the error is
                    // logged and the remaining listeners still get onError.
                    try {
                        pageListener.onError(status);
                    } catch (Exception ex) {
                        VideoPlayerController.LOG.error("Error in UIPageCallback", ex);
                    }
                }
                break;
            case 0:
                final HomeView view = (HomeView) ((HomePresenter) this.target).view;
                Logger2 logger2 = HomePresenter.LOG;
                // The tab count is dropped if the home view has detached.
                if (view != null) {
                    view.updateTabCount(this.status);
                    return;
                }
                break;
        }
    }
}
