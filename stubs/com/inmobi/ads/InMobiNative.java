// Stand-in for the InMobi ad SDK's native ad (not rebuilt): called members only; the SDK never starts here, so no ad exists.
package com.inmobi.ads;

public class InMobiNative {
}
