/*
 * Performs one of three click actions picked by mode. Mode 0 copies the cast guide's address text
 * to the system clipboard and shows a long toast. Mode 1 finishes SettingActivity. Any other mode
 * dismisses a BookmarkEditFragment. The target is cast only when clicked, so a wrong target type
 * fails at that point.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import app.browser.BookmarkEditFragment;

import com.welvelix.thvideoplayer.ui.activity.CastGuideActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import pdownloader.social.media.saver.video.downloader.R;

public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode; // 0=copy, 1=back, else cancel

    public MultiClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                CastGuideActivity activity = (CastGuideActivity) target;
                // The text is read at click time, so it is whatever the field shows then. The
                // string "clipboard" used below is the value of Context.CLIPBOARD_SERVICE, and the
                // clip is labelled "text".
                String url = activity.addressText.getText().toString();
                ((ClipboardManager) activity.getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("text", url));
                // 显示复制成功提示
                Toast.makeText(activity, R.string.copy_success, Toast.LENGTH_LONG).show();
                break;
            }
            case 1: {
                // Finishing only closes SettingActivity; the clicked view is not used.
                SettingActivity activity = (SettingActivity) target;
                activity.finish();
                break;
            }
            default: {
                // Any mode other than 0 or 1 lands here.
                BookmarkEditFragment fragment = (BookmarkEditFragment) target;
                fragment.dismiss();
                break;
            }
        }
    }
}
