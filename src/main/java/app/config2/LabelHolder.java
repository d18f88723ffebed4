/*
 * Immutable holder of one label string, with LABEL_KEY as its key name, which Integer.toString(0,
 * 36) makes "0".
 */
package app.config2;

import app.constants.Constants2;

public final class LabelHolder {

    static {
        // triggers Constants2 class initialization; value unused
        String name = Constants2.NAME;
    }

    public static final String LABEL_KEY = Integer.toString(0, 36);

    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }

}
