package com.ironsource;

import app.ads3.AdsManager;
import app.dialog.MediaSelectDialogFragment;
import app.player.MediaSessionCallback;
import com.welvelix.thvideoplayer.business.videoplayer.VideoBackgroundPlayService;
import com.drasavik.main.business.download.model.DownloadedTaskData;
import com.drasavik.main.ui.presenter.MainPresenter;
import maincontract.MainView;
import com.drasavik.common.ui.OpenAdsActivity;
import dialogs2.OpenAdsCallback;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 2: 100 ms after the media session's "previous", the session publishes the new item as
 * playing (state 3 at the player's position).
 * Kind 5 runs a second after OpenAdsActivity put up its "loading sponsor content" dialog: the
 * interstitial of the screen's scene is shown.
 */
public final class sk_2 implements Runnable {
    public final Object target;
    public final int kind;

    public final Object payload;

    public sk_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.payload = null;
    }

    /** Kind 0: MainPresenter, a download completed: the downloaded-tips show for the task. */
    public sk_2(Object target, DownloadedTaskData task) {
        this.target = target;
        this.kind = 0;
        this.payload = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MainView view = (MainView) ((MainPresenter) this.target).view;
                if (view != null && this.payload != null) {
                    view.showDownloadedCompleteTips();
                }
                return;
            }
            case 2:
                VideoBackgroundPlayService.updatePlaybackState(((MediaSessionCallback) this.target).service, 3, -1L);
                return;
            case 5: {
                OpenAdsActivity activity = (OpenAdsActivity) this.target;
                AdsManager.getInstance().showInterstitial(activity, activity.adScene, new OpenAdsCallback(activity));
                return;
            }
            case 6: {
                // The media picker's list is shown: its loading dialog goes away, and the download
                // button follows the list's selection.
                MediaSelectDialogFragment fragment = (MediaSelectDialogFragment) this.target;
                if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                    fragment.loadingDialog.dismiss();
                }
                fragment.updateDownloadButton();
                return;
            }
            default:
        }
    }
}
