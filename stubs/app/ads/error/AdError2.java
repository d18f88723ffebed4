// Stand-in for the header-bidding mediation SDK's ad error (renamed into app packages; not rebuilt).
package app.ads.error;

public class AdError2 {
    public static final int LOAD_ERROR = 1;
    public static final int SHOW_ERROR = 2;
    public static final int INTERNAL_ERROR = 3;

    public final int kind;
    public final int code;
    public final String message;

    public AdError2(int kind, int code, String message) {
        this.kind = kind;
        this.code = code;
        this.message = message;
    }

    public static AdError2 ofMessage(String message) {
        return fromMessage(message);
    }

    public static AdError2 fromMessage(String message) {
        return new AdError2(INTERNAL_ERROR, 0, message);
    }
}
