package http;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

/** Reads one header of a raw HTTP-formed message (an SSDP datagram, an HTTP response head). */
public final class HeaderParser {
    private HeaderParser() {
    }

    /** The value of the first header named name (any case), trimmed; null when it is absent. */
    public static String getValue(String name, byte[] data) {
        if (name == null || data == null) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(data)))) {
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty()) {
                    break;
                }
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
