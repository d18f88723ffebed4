/*
 * Writes a position, formatted as a clock, into a text view only if the view's tag still matches
 * the item it was started for; a null or different tag leaves the text as it is.
 */
package app.player;

import android.net.Uri;
import android.widget.TextView;

import helpers.LogHolder;

import app.util.StringUtils;

public final class TimeTextUpdater implements Runnable {
    public final PlaybackInfo holder;
    public final long position;

    public TimeTextUpdater(PlaybackInfo playbackInfo, long position) {
        this.holder = playbackInfo;
        this.position = position;
    }

    @Override
    public final void run() {
        TextView textView = this.holder.view;
        Uri uri = this.holder.uri;
        long duration = this.holder.duration;
        Object tag = textView.getTag();
        if (tag != null) {
            StringBuilder append = new StringBuilder().append("uri:").append(uri).append(",").append("id:");
            String str = tag.toString();
            // The expected tag is "uri:" + uri + ",id:" + duration; e.g. uri U and duration 5000
            // give "uri:U,id:5000".
            if (str.equals(append.append(duration).toString())) {
                textView.setText(StringUtils.formatClock(LogHolder.toSeconds(this.position)));
            }
        }
    }
}
