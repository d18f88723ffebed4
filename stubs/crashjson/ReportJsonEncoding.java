// Stand-in for the Firebase crash reports' JSON encoding (not rebuilt): called members only.
package crashjson;

import org.json.JSONObject;

public final class ReportJsonEncoding {
    private ReportJsonEncoding() {
    }

    public static final Encoder ENCODER = new Encoder();

    /** Writes a report as JSON; the stand-in report holds no fields, so its object is empty. */
    public static final class Encoder {
        public String encode(Object report) {
            return new JSONObject().toString();
        }
    }
}
