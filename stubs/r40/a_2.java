// Stand-in for an internal class of the BidMachine ad SDK (R8-renamed; not rebuilt): called members only; the SDK never starts here.
package r40;

public class a_2 {
}
