/*
 * Checks a URL's host against a shared host set that is filled from an asset on the first check.
 * The host is lowercased and tested, then its leftmost label is dropped and it is tested again, so
 * a listed domain also blocks its subdomains. The lookup and the load both lock the set, and the
 * loaded flag keeps the file from being read more than once.
 */
package app.adblock;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import io.BlockedUrlSet;

/**
 * Tells whether a request goes to a blocked (ad) host: the host itself or one of its parent
 * domains is in {@link BlockedUrlSet}.
 */
public final class UrlBlocker {
    public static final String HOSTS_ASSET = "adblock_hosts.txt";
    /**
     * volatile so that a check on any thread sees a finished load without locking; it is set even
     * when the asset can't be read, so a missing list is not retried.
     */
    public static volatile boolean loaded;

    public static boolean isBlocked(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        HashSet<String> hosts = BlockedUrlSet.blockedUrls;
        // If the app context is still null, load returns without setting loaded, so the next check
        // tries again.
        if (!loaded) {
            load(common.AppContextHolder.appContext);
        }
        host = host.toLowerCase();
        synchronized (hosts) {
            // For ads.example.com this tests ads.example.com, then example.com, then com, and
            // returns false once no dot is left.
            while (true) {
                if (hosts.contains(host)) {
                    return true;
                }
                int dot = host.indexOf('.');
                if (dot < 0) {
                    return false;
                }
                host = host.substring(dot + 1);
            }
        }
    }

    /**
     * Reads the block list, one host a line ('#' starts a comment).
     */
    public static void load(Context context) {
        if (context == null) {
            return;
        }
        HashSet<String> hosts = BlockedUrlSet.blockedUrls;
        synchronized (hosts) {
            // A second check under the lock, so two threads that both passed the unlocked test
            // read the file only once.
            if (loaded) {
                return;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(HOSTS_ASSET), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        hosts.add(line.toLowerCase());
                    }
                }
            } catch (IOException ignored) {
                // no list: nothing is blocked
            }
            loaded = true;
        }
    }
}
