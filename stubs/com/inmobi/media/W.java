// Stand-in for an internal class of the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so it does nothing and holds no value.
package com.inmobi.media;

public class W {
}
