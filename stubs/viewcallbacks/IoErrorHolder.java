// Stand-in for an internal of a library that an ad SDK bundles (R8-renamed; not rebuilt): a cache
// that records that a write to its journal failed. Called members only.
package viewcallbacks;

public class IoErrorHolder {
    public boolean hasIoError;
}
