/*
 * Swaps colors for color-blind users and caches the swapped values per theme. initColorMappings
 * fills one static table from original color to replacement; mapColor consults it only while the
 * mode flag is on, whereas cacheThemeColor and cacheNamedColor consult it regardless of the flag
 * and store hits in the day or night cache chosen by ThemeManager's current theme. All state is
 * static and shared process-wide, and the table is empty until initColorMappings runs, so every
 * lookup before that returns its input unchanged.
 */
package com.evtanix.android.component.yidong.dpbidyd.common;

import android.util.SparseIntArray;

import com.evtanix.android.theme.ThemeManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 色弱模式管理类
 * 色弱模式下按映射表替换颜色
 */
public class ColorBlindnessManager {

    public static final int MODE_NORMAL = 0;
    public static final int MODE_COLOR_BLIND = 1;

    public static final int COLOR_RISE = -15948880;
    public static final int COLOR_FALL = -15357514;

    /**
     * Public and writable; isColorBlindEnabled treats only MODE_COLOR_BLIND as on, so any other
     * value behaves like MODE_NORMAL.
     */
    public static int colorBlindMode = MODE_NORMAL;

    public static final Map<String, Integer> dayColorNames =
            new HashMap<>();
    public static final Map<String, Integer> nightColorNames =
            new HashMap<>();

    /**
     * Theme 0 selects the day name cache; any other theme value selects the night one.
     */
    public static Map<String, Integer> currentColorNames() {
        return ThemeManager.getCurrentTheme() == 0 ? dayColorNames : nightColorNames;
    }

    public static final SparseIntArray dayColorMap = new SparseIntArray();
    public static final SparseIntArray nightColorMap = new SparseIntArray();

    /**
     * Same theme rule as currentColorNames: 0 picks the day id cache, anything else the night one.
     */
    public static SparseIntArray currentThemeColors() {
        return ThemeManager.getCurrentTheme() == 0 ? dayColorMap : nightColorMap;
    }

    /**
     * 原颜色到色弱模式颜色的映射表
     */
    public static final SparseIntArray colorBlindMapping = new SparseIntArray();

    /**
     * 初始化色弱模式下的颜色映射
     */
    public static void initColorMappings() {
        // Most entries fold several originals onto COLOR_RISE or COLOR_FALL; the rest map one
        // color to one other. No replacement is 0, which matters because SparseIntArray.get
        // returns 0 for a missing key and callers read 0 as no mapping. Calling this again
        // rewrites the same keys with the same values, leaving the table as it was.
        colorBlindMapping.put(-16738048, COLOR_RISE);
        colorBlindMapping.put(-13526244, COLOR_RISE);
        colorBlindMapping.put(-13133189, COLOR_RISE);
        colorBlindMapping.put(-15767797, COLOR_RISE);
        colorBlindMapping.put(-10107845, COLOR_RISE);
        colorBlindMapping.put(-13605358, COLOR_RISE);
        colorBlindMapping.put(-15841021, COLOR_RISE);
        colorBlindMapping.put(-12537024, COLOR_RISE);
        colorBlindMapping.put(-11358145, COLOR_RISE);
        colorBlindMapping.put(-13390541, COLOR_RISE);
        colorBlindMapping.put(-11683763, COLOR_RISE);
        colorBlindMapping.put(-9969561, COLOR_RISE);
        colorBlindMapping.put(-14313202, COLOR_RISE);
        colorBlindMapping.put(-8401793, -8007209);
        colorBlindMapping.put(-13801681, -14850193);
        colorBlindMapping.put(-16711936, COLOR_RISE);
        colorBlindMapping.put(-13798611, -16295583);
        colorBlindMapping.put(-13068488, -16156028);
        colorBlindMapping.put(-12072121, COLOR_RISE);
        colorBlindMapping.put(-13663232, COLOR_RISE);
        colorBlindMapping.put(-13589455, COLOR_FALL);
        colorBlindMapping.put(-13394392, COLOR_FALL);
        colorBlindMapping.put(-13072017, COLOR_FALL);
        colorBlindMapping.put(-9336462, COLOR_FALL);
        colorBlindMapping.put(-10372260, COLOR_FALL);
        colorBlindMapping.put(-16350885, COLOR_FALL);
        colorBlindMapping.put(-16737944, COLOR_FALL);
        colorBlindMapping.put(-14386395, COLOR_FALL);
        colorBlindMapping.put(-14253273, COLOR_FALL);
        colorBlindMapping.put(-11628991, COLOR_FALL);
        colorBlindMapping.put(-11207428, COLOR_FALL);
        colorBlindMapping.put(-853262, -787717);
        colorBlindMapping.put(15923954, 15989499);
        colorBlindMapping.put(-4201025, -3020821);
        colorBlindMapping.put(12576191, 13756395);
        colorBlindMapping.put(-14669792, -15195613);
        colorBlindMapping.put(2107424, 1581603);
        colorBlindMapping.put(-15183336, -16100261);
        colorBlindMapping.put(1593880, 676955);
        colorBlindMapping.put(-8336256, -5910314);
        colorBlindMapping.put(-12536768, -11886419);
        colorBlindMapping.put(-13589199, -15695992);
        colorBlindMapping.put(-12602817, COLOR_RISE);
        colorBlindMapping.put(-13662672, COLOR_FALL);
    }

    /**
     * Returns the replacement cached for id under the current theme, or 0 when nothing was cached
     * there.
     */
    public static int getThemeColor(int id) {
        return currentThemeColors().get(id);
    }

    /**
     * An unknown name gives 0, the same miss value getThemeColor returns.
     */
    public static int getNamedColor(String name) {
        Integer value = currentColorNames().get(name);
        return value == null ? 0 : value;
    }

    /**
     * A lookup result of 0 means no entry, so the input comes back and nothing is cached. On a hit
     * the replacement is stored under id in the current theme's cache and returned; for example
     * cacheThemeColor(-13589455, id) stores and returns COLOR_FALL. The mode flag is not checked
     * here.
     */
    public static int cacheThemeColor(int color, int id) {
        int mapColor = colorBlindMapping.get(color);
        if (mapColor == 0) return color;
        currentThemeColors().put(id, mapColor);
        return mapColor;
    }

    /**
     * Same lookup as cacheThemeColor, but a hit is cached under name in the current theme's name
     * map.
     */
    public static int cacheNamedColor(int color, String name) {
        int mapColor = colorBlindMapping.get(color);
        if (mapColor == 0) return color;
        currentColorNames().put(name, mapColor);
        return mapColor;
    }

    /**
     * With the mode on, -16738048 becomes COLOR_RISE and a color absent from the table comes back
     * unchanged; with the mode off every color comes back unchanged.
     */
    public static int mapColor(int color) {
        if (!isColorBlindEnabled()) return color;
        int mapped = colorBlindMapping.get(color);
        return mapped != 0 ? mapped : color;
    }

    public static void toggleColorBlindMode() {
        // A value other than the two modes also becomes MODE_NORMAL.
        colorBlindMode = colorBlindMode == MODE_NORMAL ? MODE_COLOR_BLIND : MODE_NORMAL;
    }

    public static int getColorBlindMode() {
        return colorBlindMode;
    }

    public static boolean isColorBlindEnabled() {
        return colorBlindMode == MODE_COLOR_BLIND;
    }
}
