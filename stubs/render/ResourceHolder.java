// Stand-in for an ExoPlayer 2 internal under its R8/renamed name (the library is not on the class
// path; the app plays through media3): a held resource (a DRM session reference) that is released
// when its entry is dropped; called members only.
package render;

public final class ResourceHolder {
    private ResourceHolder() {
    }

    /** A resource that must be released once. */
    public interface Resource {
        void release();
    }

    /** One held resource. */
    public static final class Entry {
        public final Resource resource;

        public Entry(Resource resource) {
            this.resource = resource;
        }
    }
}
