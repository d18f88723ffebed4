// Stand-in for the BidMachine ad SDK's ad adapter API (renamed; not rebuilt): only the type is used; the SDK never starts here.
package mediation;

/** The parameters of a banner's load. */
public interface BannerRequestParams extends AdParams {
}
