// Stand-in for a data class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here.
package io.bidmachine;

public class LabelData {
}
