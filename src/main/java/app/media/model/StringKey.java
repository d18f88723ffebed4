/*
 * Cache key identified by key alone: the digest, equals and hashCode ignore alias, suffix and
 * isSecure, so keys that differ only in those match one entry.
 */
package app.media.model;

import app.cache.CacheKey;

import java.security.MessageDigest;
import java.util.Objects;

public final class StringKey implements CacheKey {
    public final String key;
    public final String alias;
    public final String suffix;
    public final boolean isSecure;

    public StringKey(String key, String alias, String suffix, boolean isSecure) {
        this.key = key;
        this.alias = alias;
        this.suffix = suffix;
        this.isSecure = isSecure;
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        // A null key adds nothing to the digest, while equals treats two null keys as equal
        // through Objects.equals.
        if (key != null) {
            digest.update(key.getBytes(CHARSET));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || StringKey.class != o.getClass()) return false;

        StringKey stringKey = (StringKey) o;
        return Objects.equals(key, stringKey.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
