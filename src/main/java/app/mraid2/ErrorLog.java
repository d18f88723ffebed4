/*
 * Builds the error line only when invoked, joining type, details and code with " / ". For example,
 * type "load", details "timeout" and code 3 give "onError: load / timeout / 3".
 */
package app.mraid2;

public final class ErrorLog implements q60.a_2 {
    public final String errorType;
    public final String errorDetails;
    public final int errorCode;

    public ErrorLog(String str, String str2, int i2) {
        errorType = str;
        errorDetails = str2;
        errorCode = i2;
    }

    @Override
    public final Object invoke() {
        StringBuilder b = new StringBuilder("onError: ").append(errorType).append(" / ").append(errorDetails).append(" / ");
        b.append(errorCode);
        return b.toString();
    }
}
