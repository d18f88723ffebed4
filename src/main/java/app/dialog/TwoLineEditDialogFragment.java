/*
 * Base class for bottom-sheet dialogs with a title, two labelled text fields and negative and
 * positive buttons. Subclasses supply every text through the abstract getters, which initViews
 * reads once while onCreateView builds the view. The listeners on the fields call
 * updateConfirmState, which enables the positive button only while both fields hold text. onStart
 * pins the window to the bottom at full width before the dialog is shown.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.drasavik.main.ui.view.DialogEditText;

import app.listeners.DismissClickListener;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import app.ui.PopupActionClickListener2;

import pdownloader.social.media.saver.video.downloader.R;

public abstract class TwoLineEditDialogFragment extends BaseDialogFragment {

    public AppCompatTextView titleView, firstLabel, secondLabel;
    public DialogEditText firstEdit, secondEdit;
    public AppCompatButton negativeButton, positiveButton;

    /**
     * Static so the field listeners can call it with their fragment; it does nothing until
     * initViews has set both fields, and text in the first field with an empty second one disables
     * the positive button.
     */
    public static void updateConfirmState(TwoLineEditDialogFragment f) {
        if (f.firstEdit != null && f.secondEdit != null) {
            boolean enabled = !TextUtils.isEmpty(f.firstEdit.getText()) && !TextUtils.isEmpty(f.secondEdit.getText());
            f.positiveButton.setEnabled(enabled);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sheet_two_line_edit, container);
        this.initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null)
            return;
        // Full width, bottom gravity and adjust-resize keep the sheet at the bottom edge, resized
        // to stay above the soft keyboard rather than hidden under it.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The show listener is attached before super.onStart, where DialogFragment shows the
        // dialog, so it is in place when the dialog appears.
        dialog.setOnShowListener(new DialogShowListener(this));
        super.onStart();
    }

    /**
     * Must run on the inflated layout: it looks up all seven views first, then applies the
     * subclass texts and listeners.
     */
    public void initViews(View view) {
        titleView = view.findViewById(R.id.title_tv);
        firstLabel = view.findViewById(R.id.first_tv);
        firstEdit = view.findViewById(R.id.first_edit);
        secondLabel = view.findViewById(R.id.second_tv);
        secondEdit = view.findViewById(R.id.second_edit);
        negativeButton = view.findViewById(R.id.btn_negative);
        positiveButton = view.findViewById(R.id.btn_positive);
        firstEdit.setEditTextBackground(R.drawable.shape_bg_button_common);
        secondEdit.setEditTextBackground(R.drawable.shape_bg_button_common);
        titleView.setText(getTitleText());
        firstLabel.setText(getFirstLabel());
        secondLabel.setText(getSecondLabel());

        String hint1 = getFirstHint(), hint2 = getSecondHint();
        firstEdit.setHint(hint1);
        secondEdit.setHint(hint2);
        negativeButton.setText(getNegativeText());
        positiveButton.setText(getPositiveText());
        // The field listeners are assigned to the public listener field directly; the negative
        // button dismisses through DismissClickListener, and the positive one goes to
        // PopupActionClickListener2 with argument 3.
        firstEdit.listener = new FirstEditListener(this);
        secondEdit.listener = new SecondEditListener(this);
        negativeButton.setOnClickListener(new DismissClickListener(this, 1));
        positiveButton.setOnClickListener(new PopupActionClickListener2(this, 3));

    }

    public abstract String getTitleText();

    public abstract String getFirstLabel();

    public abstract String getSecondLabel();

    public abstract String getSupplementaryText();

    public abstract String getFirstHint();

    public abstract String getSecondHint();

    public abstract String getNegativeText();

    public abstract String getPositiveText();

}
