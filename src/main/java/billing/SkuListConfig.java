package billing;

/**
 * How the sku list is shown: the row chosen at first (the recommended item) and whether longer
 * periods also show their price per unitPeriod.
 */
public final class SkuListConfig {
    public int recommendedIndex = -1;
    public boolean showUnitPrice;
    public BillingPeriod.Unit unitPeriod = BillingPeriod.Unit.MONTH;
}
