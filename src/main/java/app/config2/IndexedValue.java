/*
 * Immutable pair of a string value and its integer index, with the key names for each field held
 * as static constants.
 */
package app.config2;

import app.constants.Constants2;

public final class IndexedValue implements Bundleable {

    static {
        // triggers Constants2 class initialization; value unused
        String name = Constants2.NAME;
    }

    /**
     * Integer.toString with radix 36 yields "1" here and "0" below.
     */
    public static final String INDEX_KEY = Integer.toString(1, 36);
    public static final String VALUE_KEY = Integer.toString(0, 36);
    public final String value;
    public final int index;

    public IndexedValue(String value, int index) {
        this.value = value;
        this.index = index;
    }
}
