package com.applovin.impl;

import java.util.List;

/**
 * Outlined loop step (R8): adds value to list and returns index advanced by step.
 */
public final class xf_2 {
    private xf_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int a(int value, List list, int index, int step) {
        list.add(value);
        return index + step;
    }
}
