// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine;

/** Kinds of native media asset. */
public enum MediaAssetType {
    Icon, Image, Video
}
