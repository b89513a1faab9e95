/*
 * General helpers shared across market and trading screens: validity checks on codes, names,
 * market ids and flag strings; parsing and formatting of signed, percent and price values; an HTTP
 * GET returning the body as text; theme color mapping; title-bar and popup placement; and
 * permission checks on a sid string, where character '1' at an index grants that right. Most
 * methods are stateless, but isDoubleClick mutates the shared static clickTimestamps on every
 * call, and formatSignedValue and getSignPrefix write into the StringBuffer the caller passes.
 * Server time for isDateToday and getServiceTimeMillis comes from WeituoDateTimeManager.
 */
package com.evtanix.base;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.struct.EQLookedStockInfo;
import com.evtanix.app.event.struct.EQTechStockInfo;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.compat.HexinHeaderCompat;
import com.evtanix.lib.http.compat.StringUTF8Convert;
import com.evtanix.lib.http.request.GetRequest;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用工具类
 */
public class HexinUtils {

    /**
     * Placeholder text for a missing number; formatFloatOrDash returns it for null.
     */
    public static final String PLACEHOLDER_VALUE = "--";
    // 小数点保存两位精度
    public static final DecimalFormat PRICE_FORMAT = new DecimalFormat("#0.00");
    // 小数点保存两位所需乘数
    public static final int SCALE_INT = 100;
    public static final double SCALE_DOUBLE = 100.0;
    // 小数点保存三位所需乘数
    public static final int UNIT_INT = 1000;
    public static final double UNIT_DOUBLE = 1000.0;

    public static final String CLIENT_HTML_PATH = "client.html?";

    public static List<String> stockCodeList;

    public static boolean isSidFlagSet(String sid, int index) {
        // Index is zero-based; a null sid or one too short for the index reads as not set rather
        // than throwing.
        return sid != null && sid.length() > index && sid.charAt(index) == '1';
    }

    // 以204,1318开头的代码为特殊代码
    public static boolean isSpecialCode(String stockCode) {
        // Prefix check only, so "2041" and "13180" both count.
        return !TextUtils.isEmpty(stockCode) && (stockCode.startsWith("204") || stockCode.startsWith("1318"));
    }

    public static boolean isValidMarketId(String marketId) {
        // Besides null and empty, the literal texts "-1", "null" and "--" are treated as invalid.
        return !TextUtils.isEmpty(marketId) && !"-1".equals(marketId) &&
                !"null".equals(marketId) && !"--".equals(marketId);
    }

    /**
     * 市场ID为17或33时为特殊市场
     */
    public static boolean isSpecialMarket(String marketId) {
        if (TextUtils.isEmpty(marketId)) {
            return false;
        }
        return "17".equals(marketId) || "33".equals(marketId);
    }

    public static boolean isValidStockCode(String stockCode) {
        // Whitespace-only codes are rejected through trim, but "-1" is accepted; the "null" and
        // "--" comparisons use the untrimmed value, so " -- " passes.
        return stockCode != null && !"".equals(stockCode.trim()) &&
                !"null".equals(stockCode) && !"--".equals(stockCode);
    }

    public static boolean isValidStockName(String stockName) {
        return !TextUtils.isEmpty(stockName) && !"-1".equals(stockName) &&
                !"null".equals(stockName) && !"--".equals(stockName);
    }

    public static boolean isNumericFlag(String stockFlag) {
        // Only digits after trimming pass: "-5" and "1.0" fail while " 12 " passes.
        return !TextUtils.isEmpty(stockFlag) && !"--".equals(stockFlag) && !"".equals(stockFlag.trim()) && stockFlag.trim().matches("[0-9]+");
    }

