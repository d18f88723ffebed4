/*
 * Supplies a midpoint progress message, built from the stored percentage each time get() runs.
 */
package app.player2;

import java.util.function.Supplier;

public final class MidpointMessage implements Supplier {
    public final int percent;

    public MidpointMessage(int percent) {
        this.percent = percent;
    }

    @Override
    public Object get() {
        return "Video at midpoint: " + percent + "%";
    }
}
