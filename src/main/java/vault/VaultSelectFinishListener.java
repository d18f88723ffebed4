/*
 * Finishes VaultSelectActivity once the interstitial ad step completes. It sets no result itself,
 * so the caller receives whatever result the activity already holds.
 */
package vault;

import com.drasavik.main.business.playlist.ui.activity.VaultSelectActivity;

import app.ads5.InterstitialAdManager;

public final class VaultSelectFinishListener implements InterstitialAdManager.ShowCallback {
    public final VaultSelectActivity activity;

    public VaultSelectFinishListener(VaultSelectActivity vaultSelectActivity) {
        this.activity = vaultSelectActivity;
    }

    @Override
    public final void onComplete() {
        this.activity.finish();
    }
}
