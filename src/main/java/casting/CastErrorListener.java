package casting;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;

import app.player.FullScreenVideoController;

/** A cast attempt failed ("cast_error" result): the user is told, the device picker opens again. */
public final class CastErrorListener implements FragmentResultListener {
    public final FullScreenVideoController host;

    public CastErrorListener(FullScreenVideoController host) {
        this.host = host;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        String message = result.getString("message");
        if (message != null && host.context != null) {
            Toast.makeText(host.context, message, Toast.LENGTH_SHORT).show();
        }
        if (result.getBoolean("retry", false)) {
            host.showCastDevices();
        }
    }
}
