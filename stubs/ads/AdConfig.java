// Stand-in for an ad configuration event of an ad SDK's player fork (not rebuilt): called members only.
package ads;

/** An ad configuration handed to playback listeners, with its priority. */
public class AdConfig {
    public int priority;
}
