/*
 * Dispatches a click by kind. Kind 0 hands it to the floating background-audio layout's static
 * click handler. Any other value switches a nested browser fragment's parent to its main tab and
 * then may prompt about default settings. The target is cast at click time, so it must match the
 * kind.
 */
package app.player.ui2;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.BackgroundAudioInAppFloatingRootLayout;
import com.drasavik.main.ui.activity.SetAsDefaultActivity;

import app.browser.WebBrowserFragment;
import app.browser.WebBrowserFragment2;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BackgroundAudioInAppFloatingRootLayout layout = (BackgroundAudioInAppFloatingRootLayout) this.target;
                BackgroundAudioInAppFloatingRootLayout.handleClick(layout);
                break;
            }
            default: {
                WebBrowserFragment2 fragment = (WebBrowserFragment2) this.target;
                // Nothing happens when the fragment is not nested in a WebBrowserFragment, and
                // that includes having no parent at all, since instanceof is false for null.
                if (fragment.getParentFragment() instanceof WebBrowserFragment) {
                    ((WebBrowserFragment) fragment.getParentFragment()).selectMainTab();
                    SetAsDefaultActivity.promptIfNeeded(fragment.requireContext());
                }
                break;
            }
        }
    }
}
