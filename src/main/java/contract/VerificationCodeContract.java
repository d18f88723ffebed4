package contract;

import app.mvp.PresenterLifecycle;

/**
 * What the email code screen asks of its presenter, and the error codes it is told.
 */
public interface VerificationCodeContract extends PresenterLifecycle {
    int ERR_CONNECTION_FAILED = 1;
    int ERR_INVALID_EMAAIL = 2;
    int ERR_CHECK_INVALID_CODE = 3;
    int ERR_CHECK_FAILED = 4;

    void verifyCode(String email, String inputCode);

    void sendVerificationCode(String emailAddress);
}
