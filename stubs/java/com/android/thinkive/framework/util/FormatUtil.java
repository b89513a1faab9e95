// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.util;

import java.util.ArrayList;

/** Splits server address text: "host:port" pieces and "|"- or ","-separated address lists. */
public class FormatUtil {

    private static String stripScheme(String url) {
        String s = url == null ? "" : url.trim();
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            s = s.substring(scheme + 3);
        }
        int slash = s.indexOf('/');
        return slash >= 0 ? s.substring(0, slash) : s;
    }

    public static String formatUrlToHost(String url) {
        String s = stripScheme(url);
        int colon = s.lastIndexOf(':');
        return colon >= 0 ? s.substring(0, colon) : s;
    }

    /** The port of "host:port"; 80 when none is given or it is not a number. */
    public static int formatUrlToPort(String url) {
        String s = stripScheme(url);
        int colon = s.lastIndexOf(':');
        if (colon < 0) {
            return 80;
        }
        try {
            return Integer.parseInt(s.substring(colon + 1));
        } catch (NumberFormatException e) {
            return 80;
        }
    }

    public static ArrayList<String> getAddressList(String addresses) {
        ArrayList<String> list = new ArrayList<>();
        if (addresses == null) {
            return list;
        }
        for (String a : addresses.split("[|,;]")) {
            if (a.trim().length() > 0) {
                list.add(a.trim());
            }
        }
        return list;
    }
}
