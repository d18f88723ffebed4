// Stand-in for BidMachine's native-ad video screen (ad SDKs are not rebuilt): only the member read
// by the app's merged callbacks (b: the playback position it started at).
package io.bidmachine.nativead.view;

import android.app.Activity;

public class VideoPlayerActivity extends Activity {
    public int b;
}
