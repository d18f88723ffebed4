package gx;

import android.content.Intent;
import android.view.View;

import com.drasavik.main.business.shortcut.ui.activity.SearchShortcutActivity;
import com.drasavik.main.business.shortcut.ui.activity.WebsiteShortcutActivity;

/**
 * R8 merged click listener (target, kind). Kind 0: the website-shortcut screen's search box opens
 * the shortcut search; coming back, the list is read again.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SearchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
            default: {
                WebsiteShortcutActivity activity = (WebsiteShortcutActivity) target;
                activity.activityResultLauncher.launch(new Intent(activity, SearchShortcutActivity.class));
                break;
            }
        }
    }
}
