/*
 * One click handler shared by three screens: the type code chosen at construction decides what the
 * target object must be and what a click does.
 */
package app.popup;

import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.drasavik.main.ui.activity.DownloadTaskPhotoViewActivity;

import common.Logger2;

public final class PopupClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PopupClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            // Type 0 expects a DialogPopupWindow. If its tab item is still present, it goes to the
            // presenter's tab action, and the popup closes either way.
            case 0:
                DialogPopupWindow popup = (DialogPopupWindow) obj;
                if (popup.item != null) {
                    popup.item.browserTab.tabFragment.presenterHolder.getPresenter().handleTabAction(popup.item.tabInfo);
                }
                popup.dismiss();
                return;
            // Type 1 expects the photo-view activity and finishes it.
            case 1:
                Logger2 photoViewLogger = DownloadTaskPhotoViewActivity.logger;
                ((DownloadTaskPhotoViewActivity) obj).finish();
                return;
            // Any other type expects a FeedbackActivity; a target of the wrong class fails the
            // cast with a ClassCastException.
            default:
                Logger2 feedbackLogger = FeedbackActivity.LOG;
                FeedbackActivity feedbackActivity = (FeedbackActivity) obj;
                // The add-image tile: an image is picked, and the keyboard is hidden.
                feedbackActivity.pickAttachment();
                feedbackActivity.hideKeyboard();
                return;
        }
    }
}
