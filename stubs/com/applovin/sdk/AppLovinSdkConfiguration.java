// Stand-in for the AppLovin ad SDK (not rebuilt): called members only; an SDK that never finishes starting.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
