/*
 * One callback object that serves several listener interfaces. Each one casts target to the type
 * it expects, so an instance only works for the interface that matches what it was built with. The
 * fragment result handler reacts to clicks in the cast error dialog of a full-screen player. Retry
 * shows the loading view and replays the current item on the cast device. Exit hides the remote
 * panel and then either switches back to local playback or releases the player. The completion
 * listener reloads a preview view, and the native ad listener fills an exit dialog.
 */
package app.ui.tasks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.ads5.NativeAdLayouts;
import app.ads3.AdsManager;
import zenvitia.controller.ZenviTiaController;
import app.cast.CastSession2;
import contract.DownloadTaskVideoPreviewView;
import app.dialog.ExitAppConfirmDialog;
import app.dialog.NativeAdPlaceholderCallback;
import app.download2.DownloadedTaskController;
import app.pager.VideoPlayerController;
import app.player.FullScreenVideoController;
import app.player.ActivityVideoPlayManager;
import app.player.ActivityVideoPlayManager.PlaybackListener;
import model.SourceType;
import app.player.ui2.RemotePlaybackPanel;

import com.welvelix.thvideoplayer.ui.view.PlayerOverlayController;
import com.drasavik.main.ui.presenter.DownloadTaskVideoPreviewPresenter;

import java.util.concurrent.Executor;

public final class MultiCallback implements DownloadedTaskController.CompleteListener, androidx.fragment.app.o0_2, pk.d_2, AdsManager.NativeAdLoadListener {
    /**
     * Stored as Object; each callback casts it to a different type, so a call through the wrong
     * interface throws ClassCastException.
     */
    public final Object target;

    public MultiCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void e(Bundle bundle, String str) {
        // Only the cast_error request key is handled. The click_event extra chooses retry or exit,
        // and any other value does nothing.
        if (str.equals("cast_error")) {
            String string = bundle.getString("click_event");
            if ("retry".equals(string)) {
                FullScreenVideoController fullScreenVideoController = (FullScreenVideoController) this.target;
                RemotePlaybackPanel remotePlaybackPanel = fullScreenVideoController.remoteViews;
                if (remotePlaybackPanel != null) {
                    // On retry the panel is inflated first so that its holder views exist. Then
                    // the loading view is shown and the error view hidden before the replay
                    // starts.
                    remotePlaybackPanel.ensureInflated();
                    PlayerOverlayController overlayController = remotePlaybackPanel.viewHolder;
                    if (overlayController != null) {
                        View loadingView = overlayController.contentView;
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        View errorView = overlayController.remotePlayView;
                        if (errorView != null) {
                            errorView.setVisibility(View.GONE);
                        }
                    }
                }
                PlaybackListener playbackListener = fullScreenVideoController.playbackListener;
                // The replay needs both the playback listener and tvData; without either, only the
                // error below is logged.
                if (playbackListener != null && fullScreenVideoController.tvData != null) {
                    ActivityVideoPlayManager fullScreenVideoPlayManagerImpl = playbackListener.manager;
                    ZenviTiaController castController = fullScreenVideoPlayManagerImpl.castManager;
                    if (castController != null) {
                        CastSession2 device = castController.castDevice;
                        // Without a cast device or a playback controller nothing is replayed, but
                        // the debug log after this block still runs and the method returns.
                        if (device != null && fullScreenVideoPlayManagerImpl.playbackController != null) {
                            ActivityVideoPlayManager.LOG.debug("==============> FullScreenVideoPlayManagerImpl > onRetryClicked > device is not null");
                            // Both retry flags are set before playIndex restarts the item at
                            // currentIndex, so they are already in place when playback begins
                            // again.
                            fullScreenVideoPlayManagerImpl.retrying = true;
                            device.setRetry(true);
                            VideoPlayerController videoPlayerController = fullScreenVideoPlayManagerImpl.playbackController;
                            videoPlayerController.playIndex(videoPlayerController.currentIndex);
                        }
                    }
                    FullScreenVideoController.logger.debug("==============> FullScreenVideoWidgetController > FullScreenVideoWidgetController > tvData is not null");
                    return;
                }
                FullScreenVideoController.logger.error("==============> FullScreenVideoWidgetController > FullScreenVideoWidgetController > callback or mTvData is null", null);
            } else if ("exit".equals(string)) {
                FullScreenVideoController fullScreenVideoController = (FullScreenVideoController) this.target;
                RemotePlaybackPanel remotePlaybackPanel = fullScreenVideoController.remoteViews;
                if (remotePlaybackPanel != null) {
                    PlayerOverlayController overlayController = fullScreenVideoController.remoteViews.viewHolder;
                    if (overlayController != null) {
                        overlayController.remotePlayView.setVisibility(View.GONE);
                    }
                }
                PlaybackListener playbackListener = fullScreenVideoController.playbackListener;
                if (playbackListener != null) {
                    ActivityVideoPlayManager fullScreenVideoPlayManagerImpl = playbackListener.manager;
                    VideoPlayerController videoPlayerController = fullScreenVideoPlayManagerImpl.playbackController;
                    // With no controller, or with a source that is not Remote, the player is
                    // released if a controller exists. Only a Remote source switches to Local.
                    if (videoPlayerController == null || videoPlayerController.sourceType != SourceType.Remote) {
                        ActivityVideoPlayManager.LOG.debug("==============> FullScreenVideoPlayManagerImpl > onExitCast > release");
                        VideoPlayerController videoPlayerController2 = fullScreenVideoPlayManagerImpl.playbackController;
                        if (videoPlayerController2 != null) {
                            videoPlayerController2.release();
                        }
                        return;
                    }
                    ActivityVideoPlayManager.LOG.debug("==============> FullScreenVideoPlayManagerImpl > onExitCast > switch to local");
                    fullScreenVideoPlayManagerImpl.switchPlayerMode(SourceType.Local);
                }
            }
        }
    }

    @Override
    public void onComplete() {
        // Here target must be a DownloadTaskVideoPreviewPresenter; if its view is null, the reload
        // is skipped.
        DownloadTaskVideoPreviewView previewView = (DownloadTaskVideoPreviewView) ((DownloadTaskVideoPreviewPresenter) this.target).view;
        if (previewView != null) {
            previewView.reloadTask();
        }
    }

    @Override
    public void onNativeAdLoaded() {
        ExitAppConfirmDialog exitAppConfirmDialog = (ExitAppConfirmDialog) this.target;
        // A detached dialog gets no ad. Otherwise the container is emptied first so the new ad
        // does not stack on an earlier one. The ad is then shown under the N_AppExitConfirm
        // placement name with a placeholder callback built from the dialog.
        if (!exitAppConfirmDialog.isDetached()) {
            exitAppConfirmDialog.adsContainer.removeAllViews();
            exitAppConfirmDialog.adHandle.show(exitAppConfirmDialog.adsContainer, NativeAdLayouts.getNativeAd1Layout().createAdRequest(), "N_AppExitConfirm", new NativeAdPlaceholderCallback(exitAppConfirmDialog));
        }
    }

    @Override
    public Object d(pk.x_2 container) {
        // All five constructor arguments are fetched from the container. The last one is looked up
        // with target as the key and cast to Executor.
        return new nl.e_2(container.a(Context.class), container.a(ik.e_2.class).d(), container.g(pk.w_2.a(nl.f_2.class)), container.d(lm.h_2.class), (Executor) container.c((pk.w_2) this.target));
    }
}
