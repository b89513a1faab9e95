package com.drateto.core.permission;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The permission state behind MarketPermission: level per market, the oversea grants, the
 * level-2 plus grants and the held Hong Kong permissions (kept as sorted indexes into
 * hkPermissionNames, so a lower index means a preferred permission).
 */
public class PermissionBase {
    /** Hong Kong permission names; the index order is the preference order */
    protected final String[] hkPermissionNames = {"hkd1", "hk10", "hk1", "szhk1", "hkaz", "hkdz"};
    protected final int hk10Index = 1;
    /** Hong Kong stock permissions for the HK-connect lists: first choice, second choice */
    protected final int[] hkPriorityIndexes = {1, 2};
    protected final int[] hkSecondaryIndexes = {3};
    /** plain Hong Kong stock permissions, best first */
    protected final int[] pureHkIndexes = {1, 2, 0};
    /** Hong Kong index permissions, best first */
    protected final int[] hkIndexIndexes = {4, 5};

    /** market ("shsz", "cff", "dce" ...) -> level "1"/"2" */
    protected final Map<String, String> levels = new ConcurrentHashMap<>();
    /** "shsz" (domestic) and "olshsz" (abroad) -> level */
    protected final Map<String, String> overseaLevels = new ConcurrentHashMap<>();
    /** oversea grants such as olshl1, olszl2 */
    protected final Set<String> overseaPermissions = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /** level-2 plus grants such as shl2plus */
    protected final Set<String> shSzL2PlusPermissions = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /** held Hong Kong permissions as sorted indexes into hkPermissionNames */
    protected final PermisArrays<Integer> hkPermissionIndexes = new PermisArrays<>();
    /** names to drop on the next addHkPermission (set when defaults were applied) */
    protected List<String> pendingHkPermissions;

    private volatile boolean chinaIp = true;

    /** whether the quote site answering this device is a domestic one */
    public boolean isChinaIp() {
        return chinaIp;
    }

    public void setChinaIp(boolean chinaIp) {
        this.chinaIp = chinaIp;
    }

    /** domestic ("shsz") and oversea ("olshsz") SH/SZ levels */
    public Map<String, String> getShSzPermissions() {
        return overseaLevels;
    }

    /** stores a level "1" or "2"; anything else is ignored */
    protected void putLevel(String market, String level) {
        if (!TextUtils.isEmpty(level) && level.matches("[1-2]")) {
            levels.put(market, level);
        }
    }

    protected int getHkPermissionIndex(String name) {
        if (name == null) {
            return -1;
        }
        String n = name.toLowerCase().trim();
        for (int i = 0; i < hkPermissionNames.length; i++) {
            if (hkPermissionNames[i].equals(n)) {
                return i;
            }
        }
        return -1;
    }

    protected void addHkPermissionName(String name) {
        int index = getHkPermissionIndex(name);
        if (index != -1) {
            hkPermissionIndexes.add(index);
        }
    }

    protected void removeHkPermissionName(String name) {
        int index = getHkPermissionIndex(name);
        if (index != -1) {
            hkPermissionIndexes.remove(Integer.valueOf(index));
        }
    }

    protected void clearHkPermissions() {
        hkPermissionIndexes.clear();
    }

    /** permission code as the servers expect it: upper case, null stays null */
    protected String formatPermission(String permission) {
        return TextUtils.isEmpty(permission) ? null : permission.toUpperCase();
    }

    /** the HK-connect permission (Shanghai/Shenzhen to Hong Kong lists) */
    protected String getShHkPermission() {
        for (int index : hkPriorityIndexes) {
            if (hkPermissionIndexes.contains(index)) {
                return formatPermission(hkPermissionNames[index]);
            }
        }
        for (int index : hkSecondaryIndexes) {
            if (hkPermissionIndexes.contains(index)) {
                return formatPermission(hkPermissionNames[index]);
            }
        }
        return null;
    }

    /** the best held plain Hong Kong stock permission */
    protected String getHkStockPermission() {
        for (int index : pureHkIndexes) {
            if (hkPermissionIndexes.contains(index)) {
                return formatPermission(hkPermissionNames[index]);
            }
        }
        return null;
    }

    /** the futures exchange whose level applies to a market suffix */
    protected String getFuturesCategory(String market) {
        return market == null ? null : market.toLowerCase().trim();
    }
}
