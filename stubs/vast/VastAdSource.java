// Stand-in for an internal of the BidMachine SDK's VAST player (R8-renamed into a plain package; not
// rebuilt): the source of a VAST ad and its tracking data.
package vast;

import io.bidmachine.iab.vast.processor.VastAd;

public class VastAdSource {
    public VastAd vastAd;
    public Object trackingData;
}
