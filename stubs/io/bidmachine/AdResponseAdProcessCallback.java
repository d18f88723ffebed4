// Stand-in for BidMachine SDK internals (not rebuilt): called members only (the R8 trampolines
// its merged lambdas call). The SDK is never started, so no request is made and no response comes.
package io.bidmachine;

public class AdResponseAdProcessCallback {
    public static Object a(AdResponse response) { return null; }

    public static Object b(Object state) { return null; }

    public static Object c(AdResponse response) { return null; }

    public static Object d(AdResponse response) { return null; }

    public static Object e(AdResponse response) { return null; }

    public static Object h(AdResponse response) { return null; }

    public static Object j(AdResponse response) { return null; }
}
