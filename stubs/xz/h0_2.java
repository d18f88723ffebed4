// Stand-in for a media3 value of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package xz;

public class h0_2 {
}
