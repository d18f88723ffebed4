// Stand-in for BidMachine SDK internals (not rebuilt): called members only (the R8 trampolines
// its merged lambdas call). The SDK is never started, so no request is made and no response comes.
package io.bidmachine;

public class AdResponse {
    public static void a(AdResponse response) { }

    public static Object b(AdResponse response) { return null; }

    public static Object e(AdResponse response) { return null; }

    public static Object f(AdResponse response) { return null; }

    public static Object g(AdResponse response) { return null; }

    public static Object h(AdResponse response) { return null; }
}
