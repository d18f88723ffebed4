// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

/** Kinds of creative a bid carries. */
public enum CreativeFormat {
    Banner, Native, Video
}
