package admob;

import com.google.android.gms.ads.AdValue;

import revenue.AdRequestListener;

/** Turns an AdMob paid-event value into the ad layer's revenue record (value in currency units). */
public final class AdValueConverter {
    private AdValueConverter() {
    }

    public static AdRequestListener convert(AdValue adValue) {
        AdRequestListener info = new AdRequestListener();
        info.network = "admob";
        info.currency = adValue.getCurrencyCode();
        // The SDK gives the value in micros of the currency.
        info.revenue = adValue.getValueMicros() / 1000000.0d;
        return info;
    }
}
