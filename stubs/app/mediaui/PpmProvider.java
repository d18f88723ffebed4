// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad is ever shown here.
package app.mediaui;

/** Where the renderer reads its placement's settings: none here. */
public class PpmProvider {
}
