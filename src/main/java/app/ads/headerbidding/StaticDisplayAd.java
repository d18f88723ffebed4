/*
 * Ad wrapper that always reports content whatever its params hold, unlike AdmDisplayAd, which
 * needs non-empty creativeAdm markup.
 */
package app.ads.headerbidding;

import app.ads.model.AdWrapper;

import com.ralrero.protobuf.adcom.Ad;

public final class StaticDisplayAd extends AdWrapper {

    public StaticDisplayAd(Ad ad) {
        super(ad);
    }

    @Override
    public final boolean hasContent() {
        return true;
    }
}
