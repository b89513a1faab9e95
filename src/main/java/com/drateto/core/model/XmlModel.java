/*
 * Keeps the SDK's settings as strings in the "drateto_sdk" shared preferences, reached through
 * Network.context. Every read and write goes through getString and putString, which fall back to
 * an in-memory map while no context is set; values kept there are not moved into the preferences
 * later, and once a context exists reads ignore the map. Sets are saved as comma lists, and
 * per-type option levels and per-table download times use key prefixes so they can be found and
 * cleared together.
 */
package com.drateto.core.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.drateto.core.network.Network;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The quote SDK's saved settings (shared preferences): site table, token time, versions,
 * option levels, traffic totals and table download times.
 */
public class XmlModel {
    private static final String FILE = "drateto_sdk";
    private static final String KEY_ALL_SERVER_IP = "all_server_ip";
    private static final String KEY_TOKEN_TIME = "token_time";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_SDK_VERSION = "sdk_version";
    private static final String KEY_TCP_FLOW = "tcp_flow";
    private static final String KEY_HTTP_FLOW = "http_flow";
    private static final String KEY_OVERSEA = "shsz_oversea_permissions";
    private static final String KEY_L2PLUS = "shsz_l2plus_permissions";
    private static final String PREFIX_OPTION_LEVEL = "option_level_";
    private static final String PREFIX_DOWNLOAD_TIME = "download_time_";

    /**
     * Double-checked lazy creation; volatile makes the new instance visible to other threads.
     */
    private static volatile XmlModel instance;
    /** used while no context is known yet */
    private final Map<String, Object> memory = new java.util.concurrent.ConcurrentHashMap<>();

    public static XmlModel getInstance() {
        if (instance == null) {
            synchronized (XmlModel.class) {
                if (instance == null) {
                    instance = new XmlModel();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on every call, so the store switches from the memory map to the preferences as
     * soon as Network.context is set.
     */
    private SharedPreferences prefs() {
        Context c = Network.context;
        return c == null ? null : c.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private String getString(String key, String def) {
        SharedPreferences p = prefs();
        if (p == null) {
            Object v = memory.get(key);
            // A non-string in the map, or no entry, returns the default.
            return v instanceof String ? (String) v : def;
        }
        return p.getString(key, def);
    }

    private void putString(String key, String value) {
        SharedPreferences p = prefs();
        if (p == null) {
            // A null value removes the key, matching what putString(key, null) does in shared
            // preferences.
            if (value == null) {
                memory.remove(key);
            } else {
                memory.put(key, value);
            }
            return;
        }
        // apply updates the preferences in memory at once and writes to disk in the background.
        p.edit().putString(key, value).apply();
    }

    private void remove(String key) {
        // Both stores are cleared, since the key may have been put while no context was known.
        memory.remove(key);
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().remove(key).apply();
        }
    }

    public void clearAll() {
        // Wipes every key in both stores, including all prefixed ones.
        memory.clear();
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().clear().apply();
        }
    }

    public String getAllServerIp() {
        return getString(KEY_ALL_SERVER_IP, "");
    }

    public void putAllServerIp(String allServerIp) {
        putString(KEY_ALL_SERVER_IP, allServerIp);
    }

    public String getTokenTime() {
        return getString(KEY_TOKEN_TIME, "");
    }

    public void putTokenTime(String time) {
        putString(KEY_TOKEN_TIME, time);
    }

    public void clearTokenTime() {
        // Removes from both stores, so getTokenTime returns an empty string afterwards.
        remove(KEY_TOKEN_TIME);
    }

    public String getAppVersion() {
        return getString(KEY_APP_VERSION, "");
    }

    public void putAppVersion(String version) {
        putString(KEY_APP_VERSION, version);
    }

    public String getSdkVersion() {
        return getString(KEY_SDK_VERSION, "");
    }

    public void putSdkVersion(String version) {
        putString(KEY_SDK_VERSION, version);
    }

    public String getOptionLevel(String type) {
        // No saved level returns null, not an empty string.
        return getString(PREFIX_OPTION_LEVEL + type, null);
    }

    public void putOptionLevel(String level, String type) {
        putString(PREFIX_OPTION_LEVEL + type, level);
    }

    /** traffic totals are whole numbers as text, "0" when nothing was counted */
    public String getTcpFlow() {
        return getString(KEY_TCP_FLOW, "0");
    }

    public void putTcpFlow(String flow) {
        putString(KEY_TCP_FLOW, flow);
    }

    public String getHttpFlow() {
        return getString(KEY_HTTP_FLOW, "0");
    }

    public void putHttpFlow(String flow) {
        putString(KEY_HTTP_FLOW, flow);
    }

    public void clearFlow() {
        remove(KEY_TCP_FLOW);
        remove(KEY_HTTP_FLOW);
    }

    /** the SH/SZ permissions the server grants abroad, saved as a comma list */
    public Set<String> getServerShSzOverseaPermissions() {
        return getSet(KEY_OVERSEA);
    }

    /** the SH/SZ level-2 plus permissions the server grants, saved as a comma list */
    public Set<String> getServerShSzL2PlusPermissions() {
        return getSet(KEY_L2PLUS);
    }

    public void putServerShSzL2PlusPermissions(Set<String> permissions) {
        putSet(KEY_L2PLUS, permissions);
    }

    private Set<String> getSet(String key) {
        Set<String> set = new HashSet<>();
        // E.g. saved "a, b,,a" gives {a, b}: parts are trimmed, empty parts skipped and duplicates
        // collapse; nothing saved gives an empty set.
        String s = getString(key, "");
        for (String p : s.split(",")) {
            if (!p.trim().isEmpty()) {
                set.add(p.trim());
            }
        }
        return set;
    }

    public void putServerShSzOverseaPermissions(Set<String> permissions) {
        putSet(KEY_OVERSEA, permissions);
    }

    private void putSet(String key, Set<String> permissions) {
        StringBuilder sb = new StringBuilder();
        // Order follows the set's iteration, so the saved list may differ from the order given; an
        // empty set saves an empty string.
        for (String p : permissions) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(p);
        }
        putString(key, sb.toString());
    }

    /** table name -> last download time */
    public void saveDownloadTime(Map<String, String> downloadTimeTable) {
        if (downloadTimeTable == null) {
            return;
        }
        for (Map.Entry<String, String> e : downloadTimeTable.entrySet()) {
            // Each entry is saved under "download_time_" plus the table name; tables not in the
            // map keep their old times.
            putString(PREFIX_DOWNLOAD_TIME + e.getKey(), e.getValue());
        }
    }

    public String getDownloadTime(String tableName) {
        return getString(PREFIX_DOWNLOAD_TIME + tableName, "");
    }

    public void clearDownloadTime() {
        // Loops over a copy of the keys while removing from the map.
        for (String key : new HashSet<>(memory.keySet())) {
            if (key.startsWith(PREFIX_DOWNLOAD_TIME)) {
                memory.remove(key);
            }
        }
        SharedPreferences p = prefs();
        if (p != null) {
            // All matching keys are removed in one editor and written with a single apply.
            SharedPreferences.Editor editor = p.edit();
            for (String key : p.getAll().keySet()) {
                if (key.startsWith(PREFIX_DOWNLOAD_TIME)) {
                    editor.remove(key);
                }
            }
            editor.apply();
        }
    }
}
