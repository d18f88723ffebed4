package com.google.android.gms.ads.internal.client;

/** R8 outlined helper: appends four strings to a builder and returns its text. */
public final class a_2 {
    private a_2() {
    }

    public static String b(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }
}
