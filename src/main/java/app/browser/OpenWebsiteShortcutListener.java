/*
 * After an interstitial ad show completes, starts WebsiteShortcutActivity through the
 * HomeFragment's unityAdLauncher with null launch options.
 */
package app.browser;

import android.content.Intent;

import com.drasavik.main.business.shortcut.ui.activity.WebsiteShortcutActivity;

import app.ads5.InterstitialAdManager;

public final class OpenWebsiteShortcutListener implements InterstitialAdManager.ShowCallback {
    public final HomeFragment homeFragment;

    public OpenWebsiteShortcutListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onComplete() {
        HomeFragment homeFragment = this.homeFragment;
        // getActivity() supplies the Intent's context, so the fragment must be attached when the
        // callback fires.
        homeFragment.unityAdLauncher.launch(new Intent(homeFragment.getActivity(), WebsiteShortcutActivity.class), null);
    }
}
