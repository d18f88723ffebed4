/*
 * Base fragment that creates its BottomTipsDialogFragment `presenter` in onAttach and runs queued
 * tasks on each resume. show2 depends on that presenter, so it only works after attach. findView
 * returns null whenever the fragment has no view.
 */
package app.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;

import app.dialog.BottomTipsDialogFragment;
import deferred.DeferredTaskQueue;

public class PresenterFragment extends Fragment {
    public BottomTipsDialogFragment presenter;

    public final <T extends View> T findView(int id) {
        View view = getView();
        if (view != null) {
            return (T) view.findViewById(id);
        }
        return null;
    }

    public final void show2(DialogFragment dialogFragment, String tag) {
        this.presenter.showDialog(dialogFragment, tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.presenter = new BottomTipsDialogFragment(getChildFragmentManager(), this, getActivity());
    }

    /** Tasks queued until the fragment is resumed (e.g. a detection that shows dialogs). */
    public final DeferredTaskQueue pendingTasks = new DeferredTaskQueue();

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so queued tasks see a resumed fragment; this happens again on
        // every resume.
        pendingTasks.runAll();
    }
}
