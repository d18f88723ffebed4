package asynctasks;

import android.content.Context;

import api.ApiException;
import app.ads.loader.EmailVerifyClient;
import common.Logger2;
import task.CancellableTask;

import java.io.IOException;

/**
 * Asks the app's server to send a verification code to the email, off the main thread, and tells
 * the listener how it went.
 */
public final class SendCodeTask extends CancellableTask<Void, Void, Integer> {
    public static final Logger2 LOG = new Logger2("SendCodeTask");
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_INVALID_EMAIL = 1;
    public static final int RESULT_FAIL_REASON_UNKOWN = 2;

    public interface Listener {
        void onResultReturned(int code);
    }

    public Context context;
    public String email;
    public boolean resend;
    public int retryCount;
    public Listener listener;

    @Override
    public final Integer doInBackground(Void... voids) {
        try {
            EmailVerifyClient.getInstance(context).sendVerifyCodeEmail(email);
            return RESULT_SUCCESS;
        } catch (ApiException e) {
            // The server answered and refused the address.
            LOG.error("send verify code refused", e);
            return RESULT_INVALID_EMAIL;
        } catch (IOException | RuntimeException e) {
            LOG.error("send verify code failed", e);
            return RESULT_FAIL_REASON_UNKOWN;
        }
    }

    @Override
    public final void onPostExecute(Integer code) {
        Listener listener = this.listener;
        if (listener != null) {
            listener.onResultReturned(code);
        }
    }
}
