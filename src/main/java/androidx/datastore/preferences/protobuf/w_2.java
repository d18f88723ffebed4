package androidx.datastore.preferences.protobuf;

/**
 * R8's enum helper for the app's unboxed enums: a value is its constant's ordinal plus one (0 is
 * null).
 */
public final class w_2 {
    private w_2() {
    }

    /** The ordinal of an unboxed enum value; 0 (null) fails as a null enum would. */
    public static int a(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    /** values(): the unboxed values of an enum with count constants, in order (1..count). */
    public static int[] b(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
