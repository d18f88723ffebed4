/*
 * Picks an action by kind. Kind 0 tells the security view that setup is finished. Kind 1 passes
 * the target to a view-model static method. Kind 2 makes a subtitle sheet's bottom panel visible.
 * Any other kind reports the target as a parsed video.
 */
package app.ui.tasks;

import android.view.View;

import com.drasavik.main.ui.presenter.SetSecurityPresenter;
import contract.SetSecurityView;
import net.pubnative.lite.sdk.interstitial.viewModel.VastInterstitialViewModel;
import parser.ParseCallbacks;
import app.player.ui2.SubtitleSheetView;
import video.VideoInfo;

public final class SecurityLockTask implements Runnable {
    public final int kind;
    public final Object target;

    public SecurityLockTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final SetSecurityView securityView = (SetSecurityView) ((SetSecurityPresenter) target).view;
                // This step is skipped when the presenter has no view.
                if (securityView != null) {
                    securityView.onSetupFinished();
                }
                break;
            }
            case 1:
                VastInterstitialViewModel.c((VastInterstitialViewModel) this.target);
                return;
            case 2: {
                final View bottomMask = ((SubtitleSheetView) target).bottomPanel;
                if (bottomMask != null) {
                    // 0 is View.VISIBLE. A missing bottom panel is left as it is.
                    bottomMask.setVisibility(0);
                    return;
                }
                break;
            }
            default:
                // For any kind other than 0, 1 or 2, the target must be a VideoInfo.
                ParseCallbacks.notifyParsed((VideoInfo) target);
                break;
        }
    }
}
