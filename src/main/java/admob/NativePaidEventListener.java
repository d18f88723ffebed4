/*
 * Reports AdMob paid events for a shown native ad through AdPaidEventReporter, using the
 * container's context and the presenter's scene and request id.
 */
package admob;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads4.AdType;

public final class NativePaidEventListener implements OnPaidEventListener {
    public final ViewGroup container;
    public final NativeAd nativeAd;
    public final AdmobNativePresenter presenter;
    public final String scene;
    public final String requestId;

    public NativePaidEventListener(AdmobNativePresenter admobNativePresenter, ViewGroup viewGroup, NativeAd nativeAd2, String str, String str2) {
        this.presenter = admobNativePresenter;
        this.container = viewGroup;
        this.nativeAd = nativeAd2;
        this.scene = str;
        this.requestId = str2;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // The type follows the presenter's full-screen flag when the event fires, and the unit id
        // is read from the current config's nativeAdUnitId.
        AdPaidEventReporter.reportPaidEvent(this.container.getContext(), this.presenter.isFullScreen ? AdType.FullScreenNative : AdType.Native, this.presenter.adManager.config.nativeAdUnitId, this.nativeAd.getResponseInfo(), adValue, this.scene, this.requestId, null);
    }
}
