/*
 * A single callback object that serves three unrelated interfaces by casting target to the type
 * each one needs, so a call whose interface does not match target's real type fails with
 * ClassCastException. onResult relays a boolean, onApplyWindowInsets passes system insets to a
 * TitleBar, and then turns a Task's Bundle result into a token string or an IOException.
 */
package app.ui.titlebar;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.welvelix.common.ui.view.TitleBar;

import java.io.IOException;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util.Callbacks;

/**
 * Shared callback for its target: forwards boolean results, applies window insets
 * to a TitleBar and extracts the token from an RPC result bundle.
 */
public final class ResultForwarder implements OnApplyWindowInsetsListener, Callbacks.ResultListener, Continuation {

    public final Object target;

    public ResultForwarder(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean success) {
        Callbacks.ResultListener listener =
                (Callbacks.ResultListener) target;
        if (listener != null) {
            listener.onResult(success);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        TitleBar titleBar = (TitleBar) target;
        Insets insets =
                windowInsets.getInsets(519);
        TitleBar.LOG.debug("title_bar_setOnApplyWindowInsetsListener, left: "
                + insets.left
                + ", top: "
                + insets.top
                + ", right: "
                + insets.right
                + ", bottom: "
                + insets.bottom
                + ", context: "
                + view.getContext()
                + ", view: "
                + view
        );
        titleBar.updateSystemBarInsets(insets);
        // On API 30 and up, the returned insets keep left, top and right from
        // titleBar.systemBarInsets with bottom set to zero; below that, all four are zeroed.
        if (Build.VERSION.SDK_INT >= 30) {
            Insets navigationPadding = titleBar.systemBarInsets;
            return windowInsets.replaceSystemWindowInsets(
                    navigationPadding.left,
                    navigationPadding.top,
                    navigationPadding.right,
                    0);
        }
        return windowInsets.replaceSystemWindowInsets(0, 0, 0, 0);
    }

    @Override
    public Object then(Task task) throws IOException {
        // An IOException failure of the task is rethrown as is; a null bundle is treated as
        // service unavailable.
        Bundle result = (Bundle) ((Task<?>) task).getResult(IOException.class);
        if (result == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // Keys are tried in order: registration_id, then unregistered, then error; the first
        // non-null value is returned.
        String token = result.getString("registration_id");
        if (token != null) {
            return token;
        }
        token = result.getString("unregistered");
        if (token != null) {
            return token;
        }
        String err = result.getString("error");
        // An error of RST maps to INSTANCE_ID_RESET and any other error string becomes the
        // exception message; a bundle with none of the keys is logged with a stack trace before
        // the method fails.
        if ("RST".equals(err)) {
            throw new IOException("INSTANCE_ID_RESET");
        } else if (err != null) {
            throw new IOException(err);
        } else {
            Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }
}
