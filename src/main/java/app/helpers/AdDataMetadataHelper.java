/*
 * Sets fixed metadata that marks the ad as not real on an AdData builder.
 */
package app.helpers;

import android.adservices.common.AdData;

public final class AdDataMetadataHelper {
    public static AdData.Builder withNonRealAdMetadata(AdData.Builder builder) {
        return builder.setMetadata("{'isRealAd': false}");
    }
}
