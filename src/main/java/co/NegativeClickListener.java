package co;

import android.app.Activity;
import android.view.View;

/** R8 merged click listener (target, kind). Kind 1: the shortcut search screen's back button closes it. */
public final class NegativeClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NegativeClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
