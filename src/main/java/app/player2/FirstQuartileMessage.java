/*
 * Supplies a first-quartile progress message, built from the stored percentage each time get()
 * runs.
 */
package app.player2;

import java.util.function.Supplier;

public final class FirstQuartileMessage implements Supplier {
    public final int percent;

    public FirstQuartileMessage(int percent) {
        this.percent = percent;
    }

    @Override
    public Object get() {
        return "Video at first quartile: " + percent + "%";
    }
}
