/*
 * Immutable pair of available and total byte counts with value equality. Two instances are equal
 * when both counts match, and hashCode and toString are built from the same two fields.
 */
package com.moloco.sdk.internal.utils;

/**
 * Data class representing storage information.
 */
public final class StorageInfo {
    public final long availableBytes;

    public final long totalBytes;

    public StorageInfo(long availableBytes, long totalBytes) {
        this.availableBytes = availableBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageInfo)) {
            return false;
        }
        if (availableBytes != ((StorageInfo) obj).availableBytes) {
            return false;
        }
        return totalBytes == ((StorageInfo) obj).totalBytes;
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the available hash plus the total hash; for example, available 2
        // and total 10 give 2*31+10 = 72.
        return Long.hashCode(totalBytes) +
                (Long.hashCode(availableBytes) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("StorageInfo(availableBytes=").append(availableBytes).append(", totalBytes=")
                .append(totalBytes).append(')').toString();
    }
}
