/*
 * Supplies a third-quartile progress message, built from the stored percentage each time get()
 * runs.
 */
package app.player2;

import java.util.function.Supplier;

public final class ThirdQuartileMessage implements Supplier {
    public final int percent;

    public ThirdQuartileMessage(int percent) {
        this.percent = percent;
    }

    @Override
    public Object get() {
        return "Video at third quartile: " + percent + "%";
    }
}
