// Stand-in for the AppLovin MAX ad SDK (not rebuilt): called members only.
package com.applovin.mediation;

/** Why a MAX ad did not load or show. */
public class MaxError {
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
