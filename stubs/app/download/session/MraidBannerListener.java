// Stand-in for the BidMachine MRAID adapter's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package app.download.session;

import app.mraid2.AdSessionHolder;
import app.mraid2.MraidListener;
import common.ClickCallback;
import errors.AdError;
import errors.AdErrorInfo;
import mediation.BannerCallback;
import settings.PreferencesUtils;

/** Hands a banner session's failures to the mediation callback; no creative shows, so the rest is quiet. */
public class MraidBannerListener implements MraidListener {
    public final BannerCallback callback;

    public MraidBannerListener(BannerCallback callback) {
        this.callback = callback;
    }

    private void fail(AdErrorInfo info) {
        callback.onError(AdError.create(info.message, null));
    }

    @Override
    public void onLoaded(AdSessionHolder holder) {
    }

    @Override
    public void onOpen(AdSessionHolder holder, String url, ClickCallback clickCallback) {
    }

    @Override
    public void onShowFailed(AdSessionHolder holder, AdErrorInfo info) {
        fail(info);
    }

    @Override
    public void onError(AdSessionHolder holder, AdErrorInfo info) {
        fail(info);
    }

    @Override
    public void onExpand(AdSessionHolder holder, String url, ClickCallback clickCallback) {
    }

    @Override
    public void onHide(AdSessionHolder holder) {
    }

    @Override
    public void onCalendarEvent(AdSessionHolder holder, String data) {
    }

    @Override
    public void onClose(AdSessionHolder holder) {
    }

    @Override
    public void onDismiss(AdSessionHolder holder) {
    }

    @Override
    public void onPlayVideo(AdSessionHolder holder, String url, ClickCallback clickCallback) {
    }

    @Override
    public void onPreferences(AdSessionHolder holder, PreferencesUtils preferences) {
    }

    @Override
    public void onFailure(AdSessionHolder holder, AdErrorInfo info) {
        fail(info);
    }
}
