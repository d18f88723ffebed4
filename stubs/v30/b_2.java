// Stand-in for an ad SDK's R8-renamed callback (a no-argument function it runs on a click; the SDK is
// not rebuilt): called members only.
package v30;

public interface b_2 {
    void invoke();
}
