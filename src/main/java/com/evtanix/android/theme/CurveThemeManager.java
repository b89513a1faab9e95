/*
 * Loads curve colour tables for the day and night themes, plus curve label settings, from three
 * asset text files into static maps. It then answers colour lookups for the theme ThemeManager
 * reports as current. The static initializer runs loadCurveConfigs once, on first use of the
 * class, so the maps are filled before any getter runs; the assets are read through
 * Utils.getContext(). Each file is read line by line as key=value pairs, and malformed lines are
 * skipped rather than reported. Lookups use dayColors only when the current theme is DAY; any
 * other mode reads nightColors.
 */
package com.evtanix.android.theme;

import android.content.Context;
import android.util.SparseArray;

import com.evtanix.android.component.curve.CurveTextModel;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Curve theme Manager
 */
public class CurveThemeManager {

    public static final String TAG = "CurveThemeManager";

    public static final String CURVE_COLOR_FILE = "curvecolor.txt";
    public static final String CURVE_COLOR_NIGHT_FILE = "curvecolor_night.txt";
    public static final String CURVE_TEXT_COLOR_FILE = "curvetextcolor.txt";

    /**
     * Keys are the text left of '=' exactly as written in the file, not trimmed, and values are
     * opaque ARGB ints. A later line with the same key overwrites the earlier one.
     */
    public static Map<String, Integer> dayColors = new HashMap<String, Integer>();
    public static Map<String, Integer> nightColors = new HashMap<String, Integer>();

    /**
     * Keyed by curve id and filled only from curvetextcolor.txt. Both getters below return this
     * same instance.
     */
    public static SparseArray<CurveTextModel> curveTextModels = new SparseArray<CurveTextModel>();

    static {
        loadCurveConfigs();
    }

    /**
     * 初始化加载曲线配置
     */
    public static void loadCurveConfigs() {
        loadColorMap(CURVE_COLOR_FILE, dayColors);
        loadColorMap(CURVE_COLOR_NIGHT_FILE, nightColors);
        loadTextModels(CURVE_TEXT_COLOR_FILE, curveTextModels);
    }

