package subtitle2;

import com.welvelix.thvideoplayer.ui.view.SubtitleTextView;

/** The subtitle text on screen: what the renderer last showed in its view; clear() empties both. */
public final class TextBuffer {
    public final SubtitleTextView view;
    public String text;

    public TextBuffer(SubtitleTextView view) {
        this.view = view;
    }

    public void show(String value) {
        text = value;
        view.setSubtitleText(value);
    }

    public void clear() {
        text = null;
        view.setSubtitleText(null);
    }
}
