package app.verification;

import android.content.Context;

import app.ads.loader.EmailVerifyClient;
import app.mvp.BasePresenter;
import com.drasavik.main.ui.presenter.VerificationCodePresenter;
import contract.VerificationCodeView;
import common.Logger2;
import api.ApiException;
import java.io.IOException;
import task.CancellableTask;

public final class CheckVerificationCodeTask extends CancellableTask<Void, Void, Boolean> {
    public static final Logger2 LOG = new Logger2(Logger2.buildTag(""));

    public Context context;
    public String phone;
    public String code;
    public Exception exception;
    public VerificationCodePresenter.CheckCodeCallback callbackRef;

    @Override
    public final void onPostExecute(Boolean checkCodePass) {
        if (checkCodePass) {
            VerificationCodePresenter.CheckCodeCallback callback = callbackRef;
            if (callback != null) {
                BasePresenter basePresenter = callback.presenter;
                VerificationCodeView view = (VerificationCodeView) basePresenter.view;
                if (view != null) {
                    view.onVerifySuccess();
                }
            }
        } else {
            VerificationCodePresenter.CheckCodeCallback callback = callbackRef;
            if (callback != null) {
                if (exception == null) {
                    VerificationCodeView view = (VerificationCodeView) callback.presenter.view;
                    if (view != null) {
                        view.onSendCodeError(null, true);
                    }
                } else {
                    if (exception instanceof ApiException) {
                        VerificationCodeView view = (VerificationCodeView) callback.presenter.view;
                        if (view != null) {
                            view.onSendCodeError(null, true);
                        }
                    } else {
                        String message = exception.getMessage();

                        VerificationCodeView view = (VerificationCodeView) callback.presenter.view;
                        if (view != null) {
                            view.onSendCodeError(message, false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCancelled() {
        VerificationCodePresenter.CheckCodeCallback callback = callbackRef;
        if (callback != null) {
            BasePresenter basePresenter = callback.presenter;
            VerificationCodeView view = (VerificationCodeView) basePresenter.view;
            if (view != null) {
                view.showVerifyingDialog(this.taskId);
            }
        }
    }

    @Override
    public final Boolean doInBackground(Void... args) {
        EmailVerifyClient apiRequest = EmailVerifyClient.getInstance(context);
        try {
            return apiRequest.verifyCode(phone, code);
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
