package app.image;

import common.Logger2;

/** The image loading code's logger. */
public final class ImageLoader {
    public static final Logger2 logger = new Logger2("ImageLoader");

    private ImageLoader() {
    }
}
