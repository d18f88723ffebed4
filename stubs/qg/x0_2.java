// Stand-in for a player internal of an ad SDK's ExoPlayer fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package qg;

import android.net.Uri;
import android.os.Bundle;

/** A media item's metadata, kept in a Bundle under its keys. */
public class x0_2 implements g_2 {
    public static final String K = "0";
    public static final String L = "1";
    public static final String M = "2";
    public static final String N = "3";
    public static final String O = "4";
    public static final String P = "5";
    public static final String Q = "6";
    public static final String R = "7";
    public static final String S = "8";
    public static final String T = "9";
    public static final String U = "10";
    public static final String V = "11";
    public static final String W = "12";
    public static final String X = "13";
    public static final String Y = "14";
    public static final String Z = "15";
    public static final String a0 = "16";
    public static final String b0 = "17";
    public static final String c0 = "18";
    public static final String d0 = "19";
    public static final String e0 = "20";
    public static final String f0 = "21";
    public static final String g0 = "22";
    public static final String h0 = "23";
    public static final String i0 = "24";
    public static final String j0 = "25";
    public static final String k0 = "26";
    public static final String l0 = "27";
    public static final String m0 = "28";
    public static final String n0 = "29";
    public static final String o0 = "30";
    public static final String p0 = "31";
    public static final String q0 = "32";
    public final a_2 values;

    public x0_2(a_2 builder) {
        values = builder;
    }

    /** The metadata's fields as they are set. */
    public static class a_2 {
        public CharSequence a, b, c, d, e, f, g, x, y, z, C, D, E;
        public r1_2 h, i;
        public byte[] j;
        public Integer k, m, n, o, r, s, t, u, v, w, A, B, F;
        public Uri l;
        public Boolean p, q;
        public Bundle G;
    }
}
