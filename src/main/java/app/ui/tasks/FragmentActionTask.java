/*
 * Runs one of seven actions, chosen by kind, each on a target of a different type: counting tab
 * groups for the home presenter and posting the count back to its view, starting an enter
 * animation with a delayed loop, running a throttled callback, two ad-library calls, showing a
 * subtitle browser's dim view, and notifying a create-album dialog's parent before dismissing it.
 * If kind and target do not agree, the cast fails.
 */
package app.ui.tasks;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import anim.AnimationController;
import com.chartboost.sdk.impl.zk_2;
import com.inmobi.media.Uk;
import com.welvelix.thvideoplayer.ui.view.SubtitleFileBrowserSheetView;
import com.drasavik.main.ui.presenter.HomePresenter;
import common.AppContextHolder;
import common.Logger2;
import contract.HomeView;
import app.ads.loader.WebBrowserTabController;
import app.dialog.CreateAlbumDialog;
import app.mvp.BasePresenter;
import app.billing.ThrottledRunner;

public final class FragmentActionTask implements Runnable {
    public final int kind;
    public final Object target;

    public FragmentActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final BasePresenter presenter = (HomePresenter) target;
                final Logger2 logger2 = HomePresenter.LOG;
                final HomeView view = (HomeView) presenter.view;
                // Both the view and its context are checked for null, so a detached presenter
                // skips the count without error.
                if (view != null) {
                    final Context context = view.getContext();
                    if (context != null) {
                        final int tabCount = WebBrowserTabController.getInstance(context).countTabGroups();
                        // The count goes back through UiPageCallbackTask with kind 0, which calls
                        // updateTabCount on the view. For example, three tab groups leads to
                        // updateTabCount(3).
                        AppContextHolder.post(new UiPageCallbackTask(tabCount, 0, presenter));
                    }
                }
                break;
            }
            case 1: {
                final AnimationController player = (AnimationController) target;
                player.enterAnimator.start();
                // The loop runnable is scheduled to run 2000 ms after the enter animator starts.
                player.postDelayed(player.loopRunnable, 2000L);
                break;
            }
            case 2: {
                final ThrottledRunner runner = (ThrottledRunner) target;
                // pending is set before the callback runs, so the callback already sees it as
                // true.
                runner.pending = true;
                runner.callback.run();
                break;
            }
            case 3: {
                zk_2.a((zk_2) target);
                break;
            }
            case 4: {
                Uk.b((Uk) target);
                break;
            }
            case 5: {
                final View bottomMask = ((SubtitleFileBrowserSheetView) target).dimView;
                if (bottomMask != null) {
                    // 0 is View.VISIBLE. A null dim view is ignored.
                    bottomMask.setVisibility(0);
                    break;
                }
                break;
            }
            default: {
                final CreateAlbumDialog dialog = (CreateAlbumDialog) target;
                final Fragment re = dialog.getParentFragment();
                // The parent fragment is notified only if it implements the listener. The dialog
                // is dismissed in either case.
                if (re instanceof CreateAlbumDialog.CreateAlbumListener) {
                    ((CreateAlbumDialog.CreateAlbumListener) re).onAlbumCreated();
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
