package app.ads.headerbidding;

import app.ads.model.AdWrapper;

import com.ralrero.protobuf.adcom.Ad;

/** An ad shown from its native display part. */
public final class NativeDisplayAd extends AdWrapper {

    public NativeDisplayAd(Ad ad) {
        super(ad);
    }

    @Override
    public boolean hasContent() {
        return ad.hasDisplay() && ad.getDisplay().hasNative();
    }
}
