/*
 * Exception carrying an errorCode: the no-argument constructor sets it to 22, the int constructor
 * uses the given code, and the others leave it at 0.
 */
package app.main;

public final class SdkException extends Exception {
    public int errorCode;

    public SdkException() {
        this.errorCode = 22;
    }

    public SdkException(String str) {
        super(str);
    }

    public SdkException(String str, Throwable th) {
        super(str, th);
    }

    public SdkException(int errorCode, String str) {
        super(str);
        this.errorCode = errorCode;
    }
}
