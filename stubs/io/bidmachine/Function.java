// Stand-in for a function type of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here.
package io.bidmachine;

public interface Function {
    Object apply(Object value);
}
