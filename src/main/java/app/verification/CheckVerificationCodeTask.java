package app.verification;

import android.content.Context;

import app.ads.loader.VerificationApi;
import app.mvp.BasePresenter;
import com.drasavik.main.ui.presenter.VerificationCodePresenter;
import contract.LoadSubtitleTask;
import common.Logger2;
import exception.ApiException;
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
                LoadSubtitleTask view = (LoadSubtitleTask) basePresenter.view;
                if (view != null) {
                    view.showVerifySuccess();
                }
            }
        } else {
            VerificationCodePresenter.CheckCodeCallback callback = callbackRef;
            if (callback != null) {
                if (exception == null) {
                    LoadSubtitleTask view = (LoadSubtitleTask) callback.presenter.view;
                    if (view != null) {
                        view.showVerifyFailed(null, true);
                    }
                } else {
                    if (exception instanceof ApiException) {
                        LoadSubtitleTask view = (LoadSubtitleTask) callback.presenter.view;
                        if (view != null) {
                            view.showVerifyFailed(null, true);
                        }
                    } else {
                        String message = exception.getMessage();

                        LoadSubtitleTask view = (LoadSubtitleTask) callback.presenter.view;
                        if (view != null) {
                            view.showVerifyFailed(message, false);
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
            LoadSubtitleTask view = (LoadSubtitleTask) basePresenter.view;
            if (view != null) {
                view.showVerifyStart(this.taskId);
            }
        }
    }

    @Override
    public final Boolean doInBackground(Void... args) {
        VerificationApi apiRequest = VerificationApi.getInstance(context);
        try {
            return apiRequest.checkVerificationCode(phone, code);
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
