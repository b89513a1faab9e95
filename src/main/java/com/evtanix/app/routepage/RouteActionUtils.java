/*
 * Flattens a JSON object into a caret-separated key=value route that always contains an action and
 * a client.html prefix.
 */
package com.evtanix.app.routepage;

import java.util.Iterator;

import org.json.JSONObject;

public class RouteActionUtils {
    public static final String SEPARATOR = "^";

    public static String buildRouteUrl(JSONObject object) {
        Iterator<String> keys = object.keys();
        StringBuilder sb = new StringBuilder();
        while (keys.hasNext()) {
            String key = keys.next();
            sb.append(key).append("=").append(object.opt(key)).append(SEPARATOR);
        }

        // Example: {"id":5} gives id=5^, gains action=ymtz^ in front, and becomes
        // client.html?action=ymtz^id=5^. The trailing separator is kept, and the replace below
        // rewrites every occurrence of action=.
        if (!sb.toString().contains("action=")) {
            sb.insert(0, "action=ymtz" + SEPARATOR);
        }
        String route = sb.toString();
        if (!route.contains("client.html?")) {
            route = route.replace("action=", "client.html?action=");
        }
        return route;
    }

}
