// Stand-in for an internal of an ad SDK's renderer (R8-renamed; not rebuilt): called members only; the SDK never starts here.
package s10;

public class c_2 {
}
