// Stand-in for the BidMachine SDK's parsed VAST ad (not rebuilt): called members only. No VAST ad is
// served here.
package io.bidmachine.iab.vast.processor;

import java.util.ArrayList;

public class VastAd {
    /** The ad's verification events. */
    public ArrayList l = new ArrayList();
}
