package zoom;

import android.graphics.Bitmap;

/**
 * The bitmap a ZoomImageView shows; an empty holder releases the page's image.
 */
public class ImageHolder {
    public final Bitmap bitmap;

    public ImageHolder() {
        this(null);
    }

    public ImageHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
