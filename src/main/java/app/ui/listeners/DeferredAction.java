package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.drasavik.main.ui.activity.DownloadFromAppActivity;
import com.drasavik.main.ui.activity.MainActivity;

import interstitial.InterstitialAdHolder;
import callbacks.DownloadCallback;
import events.EventDispatch;
import functions.Supplier;
import io.bidmachine.protobuf.rendering.Rendering;
import common.Logger2;
import app.ads.loader.SelectedItemsHolder;
import app.util.AndroidUtil;
import app.util.StringUtils;

/**
 * One class serves three interfaces, and source's type depends on the entry point: a ScaleType for
 * get, the event's value for invoke, and a DownloadFromAppActivity for run.
 */
public final class DeferredAction implements Supplier, EventDispatch.EventListener, InterstitialAdHolder.PendingAction {
    public final Object source;

    public DeferredAction(final Object source) {
        this.source = source;
    }

    /**
     * The first argument is not kept. Only the second becomes source.
     */
    public DeferredAction(final DownloadCallback irrelevant_unused, final Object callbackBinding) {
        this.source = callbackBinding;
    }

    @Override
    public Object get() {
        // For example, "Unsupported ScaleType - " followed by the enum constant's name.
        return "Unsupported ScaleType - " + ((Rendering.Image.ScaleType) source).name();

    }

    @Override
    public void invoke(final Object listener) {
        // The listener takes the event by its type only (as the other DownloadCallback events do).
        ((DownloadCallback) listener).getClass();

    }

    @Override
    public boolean run() {
        // Returns false only when the clipboard has no first item. Every other path, including a
        // finishing or non-resumed activity, returns true.
        final DownloadFromAppActivity activity = (DownloadFromAppActivity) source;
        int requestCode = DownloadFromAppActivity.defaultAppType;

        // UI/lifecycle safety
        if (activity.isFinishing() || activity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
            return true;
        }

        Logger2 log = AndroidUtil.LOG;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
        ClipData clip;
        ClipData.Item item;
        // Only the first clip item is read. A missing clipboard or an empty clip counts as no
        // item.
        if (clipboard != null && (clip = clipboard.getPrimaryClip()) != null && clip.getItemCount() > 0) {
            item = clip.getItemAt(0);
        } else {
            item = null;
        }
        if (item == null) {
            return false;
        }
        CharSequence textSeq = item.getText();
        // A clip without text returns true and shows nothing.
        if (textSeq != null) {
            String raw = textSeq.toString();
            String extracted = StringUtils.extractUrl(raw);

            if (!TextUtils.isEmpty(extracted))
                if(extracted.startsWith("http")){
                    if(!SelectedItemsHolder.getInstance(activity).selectedIds.contains(extracted)){
                        final MainActivity.LinkCopiedDialogFragment dialog = new MainActivity.LinkCopiedDialogFragment();
                        Bundle args = new Bundle();
                        args.putString("url", extracted);
                        dialog.setArguments(args);
                        // An existing dialog under the same tag is closed before the new one is
                        // shown.
                        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("LinkFromCopyDetectedDialogFragment");
                        if (f instanceof MainActivity.LinkCopiedDialogFragment) {
                            ((MainActivity.LinkCopiedDialogFragment) f).dismissSafely(activity);
                        }
                        dialog.showSafely(activity, "LinkFromCopyDetectedDialogFragment");
                    }
                }
        }
        return true;
    }
}
