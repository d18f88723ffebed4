package titleactions;

import android.view.View;

import com.welvelix.thvideoplayer.ui.activity.CastImageActivity;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 2: the back arrow of the image cast screen; the screen exits (after its exit ad, if any).
 */
public final class TitleBarClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TitleBarClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((CastImageActivity) target).showExitAdThenFinish();
                return;
            default:
        }
    }
}
