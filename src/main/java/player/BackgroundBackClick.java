package player;

import android.app.Activity;
import android.view.View;

import app.player.BackgroundAudioWidgets;

/**
 * Merged lambdas (R8): a captured target and a kind.
 * Kind 0: the back arrow of the background playback panel's title bar; the screen goes back as
 * with the back key.
 */
public final class BackgroundBackClick implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackgroundBackClick(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Activity activity = ((BackgroundAudioWidgets) target).controller.getActivity();
                if (activity instanceof androidx.activity.ComponentActivity) {
                    ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
                } else if (activity != null) {
                    activity.finish();
                }
                return;
            default:
        }
    }
}
