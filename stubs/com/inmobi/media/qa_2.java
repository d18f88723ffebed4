// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so it does nothing and holds no value.
package com.inmobi.media;

import android.content.Context;

public class qa_2 {
    public static void a(qa_2 target, g1_2 config, Context context) {
    }
}
