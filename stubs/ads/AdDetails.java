// Stand-in for an ad details event of an ad SDK's player fork (not rebuilt): called members only.
package ads;

/** An ad's details handed to playback listeners. */
public class AdDetails {
}
