/*
 * Serves as a Glide cache key for a site's icon, so both equality and the disk cache key come from
 * the host string alone.
 */
package favicon;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

/** The Glide cache signature of a site's built-in icon: the site's host. */
public final class FaviconModel implements com.bumptech.glide.load.Key {
    public final String host;

    public FaviconModel(String host) {
        this.host = host;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // A null host feeds no bytes, and equals and hashCode also treat two null hosts as the
        // same key.
        if (host != null) {
            messageDigest.update(host.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FaviconModel && Objects.equals(host, ((FaviconModel) o).host);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(host);
    }
}
