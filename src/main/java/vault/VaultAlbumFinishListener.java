/*
 * Once the interstitial ad step completes, ends VaultAlbumSelectActivity with result code -1,
 * which is Activity.RESULT_OK, so the caller sees success.
 */
package vault;

import com.drasavik.main.business.playlist.ui.activity.VaultAlbumSelectActivity;

import app.ads5.InterstitialAdManager;

public final class VaultAlbumFinishListener implements InterstitialAdManager.ShowCallback {
    public final VaultAlbumSelectActivity activity;

    public VaultAlbumFinishListener(VaultAlbumSelectActivity albumSelectActivity) {
        this.activity = albumSelectActivity;
    }

    @Override
    public final void onComplete() {
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
