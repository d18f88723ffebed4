// Stand-in for an ad SDK's lazy log-message supplier (the SDK is not rebuilt): called members only.
package suppliers;

public interface MessageSupplier {
    Object get();
}
