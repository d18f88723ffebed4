// Stand-in for the full-screen native bench ad screens of the AdTiny ad library (not rebuilt): no bench ad network is built in, so nothing starts them.
package com.adtiny.director.bench.fullscreennative.ui.activity;

import android.app.Activity;

public class NativeInterstitialActivity extends Activity {
}
