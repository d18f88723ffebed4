package callbacks;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import app.dialog.MediaSelectDialogFragment;

/**
 * R8 merged lambda of an activity result (target, kind). Kind 5: the media picker's image preview
 * (PreviewImageActivity) closed; its Intent (null unless RESULT_OK) tells whether the selection
 * changed ("UPDATED") and whether the download was asked for ("key_if_download").
 */
public final class ActivityResultHandler implements ActivityResultCallback<Object> {
    public final Object target;
    public final int kind;

    public ActivityResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        MediaSelectDialogFragment fragment = (MediaSelectDialogFragment) target;
        Intent data = (Intent) result;
        if (data == null || fragment.gridAdapter == null) {
            return;
        }
        if (data.getBooleanExtra("UPDATED", false)) {
            fragment.gridAdapter.notifyDataSetChanged();
            fragment.updateSelectionState();
        }
        if (data.getBooleanExtra("key_if_download", false)) {
            fragment.startDownloadOrDisclaim();
        }
    }
}
