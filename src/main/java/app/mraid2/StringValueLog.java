/*
 * Returns the string given at construction unchanged, including null, each time it is invoked.
 */
package app.mraid2;

public final class StringValueLog implements q60.a_2 {
    public final String value;

    public StringValueLog(String str) {
        value = str;
    }

    @Override
    public final Object invoke() {
        return value;
    }
}
