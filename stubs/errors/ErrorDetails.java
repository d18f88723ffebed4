// Stand-in for the Facebook SDK's exception text helper (R8 named it into errors; not rebuilt).
package errors;

public final class ErrorDetails {
    public static String describe(Throwable throwable) {
        return String.valueOf(throwable);
    }
}
