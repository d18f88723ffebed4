package com.google.android.gms.internal.ads;

import java.io.File;

import common.Logger2;

/**
 * R8's outlined message helpers used by the app's code; an instance is the empty timeout
 * listener MainActivity hands to an interstitial it shows.
 */
public class e_2 implements interstitial.InterstitialAdHolder.TimeoutListener {

    /** new StringBuilder(prefix).append(value).append(middle), for the caller to finish. */
    public static StringBuilder a(long value, String prefix, String middle) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(middle);
        return sb;
    }

    /** Appends the file to the message and logs it as an error with the cause. */
    public static void b(File file, StringBuilder message, Logger2 logger, Throwable cause) {
        message.append(file);
        logger.error(message.toString(), cause);
    }

    @Override
    public void onTimeout() {
    }
}
