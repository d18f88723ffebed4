/*
 * Starts the WhatsApp batch-download flow for whichever host the constructor received: an
 * OpenAdsActivity or a DownloadFromAppFragment. If a WhatsApp folder URI was saved earlier, it
 * opens ChooseWhatsAppMediaItemsActivity on that folder. On API 29 and below it opens that
 * activity with no folder. On newer releases it first checks that WhatsApp is installed, then
 * listens for a fragment result under "request_key" and shows a directory-permission dialog.
 * registerLauncher creates an activity-result launcher on the same host. getContext() and each
 * host branch throw IllegalStateException when neither host is set.
 */
package dialogs2;

import android.app.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import com.drasavik.common.ui.OpenAdsActivity;
import com.drasavik.common.ui.OpenAdsActivity.WhatsappDelegateCallback;
import com.drasavik.main.ui.activity.ChooseWhatsAppMediaItemsActivity;

import common.Logger2;

import logging.LogUtil;

import app.mraid2.ActivityCallbackHandler;

import pdownloader.social.media.saver.video.downloader.R;

import app.browser.DownloadFromAppFragment;

import app.dialog.SpecialDirectoryPermissionDialog;

import app.util.AndroidUtil;

import app.settings2.AppPrefs;

public final class OpenWhatsappDelegate {
    public static final Logger2 logger = new Logger2("OpenWhatsappDelegate");

    /** What the host activity hands in: the activity to finish when the user cancels. */
    public static class Callbacks {
        public final Activity activity;

        public Callbacks(Activity activity) {
            this.activity = activity;
        }
    }
    /**
     * Null when the delegate is built from a fragment host.
     */
    public final WhatsappDelegateCallback callbacks;
    /**
     * Each constructor sets exactly one of activity and fragment. Every host branch below tests
     * activity first.
     */
    public OpenAdsActivity activity;
    public DownloadFromAppFragment fragment;
    public ActivityResultLauncher<Intent> launcher;


    public OpenWhatsappDelegate(DownloadFromAppFragment some) {
        this.fragment = some;
        this.callbacks = null;
    }

    public OpenWhatsappDelegate(OpenAdsActivity some, WhatsappDelegateCallback callbacks) {
        this.activity = some;
        this.callbacks = callbacks;
    }

    /**
     * The activity is returned directly as the Context. For a fragment host, Fragment.getContext()
     * is null while the fragment is not attached.
     */
    public final Context getContext() {
        if (this.activity != null) {
            return this.activity;
        } else if (this.fragment != null) {
            return this.fragment.getContext();
        } else {
            throw new IllegalStateException("Both mActivity and mFragment is null");
        }
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the host is started, so this
     * must run early. Results are delivered to an ActivityCallbackHandler that holds this
     * delegate.
     */
    public final void registerLauncher() {
        ActivityCallbackHandler callback = new ActivityCallbackHandler(this);
        ActivityResultLauncher<Intent> launcher;
        if (this.activity != null) {
            launcher = this.activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
        } else if (this.fragment != null) {
            launcher = this.fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
        } else {
            throw new IllegalStateException("Both mActivity and mFragment is null");
        }

        this.launcher = launcher;
    }

    public final void startBatchDownload() {

        // Holds a URI string. A null value means no folder has been saved, which sends the flow to
        // one of the two later branches.
        String url = AppPrefs.PREFS.getString(getContext(), "granted_whatsapp_document_file_uri", null);
        LogUtil.logValue("onWhatsappBatchDownloadClick url = ", url, logger);
        // A saved URI is used on every API level and skips both the install check and the
        // permission dialog.
        if (url != null) {
            Context context = getContext();
            Uri parse = Uri.parse(url);
            Intent intent = new Intent(context, ChooseWhatsAppMediaItemsActivity.class);
            intent.putExtra("data_root_file", parse);
            context.startActivity(intent);
        } else if (Build.VERSION.SDK_INT <= 29) {
            // Open the ChooseWhatsAppMediaItemsActivity
            getContext().startActivity(new Intent(getContext(), ChooseWhatsAppMediaItemsActivity.class));
        } else {
            // From API 30 on, without WhatsApp installed the user only sees a long toast and no
            // dialog appears.
            if (!AndroidUtil.isAppInstalled(getContext(), "com.whatsapp")) {
                Toast.makeText(getContext(), getContext().getString(R.string.whatsapp_not_installed), Toast.LENGTH_LONG).show();
                return;
            }

            // Start SpecialDirectoryPermissionDialogFragment, and register callback
            SpecialDirectoryPermissionDialog fragment = new SpecialDirectoryPermissionDialog();
            io.bidmachine.g_2 callback = new io.bidmachine.g_2(this);
            FragmentManager fragmentManager;
            if (this.activity != null) {
                fragmentManager = this.activity.getSupportFragmentManager();
                // A listener tied to a LifecycleOwner is removed when that owner is destroyed.
                // Registering it before the dialog is shown ensures it is in place when the result
                // arrives.
                fragmentManager.setFragmentResultListener("request_key", this.activity, callback);
            } else if (this.fragment != null) {
                // A fragment host listens on its child fragment manager rather than on its
                // activity's manager.
                fragmentManager = this.fragment.getChildFragmentManager();
                fragmentManager.setFragmentResultListener("request_key", this.fragment, callback);
            } else {
                throw new IllegalStateException("Both mActivity and mFragment is null");
            }

            if (this.activity != null) {
                this.activity.showDialogFragment(fragment, "RequestSpecialDirectoryPermissionDialogFragment");
            } else if (this.fragment != null) {
                this.fragment.show2(fragment, "RequestSpecialDirectoryPermissionDialogFragment");
            } else {
                throw new IllegalStateException("Both mActivity and mFragment is null");
            }
        }

    }
}
