// Stand-in for a player internal of an ad SDK's ExoPlayer fork (R8-renamed; not rebuilt): called members only; the ad SDKs never start here.
package qg;

/** A media item's configurations, each kept in a Bundle under its keys. */
public class w0_2 {
    /** Which part of the media plays: start and end (Long.MIN_VALUE: to the end) and three flags. */
    public static class a_2 implements g_2 {
        public static final String h = "0";
        public static final String i = "1";
        public static final String j = "2";
        public static final String k = "3";
        public static final String l = "4";
        public static final w0_2.a_2 g = new w0_2.a_2(new a_3());
        public final long b;
        public final long c;
        public final boolean d;
        public final boolean e;
        public final boolean f;

        public a_2(a_3 builder) {
            b = builder.a;
            c = builder.b;
            d = builder.c;
            e = builder.d;
            f = builder.e;
        }

        public static class a_3 {
            public long a;
            public long b = Long.MIN_VALUE;
            public boolean c;
            public boolean d;
            public boolean e;
        }
    }

    public static class b_2 extends a_2 {
        public b_2(a_3 builder) {
            super(builder);
        }
    }

    /** Live playback offsets and speeds. */
    public static class d_2 implements g_2 {
        public static final String h = "0";
        public static final String i = "1";
        public static final String j = "2";
        public static final String k = "3";
        public static final String l = "4";
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public d_2(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }
    }
}
