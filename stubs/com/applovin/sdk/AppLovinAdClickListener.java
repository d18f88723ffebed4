// Stand-in for the AppLovin SDK's public API type (the SDK is not rebuilt): called members only.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
