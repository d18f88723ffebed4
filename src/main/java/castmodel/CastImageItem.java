package castmodel;

/** One image of an image cast: the address the TV loads it from. */
public class CastImageItem {
    public final String url;

    public CastImageItem(String url) {
        this.url = url;
    }
}
