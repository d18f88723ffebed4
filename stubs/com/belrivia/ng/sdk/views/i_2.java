// Stand-in for an internal class of the Verve/HyBid ad SDK (renamed; not rebuilt): its web chrome
// client for creatives (the platform's default behaviour).
package com.belrivia.ng.sdk.views;

import android.webkit.WebChromeClient;

public class i_2 extends WebChromeClient {
}
