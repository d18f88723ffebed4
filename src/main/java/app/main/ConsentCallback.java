/*
 * Takes an advertising-ID lookup result and passes the stored consent choice to the manager only
 * when the returned ID is non-empty; the success flag is not consulted.
 */
package app.main;

import android.text.TextUtils;

import app.utils.AdvertisingIdFetcher;
import app.utils.AppLogger;

public final class ConsentCallback implements AdvertisingIdFetcher.Callback {
  public final UserDataManager manager;
  public final boolean granted;

  public ConsentCallback(UserDataManager manager1, boolean granted) {
    this.manager = manager1;
    this.granted = granted;
  }

  @Override
  public final void onResult(Boolean success, String adId) {
    if (TextUtils.isEmpty(adId)) {
      AppLogger.error("UserDataManager", "Consent request failed with an empty advertising ID.", null);
      return;
    }
    manager.updateConsent(granted);
  }
}
