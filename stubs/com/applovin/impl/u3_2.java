// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.applovin.impl;

public class u3_2 {
    public interface b_2 {
        Object a(Object other);
    }
}
