package render;

/** The player's render pipeline; Listener is the role a merged lambda takes in it. */
public final class Pipeline {
    private Pipeline() {
    }

    public interface Listener {
    }
}
