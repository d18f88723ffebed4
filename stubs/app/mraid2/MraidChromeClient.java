// Stand-in for the BidMachine MRAID renderer's internals (renamed into app packages; not rebuilt): called members only. No MRAID creative is ever shown here.
package app.mraid2;

import android.webkit.WebChromeClient;

/** The chrome client of MRAID web views: the platform's defaults. */
public class MraidChromeClient extends WebChromeClient {
}
