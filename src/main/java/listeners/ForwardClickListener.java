package listeners;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastWebVideoActivity;
import com.welvelix.thvideoplayer.ui.presenter.CastWebVideoPresenter;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 0: the forward button of the web cast screen; the TV's player jumps ahead.
 */
public final class ForwardClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ForwardClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CastWebVideoActivity activity = (CastWebVideoActivity) target;
                ((CastWebVideoPresenter) activity.presenterHolder.getOrCreatePresenter()).forward();
                return;
            default:
        }
    }
}
