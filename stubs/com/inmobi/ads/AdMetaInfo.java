// Stand-in for the InMobi ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.inmobi.ads;

public class AdMetaInfo {
}
