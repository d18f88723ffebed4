package mediainfo;

import java.util.ArrayList;

/**
 * The large images of a page.
 */
public final class ImageListResult {
    public final ArrayList<String> imageUrls = new ArrayList<>();
    public String title;
    public String pageUrl;
}
