// Stand-in for an internal class of the Verve/HyBid ad SDK (renamed; not rebuilt): a view helper
// that keeps a number it is handed (called members only).
package com.belrivia.ng.sdk.views;

public class VerveViewHelper {
    public Double value;

    public static void setDoubleValue(VerveViewHelper helper, Double value) {
        helper.value = value;
    }
}
