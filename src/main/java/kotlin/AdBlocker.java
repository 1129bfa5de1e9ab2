/*
 * Two fixed sets looked up by exact string: fileNames lists script file names and hosts lists
 * domains. isBlockedHost checks a host against hosts, then each of its parent domains.
 */
package kotlin;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/**
 * The hosts and file names whose requests the website screen answers with an empty page, so that
 * ad and tracking requests inside opened sites are not loaded.
 */
public class AdBlocker {

    public static final Collection<String> fileNames = new HashSet<>(Arrays.asList("ads.js", "adsbygoogle.js", "pagead.js"));

    public static final Collection<String> hosts = new HashSet<>(Arrays.asList("doubleclick.net",
            "googlesyndication.com", "googleadservices.com", "adservice.google.com", "an.facebook.com"));

    /** True when the host or one of its parent domains is listed. */
    public static boolean isBlockedHost(String host) {
        // Null, or a name with no dot, returns false without a lookup. Matching is case-sensitive,
        // so "DoubleClick.net" does not match.
        while (host != null && host.contains(".")) {
            if (hosts.contains(host)) {
                return true;
            }
            // Drops the first label. "ads.doubleclick.net" misses, then "doubleclick.net" hits and
            // returns true. "example.com" misses and becomes "com", which has no dot, so the
            // result is false.
            host = host.substring(host.indexOf('.') + 1);
        }
        return false;
    }
}
