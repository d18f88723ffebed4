package billing;

/**
 * A price: its currency (ISO code) and amount.
 */
public final class Price {
    public final String currencyCode;
    public final double value;

    public Price(String currencyCode, double value) {
        this.currencyCode = currencyCode;
        this.value = value;
    }
}
