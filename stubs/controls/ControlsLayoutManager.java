// Stand-in for an ExoPlayer/media3 internal class of an ad SDK's player fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package controls;

import android.view.View;

import java.util.ArrayList;

/** Lays out a player control view's parts for its minimal mode and UX state. */
public class ControlsLayoutManager {
    public View controlView;
    public View playerControlView;
    public View timeBar;
    public View minimalControls;
    public boolean minimalMode;
    public int uxState;
    public final ArrayList<View> shownButtons = new ArrayList<>();
    public final ArrayList<View> buttons = new ArrayList<>();

    /** Buttons flagged for hiding when only the minimal controls show. */
    public static boolean shouldHideInMinimalMode(View view) {
        return Boolean.TRUE.equals(view.getTag());
    }
}
