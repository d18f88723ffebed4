/*
 * The three showSafely overloads funnel into the FragmentManager one: the activity form drops a
 * missing, finishing or destroyed host, the Fragment form drops a parent that is not added, and
 * the manager form skips one whose state is saved before calling show. The nested Builder gathers
 * title, message, list, view and button fields, and its create turns them into an AlertDialog.
 * createDefaultDialog uses an empty Builder for a dialog that removes itself as soon as it
 * appears.
 */
package com.welvelix.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Base of the app's dialogs. showSafely and dismissSafely do nothing where the host can no longer
 * take a fragment transaction (gone, finishing, or its state already saved), instead of throwing.
 */
public class BaseDialogFragment extends AppCompatDialogFragment {

    public void showSafely(@Nullable FragmentActivity activity, String tag) {
        // The null check comes first, so isFinishing is never called on null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        showSafely(activity.getSupportFragmentManager(), tag);
    }

    /**
     * Shows this dialog as a child of the given fragment.
     */
    public void showSafely(Fragment parent, String tag) {
        if (!parent.isAdded()) {
            return;
        }
        showSafely(parent.getChildFragmentManager(), tag);
    }

    public void showSafely(FragmentManager fragmentManager, String tag) {
        // After the host's state is saved, show's commit would throw IllegalStateException, so the
        // call is skipped and nothing is shown.
        if (fragmentManager.isStateSaved()) {
            return;
        }
        show(fragmentManager, tag);
    }

    public void dismissSafely(@Nullable FragmentActivity activity) {
        // dismissAllowingStateLoss does not throw after state is saved; the isAdded guard skips a
        // dialog that was never shown or is already removed.
        if (activity != null && !activity.isFinishing() && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /** The dialog of a fragment that has nothing to show (no arguments): it closes once shown. */
    public AlertDialog createDefaultDialog() {
        // A Builder with no fields set yields a dialog with no title, message, list or buttons.
        AlertDialog dialog = new Builder(requireContext()).create();
        dialog.setOnShowListener(shown -> dismissAllowingStateLoss());
        return dialog;
    }

    /**
     * A dialog fragment hosted by one kind of activity.
     */
    public static class ActivityDialogFragment<A extends FragmentActivity> extends BaseDialogFragment {
        @SuppressWarnings("unchecked")
        public A getHostActivity() {
            // Unchecked cast: a host of another type only fails where the result is used as A, and
            // a detached fragment gets null.
            return (A) getActivity();
        }
    }

    /**
     * One row of a list dialog.
     */
    public static class Item {
        public final CharSequence text;

        public Item(CharSequence text) {
            this.text = text;
        }
    }

    /**
     * Builds the kit's alert dialog: title, message (or list, or a custom view) and up to two
     * buttons.
     */
    public static class Builder {
        public final Context context;
        public CharSequence title;
        /** View.GONE leaves the dialog without a title. */
        public int titleVisibility = View.VISIBLE;
        public CharSequence message;
        /**
         * True moves the message out of the dialog's own message area into a selectable TextView.
         */
        public boolean messageSelectable;
        public View contentView;
        public List<Item> items;
        public DialogInterface.OnClickListener onItemClickListener;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        /**
         * False disables the positive button once the dialog is shown; it has effect only when
         * positiveText is set.
         */
        public boolean positiveEnabled = true;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int resId) {
            title = context.getString(resId);
            return this;
        }

        public Builder setMessage(int resId) {
            message = context.getString(resId);
            return this;
        }

        public Builder setPositiveButton(int resId, @Nullable DialogInterface.OnClickListener listener) {
            positiveText = context.getString(resId);
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, @Nullable DialogInterface.OnClickListener listener) {
            negativeText = context.getString(resId);
            negativeListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (title != null && titleVisibility != View.GONE) {
                builder.setTitle(title);
            }
            // A list wins over a message: with both items and a non-selectable message set, only
            // the list is shown.
            if (items != null) {
                CharSequence[] texts = new CharSequence[items.size()];
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = items.get(i).text;
                }
                builder.setItems(texts, onItemClickListener);
            } else if (message != null && !messageSelectable) {
                builder.setMessage(message);
            }
            if (contentView != null) {
                builder.setView(contentView);
            } else if (message != null && messageSelectable && items == null) {
                TextView textView = new TextView(context);
                // 20 dp in pixels; at density 2.0 this is 40 px, with no bottom padding.
                int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
                textView.setPadding(padding, padding, padding, 0);
                textView.setText(message);
                textView.setTextIsSelectable(true);
                builder.setView(textView);
            }
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
            AlertDialog dialog = builder.create();
            // The dialog's buttons can only be reached once it is shown, so disabling waits for
            // the show listener.
            if (!positiveEnabled && positiveText != null) {
                dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false));
            }
            return dialog;
        }
    }
}
