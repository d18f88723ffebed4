package com.facebook.login;

/**
 * R8 helpers of the app's download state enum (unboxed: a value is its constant's ordinal plus
 * one, 1..13) and an outlined string join.
 */
public final class n_2 {
    private static final String[] STATE_NAMES = {"Prepare", "InQueue", "PreProcessing", "Downloading",
            "WaitingForNetwork", "Pausing", "Paused", "Stopping", "Stopped", "Error", "WaitingForRetry",
            "PostProcessing", "Complete"};

    private n_2() {
    }

    /** True for the states in which a task is on its way to a file (the running states). */
    public static boolean a(int state) {
        return state == 1 || state == 2 || state == 3 || state == 4 || state == 12;
    }

    /** The value stored for a state in the database and preferences. */
    public static int c(int state) {
        if (state == 0) {
            throw new NullPointerException();
        }
        return state;
    }

    public static String d(String first, String second) {
        return first + second;
    }

    /** The state's name, for logs; "null" for 0. */
    public static String f(int state) {
        return state >= 1 && state <= STATE_NAMES.length ? STATE_NAMES[state - 1] : "null";
    }
}
