/*
 * Serves three callbacks at once: it formats labeled values as text, applies bottom window insets
 * as view padding, and accepts download events. A helper joins a number and a character onto a
 * builder.
 */
package androidx.activity;

import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import callbacks.DownloadCallback;
import events.EventDispatch;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import common.Logger2;
import models.LabeledValue;
import transforms.Transformer;

public final class InsetsPaddingListener implements EventDispatch.EventListener, Transformer, OnApplyWindowInsetsListener {
    public static String appendAndBuild(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public Object apply(Object value) {
        LabeledValue entry = (LabeledValue) value;
        // A label "Size" with value 5 becomes "Size: 5"; string concatenation turns a null label
        // or value into "null".
        return entry.label + ": " + entry.value;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Logger2 logger = FeedbackActivity.LOG;
        WindowInsetsCompat impl = insets;
        int bottom = impl.getInsets(519).bottom;
        // When inset type 8 is visible, its bottom replaces the bottom of the combined 519 mask.
        int i = impl.isVisible(8) ? impl.getInsets(8).bottom : bottom;

        // Left, top and right padding are overwritten with zero, removing any padding the view had
        // on those sides.
        view.setPadding(0, 0, 0, i);

        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    @Override
    public void invoke(Object event) {
        ((DownloadCallback) event).getClass();
    }

}
