/*
 * Cache key for an album whose identity is albumId alone: the digest, equals and hashCode all use
 * only the id, so keys that differ just in title, url, path or timestamp match the same entry.
 */
package app.media.model;

import app.cache.CacheKey;

import java.security.MessageDigest;
import java.util.Objects;

public final class LongIdKey implements CacheKey {
    public final long albumId;
    public final String title;
    public final String url;
    public final String path;
    public final long timestamp;

    public LongIdKey(long albumId, String title, String url, long timestamp, String path) {
        this.albumId = albumId;
        this.title = title;
        this.url = url;
        this.path = path;
        this.timestamp = timestamp;
    }



    @Override
    public void updateDigest(MessageDigest digest) {
        // For albumId 42 the digest gets the bytes of the text "42", encoded with the CHARSET
        // constant that CacheKey supplies.
        digest.update(String.valueOf(albumId).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || LongIdKey.class != o.getClass()) return false;

        LongIdKey that = (LongIdKey) o;

        return albumId == that.albumId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(albumId);
    }
}
