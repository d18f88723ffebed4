// Stand-in for an internal of the Verve/HyBid ad SDK (R8-renamed into a plain package; not
// rebuilt): a callback handed a number.
package shared;

public interface DoubleCallback {
    void onValue(Double value);
}
