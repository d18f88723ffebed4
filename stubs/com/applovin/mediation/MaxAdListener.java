// Stand-in for the AppLovin MAX ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.applovin.mediation;

/** Hears a MAX ad's events; no ad ever loads here. */
public interface MaxAdListener {
}
