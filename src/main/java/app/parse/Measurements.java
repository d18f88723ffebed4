package app.parse;

/**
 * A length as ValueScanner reads it: a number and its unit (px when none is given).
 */
public final class Measurements {
    private Measurements() {
    }

    /** Units by their two-letter names, and percent for '%'. */
    public enum Unit {
        px, em, ex, in, cm, mm, pt, pc, percent
    }

    public static final class Length {
        public final float value;
        public final Unit unit;

        public Length(float value, Unit unit) {
            this.value = value;
            this.unit = unit;
        }
    }
}
