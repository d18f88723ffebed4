package actions;

import android.app.Activity;
import android.view.View;

/**
 * Merged lambda: case 3 is the address screen's back button, which leaves the screen as the back
 * key does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
            default:
                ((Activity) target).onBackPressed();
        }
    }
}
