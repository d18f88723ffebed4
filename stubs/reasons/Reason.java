// Stand-in for the MRAID ad renderer of the ad SDKs (renamed into the app's packages; not rebuilt): called members only. No ad view is ever made here.
package reasons;

/** Why an ad view went away. */
public enum Reason {
    MISC
}
