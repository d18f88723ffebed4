// Stand-in for BidMachine SDK internals (not rebuilt): called members only (the R8 trampolines
// its merged lambdas call). The SDK is never started, so no request is made and no response comes.
package io.bidmachine;

public class AdRequest {
    public static Object f(AdResponse response) { return null; }

    public static Object a(String id, Double price) { return null; }
}
