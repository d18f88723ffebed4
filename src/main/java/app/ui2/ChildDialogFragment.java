/*
 * Dialog base that holds its parent's video while it is attached. When the parent fragment is a
 * VideoViewFragment, onAttach asks it to pause and onDetach asks it to resume.
 */
package app.ui2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

public class ChildDialogFragment extends BaseDialogFragment {
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent instanceof VideoViewFragment) {
            ((VideoViewFragment) parent).pauseVideoIfNeeded();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        // Paired with the pause in onAttach, so a dialog shown over a VideoViewFragment asks once
        // to pause and once to resume.
        Fragment parent = getParentFragment();
        if (parent instanceof VideoViewFragment) {
            ((VideoViewFragment) parent).resumePlaybackIfPaused();
        }
        super.onDetach();
    }
}
