/*
 * Reads an image file's pixel size by decoding only its bounds and returns width and height in a
 * small holder.
 */
package app.util2;

import android.graphics.BitmapFactory;

import common.Logger2;

public final class ImageSizeReader
{

    public static ImageSize readImageSize(String path)
    {
        BitmapFactory.Options bitOptions = new BitmapFactory.Options();

        // Decode the height and width of the photo without fully decoding it into memory
        bitOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bitOptions);
        // If decoding fails, BitmapFactory sets outWidth to -1, so a missing or unreadable file
        // gives a width of -1.
        int width = bitOptions.outWidth;
        int height = bitOptions.outHeight;
        ImageSize imageSize = new ImageSize();
        imageSize.width = width;
        imageSize.height = height;
        return imageSize;
    }

    public static final int DEFAULT_SIZE;

    static
    {
        DEFAULT_SIZE = 0;
        Logger2.createTag("");
    }

    public static final class ImageSize
    {
        public int width;
        public int height;
    }

}
