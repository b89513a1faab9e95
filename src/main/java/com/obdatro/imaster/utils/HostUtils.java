/*
 * Classifies URLs. It checks whether a URL's host is one of a fixed list of domains or a subdomain
 * of one, and whether a file URL points into the app's asset folder or its private data directory.
 */
package com.obdatro.imaster.utils;

import android.text.TextUtils;

import java.net.URL;
import java.util.ArrayList;

public class HostUtils {
    static ArrayList<String> hosts = new ArrayList<>();

    static {
        hosts.add("securities.example");
        hosts.add("partner-one.example");
        hosts.add("staging.example");
        hosts.add("office.example");
    }

    public static boolean isJiuzhouHost(String url) {
        try {
            URL url1 = new URL(url);
            String host = url1.getHost();
            for (int i = 0; i < hosts.size(); i++) {
                String s = hosts.get(i);
                // The leading dot keeps lookalike hosts out: "a.staging.example" matches, but
                // "xstaging.example" does not; the comparison is case-sensitive, and a malformed
                // URL is logged and gives false.
                if (host.equals(s) || host.endsWith("." + s)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isLocalFile(String url) {
        if (!TextUtils.isEmpty(url) && (url.startsWith("file:///data/user/0/com.obdatro.imaster")
                || url.startsWith("file:///android_asset/")
                || url.startsWith("file:///data/data/com.obdatro.imaster"))) {
            return true;
        }
        return false;
    }
}
