// Stand-in for the ironSource / Unity LevelPlay ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
