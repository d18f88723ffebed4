package viewactions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 1: the solutions row of the cast solution screen opens the cast help.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                Activity activity = (Activity) target;
                activity.startActivity(new Intent(activity, CastHelpActivity.class));
                return;
            default:
        }
    }
}
