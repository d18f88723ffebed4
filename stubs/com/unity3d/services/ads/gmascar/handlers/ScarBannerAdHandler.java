// Stand-in for the Unity Ads SDK's Google Mobile Ads (SCAR) adapter (renamed; not rebuilt): called members only; Google Mobile Ads has no ad to give here.
package com.unity3d.services.ads.gmascar.handlers;

/** Unity's handler of a banner's events; only the type is used. */
public class ScarBannerAdHandler {
}
