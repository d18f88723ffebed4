// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter (renamed; not rebuilt): called members only; Google Mobile Ads has no ad to give here.
package com.unity3d.scar.adapter.common;

/** Hears the adapter's errors; only the type is used. */
public interface d_2 {
}
