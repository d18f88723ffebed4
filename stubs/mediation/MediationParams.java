// Stand-in for the BidMachine ad SDK's ad adapter API (renamed; not rebuilt): only the type is used; the SDK never starts here.
package mediation;

/** The mediation's parameters of a load. */
public interface MediationParams {
}
