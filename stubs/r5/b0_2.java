// Stand-in for a media3 video internal of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package r5;

public class b0_2 {
    public static class a_2 {
        public void b() {
        }
    }
}
