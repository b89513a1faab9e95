package com.drateto.core.network;

import android.content.Context;
import android.text.TextUtils;

import com.drateto.core.disklrucache.L;
import com.drateto.core.model.XmlModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The quote sites of each site type (market) and the authentication state. The first address of
 * a type's list is the one in use; a failing address moves to the end.
 */
public class Network {
    /** default address of the authentication site: this machine */
    public static final String DEFAULT_AUTH_SERVER = "http://127.0.0.1:8080";
    /** -1 not started, 0 authenticated, 1 authenticating, 2 failed */
    public static volatile int authStatus = -1;
    public static Context context;
    public static boolean SDKRelease = false;

    private static volatile Network instance;
    /** site type -> addresses */
    public final ConcurrentHashMap<String, String[]> server = new ConcurrentHashMap<>();
    /** site types whose only site failed */
    public final ConcurrentHashMap<String, String> changgServerType = new ConcurrentHashMap<>();

    public static Network getInstance() {
        if (instance == null) {
            synchronized (Network.class) {
                if (instance == null) {
                    instance = new Network();
                }
            }
        }
        return instance;
    }

    public void setContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    /** makes sure an authentication site is known, from the saved sites or the default */
    public void getAuthServerIP() {
        String[] auth = server.get("auth");
        if (auth != null && auth.length > 0) {
            return;
        }
        restoreSiteByMarket("auth", XmlModel.getInstance().getAllServerIp());
        if (server.get("auth") == null) {
            server.put("auth", new String[]{DEFAULT_AUTH_SERVER});
        }
    }

    public String getServerIP(String type) {
        if (type == null) {
            return null;
        }
        String[] list = server.get(type);
        if (list == null || list.length == 0) {
            return null;
        }
        return list[0];
    }

    /** the address in use for the type, with the api version appended (e.g. ".../v1") */
    public String getServerIP(String type, String version) {
        String ip = getServerIP(type);
        if (ip == null || TextUtils.isEmpty(version)) {
            return ip;
        }
        return ip + "/" + version;
    }

    public int getServerIPSize(String type) {
        String[] list = type == null ? null : server.get(type);
        return list == null ? 0 : list.length;
    }

    /** the address failed: the next one of the type's list comes into use */
    public synchronized void changeServerIP(String type, String ip, HttpData data) {
        if (type == null || ip == null) {
            return;
        }
        String[] list = server.get(type);
        if (list == null || list.length < 2) {
            return;
        }
        String base = stripVersion(ip);
        List<String> sites = new ArrayList<>(Arrays.asList(list));
        if (sites.remove(base)) {
            sites.add(base);
            server.put(type, sites.toArray(new String[0]));
            L.i("Network", "changeServerIP " + type + " -> " + sites.get(0));
        }
    }

    /** the fastest TCP site comes first */
    public synchronized void changeTCPServerIP(String type, String best) {
        if (type == null || TextUtils.isEmpty(best)) {
            return;
        }
        String[] list = server.get(type);
        List<String> sites = list == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(list));
        sites.remove(best);
        sites.add(0, best);
        server.put(type, sites.toArray(new String[0]));
    }

    /** fills the type's sites from the saved site table (JSON: type -> [address, ...]) */
    public void restoreSiteByMarket(String type, String allServerIp) {
        if (type == null || TextUtils.isEmpty(allServerIp)) {
            return;
        }
        try {
            JSONObject all = new JSONObject(allServerIp);
            JSONArray array = all.optJSONArray(type);
            if (array == null || array.length() == 0) {
                return;
            }
            String[] sites = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                sites[i] = array.optString(i);
            }
            server.put(type, sites);
        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }

    /** puts every site type of a site table (JSON: type -> [address, ...]) in use */
    public void putAllServerIp(String allServerIp) {
        if (TextUtils.isEmpty(allServerIp)) {
            return;
        }
        try {
            JSONObject all = new JSONObject(allServerIp);
            for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                restoreSiteByMarket(it.next(), allServerIp);
            }
        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }

    private static String stripVersion(String ip) {
        int i = ip.lastIndexOf("/v");
        return i > ip.indexOf("//") + 1 && i >= 0 ? ip.substring(0, i) : ip;
    }
}
