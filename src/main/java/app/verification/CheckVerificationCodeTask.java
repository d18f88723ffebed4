/*
 * Checks an email verification code through the verification client on a background thread and
 * reports one of four result codes to a listener. doInBackground returns the client's verdict, or
 * false after storing any thrown exception. onPostExecute maps true to RESULT_OK, and maps false
 * to invalid code, invalid response or connection failure depending on which exception, if any,
 * was stored. context, email, code and callbackRef are read during execution, so they are set
 * beforehand.
 */
package app.verification;

import android.content.Context;

import app.ads.loader.EmailVerifyClient;
import common.Logger2;
import api.ApiException;
import java.io.IOException;
import task.CancellableTask;

public final class CheckVerificationCodeTask extends CancellableTask<Void, Void, Boolean> {
    public static final Logger2 LOG = new Logger2(Logger2.buildTag(""));

    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED_INVALID_CODE = 1;
    public static final int RESULT_FAILED_INVALID_RESPONSE = 2;
    public static final int RESULT_FAILED_CONNECTION = 3;

    public interface Listener {
        void onResultReturned(int resultCode);
    }

    public Context context;
    public String email;
    public String code;
    public Exception exception;
    public Listener callbackRef;

    @Override
    public final void onPostExecute(Boolean checkCodePass) {
        if (checkCodePass) {
            Listener callback = callbackRef;
            // With no listener, the result is dropped.
            if (callback != null) {
                callback.onResultReturned(RESULT_OK);
            }
        } else {
            Listener callback = callbackRef;
            if (callback != null) {
                // false with no stored exception means the client rejected the code. An
                // ApiException maps to an invalid response, and any other stored exception, here
                // only IOException, maps to a connection failure.
                if (exception == null) {
                    callback.onResultReturned(RESULT_FAILED_INVALID_CODE);
                } else {
                    if (exception instanceof ApiException) {
                        callback.onResultReturned(RESULT_FAILED_INVALID_RESPONSE);
                    } else {
                        callback.onResultReturned(RESULT_FAILED_CONNECTION);
                    }
                }
            }
        }
    }

    @Override
    public final Boolean doInBackground(Void... args) {
        EmailVerifyClient apiRequest = EmailVerifyClient.getInstance(context);
        try {
            // Runtime exceptions are not caught here and propagate out of the task.
            return apiRequest.verifyCode(email, code);
        } catch (ApiException e) {
            LOG.error(null, e);
            exception = e;
        } catch (IOException e) {
            LOG.error("Network Connect error", e);
            exception = e;
        }
        return false;
    }
}
