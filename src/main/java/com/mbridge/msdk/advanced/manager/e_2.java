package com.mbridge.msdk.advanced.manager;

/** R8's outlined helpers: a string tail join and a linear step. */
public final class e_2 {
    public e_2() {
    }

    /** sb + first + second, as a string. */
    public static String d(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /** first + second + third. */
    public static String d(String first, String second, String third) {
        return first + second + third;
    }

    /** (a - b) * fraction + c: the value a fraction of the way from b to a, offset to c. */
    public static float a(float a, float b, float fraction, float c) {
        return (a - b) * fraction + c;
    }
}
