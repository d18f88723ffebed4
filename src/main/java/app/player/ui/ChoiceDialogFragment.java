/*
 * A bottom sheet fragment whose layout is built in code: a centred message above a Save button and
 * a Discard button. The listener is picked up from the context when the fragment attaches. Each
 * button is wired to a shared listener class that gets this fragment and a kind number.
 */
package app.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.listeners.CastListClickListener;
import listeners.ActionClickListener;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * The bottom sheet that asks whether to keep unsaved changes: Save tells the listener to save,
 * Discard tells it to drop them. The listener is the hosting activity.
 */
public class ChoiceDialogFragment extends BottomSheetDialogFragment {

    /**
     * onConfirm forwards to onSaveChangesClicked by default, so an implementer only has to supply
     * that method unless it overrides onConfirm.
     */
    public interface ChoiceDialogListener {
        void onSaveChangesClicked();

        /** Save was chosen. */
        default void onConfirm() {
            onSaveChangesClicked();
        }

        /** Discard was chosen. */
        default void onChoiceSelected() {
        }
    }

    /**
     * This stays null when the attaching context does not implement ChoiceDialogListener.
     */
    public ChoiceDialogListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check lets a host without the interface attach without a
        // ClassCastException.
        if (context instanceof ChoiceDialogListener) {
            listener = (ChoiceDialogListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // 20dp converted to pixels. At density 2.0 this is 40px, and the cast truncates any
        // fraction.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText(R.string.th_unsaved_changes);
        message.setTextSize(16f);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        Button save = new Button(context);
        save.setText(R.string.th_save);
        // Save and Discard use different listener classes, given kinds 2 and 1 with this fragment
        // as target.
        save.setOnClickListener(new ActionClickListener(this, 2));
        root.addView(save);
        Button discard = new Button(context);
        discard.setText(R.string.th_discard);
        discard.setOnClickListener(new CastListClickListener(this, 1));
        root.addView(discard);
        return root;
    }
}
