/*
 * Checks a password typed into the settings input dialog. The text is hashed with SHA-1 and with
 * MD5, and the two hex strings are joined and compared with a fixed value. On a match it stores a
 * preference flag, starts DeveloperActivity and dismisses the dialog. On an empty or wrong entry
 * it shakes the input field instead and leaves the dialog open for another try.
 */
package app.listeners;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.drasavik.common.ui.DeveloperActivity;
import com.drasavik.main.ui.activity.SettingActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import app.settings2.AppPrefs;

import pdownloader.social.media.saver.video.downloader.R;

public final class DeveloperDoorClickListener implements View.OnClickListener {

    public final SettingActivity.InputDialogFragment owner;
    public final MaterialEditText passwordInput;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DeveloperDoorClickListener(
            androidx.appcompat.app.AlertDialog dialog,
            MaterialEditText passwordInput,
            SettingActivity.InputDialogFragment owner) {
        this.owner = owner;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Editable text = this.passwordInput.getText();
        // requireNonNull throws NullPointerException right away if the field has no Editable.
        Objects.requireNonNull(text);
        String string = text.toString();
        Fragment ownerFragment = this.owner;

        if (!TextUtils.isEmpty(string)) {
            String toHex = null;
            if (string != null) {
                String algorithm = null;
                try {
                    // getBytes uses the platform default charset, which is UTF-8 on Android, so
                    // the same text always gives the same digests.
                    byte[] bytes = string.getBytes();
                    // algorithm is set before each getInstance call, so the log line in the catch
                    // names whichever digest was unavailable.
                    algorithm = "SHA-1";
                    byte[] digest_sha1 = MessageDigest.getInstance("SHA-1").digest(bytes);
                    algorithm = "MD5";
                    byte[] digest_md5 = MessageDigest.getInstance("MD5").digest(bytes);

                    // The SHA-1 hex comes first and the MD5 hex second; reversing the order would
                    // change the string compared below.
                    toHex = SettingActivity.toHexString(digest_sha1) + SettingActivity.toHexString(digest_md5);

                } catch (NoSuchAlgorithmException e) {
                    SettingActivity.LOG.error("Failed to encode string because of missing algorithm: " + algorithm, null);
                }
            }

            // The entered password's SHA-1 + MD5 hex must match to open the developer screen
            if (toHex.equals("D2145DBF69B4138D5909B1339BE6DEB3CB984DD881E5730A9597D6668436216208411595")) {
                FragmentActivity ownerHolderActivity = ownerFragment.getActivity();
                // The flag is stored in preferences before the developer screen is started.
                AppPrefs.PREFS.putBoolean(ownerHolderActivity, "developer_door_opened", true);
                ownerFragment.startActivity(new Intent(ownerFragment.getActivity(), DeveloperActivity.class));
                // The dialog is dismissed only on success; on failure it stays up and the field
                // shakes instead.
                this.dialog.dismiss();
                return;
            }
        }
        // Reached for an empty entry or a mismatch; the shake animation is the only feedback.
        this.passwordInput.startAnimation(AnimationUtils.loadAnimation(ownerFragment.getActivity(), R.anim.th_shake));

    }
}
