/*
 * Reads and writes hardware-info strings under the key "hw_info_" + key + manufacturer + model in
 * storage from z0_2. Cached values therefore apply only to the same device model.
 */
package io.bidmachine;

import android.content.Context;
import android.os.Build;

import z30.q_2;

import textutil.SpannableUtils;

public final class f1_2 {
    public static final String a = Build.MANUFACTURER + Build.MODEL;

    public static String a(Context context, String key) {
        String str = a;
        String sb = SpannableUtils.newBuilder(key).append(str).toString();
        return q_2.c(z0_2.a(context), "hw_info_" + sb);
    }

    public static void b(Context context, String key, String value) {
        String str = a;
        String sb = SpannableUtils.newBuilder(key).append(str).toString();
        q_2.f(z0_2.a(context), "hw_info_" + sb, value);
    }
}
