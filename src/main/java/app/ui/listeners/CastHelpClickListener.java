/*
 * Passes the fixed text to the activity's openUrl on every click; both the activity and the text
 * are set once at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;

public final class CastHelpClickListener implements View.OnClickListener{
    public final CastHelpActivity activity;
    public final String text;
    public CastHelpClickListener(CastHelpActivity activity, String text) {
        super();
        this.activity = activity;
        this.text = text;
    }
@Override
public void onClick(View v) {
        activity.openUrl(text);
    }
}
