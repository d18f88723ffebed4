// Stand-in for a media3 listener of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package w00;

public interface v_2 {
    void e(xz.h0_2 value);
}
