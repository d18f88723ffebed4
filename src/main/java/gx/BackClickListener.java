package gx;

import android.app.Activity;
import android.view.View;

/** R8 merged click listener (target, kind). Kind 0: the website-shortcut screen's back button closes it. */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
