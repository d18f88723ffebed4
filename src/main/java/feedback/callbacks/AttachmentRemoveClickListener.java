/*
 * Removes one attachment from the feedback form when its remove control is tapped. The Uri is read
 * from the tapped view's tag and dropped from the activity's attachments, the attachment's row is
 * taken out of attachmentContainer, and the add-image button is put back.
 */
package feedback.callbacks;

import android.net.Uri;
import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

public final class AttachmentRemoveClickListener implements View.OnClickListener {

    public final FeedbackActivity activity;
    public final View attachmentView;

    public AttachmentRemoveClickListener(final FeedbackActivity activity, final View attachmentView) {
        this.activity = activity;
        this.attachmentView = attachmentView;
    }

    @Override
    public final void onClick(final View view) {
        final Uri attachmentUri = (Uri) view.getTag();
        // A view with no Uri tag leaves the list, the layout and the keyboard unchanged.
        if (attachmentUri == null) return;
        final FeedbackActivity activity = this.activity;
        activity.attachments.remove(attachmentUri);
        activity.attachmentContainer.removeView(attachmentView);
        activity.addAddImageButton();
        activity.hideKeyboard();
    }
}
