/*
 * Holds one value: either the given selection view, or the string that concatStrings builds from a
 * fixed prefix and the argument.
 */
package app.ui;

import analytics.FlacConstructorLoader;

public final class ValueWrapper {

    public final Object value;

    public ValueWrapper(MediaSelectionItemView value) {
        this.value = value;
    }

    public ValueWrapper(String value) {
        this.value = FlacConstructorLoader.concatStrings("UnityScar", value);
    }
}
