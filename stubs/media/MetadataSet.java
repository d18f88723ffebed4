// Stand-in for the metadata list of a newer media3 (an ad SDK's player fork; R8-renamed, not rebuilt), whose entries need not be Parcelable as media3 1.4.1's are: called members only.
package media;

public final class MetadataSet {
    private MetadataSet() {
    }

    /** One piece of metadata. */
    public interface Entry {
    }
}
