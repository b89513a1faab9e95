/*
 * Maps the configured security code string to two numeric IDs, a primary one and a secondary one.
 * Each is looked up in a static table filled once in the static block, and a default is used when
 * the code has no entry. Both getters read the code from HxPropertyUtils.getAppConfigProperty() on
 * every call, so a change to that config shows up on the next lookup. Also provides small
 * int-array helpers for building ID lists.
 */
package com.evtanix.app;

import androidx.collection.ArrayMap;

import com.evtanix.app.property.HxPropertyUtils;

import java.util.Map;

/**
 *  证券ID
 */
public final class SecurityIdManager {
    
    /**
     * The code strings are the keys of the two tables. Codes 17, 113 and 13 appear in neither
     * table, so they always get the defaults.
     */
    public static final String CODE_17 = "17";
    public static final String CODE_73 = "73";
    public static final String CODE_166 = "166";
    public static final String CODE_181 = "181";
    public static final String CODE_331 = "331";
    public static final String CODE_552 = "552";
    public static final String CODE_16 = "16";
    public static final String CODE_339 = "339";
    public static final String CODE_39 = "39";
    public static final String CODE_113 = "113";
    public static final String CODE_91 = "91";
    public static final String CODE_333 = "333";
    public static final String CODE_13 = "13";
    public static final String CODE_75 = "75";
    public static final String CODE_327 = "327";
    public static final String CODE_23 = "23";
    public static final String CODE_591 = "591";
    public static final String CODE_349 = "349";

    /**
     * Values returned for codes found in the tables. DEFAULT_PRIMARY_ID and DEFAULT_SECURITY_ID
     * are the fallbacks for missing codes.
     */
    public static final int SECONDARY_ID_349 = 4048;
    public static final int SECONDARY_ID_39 = 4020;
    public static final int DEFAULT_PRIMARY_ID = 3999;
    public static final int PRIMARY_ID_331 = 4047;
    public static final int PRIMARY_ID_73 = 4014;
    public static final int PRIMARY_ID_1000 = 4016;
    public static final int PRIMARY_ID_166 = 4009;
    public static final int SECONDARY_ID_73 = 4015;
    public static final int SECONDARY_ID_339 = 4013;
    public static final int SECONDARY_ID_91 = 4039;
    public static final int SECONDARY_ID_16 = 4029;
    public static final int SECONDARY_ID_333 = 4030;
    public static final int SECONDARY_ID_552 = 4041;
    public static final int SECONDARY_ID_75 = 4044;
    public static final int PRIMARY_ID_339 = 4010;
    public static final int PRIMARY_ID_181 = 4011;
    public static final int PRIMARY_ID_349 = 4025;
    public static final int PRIMARY_ID_16 = 4024;
    public static final int PRIMARY_ID_91 = 4027;
    public static final int PRIMARY_ID_75 = 4031;
    public static final int PRIMARY_ID_23 = 4068;
    public static final int PRIMARY_ID_333 = 4033;
    public static final int PRIMARY_ID_327 = 4032;
    public static final int PRIMARY_ID_552 = 4040;
    public static final int PRIMARY_ID_591 = 4043;
    public static final int PRIMARY_ID_39 = 4042;
    public static final int DEFAULT_SECURITY_ID = 3998;

    /**
     * Sixteen entries, including the literal key "1000", which has no CODE constant. It is filled
     * in the static initializer before any getter can run.
     */
    public static final Map<String, Integer> primaryIdMap = new ArrayMap<>();

    /**
     * Nine entries. Codes such as 166, 181, 23 and "1000" have a primary ID but fall back to
     * DEFAULT_SECURITY_ID here.
     */
    public static final Map<String, Integer> secondaryIdMap = new ArrayMap<>();

    static {
        primaryIdMap.put(CODE_73, PRIMARY_ID_73);
        primaryIdMap.put("1000", PRIMARY_ID_1000);
        primaryIdMap.put(CODE_166, PRIMARY_ID_166);
        primaryIdMap.put(CODE_339, PRIMARY_ID_339);
        primaryIdMap.put(CODE_16, PRIMARY_ID_16);
        primaryIdMap.put(CODE_181, PRIMARY_ID_181);
        primaryIdMap.put(CODE_23, PRIMARY_ID_23);
        primaryIdMap.put(CODE_333, PRIMARY_ID_333);
        primaryIdMap.put(CODE_91, PRIMARY_ID_91);
        primaryIdMap.put(CODE_75, PRIMARY_ID_75);
        primaryIdMap.put(CODE_327, PRIMARY_ID_327);
        primaryIdMap.put(CODE_591, PRIMARY_ID_591);
        primaryIdMap.put(CODE_552, PRIMARY_ID_552);
        primaryIdMap.put(CODE_331, PRIMARY_ID_331);
        primaryIdMap.put(CODE_39, PRIMARY_ID_39);
        primaryIdMap.put(CODE_349, PRIMARY_ID_349);


        secondaryIdMap.put(CODE_73, SECONDARY_ID_73);
        secondaryIdMap.put(CODE_339, SECONDARY_ID_339);
        secondaryIdMap.put(CODE_91, SECONDARY_ID_91);
        secondaryIdMap.put(CODE_333, SECONDARY_ID_333);
        secondaryIdMap.put(CODE_16, SECONDARY_ID_16);
        secondaryIdMap.put(CODE_552, SECONDARY_ID_552);
        secondaryIdMap.put(CODE_75, SECONDARY_ID_75);
        secondaryIdMap.put(CODE_349, SECONDARY_ID_349);
        secondaryIdMap.put(CODE_39, SECONDARY_ID_39);
    }

    /**
     * Calls get twice: once to test and once to return. A missing key or a key mapped to null
     * yields defValue. ArrayMap accepts a null key, so a null code also gets the default.
     */
    public static <T> T lookupOrDefault(Map<String, T> map, String key, T defValue) {
        return map.get(key) != null ? map.get(key) : defValue;
    }

    /**
     * 获取主证券ID
     * 
     * @return 主证券ID
     */
    @Deprecated
    public static int getPrimaryId() {
        // Example: code "73" gives 4014, and "17", which has no entry, gives DEFAULT_PRIMARY_ID
        // 3999. The null test comes before unboxing the Integer.
        String str = HxPropertyUtils.getAppConfigProperty().securityCode;
        int val;
        if (primaryIdMap.get(str) == null) {
            val = DEFAULT_PRIMARY_ID;
        } else {
            val = primaryIdMap.get(str);
        }
        return val;
    }

    /**
     * 获取副证券ID
     * 
     * @return 副证券ID
     */
    @Deprecated
    public static int getSecondaryId() {
        // Example: code "73" gives 4015, while "166", which has only a primary entry, gives 3998.
        String str = HxPropertyUtils.getAppConfigProperty().securityCode;
        return lookupOrDefault(secondaryIdMap, str, DEFAULT_SECURITY_ID);
    }

    public static int[] emptyIds() {
        // Returns a new zero-length array on each call.
        return new int[0];
    }

    /**
     * Keeps order, pageIds first. For example, {1,2} and {3} give {1,2,3}. Either argument being
     * null throws NullPointerException.
     */
    public static int[] concat(int[] pageIds, int[] idArr) {
        int[] target = new int[pageIds.length + idArr.length];
        System.arraycopy(pageIds, 0, target, 0, pageIds.length);
        System.arraycopy(idArr, 0, target, pageIds.length, idArr.length);
        return target;
    }
}
