/*
 * Sends and checks email verification codes by running a SendCodeTask and a
 * CheckVerificationCodeTask through AsyncExecutor. Each task gets the application context, its
 * input and one of the two listeners. The listeners map task result codes to view calls and ignore
 * results while no view is attached. The latest task of each kind is kept so onPresenterDestroyed
 * can detach its listener and cancel it; detaching the view alone leaves it running.
 */
package com.drasavik.main.ui.presenter;

import android.content.Context;

import app.verification.CheckVerificationCodeTask;
import asynctasks.SendCodeTask;

import common.AsyncExecutor;
import common.Logger2;

import contract.VerificationCodeContract;
import contract.VerificationCodeView;

import app.mvp.BasePresenter;

public class VerificationCodePresenter extends BasePresenter<VerificationCodeView> implements VerificationCodeContract {
    public static final Logger2 LOG = Logger2.forClass(VerificationCodePresenter.class);

    /**
     * Only the most recent tasks are held; a new send or verify replaces the reference without
     * cancelling the earlier one.
     */
    public SendCodeTask sendCodeTask;
    public CheckVerificationCodeTask verifyTask;

    public final SendCodeTask.Listener sendCodeListener = new SendCodeTask.Listener() {
        @Override
        public void onResultReturned(int code) {
            VerificationCodeView view = VerificationCodePresenter.this.view;
            if (view == null) {
                return;
            }

            switch (code) {
                case SendCodeTask.RESULT_SUCCESS:
                    view.startResendCountdown();
                    break;
                case SendCodeTask.RESULT_INVALID_EMAIL:
                    view.onSendCodeFailed(VerificationCodeContract.ERR_INVALID_EMAAIL, false);
                    break;
                // Any unlisted code falls through to this branch and, like
                // RESULT_FAIL_REASON_UNKOWN, passes ERR_CONNECTION_FAILED with true, whereas an
                // invalid email passes false.
                default:
                case SendCodeTask.RESULT_FAIL_REASON_UNKOWN:
                    view.onSendCodeFailed(VerificationCodeContract.ERR_CONNECTION_FAILED, true);
                    break;
            }
        }
    };

    public final CheckVerificationCodeTask.Listener verifyListener = new CheckVerificationCodeTask.Listener() {
        @Override
        public void onResultReturned(int resultCode) {
            VerificationCodeView view = VerificationCodePresenter.this.view;
            if (view == null) {
                return;
            }

            // A result code outside the four listed cases produces no view call.
            switch (resultCode) {
                case CheckVerificationCodeTask.RESULT_OK:
                    view.onCheckCodeSuccess();
                    break;
                case CheckVerificationCodeTask.RESULT_FAILED_INVALID_CODE:
                    view.onCheckCodeFailed(VerificationCodeContract.ERR_CHECK_INVALID_CODE);
                    break;
                case CheckVerificationCodeTask.RESULT_FAILED_INVALID_RESPONSE:
                    view.onCheckCodeFailed(VerificationCodeContract.ERR_CHECK_FAILED);
                    break;
                case CheckVerificationCodeTask.RESULT_FAILED_CONNECTION:
                    view.onCheckCodeFailed(VerificationCodeContract.ERR_CONNECTION_FAILED);
                    break;
            }
        }
    };

    /**
     * Does nothing, so running tasks keep their listeners while the view is detached, and their
     * results are then dropped by the listeners' null-view checks.
     */
    @Override
    public final void onPresenterDetached() {
    }

    @Override
    public final void onPresenterDestroyed() {
        SendCodeTask sendTask = sendCodeTask;
        if (sendTask != null) {
            // The listener reference is cleared before cancel(true), and the field is nulled
            // afterwards so a later destroy finds nothing to cancel.
            sendTask.listener = null;
            sendTask.cancel(true);
            sendCodeTask = null;
        }

        CheckVerificationCodeTask checkTask = verifyTask;
        if (checkTask != null) {
            checkTask.callbackRef = null;
            checkTask.cancel(true);
            verifyTask = null;
        }
    }

    @Override
    public final void verifyCode(String email, String inputCode) {
        VerificationCodeView view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        CheckVerificationCodeTask task = new CheckVerificationCodeTask();
        // The application context is stored rather than the view's own context.
        task.context = context.getApplicationContext();
        task.email = email;
        task.code = inputCode;
        verifyTask = task;
        task.callbackRef = verifyListener;
        // The view receives the task's id before the task is started.
        view.showVerifyingDialog(task.taskId);
        AsyncExecutor.execute(task, new Void[0]);
    }

    @Override
    public final void sendVerificationCode(String emailAddress) {
        VerificationCodeView view = this.view;
        if (view == null) {
            return;
        }
        Context mContext = view.getContext();
        SendCodeTask task = new SendCodeTask();
        // A first send: resend is false and retryCount starts at 0.
        task.resend = false;
        task.retryCount = 0;
        task.context = mContext.getApplicationContext();
        task.email = emailAddress;
        sendCodeTask = task;
        task.listener = sendCodeListener;
        view.showSendingCodeDialog(task.taskId);
        AsyncExecutor.execute(task, new Void[0]);
    }
}
