/*
 * Mutable pair of a DRM session and a Format; release only nulls both fields and does not call
 * release on the session.
 */
package app.callbacks;

import androidx.media3.common.Format;

public final class ResourceHolder {
    public androidx.media3.exoplayer.drm.DrmSession resource;
    public Format format;

    public final void release() {
        this.resource = null;
        this.format = null;
    }
}
