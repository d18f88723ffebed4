// Stand-in for the header-bidding mediation SDK (renamed into app packages; not rebuilt): a network
// that the SDK asks for ads (the same type under the SDK's other name).
package app.ads.provider;

import app.ads.version.AdVersion;

public abstract class AdProviderBase extends app.ads.network.AdProviderBase {
    public AdProviderBase(int priority, AdVersion version) {
        super(priority, version);
    }
}
