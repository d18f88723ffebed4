// Stand-in for Google Play services (Google Cast framework and its common API types; the device is not rebuilt): called members only.
package com.google.android.gms.cast;

/** Stand-in for the Cast framework's MediaSeekOptions: where to seek to, in milliseconds. */
public class MediaSeekOptions {
    private final long position;

    MediaSeekOptions(long position) {
        this.position = position;
    }

    public long getPosition() {
        return position;
    }

    public static class Builder {
        private long position;

        public Builder setPosition(long position) {
            this.position = position;
            return this;
        }

        public MediaSeekOptions build() {
            return new MediaSeekOptions(position);
        }
    }
}
