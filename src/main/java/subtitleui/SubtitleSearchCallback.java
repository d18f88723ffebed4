package subtitleui;

import subtitle2.SubtitleController;

/** The online subtitle result sheet waiting for a downloaded subtitle to be applied. */
public final class SubtitleSearchCallback implements SubtitleController.Callback {
    public final Object view;

    public SubtitleSearchCallback(Object view) {
        this.view = view;
    }
}
