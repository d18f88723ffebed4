package app.cache;

import java.security.MessageDigest;

/** A Glide cache key; updateDigest adds the key's identity to the disk cache key. */
public interface CacheKey extends com.bumptech.glide.load.Key {

    void updateDigest(MessageDigest digest);

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
