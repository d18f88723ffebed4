package com.applovin.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outlined list creation (R8).
 */
public final class b9_2 {
    private b9_2() {
    }

    /** A new empty list that several threads may add to and remove from. */
    public static List c() {
        return Collections.synchronizedList(new ArrayList());
    }
}
