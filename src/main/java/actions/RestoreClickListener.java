package actions;

import android.view.View;

import com.welvelix.license.ui.activity.BaseRalviLinActivity;

/**
 * Merged click listener (R8): kind 2 is "restore purchase" of an upgrade screen (its presenter
 * looks for purchases the user already holds).
 */
public final class RestoreClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RestoreClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                ((BaseRalviLinActivity<?>) target).presenterHolder.getPresenter().setLoading(true);
        }
    }
}
