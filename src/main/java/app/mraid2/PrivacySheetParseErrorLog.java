/*
 * Returns a fixed message saying that the privacy sheet could not be parsed.
 */
package app.mraid2;

public final class PrivacySheetParseErrorLog implements q60.a_2 {
    public PrivacySheetParseErrorLog() {
    }

    @Override
    public final Object invoke() {
        int ignored = AdSessionCore.instanceCount;
        return "Callback - can't parse privacy sheet";
    }
}
