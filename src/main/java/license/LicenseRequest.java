package license;

/**
 * One licence check: the app and licence group asked about and how to check.
 */
public final class LicenseRequest {
    public String group;
    public LicenseMode mode;
    public boolean alwaysCheck;
    public boolean check;
    public boolean shouldCheckByAdid;
    public String packageName;
    public String[] otherPackageNames;
    /** What is asked (2: record a consumed purchase) and the purchase it is about. */
    public int requestType;
    public String purchaseToken;
    public String orderId;
    public String productId;
}
