/*
 * Reads a JSON object holding a filename and Base64 contents into a yk.f0_2. The same class also
 * acts as a consumer that branches on kind, and as a handler whose d(true) submits a de.c_2 task
 * to an executor. appendFields writes two labelled ints into a StringBuilder.
 */
package analytics;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;

import text.TextJoiner;

public final class FileEntryAdapter implements v4.ConsumerRegistry.Consumer2, com.facebook.internal.k_2.a_2, hi.q_2.a_2, zk.a_2.a_3 {
    /**
     * Example: appendFields(3, 4, "w=", ", h=", sb) appends "w=3, h=4".
     */
    public static void appendFields(int first, int second, String firstLabel, String secondLabel, StringBuilder sb) {
        sb.append(firstLabel);
        sb.append(first);
        sb.append(secondLabel);
        sb.append(second);
    }

    /**
     * Duplicate keys keep the last value, and unknown keys are skipped whole.
     */
    @Override
    public Object a(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String filename = null;
        byte[] contents = null;

        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            name.getClass();
            switch (name) {
                case "filename":
                    filename = jsonReader.nextString();
                    if (filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                    break;
                case "contents":
                    String base64 = jsonReader.nextString();
                    // Flag 2 is Base64.NO_WRAP; malformed Base64 makes decode throw
                    // IllegalArgumentException.
                    contents = Base64.decode(base64, 2);
                    if (contents == null) {
                        throw new NullPointerException("Null contents");
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }

        jsonReader.endObject();

        // Both fields are required. A missing filename adds " filename" and a missing contents
        // adds " contents"; the text goes with the prefix to TextJoiner.withPrefix for the
        // IllegalStateException.
        if (filename != null && contents != null) {
            return new yk.f0_2(filename, contents);
        }

        StringBuilder builder = new StringBuilder();
        if (filename == null) {
            builder.append(" filename");
        }
        if (contents == null) {
            builder.append(" contents");
        }
        throw new IllegalStateException(TextJoiner.withPrefix(builder, "Missing required properties:"));
    }

    public final int kind;

    public FileEntryAdapter(int i) {
        this.kind = i;
    }

    public FileEntryAdapter(int i, Object first, Object second) {
        this.kind = i;
    }

    /**
     * Only true does anything. An Exception thrown by execute, such as a rejected submission, is
     * dropped here. Other Throwables go to me.a_2.a.
     */
    @Override
    public void d(boolean z) {
        if (z) {
            de.f_2 instance = de.f_2.a;
            if (!me.a_2.b(de.f_2.class)) {
                try {
                    de.c_2 task = new de.c_2();
                    com.facebook.internal.i0_2 tmp = com.facebook.internal.i0_2.a;
                    try {
                        com.facebook.c_2.c().execute(task);
                    } catch (Exception unused) {
                    }
                } catch (Throwable th) {
                    me.a_2.a(de.f_2.class, th);
                }
            }
        }
    }

    /**
     * Kind 0 casts to c5.b_2 and any other kind to rg.b_2; null throws from getClass().
     */
    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 0:
                ((c5.b_2) o).getClass();
                return;
            default:
                ((rg.b_2) o).getClass();
                return;
        }
    }
}
