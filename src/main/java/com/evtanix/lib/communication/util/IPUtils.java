package com.evtanix.lib.communication.util;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Address helpers of the connection layer: literal/host name checks and the IPv4/IPv6 order that
 * a net stack strategy asks for (1 = IPv4 first, 2 = IPv6 first, 3 = IPv4 first, 4 = IPv6 first;
 * anything else IPv4 first).
 */
public final class IPUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern IPV6 = Pattern.compile("[0-9a-fA-F:.]*:[0-9a-fA-F:.]*(%\\w+)?");

    private IPUtils() {
    }

    public static boolean isIpv4(String s) {
        return s != null && IPV4.matcher(s).matches();
    }

    public static boolean isIpv6(String s) {
        return s != null && s.contains(":") && IPV6.matcher(normalize(s)).matches();
    }

    public static boolean isIpAddress(String s) {
        return isIpv4(s) || isIpv6(s);
    }

    /** A host name to resolve: not empty and not a literal address. */
    public static boolean isDomain(String s) {
        return !TextUtils.isEmpty(s) && !isIpAddress(s);
    }

    /** Literal address without IPv6 brackets, lower case. */
    public static String normalize(String address) {
        if (address == null) {
            return null;
        }
        String a = address.trim();
        if (a.startsWith("[") && a.endsWith("]")) {
            a = a.substring(1, a.length() - 1);
        }
        return a.toLowerCase(Locale.US);
    }

    /** [first, second] of the two addresses in the order the strategy asks for; either may be null. */
    public static String[] selectAddresses(int strategy, String ipv4, String ipv6) {
        boolean v6First = strategy == 2 || strategy == 4;
        return v6First ? new String[]{ipv6, ipv4} : new String[]{ipv4, ipv6};
    }

    /**
     * Resolves the host (a literal is used as given) to its first IPv4 and IPv6 address and orders
     * them by the strategy. The type names the caller's connection and is not used for the lookup.
     */
    public static String[] filterAddresses(int strategy, String host, String type) {
        String v4 = null;
        String v6 = null;
        if (isIpv4(host)) {
            v4 = host;
        } else if (isIpv6(host)) {
            v6 = normalize(host);
        } else if (!TextUtils.isEmpty(host)) {
            try {
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    String a = address.getHostAddress();
                    if (a == null) {
                        continue;
                    }
                    if (a.contains(":")) {
                        if (v6 == null) {
                            v6 = a;
                        }
                    } else if (v4 == null) {
                        v4 = a;
                    }
                }
            } catch (UnknownHostException e) {
                // unresolved: both stay null
            }
        }
        return selectAddresses(strategy, v4, v6);
    }
}
