/*
 * Implements two unrelated listener interfaces on one object, and target decides which set of
 * methods can be used. The progress callbacks cast target to the media-items presenter and forward
 * transfer progress and results to its view. The video callbacks cast target to NativeAdHandler
 * and forward play, pause, mute, unmute and end to its callback. Calling a method from the other
 * set fails the cast.
 */
package app.ui.tasks;

import com.drasavik.main.ui.presenter.ChooseWhatsAppMediaItemsPresenter;
import com.vungle.ads.nativead.NativeVideoListener;
import contract.IChooseWhatsAppMediaItemsView;
import app.download.ProgressListener;
import vungle.NativeAdHandler;

public final class NativeVideoAdapter implements ProgressListener, NativeVideoListener {
    public final Object target;

    public NativeVideoAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onUpdate(int current, int total, long position, long duration) {
        // Progress updates are dropped while the presenter has no view.
        final IChooseWhatsAppMediaItemsView view = ((ChooseWhatsAppMediaItemsPresenter) this.target).view;
        if (view == null) {
            return;
        }
        view.updateTransferProgress(current, total, position, duration);
    }

    @Override
    public void onStatusChanged(int position, int status) {
        // Status changes are dropped while the presenter has no view.
        final IChooseWhatsAppMediaItemsView view = ((ChooseWhatsAppMediaItemsPresenter) this.target).view;
        if (view == null) {
            return;
        }
        view.showTransferFilesResult(position, status);
    }

    /**
     * The end of the video is reported to the handler's callback as onVideoComplete.
     */
    @Override
    public void onVideoEnd() {
        ((NativeAdHandler) this.target).callback.onVideoComplete();
    }

    @Override // com.vungle.ads.nativead.NativeVideoListener
    public void onVideoMute() {
        ((NativeAdHandler) this.target).callback.onVideoMute();
    }

    @Override
    public void onVideoPause() {
        ((NativeAdHandler) this.target).callback.onVideoPause();
    }

    @Override
    public void onVideoPlay() {
        ((NativeAdHandler) this.target).callback.onVideoPlay();
    }

    @Override
    public void onVideoUnmute() {
        ((NativeAdHandler) this.target).callback.onVideoUnmute();
    }
}
