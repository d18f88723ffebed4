package app.login;

/** Ties a login sheet to the screen that opened it (host), which retries its detection after a login. */
public final class LoginCallback {
    public final Object host;

    public LoginCallback(Object host) {
        this.host = host;
    }
}
