package remote;

import core.InstallSourceTracker;

/** Once the install source is known, updates the "th_is_cpc" condition. */
public final class InstallSourceListener implements InstallSourceTracker.Listener {
    @Override
    public void onInstallSource(String installSource) {
        CustomConditions.Builder builder = new CustomConditions.Builder();
        builder.values.put("th_is_cpc", String.valueOf("cpc".equals(installSource)));
        CustomConditionsManager.updateCustomConditions(new CustomConditions(builder));
    }
}
