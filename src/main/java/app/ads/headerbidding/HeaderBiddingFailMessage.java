/*
 * Lazily builds a log line for a failed header bidding collect, reading the task's ads type, its
 * content type and the error only when get is called.
 */
package app.ads.headerbidding;

import app.ads.error.AdError2;
import java.util.function.Supplier;

import io.bidmachine.AdContentType;
import io.bidmachine.AdsType;

public final class HeaderBiddingFailMessage implements Supplier {
    public final AdPaidEventReporter.CollectTask collectFail;
    public final AdError2 source;

    public HeaderBiddingFailMessage(AdPaidEventReporter.CollectTask collectFail, AdError2 source) {
        this.collectFail = collectFail;
        this.source = source;
    }

    @Override
    public final Object get() {
        AdPaidEventReporter.CollectTask task = collectFail;
        AdsType finalAdsType = task.adsType;
        AdContentType contentType = task.adContentType;
        // Gives "<adsType> (<contentType>) - Header bidding collect fail - <error text>"; a null
        // error prints as "null" through string concatenation.
        return finalAdsType + " (" + contentType + ") - Header bidding collect fail - " + source;
    }
}
