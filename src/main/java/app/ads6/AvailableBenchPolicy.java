package app.ads6;

/**
 * When a loaded bench ad may be shown instead of the primary one. Each policy is switched on (and
 * given its parameters) by the section of the bench config named after it.
 */
public enum AvailableBenchPolicy {
    POLICY_LOADED_AD_REVENUE_MORE_THAN_ADTINY_LAST_SHOW("loaded_ad_revenue_more_than_adtiny_last_show"),
    POLICY_SHOW_ALTERNATELY_WITH_ADTINY("show_alternately_with_adtiny"),
    POLICY_ADTINY_NO_ADS("adtiny_no_ads");

    public final String name;

    AvailableBenchPolicy(String name) {
        this.name = name;
    }
}
