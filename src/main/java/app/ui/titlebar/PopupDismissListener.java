package app.ui.titlebar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Cleanup when the title bar popup menu is dismissed: detaches the custom popup view
 * and notifies the popup menu listener.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final TitleBar titleBar;

    public PopupDismissListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    /**
     * A view can have only one parent, so the custom view is removed here so that the next show()
     * can add it to a new container.
     */
    @Override
    public void onDismiss() {
        // Detach the custom view from the popup.
        View customView = titleBar.popupCustomView;
        if (customView != null) {
            ViewGroup parent = (ViewGroup) customView.getParent();
            if (parent != null) {
                parent.removeView(titleBar.popupCustomView);
            }
        }
        // The menu listener is told only after the custom view has been detached.
        TitleBar.PopupMenuListener listener = titleBar.popupMenuListener;
        if (listener != null) {
            listener.onPopupDismissed();
        }
    }
}
