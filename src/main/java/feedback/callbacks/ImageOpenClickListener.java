package feedback.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

public final class ImageOpenClickListener implements View.OnClickListener {

    public final FeedbackActivity activity;
    public final Uri imageUri;

    public ImageOpenClickListener(final FeedbackActivity activity, final Uri imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public final void onClick(final View view) {
        final Uri image = imageUri;
        // A null Uri makes the tap do nothing.
        if (image == null) return;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(image, "image/*");
        // The read grant lets the receiving app open a content Uri that it holds no permission of
        // its own for.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
        activity.hideKeyboard();
    }
}
