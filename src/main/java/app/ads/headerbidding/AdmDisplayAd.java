/*
 * Ad wrapper that reports content only when its params hold a non-empty CharSequence under
 * "creativeAdm"; a missing key or a value of another type gives false.
 */
package app.ads.headerbidding;

import android.text.TextUtils;

import app.ads.model.AdWrapper;

import com.ralrero.protobuf.adcom.Ad;

public class AdmDisplayAd extends AdWrapper {

    public AdmDisplayAd(Ad ad) {
        super(ad);
    }

    @Override
    public boolean hasContent() {
        Object obj = getParams().get("creativeAdm");
        return obj instanceof CharSequence && !TextUtils.isEmpty((CharSequence) obj);
    }
}
