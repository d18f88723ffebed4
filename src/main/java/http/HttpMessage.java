/*
 * Builds an HTTP-style message for sending. Headers keep the order they were added in. toString
 * writes the first line, then one CRLF-ended line per header, then a blank line, then the body.
 */
package http;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** An HTTP-formed message: a first line, headers and an optional body. */
public class HttpMessage {
    public String firstLine = "";
    public final Map<String, String> headers = new LinkedHashMap<>();
    public String content = "";

    public void setFirstLine(String line) {
        firstLine = line;
    }

    public void setHeader(String name, String value) {
        // Setting a name that already exists with the same case replaces its value in place; names
        // that differ only in case become separate entries.
        headers.put(name, value);
    }

    public String getHeader(String name) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // Matches names without regard to case and returns the first match in insertion order,
            // or null when no header matches.
            if (e.getKey().equalsIgnoreCase(name)) {
                return e.getValue();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(firstLine).append("\r\n");
        for (Map.Entry<String, String> e : headers.entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        return sb.append("\r\n").append(content).toString();
    }

    public byte[] getBytes() {
        return toString().getBytes(StandardCharsets.UTF_8);
    }
}
