package tasks;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;

import app.util.StringUtils;

/**
 * R8 merged runnable (target, kind). Kind 3: back on the tips screen (its clipboard was cleared
 * when it opened), a link copied in the other app is handed back to the download-from-app screen
 * that opened the tips, which detects it.
 */
public final class DelayedTabRefresh implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTabRefresh(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
            default: {
                DownloadFromAppTipsActivity activity = (DownloadFromAppTipsActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
                if (clip == null || clip.getItemCount() <= 0 || clip.getItemAt(0).getText() == null) {
                    return;
                }
                String url = StringUtils.extractUrl(clip.getItemAt(0).getText().toString());
                if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                    return;
                }
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("url", url));
                activity.finish();
                break;
            }
        }
    }
}
