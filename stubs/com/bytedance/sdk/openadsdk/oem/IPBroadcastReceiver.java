// Stand-in for the Pangle SDK's broadcast receiver base (not rebuilt): a plain BroadcastReceiver.
package com.bytedance.sdk.openadsdk.oem;

import android.content.BroadcastReceiver;

public abstract class IPBroadcastReceiver extends BroadcastReceiver {
}
