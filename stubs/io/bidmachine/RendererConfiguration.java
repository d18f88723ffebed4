// Stand-in for the BidMachine ad SDK's ad adapter API (renamed; not rebuilt): only the type is used; the SDK never starts here.
package io.bidmachine;

/** How the SDK asks an ad to be rendered when it is shown. */
public class RendererConfiguration {
}
