// Stand-in for an ExoPlayer 2 internal under its renamed name (the library is not on the class path; the app plays through media3): called members only.
package com.google.android.exoplayer2.drm;

/** A format's DRM scheme data. */
public class DrmInitData {
}
