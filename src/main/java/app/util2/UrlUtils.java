/*
 * Pulls the last two dot-separated labels of an http or https URL's host, allowing at most one
 * label before them.
 */
package app.util2;

import common.Logger2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlUtils {
    public static final Logger2 logger = new Logger2("GvUtils");

    public static String extractHost(String url) {
        Pattern pattern = Pattern.compile("^https?://(?:[^./:?#]+\\.)?([^./:?#]+\\.[^./:?#]+)(?:[/:?#].*|$)");
        Matcher matcher = pattern.matcher(url);
        String result = null;
        if (matcher.matches()) {
            result = matcher.group(1);
        }
        if (result == null) {
            logger.error("Unable to find host: " + url, null);
            return null;
        }
        return result;
    }

    /** The url's site (as extractHost, e.g. "facebook.com"), or null. */
    public static String getHost(String url) {
        return extractHost(url);
    }
}
