package io;

import java.util.HashSet;

/**
 * Hosts whose requests the browser answers with an empty response when ad blocking is on
 * (filled from the assets file adblock_hosts.txt by UrlBlocker).
 */
public final class BlockedUrlSet {
    public static final HashSet<String> blockedUrls = new HashSet<>();
    public static final HashSet<String> urls = blockedUrls;
}
