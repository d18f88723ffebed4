/*
 * A value object holding a thumbnail's presentation time in microseconds. Equality and hashing use
 * only that time, so equal entries also hash alike.
 */
package app.thumbnail;

import media.MetadataSet;

public final class ThumbnailMetadata implements MetadataSet.Entry
{

    public final long presentationTimeUs;

    public ThumbnailMetadata(long presentationTimeUs)
    {
        this.presentationTimeUs = presentationTimeUs;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // Only another ThumbnailMetadata with the same time is equal; null and other types give
        // false.
        if (obj != null && ThumbnailMetadata.class == obj.getClass())
        {
            ThumbnailMetadata thumbnailMetadata = (ThumbnailMetadata)obj;
            return this.presentationTimeUs == thumbnailMetadata.presentationTimeUs;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // The Long hash of the time plus 527 (17 * 31), e.g. a time of 1000 hashes to 1000 + 527 =
        // 1527.
        return Long.valueOf(this.presentationTimeUs).hashCode() + 527;
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder("ThumbnailMetadata: presentationTimeUs=");
        builder.append(this.presentationTimeUs);
        return builder.toString();
    }
}