    /**
     * 根据url -- 使用okhttp进行get请求,返回结果以utf-8进行转码
     */
    public static String fetchUrlBody(String urlPath) {
        String result = null;
        try {
            // The URL is trimmed before use; a null URL throws here and, like any request or
            // conversion failure, is caught so the method returns null.
            GetRequest okRequest = OkRequest.get(urlPath.trim());
            // The body is decoded as UTF-8 by the converter, which is why it can be cast to
            // String, and the request carries the default header set.
            String exeResult = (String) ((GetRequest) ((GetRequest) okRequest.converter(new StringUTF8Convert()))
                    .headers(HexinHeaderCompat.getDefaultHeaders())).execute().body();
            result = exeResult;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 将传入的价格按照该股票的市场规则取整：部分市场保留三位小数，其余保留两位
     *
     * @param price    股票现价
     * @param marketId 市场id
     * @return 取整后的价格
     */
    public static double roundPriceByMarket(double price, String marketId) {
        // Markets in these groups, plus market 18, round to three decimals; every other id rounds
        // to two.
        boolean isRound = StockMarketUtils.isMarket16Or20Or32Or36(marketId)
                || StockMarketUtils.isMarketInT0List(marketId)
                || StockMarketUtils.isMarketInF0List(marketId)
                || StockMarketUtils.isMarket73(marketId)
                || String.valueOf(18).equals(marketId);
        // Scales, rounds with Math.round, then scales back: 12.3456 becomes 12.346 in a
        // three-decimal market and 12.35 otherwise.
        return Math.round(price * (isRound ? UNIT_DOUBLE : SCALE_DOUBLE)) / (isRound ? UNIT_DOUBLE : SCALE_DOUBLE);
    }

    public static String formatSignedValue(String value, StringBuffer stringBuffer) {
        // The caller's buffer is cleared and reused, so its old contents are lost and it also
        // holds the result afterwards; null input yields an empty string.
        stringBuffer.setLength(0);
        if (value != null) {
            try {
                // Any leading sign is dropped and later re-added from the parsed value, so "+0.00"
                // loses its sign.
                if (value.startsWith("+") || value.startsWith("-")) {
                    stringBuffer.append(value.substring(1));
                } else {
                    stringBuffer.append(value);
                }

                // The trailing percent is removed only for parsing; the buffer keeps it, so
                // "1.50%" becomes "+1.50%".
                if (value.endsWith("%")) {
                    String[] vs = value.split("%");
                    value = vs[0];
                }

                float val = Float.parseFloat(value);
                // Values within 1e-7 of zero get no sign.
                if (val > 0.0000001f) stringBuffer.insert(0, "+");
                else if (val < -0.0000001f) stringBuffer.insert(0, "-");
            } catch (Throwable t) {
                // On any parse failure the buffer is reset to the input text, so "--" comes back
                // as "--".
                stringBuffer.setLength(0);
                stringBuffer.append(value);
            }
        }

        return stringBuffer.toString();
    }

    public static boolean isHqCoreAvailable() {
        return HqCoreUtils.isUiTypeOne();
    }

    /**
     * 根据 dateStr 和 isServiceTime （是否以交易服务器时间为准）判断是否为今天
     */
    public static boolean isDateToday(String dateStr, boolean isServiceTime) {
        boolean result = false;
        // dateStr must match exactly the text DateUtil.FORMAT_COMPACT_DATE produces for the chosen
        // clock; null or empty gives false.
        if (null != dateStr && !TextUtils.isEmpty(dateStr)) {
            // 当前时间
            Calendar calendar = Calendar.getInstance();
            // With isServiceTime the day comes from the server time kept by WeituoDateTimeManager
            // instead of the device clock.
            if (isServiceTime) {
                calendar.setTimeInMillis(WeituoDateTimeManager.getInstance().getServerTimeMillis());
            } else {
                calendar.setTimeInMillis(System.currentTimeMillis());
            }
            String dateNow = DateUtil.FORMAT_COMPACT_DATE.format(calendar.getTime());
            // 相等为true，不相等为false
            result = TextUtils.equals(dateStr, dateNow);
        }
        return result;
    }

    public static long getServiceTimeMillis() {
        return WeituoDateTimeManager.getInstance().getServerTimeMillis();
    }

    /**
     * 获取自定义标题栏的高度
     */
    public static int getTitleBarHeight(Context context) {
        // Uses the live title bar's measured height; before layout that height is 0, so the
        // dimension resource is used, as it is when no title bar or view exists.
        if (HqCoreUtils.getTitleBar() != null && HqCoreUtils.getTitleBar().getView() != null
                && HqCoreUtils.getTitleBar().getView().getHeight() != 0) {
            return HqCoreUtils.getTitleBar().getView().getHeight();
        } else {
            return context.getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        }
    }

    /**
     * 颜色转换，转换成适合当前主题的颜色：
     * 白色、黑色以及红、绿、黄、青色转换为主题对应颜色，其他颜色直接返回
     *
     * @param themeColor 默认颜色
     * @return 转换后的颜色
     */
    public static int transformColorForTheme(int themeColor, Context context) {
        if (context == null) return themeColor;
        // Only exact ARGB matches are mapped, so a semi-transparent red or any other color is
        // returned unchanged; white and black both map to the dark attribute.
        if (themeColor == Color.WHITE || themeColor == Color.BLACK) {
            themeColor = HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_transform_dark);
        } else if (themeColor == 0xffff0000) {//红色
            themeColor = HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_transform_red);
        } else if (themeColor == 0xff00ff00) {//绿色
            themeColor = HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_transform_green);
        } else if (themeColor == 0xffffff54) {
            themeColor = HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_transform_yellow);
        } else if (themeColor == 0xff00ffff) {//青色
            themeColor = HXUIResHelper.getColorByAttr(context, R.attr.hxui_color_transform_blue);
        }
        return themeColor;
    }


    /**
     * 收起名称
     *
     * @param name 公司名
     * @param thre 收起的长度
     * @return 收起后的结果
     */
    public static String abbreviateName(String name, int thre) {
        return StockUtils.truncateName(name, thre);
    }

    // 记录最近两次点击的时间，用于判断双击
    public static long[] clickTimestamps = new long[2];

    public static boolean isDoubleClick() {
        // Shifts the older time out and records now, so the array holds the last two calls; being
        // static, calls from different views share it.
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0,
                clickTimestamps.length - 1);
        //获取开机到现在的时间
        clickTimestamps[clickTimestamps.length - 1] = SystemClock
                .uptimeMillis();
        // Two calls within 500 ms of uptime count as a double click: calls at 1000 and 1300 leave
        // [1000, 1300], and 1000 >= 800 gives true; a third quick call also returns true.
        if (clickTimestamps[0] >= (SystemClock.uptimeMillis() - 500)) {
            return true;
        }
        return false;
    }

    public static String cachedText = null;

    /**
     * 获取颜色
     *
     * @param isLightcolor 是浅色还是深色
     */
    public static int getHeadlineColor(int defaultColor, Context context, boolean isLightcolor) {
        if (context == null) return defaultColor;
        int color = defaultColor;
        // Only white on a light headline gets the dedicated headline color; everything else,
        // including white when isLightcolor is false, goes through transformColorForTheme.
        if (defaultColor == Color.WHITE && isLightcolor) {
            color = ThemeManager.getColor(context, R.color.stock_headline_color);
        } else {
            color = HexinUtils.transformColorForTheme(defaultColor, context);
        }
        return color;
    }


    /**
     * Same parsing as formatSignedValue, but returns only "+", "-" or "" and leaves the unsigned
     * text in the buffer for the caller.
     */
    public static String getSignPrefix(String value, StringBuffer stringBuffer) {
        String result = "";
        stringBuffer.setLength(0);
        if (value != null) {
            try {
                if (value.startsWith("+") || value.startsWith("-")) {
                    stringBuffer.append(value.substring(1));
                } else {
                    stringBuffer.append(value);
                }

                if (value.endsWith("%")) {
                    String[] vs = value.split("%");
                    value = vs[0];
                }

                float val = Float.parseFloat(value);
                if (val > 0.0000001f) {
                    result = "+";
                } else if (val < -0.0000001f) {
                    result = "-";
                }
            } catch (Throwable t) {
                stringBuffer.setLength(0);
                stringBuffer.append(value);
            }
        }

        return result;
    }

    /**
     * 获取的sid,根据下标 判断是否为用户权限
     */
    public static boolean isSidIndexEnabled(int sidIndex) {
        boolean result = false;
        // Negative indexes are rejected first; the sid is fetched from HangQingAuthService on each
        // call, and a null or short sid reads as not permitted.
        if (sidIndex >= 0) {
            HangQingAuthService service = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
            String sidValue = service.getSid();
            int length = sidValue != null ? sidValue.length() : 0;
            if (length > sidIndex) {
                result = sidValue.charAt(sidIndex) == '1';
            }
        }
        return result;
    }

    public static int indexOfValue(int[] array, int value) {
        // Linear search for the first matching index; null, empty or no match give -1.
        if (array == null || array.length == 0) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 检验并获取以specificString为key的json 对象
     */
    public static JSONObject getJsonObjectOrThrow(JSONObject jsonObject, String specificString) throws JSONException {
        if (jsonObject == null) {
            throw new JSONException("json object can not be null, the key is " + specificString);
        }

        // optString gives "" for a missing key, which falls to the exception below; the value
        // found is reparsed into a new JSONObject, which throws JSONException if it is not an
        // object.
        String content = jsonObject.optString(specificString);
        if (TextUtils.isEmpty(content)) {
            throw new JSONException("receive json object don't have key " + specificString);
        }

        return new JSONObject(content);
    }

    public static EQTechStockInfo buildTechStockInfo(EQLookedStockInfo eqLookedStockInfo, int techIndex) {
        EQTechStockInfo techStockInfo = new EQTechStockInfo(eqLookedStockInfo.stockName, eqLookedStockInfo.stockCode, eqLookedStockInfo.market);
        // Indexes 100 to 103 open a page through setPageNavi with a fixed pair of ids; any other
        // index is passed to setTech unchanged.
        switch (techIndex) {
            case 100:
                techStockInfo.setPageNavi(1559, 2813);
                break;
            case 101:
                techStockInfo.setPageNavi(1559, 1277);
                break;
            case 102:
                techStockInfo.setPageNavi(1559, 1214);
                break;
            case 103:
                techStockInfo.setPageNavi(1559, 2246);
                break;
            default:
                techStockInfo.setTech(techIndex);
                break;
        }
        return techStockInfo;
    }

    public static String formatPercentString(String percent) {
        String numberStr = percent;
        boolean isEnd = false;
        if (null != percent) {
            // A trailing percent is removed before the number check and re-appended after
            // formatting with PRICE_FORMAT; text that is not a number is returned untouched.
            isEnd = percent.endsWith("%");
            if (isEnd) {
                numberStr = percent.substring(0, percent.length() - 1);
            }
        }

        boolean result = RegexUtils.isNumber(numberStr);
        if (!result) {
            return percent;
        }
        //format
        try {
            if (isEnd) {
                return PRICE_FORMAT.format(Float.parseFloat(numberStr)).concat("%");
            }
            return PRICE_FORMAT.format(Float.parseFloat(numberStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percent;
    }

    public static String formatFloatOrDash(Float sourceValue) {
        String result = PLACEHOLDER_VALUE;
        // null gives "--"; if formatting throws, the plain String.valueOf text is used.
        if (sourceValue == null) {
            return result;
        }
        try {
            result = PRICE_FORMAT.format(sourceValue);
        } catch (Exception e) {
            e.printStackTrace();
            result = String.valueOf(sourceValue);
        }

        return result;
    }

    public static void showPopupBelow(PopupWindow popupWindow, View anchor) {
        // Zero offsets put the popup directly under the anchor, aligned to its left edge.
        showPopupWithOffset(popupWindow, anchor, 0, 0);
    }

    /**
     * 根据anchor左下角为基准 进行偏移
     */
    public static void showPopupWithOffset(PopupWindow popupWindow, View anchor, int offsetx, int offsety) {
        if (null == popupWindow || null == anchor) {
            return;
        }
        // getLocationOnScreen gives the anchor's top-left; adding its height puts the origin at
        // its bottom-left before the offsets apply. A null window or anchor makes this a no-op.
        final int[] pos = new int[2];
        anchor.getLocationOnScreen(pos);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, pos[0] + offsetx, pos[1] + anchor.getHeight() + offsety);
    }
}
