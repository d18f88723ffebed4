package billing;

/**
 * A billing period: a count of units (1m, 3m, 1y ...), or a lifetime purchase.
 */
public final class BillingPeriod {
    public enum Unit {
        DAY(0), WEEK(0), MONTH(1), YEAR(12), LIFETIME(Integer.MAX_VALUE);

        private final int months;

        Unit(int months) {
            this.months = months;
        }

        /** Months in one unit, for comparing periods (a day or week ranks below a month). */
        public int getRank() {
            return months;
        }
    }

    public final Unit unit;
    public final int length;

    public BillingPeriod(Unit unit, int length) {
        this.unit = unit;
        this.length = length;
    }

    /** Length in months (a yearly period of 1 is 12); days and weeks count as their number. */
    public int getLength() {
        return unit == Unit.YEAR ? length * 12 : length;
    }

    /**
     * Parses "1m", "3m", "1y", "7d", "1w", or the store's ISO 8601 form ("P1M", "P1Y", "P3D");
     * null or an unknown text gives null.
     */
    public static BillingPeriod parse(String text) {
        if (text != null && text.startsWith("P")) {
            text = text.substring(1);
        }
        if (text == null || text.length() < 2) {
            return null;
        }
        int length;
        try {
            length = Integer.parseInt(text.substring(0, text.length() - 1));
        } catch (NumberFormatException e) {
            return null;
        }
        switch (Character.toLowerCase(text.charAt(text.length() - 1))) {
            case 'd':
                return new BillingPeriod(Unit.DAY, length);
            case 'w':
                return new BillingPeriod(Unit.WEEK, length);
            case 'm':
                return new BillingPeriod(Unit.MONTH, length);
            case 'y':
                return new BillingPeriod(Unit.YEAR, length);
            default:
                return null;
        }
    }
}
