package dialog;

import com.welvelix.common.ui.thinklist.ThinkItem;

/**
 * A list of choices, one tapped at a time.
 */
public final class ChoiceDialog {
    private ChoiceDialog() {
    }

    /** A choice was tapped: its position and id (a list row's click, under this name). */
    public interface Listener extends ThinkItem.ClickListener {
        void onLanguageChosen(int position, int id);

        @Override
        default void onItemClick(int position, int id) {
            onLanguageChosen(position, id);
        }
    }
}
