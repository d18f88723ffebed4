// Stand-in for a part of the VAST video ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever loaded here.
package adoverlay;

/** How a fetched creative is laid over its container. */
public class OverlayOptions {
}
