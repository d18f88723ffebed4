// Stand-in for an internal class of the Mintegral ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.mbridge.msdk.config.component.wei.model;

public class a_2 {
}
