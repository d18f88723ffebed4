/*
 * UI-thread runnable that formats a duration with LogHolder.convertDuration and formatClock, then
 * writes it to a TextView only when the view's tag, as a string, equals the expected tag; a null
 * or changed tag leaves the text untouched.
 */
package app.mediaui;

import android.widget.TextView;

import app.util.StringUtils;

import helper.LogHolder;

public final class TagMatchDurationUpdater implements Runnable {
    public final TextView textView;
    public final String expectedTag;
    public final long value;

    public TagMatchDurationUpdater(TextView textView, long value, String expectedTag) {
        this.textView = textView;
        this.expectedTag = expectedTag;
        this.value = value;
    }

    @Override
    public final void run() {
        Object currentTag = textView.getTag();
        if (currentTag != null && currentTag.toString().equals(expectedTag)) {
            textView.setText(StringUtils.formatClock(LogHolder.convertDuration(value)));
        }
    }
}
