// Stand-in for the BidMachine SDK's MRAID activity (not rebuilt): called members only. No MRAID ad
// is ever served, so it holds no shown ads.
package io.bidmachine.iab.mraid;

import android.app.Activity;
import android.util.SparseArray;

public class MraidActivity extends Activity {
    /** Shown MRAID ads by id. */
    public static final SparseArray<Object> f = new SparseArray<>();
}
