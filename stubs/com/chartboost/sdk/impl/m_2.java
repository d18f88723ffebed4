// Stand-in for an internal class of the Chartboost ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.chartboost.sdk.impl;

import android.view.View;

public class m_2 {
    public static void b(m_2 target, View view) {
    }
}