    /**
     * 解析曲线颜色配置
     *
     * @param fileName  assets中的配置文件名
     * @param container 放置colors的map容器
     */
    public static void loadColorMap(String fileName, Map<String, Integer> container) {
        // An empty name is rejected the same way as null, with a NullPointerException, before any
        // asset is opened.
        if (fileName == null || "".equals(fileName)) {
            throw new NullPointerException(
                    "parseCurveColor():fileName is null");
        }
        Context context = Utils.getContext();
        InputStream inputStream = null;
        BufferedReader br = null;
        try {
            // 通过assets资源管理器打开文件并读取
            inputStream = context.getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(
                    inputStream, "utf-8"));
            String line;
            while ((line = br.readLine()) != null) {

                // String.split drops trailing empty parts, so 'red=' yields one part and fails the
                // length check below. '=FF0000' yields an empty first part and is rejected by
                // allNonEmpty.
                final String[] subs = line.split("=");
                if (!allNonEmpty(subs)) {
                    continue;
                }

                if (subs.length == 2) {
                    // The value is read as hex and the alpha byte is forced to FF, so 'red=FF0000'
                    // stores 0xFFFF0000. A value that is not valid hex throws, which stops reading
                    // the rest of the file in the catch below while keeping the entries already
                    // stored.
                    container.put(subs[0], 0xFF000000 | Integer.parseInt(subs[1], 16));
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing asset or a bad number, is only logged; the map
            // keeps whatever was read before it.
            Logger.tag(TAG).e("parseCurveColor():e=" + e.getMessage());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 解析曲线文字配置
     *
     * @param fileName         assets中的配置文件名
     * @param curveTextModules 放置曲线文字标签配置的model容器
     */
    public static void loadTextModels(String fileName,
                                      SparseArray<CurveTextModel> curveTextModules) {
        if (fileName == null || "".equals(fileName)) {
            throw new NullPointerException(
                    "parseCurveColor():fileName is null");
        }
        Context context = Utils.getContext();
        InputStream inputStream = null;
        BufferedReader br = null;
        try {
            // 通过assets资源管理器打开文件并读取
            inputStream = context.getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(
                    inputStream, "utf-8"));
            String line;
            int curveId;
            String[] subs;
            CurveTextModel textModel;
            String[] items;
            String text;
            String[] texts;
            while ((line = br.readLine()) != null) {

                subs = line.split("=");
                if (!allNonEmpty(subs)) {
                    continue;
                }

                if (subs.length == 2) {
                    // A line such as '7=High&Low,red' gives curve id 7, labels {'High','Low'} and
                    // colour key 'red'. The id must parse as a decimal int after trimming, or
                    // reading stops for the rest of the file.
                    curveId = Integer.parseInt(subs[0].trim());
                    items = subs[1].split(",");
                    textModel = null;
                    if (allNonEmpty(items)) {
                        // Exactly two comma parts are required; with any other count no model is
                        // made and the line is dropped.
                        if (items.length == 2) {
                            textModel = new CurveTextModel();
                            text = items[0].trim();

                            // The parts around '&' are not trimmed, so spaces next to '&' stay in
                            // the labels.
                            if (text.indexOf('&') >= 0) {
                                texts = text.split("&");
                            } else {
                                texts = new String[]{text};
                            }
                            textModel.setTextArray(texts);
                            textModel.setColorKey(items[1].trim());
                        }
                    }

                    if (textModel != null) {
                        // A repeated curve id replaces the earlier model.
                        curveTextModules.put(curveId, textModel);
                    }
                }
            }
        } catch (Exception e) {
            Logger.tag(TAG).e("parseCurveColor():e=" + e.getMessage());
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 辅助方法，用于判断数组里的元素是否都非空(指的是元素非null,并且字串非空)
     *
     * @param items 待检查的数组
     * @return true 都非空 false 不都非空
     */
    public static boolean allNonEmpty(String[] items) {
        // An empty array passes, because the loop finds nothing to reject; callers check lengths
        // separately.
        if (items == null) {
            return false;
        }
        for (int i = 0; i < items.length; i++) {
            String eachItem = items[i];
            if (eachItem == null || "".equals(eachItem)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据当前主题获取指定colorKey的对应色值
     * 供绘制渲染使用
     *
     * @param colorKey 颜色的key
     * @return 色值
     */
    public static int getCurveColor(String colorKey) {
        if (colorKey == null || "".equals(colorKey)) {
            throw new NullPointerException(
                    "getCurveColor():your input colorKey=" + colorKey);
        }
        Integer color = null;
        // ThemeManager must already hold a current theme, since its mode is read here.
        if (ThemeManager.getCurrentTheme() == ThemeManager.DAY) {
            color = dayColors.get(colorKey);
        } else {
            color = nightColors.get(colorKey);
        }

        // Unknown keys throw instead of falling back to a default, so every key used for drawing
        // must exist in the file for whichever theme is current.
        if (color == null) {
            throw new IllegalArgumentException(
                    "getCurveColor():No color found by the key=" + colorKey);
        }

        return color;
    }

    public static SparseArray<CurveTextModel> getCurveTextModels() {
        return curveTextModels;
    }

    /** Same as getCurveColor: the colour of colorKey in the current theme. */
    public static int getCurveColor2(String colorKey) {
        return getCurveColor(colorKey);
    }

    public static int getColor(String colorKey) {
        return getCurveColor(colorKey);
    }

    /**
     * A theme colour key, or a literal colour such as "#FF0000" when the key is not in the
     * current theme's map.
     */
    public static int parseColor(String color) {
        // Unlike getCurveColor, this does not throw for an unknown key. A string such as '#FF0000'
        // is not in the map and goes to Color.parseColor, which throws IllegalArgumentException if
        // the string is neither a key nor a colour it understands.
        Map<String, Integer> colors = ThemeManager.getCurrentTheme() == ThemeManager.DAY ? dayColors : nightColors;
        if (color != null && colors.containsKey(color)) {
            return colors.get(color);
        }
        return android.graphics.Color.parseColor(color);
    }

    public static SparseArray<CurveTextModel> getTextModels() {
        return curveTextModels;
    }

}
