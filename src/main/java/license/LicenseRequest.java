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
}
