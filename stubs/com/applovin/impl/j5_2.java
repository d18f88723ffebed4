// Stand-in for an internal class of the AppLovin ad SDK (not rebuilt): called members only; the SDK never starts here.
package com.applovin.impl;

public class j5_2 {
}
