/*
 * Collects static text helpers for durations, sizes, URLs and hashes. parseDuration turns clock
 * strings into seconds, and describeDurationRange maps those seconds to coarse buckets. Seconds
 * and milliseconds are formatted as clocks or compact h/m/s text in the locale from LocaleUtil.
 * The URL helpers read hosts and domains either with java.net.URL or with regular expressions, and
 * return null when nothing can be matched. The short wrappers at the end delegate to these
 * helpers.
 */
package app.util;

import android.text.TextUtils;

import common.Logger2;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    public static final Logger2 LOG = Logger2.forClass(StringUtils.class);

    /**
     * Hours appear only from 3600 seconds on; below that, minutes are plain sec / 60. For example,
     * 3725 gives 01:02:05 and 125 gives 02:05.
     */
    public static String formatClock(long sec) {
        if (sec >= 3600) {
            return String.format(LocaleUtil.getLocale(), "%02d:%02d:%02d", sec / 3600, (sec % 3600) / 60, (sec % 60));
        } else {
            return String.format(LocaleUtil.getLocale(), "%02d:%02d", (sec % 3600) / 60, (sec % 60));
        }
    }

    /**
     * Milliseconds are truncated to whole seconds, and zero-valued middle units are still printed:
     * 3605000 ms gives 1h0m5s, and 59999 ms gives 59s.
     */
    public static String formatDurationText(long ms) {
        long sec = ms / 1000;
        if (sec >= 3600) {
            return String.format(LocaleUtil.getLocale(), "%dh%dm%ds", sec / 3600, (sec % 3600) / 60, sec % 60);
        } else if (sec >= 60) {
            return String.format(LocaleUtil.getLocale(),"%dm%ds", (sec % 3600) / 60, sec % 60);
        } else {
            return String.format(LocaleUtil.getLocale(),"%ds", sec % 60);
        }
    }

    /**
     * Each bucket's upper bound is exclusive, so 299 seconds is < 5 min, 300 is 5 ~ 10 min and
     * 3600 is > 1h. An empty or unparseable string parses to 0 and lands in < 5 min, while null
     * gives the empty string.
     */
    public static String describeDurationRange(String durationStr) {
        if (durationStr == null) {
            return "";
        }
        final long sec = parseDuration(durationStr);
        if (sec < 5 * 60) {
            return "< 5 min";
        } else if (sec < 10 * 60) {
            return "5 ~ 10 min";
        } else if (sec < 30 * 60) {
            return "10 ~ 30 min";
        } else if (sec < 60 * 60) {
            return "30 ~ 60 min";
        } else {
            return "> 1h";
        }
    }

    public static String getHost2(String url) {
        URL urlObj;
        try {
            urlObj = new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }

        return urlObj.getHost();
    }

    public static String extractOrigin(String url) {
        if (url == null) {
            return null;
        }

        Pattern pattern = Pattern.compile("(^https?://[^/]+)[/]?.*$");
        Matcher matcher = pattern.matcher(url);

        if (matcher.matches()) {
            return matcher.group(1);
        } else {
            return null;
        }
    }

    /**
     * Extract base domain from url.
     * <pre>
     * Example: https://www.geeksforgeeks.org/advanced-facebook-account-hacking/
     * The base domain is geeksforgeeks.org
     * </pre>
     *
     * @param url The url
     * @return The base domain
     */
    @Deprecated
    public static String getBaseDomain(String url) {
        if (url == null) {
            return null;
        }

        Pattern pattern = Pattern.compile("^https?://(?:[^./:?#]+\\.)?([^./:?#]+\\.[^./:?#]+)(?:[/:?#].*|$)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {
            return matcher.group(1);
        } else {
            return null;
        }
    }

    public static String getRootDomain(String url) {
        if (url == null) {
            return null;
        }
        URL urlObj;
        try {
            urlObj = new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
        String host = urlObj.getHost();
        if (host == null) {
            return null;
        }
        String[] domainParts = host.split("\\.");
        if (domainParts.length <= 2) {
            return host;
        }
        // Keep three labels when the second-to-last one is a generic label, e.g. example.co.uk
        Set<String> secondLevelDomains = new HashSet<>(Arrays.asList("com", "co", "org", "net", "gov", "edu"));
        // With a generic label second to last, three labels are kept: a.b.co.uk gives b.co.uk,
        // while a.b.c.de gives c.de.
        return secondLevelDomains.contains(domainParts[domainParts.length - 2]) ?
                domainParts[domainParts.length - 3] + "." + domainParts[domainParts.length - 2] + "." + domainParts[domainParts.length - 1] :
                domainParts[domainParts.length - 2] + "." + domainParts[domainParts.length - 1];
    }

    public static String formatBytes(int precision, long bytes) {
        if (bytes == 0) {
            return "0 KB";
        }
        if(bytes < 1024) {
            return bytes + " B";
        }
        // exp is how many times 1024 fits, and it picks the suffix letter, with K for 1 and M for
        // 2. For example, 1536 bytes at precision 1 gives exp 1 and 1.5 KB. Zero shows as 0 KB,
        // while 1 to 1023 bytes show in B.
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        String suffix = "" + "KMGTPE".charAt(exp - 1);

        return String.format(LocaleUtil.getLocale(), "%." + precision + "f %sB", bytes / Math.pow(1024, exp), suffix);
    }

    public static String extractUrl(String text) {
        if(text.startsWith("/")){
            // If starts with /, treat as an invalid URL
            return null;
        }
        Pattern patternUrl = Pattern.compile("^.*((https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]).*$",
                Pattern.MULTILINE);
        Matcher matcherUrl = patternUrl.matcher(text);
        if (matcherUrl.find()) {
            return matcherUrl.group(1);
        } else {
            return null;
        }
    }

    public static String defaultIfEmpty(String s, String ifEmpty) {
        // TextUtils.isEmpty treats null and zero-length text alike, so both return ifEmpty;
        // whitespace-only text is returned as is.
        return TextUtils.isEmpty(s) ? ifEmpty : s;
    }

    // Takes text in the form HH:MM:SS or MM:SS or SS and converts it to seconds
    public static long parseDuration(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return 0;
        }

        final int hour, min, sec;
        try {
            // Fields are taken from the right, so 1:02:03 gives 3723 and 90 alone gives 90. Fields
            // are not range checked, so 1:75 gives 135.
            if (duration.contains(":")) {
                // Extract seconds
                sec = Integer.parseInt(duration.substring(duration.lastIndexOf(":") + 1));
                duration = duration.substring(0, duration.lastIndexOf(":"));
                // Extract minutes (if present)
                if (duration.contains(":")) {
                    min = Integer.parseInt(duration.substring(duration.lastIndexOf(":") + 1));
                    duration = duration.substring(0, duration.lastIndexOf(":"));
                    // Extract hours (if present)
                    hour = Integer.parseInt(duration);
                } else {
                    hour = 0;
                    min = Integer.parseInt(duration);
                }
            } else {
                hour = min = 0;
                sec = Integer.parseInt(duration);
            }

        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            LOG.error("Failed to parse duration string, duration: " + duration, e);
            return 0;
        }
        // Hours and minutes are widened to long before multiplying, so large hour counts do not
        // overflow int.
        return (hour * 3600L) + (min * 60L) + sec;
    }

    public static String sha1Hex(String input) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
        // getBytes replaces characters outside ISO-8859-1 before hashing, so the digest covers
        // that single-byte encoding rather than UTF-8.
        byte[] bytes = input.getBytes(StandardCharsets.ISO_8859_1);
        messageDigest.update(bytes, 0, bytes.length);
        byte[] digestBytes = messageDigest.digest();
        StringBuilder sb = new StringBuilder();
        for (byte b : digestBytes) {
            // Masking with 0xFF maps the signed byte to 0 to 255, and one-digit values get a
            // leading zero, so the 20 digest bytes always give 40 lowercase hex characters. For
            // example, byte -1 gives ff and 10 gives 0a.
            final String hex = Integer.toHexString(b & 0xFF);
            if(hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /** The url's host (as getHost2; text with no scheme is read as a host), or null for a url that can't be read. */
    public static String getHost(String url) {
        return getHost2(url != null && !url.contains("://") ? "http://" + url : url);
    }

    /** The size in bytes as text (as formatBytes). */
    public static String formatSize(int precision, long bytes) {
        return formatBytes(precision, bytes);
    }

    /** The text, or the default for null. */
    public static String nullToDefault(String s, String def) {
        return s == null ? def : s;
    }

    /** A duration in seconds as a clock ("mm:ss", or "hh:mm:ss" from an hour on). */
    public static String formatDuration(int seconds) {
        return formatClock(seconds);
    }

    /** The url's domain (as getRootDomain). */
    public static String getDomain(String url) {
        return getRootDomain(url);
    }
}
