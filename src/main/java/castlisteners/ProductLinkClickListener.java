package castlisteners;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastHelpActivity;

/**
 * Merged lambdas (R8): an action, a target and an argument.
 * Action 0: a product link in the cast help text; the help screen opens its page.
 */
public final class ProductLinkClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object argument;

    public ProductLinkClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                ((CastHelpActivity) target).openUrl((String) argument);
                return;
            default:
        }
    }
}
