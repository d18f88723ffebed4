// Stand-in for a listener of an ad SDK's internals under its R8 name (not rebuilt): called members only; the ad SDKs never start here.
package p20;

public interface a_2 {
    void d(r20.h_2 source, s30.z0_2 value);
}
