package billing;

import license.LicenseChangeType;

/**
 * Told how a licence check ended.
 */
public interface LicenseRefreshListener {
    void onRefreshFailed(int errorCode, String skuGroup, String message);

    void onLicenseChanged(String skuGroup, LicenseChangeType changeType, String tierId);
}
