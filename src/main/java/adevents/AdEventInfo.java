package adevents;

/**
 * The scene a full-screen or native ad was asked for and the id that ties its paid, showing, click
 * and close events together.
 */
public final class AdEventInfo {
    public final String scene;
    public final String id;

    public AdEventInfo(String scene, String id) {
        this.scene = scene;
        this.id = id;
    }

    @Override
    public String toString() {
        return "AdEventInfo{scene='" + scene + "', id='" + id + "'}";
    }
}
