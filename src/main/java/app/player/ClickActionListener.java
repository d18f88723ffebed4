package app.player;

import android.content.Intent;
import android.view.View;

import app.browser.HomeFragment;

import com.drasavik.main.ui.activity.AppRalviLinActivity;

/**
 * R8 merged click listener: a target and a case number. Case 2: the home page's pro button opens
 * the upgrade screen; its result comes back through the fragment's proLauncher.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            HomeFragment fragment = (HomeFragment) target;
            fragment.proLauncher.launch(new Intent(fragment.getContext(), AppRalviLinActivity.class), null);
        }
    }
}
