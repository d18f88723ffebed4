// Stand-in for a player internal of an ad SDK's media3 fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package l5;

public class r_2 {
}
