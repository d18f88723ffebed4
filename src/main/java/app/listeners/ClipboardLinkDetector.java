/*
 * Runs as a pending action tied to the interstitial holder. It reads the first clipboard item and
 * pulls a link out of its text. Unless that link is already in the selected-items set, it replaces
 * any open link-copied dialog with a new one for the link. A launch-time check started with a from
 * extra shows a no-link toast when no link is found. It returns false only when the clipboard has
 * no first item; every other path returns true.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.ads.loader.SelectedItemsHolder;
import interstitial.InterstitialAdHolder;
import app.util.StringUtils;
import com.drasavik.main.ui.activity.MainActivity;

import pdownloader.social.media.saver.video.downloader.R;

public final class ClipboardLinkDetector implements InterstitialAdHolder.PendingAction {
    public final MainActivity activity;
    public final boolean fromLaunch;

    public ClipboardLinkDetector(MainActivity activity, boolean fromLaunch) {
        this.activity = activity;
        this.fromLaunch = fromLaunch;
    }

    @Override // interstitial.InterstitialAdHolder.PendingAction
    public final boolean run() {
        MainActivity activity = this.activity;
        // The clipboard is not read and no dialog is shown unless the activity is resumed and not
        // finishing; this early exit still returns true.
        if (activity.isFinishing() || activity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return true;
        }
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
        ClipData primaryClip;
        ClipData.Item itemAt;
        // getSystemService may return null and a clip may hold zero items; both cases leave no
        // item.
        if (clipboardManager != null && (primaryClip = clipboardManager.getPrimaryClip()) != null
                && primaryClip.getItemCount() > 0) {
            itemAt = primaryClip.getItemAt(0);
        } else {
            itemAt = null;
        }
        if (itemAt == null) {
            return false;
        }
        CharSequence text = itemAt.getText();
        boolean fromLaunch = this.fromLaunch;
        // getText is null for an item that carries no text, and that case is handled like text
        // with no link.
        if (text == null) {
            // The toast appears only for a check flagged fromLaunch whose intent has a from extra,
            // so other checks stay silent.
            if (fromLaunch && activity.getIntent().getStringExtra("from") != null) {
                Toast.makeText(activity, activity.getString(R.string.no_link_detected), 1).show();
            }
        } else {
            String urlFromText = StringUtils.extractUrl(text.toString());
            // The extracted string must be non-empty and start with http; https links pass this
            // prefix check as well.
            if (!TextUtils.isEmpty(urlFromText) && urlFromText.startsWith("http")) {
                // A link already in selectedIds gets no dialog and no toast, and the method still
                // returns true.
                if (!SelectedItemsHolder.getInstance(activity).selectedIds.contains(urlFromText)) {
                    MainActivity.LinkCopiedDialogFragment linkCopiedDialogFragment = new MainActivity.LinkCopiedDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", urlFromText);
                    linkCopiedDialogFragment.setArguments(bundle);
                    // An earlier dialog under the same tag is dismissed first, so at most one is
                    // showing; its show, committed asynchronously, is run first so the lookup sees it.
                    activity.getSupportFragmentManager().executePendingTransactions();
                    Fragment findFragmentByTag = activity.getSupportFragmentManager().findFragmentByTag("LinkFromCopyDetectedDialogFragment");
                    if (findFragmentByTag instanceof MainActivity.LinkCopiedDialogFragment) {
                        ((MainActivity.LinkCopiedDialogFragment) findFragmentByTag).dismissSafely(activity);
                    }
                    linkCopiedDialogFragment.showSafely(activity, "LinkFromCopyDetectedDialogFragment");
                    return true;
                }
            } else if (fromLaunch && activity.getIntent().getStringExtra("from") != null) {
                Toast.makeText(activity, activity.getString(R.string.no_link_detected), 1).show();
            }
        }
        return true;
    }
}
