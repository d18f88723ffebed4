package contract;

import obtarex.PresenterView;

/**
 * The email code screen as its presenter and tasks see it.
 */
public interface VerificationCodeView extends PresenterView {
    void showSendingCodeDialog(String taskId);

    void startResendCountdown();

    void onSendCodeFailed(int errorCode, boolean networkError);

    void showVerifyingDialog(String taskId);

    void onSendCodeError(String message, boolean invalidCode);

    void onVerifySuccess();

    default void onCheckCodeSuccess() {
        onVerifySuccess();
    }

    /** A refused code shows the failed-code text, a connection failure the network error. */
    default void onCheckCodeFailed(int errorCode) {
        onSendCodeError(null, errorCode != VerificationCodeContract.ERR_CONNECTION_FAILED);
    }
}
