/*
 * Builds navigation actions into dynamic-group pages and dispatches them through
 * HqCoreUtils.gotoAction, shows toasts on the top activity, reads theme colors and drawables, and
 * converts group and stock lists between models, hex strings and EQBasicStockInfo. The search flow
 * URL-encodes a query, appends it to a base URL taken from string resources, normalizes the result
 * to ASCII and wraps it in a client.html action string before dispatch. Group order travels as hex
 * strings: groupIdsToHex and sortListToHex write each value followed by a comma, and parseSortList
 * reads that form back, so groupsToSortList is a round trip through it. isIntervalElapsed keeps
 * its state in the static lastCallTime, which every caller shares.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.dynamicgroup.DynamicGroupConstants;
import com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo.Stock;
import com.evtanix.android.component.stockgroup.dynamicgroup.model.jsonpojo.StockQS;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>Description: Utils
 * <p>用于动态板块
 * <p>
 */
public class DynamicGroupUtils {

    /**
     * Log tag used by each Logger.tag call in this class.
     */
    public static final String TAG = "DynamicGroupUtils";

    public static final boolean DEBUG = false;

    /**
     * Minimum gap in milliseconds that isIntervalElapsed requires between two consecutive calls.
     */
    public static final int MIN_INTERVAL_MS = 1000;
    /**
     * Epoch milliseconds of the last isIntervalElapsed call, shared by all callers; starting at 0
     * makes the first call report the interval as elapsed.
     */
    public static long lastCallTime = 0;

    /**
     * Attaches the page as parameter 18 only when it is non-null; a null page still dispatches the
     * action, just without that parameter.
     */
    public static void gotoDynamicGroupPage(HXPage page) {
        EQAction action = new EQGotoFrameAction(1, 4223);
        if (page != null) {
            action.setParam(new EQParam(18, page));
        }
        HqCoreUtils.gotoAction(action);
    }

    /**
     * 打开动态板块首页
     */
    public static void gotoDynamicGroupIndexPage() {
        Context context = Utils.getContext();
        String indexPageUrl = context.getString(R.string.http_wencai_frontend_dynamic_group_index_base_url);
        EQAction action = new EQGotoFrameAction(1, 2804);
        action.setParam(new EQGotoParam(19, indexPageUrl));
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Same action and parameter ids as gotoDynamicGroupIndexPage; only the string resource used as
     * the URL differs.
     */
    public static void gotoDynamicGroupIntroPage() {
        Context context = Utils.getContext();
        String indexPageUrl = context.getString(R.string.http_dynamic_group_intro_url);
        EQAction action = new EQGotoFrameAction(1, 2804);
        action.setParam(new EQGotoParam(19, indexPageUrl));
        HqCoreUtils.gotoAction(action);
    }

    /**
     * 将字符串到动态板块详情页的URL中
     *
     * @param query 查询条件
     */
    public static void gotoDynamicGroupSearch(String query) {
        // Null or empty queries return at once, with no navigation and no toast.
        if (TextUtils.isEmpty(query)) {
            return;
        }

        String queryUrl;
        try {
            // URLEncoder form-encodes spaces as '+', and the next line rewrites each '+' to %20; a
            // literal '+' in the query has already become %2B, so only spaces change. Example: "a
            // b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
            query = URLEncoder.encode(query);
            query = query.replaceAll("\\+", "%20");

            String baseUrl = Utils.getContext().getString(R.string.http_wencai_frontend_dynamic_group_result_base_url);
            queryUrl = baseUrl + query;

            // The URL is parsed and converted with toURI and toASCIIString, keeping the existing
            // escapes, so the result holds only ASCII. A malformed base URL or a URI syntax
            // error ends in the catch.
            URL url = new URL(queryUrl);
            queryUrl = url.toURI().toASCIIString();
        } catch (Exception e) {
            // Any failure is logged, a long toast asks the user to re-add the group, and the
            // method returns without navigating.
            Logger.e(e);
            DynamicGroupUtils.showLongToastRes(R.string.dg_illegal_chars_please_readd_the_group);
            Logger.tag(TAG).e("Failed to encode query: \"" + query + "\"");
            return;
        }

        // The normalized URL is embedded in a caret-separated client action string, and that
        // string, not the bare URL, becomes parameter 19 of the action.
        String urlStr = "client.html?action=ymtz^url=" + queryUrl + "^webid=4222^mode=new";
        EQAction action = new EQGotoFrameAction(1, 2804);
        action.setParam(new EQGotoParam(19, urlStr));
        HqCoreUtils.gotoAction(action);
    }

    /**
     * The long and short variants differ only in the fixed duration, 4000 or 2000, handed to
     * HXToast.
     */
    public static void showLongToastRes(final int resId) {
        showToastRes(resId, 4000);
    }

    /**
     * Builds and shows the toast on the calling thread with the current top activity as its
     * context.
     */
    public static void showToast(final String text, final int duration) {
        Context context = ActivityUtils.getTopActivity();
        HXToast.makeText(context, text, duration).show();
    }

    /**
     * Resolves the text through the top activity and does nothing when no activity is on top.
     */
    public static void showToastRes(final int resId, final int duration) {
        Context context = ActivityUtils.getTopActivity();
        if (context != null) {
            String text = context.getString(resId);
            showToast(text, duration);
        }
    }

    public static void showShortToastRes(final int resId) {
        showToastRes(resId, 2000);
    }

    public static void showLongToast(final String text) {
        showToast(text, 4000);
    }

    public static void showShortToast(final String text) {
        showToast(text, 2000);
    }

    /**
     * Posts the toast to the top activity's UI thread with medium duration and alert type, so it
     * can be called from a background thread; with no top activity nothing is shown.
     */
    public static void showToastOnUiThread(final String text) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    HXToast.makeText(activity, text, HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show();
                }
            });
        }
    }


    /**
     * Resolves the resource text first and then routes it through showToastOnUiThread; skipped
     * when no activity is on top.
     */
    public static void showToastResOnUiThread(int resId) {
        Context context = ActivityUtils.getTopActivity();
        if (context != null) {
            String text = context.getString(resId);
            showToastOnUiThread(text);
        }
    }

    /**
     * 获取控件在屏幕中的Y坐标
     *
     * @param view 控件
     * @return 控件在屏幕中的Y坐标
     */
    public static int getViewScreenY(View view) {
        // getLocationOnScreen fills index 0 with x and index 1 with y, so only the second slot is
        // returned.
        int[] xyLoc = new int[2];
        view.getLocationOnScreen(xyLoc);
        return xyLoc[1];
    }

    /**
     * Each theme lookup passes the current top activity to ThemeManager as its context.
     */
    public static int getThemeColor(int id) {
        Context context = ActivityUtils.getTopActivity();
        return ThemeManager.getColor(context, id);
    }

    public static int getThemeDrawableResId(int id) {
        Context context = ActivityUtils.getTopActivity();
        return ThemeManager.getDrawableRes(context, id);
    }

    public static Drawable getThemeDrawable(int id) {
        Context context = ActivityUtils.getTopActivity();
        int drawableId = ThemeManager.getDrawableRes(context, id);
        // Maps the theme id to a drawable resource id first, then loads that drawable from the top
        // activity's resources.
        Drawable drawable = context.getResources().getDrawable(drawableId);
        return drawable;
    }

    /**
     * 距上次调用是否已超过最小间隔时间，并记录本次调用时间
     */
    public static boolean isIntervalElapsed() {
        long time = System.currentTimeMillis();
        boolean result = (time - lastCallTime) >= MIN_INTERVAL_MS;
        // The time is recorded even when the result is false, so every call restarts the window.
        // Example: calls at 5000, 5600, 6200 and 7300 ms return true, false, false, true, because
        // each gap is measured from the call before it, not from the last true.
        lastCallTime = time;
        return result;
    }

    /**
     * 获取当前所有预设动态板块
     *
     * @return 预设动态板块模型的列表
     */
    public static List<BanKuaiModel> getDynamicGroupModels() {
        // Two passes: the first creates one model per preset with sn counting down from 333, the
        // second fills query and name in the key-set order of presetQueries, so that map's
        // iteration order decides which preset gets which sn. Example: three presets get 333, 332
        // and 331.
        List<BanKuaiModel> presetModels = new ArrayList<>();
        for (int i = 0; i < DynamicGroupConstants.presetQueries.size(); i++) {
            // 预设板块的sn从333递减
            BanKuaiModel model = new BanKuaiModel();
            int sn = 333 - i;
            model.setSn(sn);
            presetModels.add(model);
        }

        int i = 0;
        for (String query : DynamicGroupConstants.presetQueries.keySet()) {
            if (i < presetModels.size()) {
                presetModels.get(i).setQuery(query);
                presetModels.get(i).setName(DynamicGroupConstants.presetQueries.get(query));
                i++;
            }
        }
        return presetModels;
    }

    /**
     * 提示网络不可用
     */
    public static void showNetworkUnavailableToast() {
        showToastResOnUiThread(R.string.network_not_avaliable);
    }

    /**
     * 拼接板块sn为hex形式的列表
     *
     * @param models 板块列表，will not be null
     * @return hex形式的sn，每项后接","
     */
    public static String groupIdsToHex(List<BanKuaiModel> models) {
        // An empty list gives an empty string; otherwise each sn is written in uppercase hex
        // followed by a comma, so sn values 333 and 10 give "14D,A,".
        if (models.size() == 0) {
            return "";
        } else {
            StringBuilder snListStr = new StringBuilder();
            for (BanKuaiModel model : models) {
                snListStr.append(Integer.toString(model.getSn(), 16).toUpperCase());
                snListStr.append(",");
            }
            return snListStr.toString();
        }
    }

    /**
     * Copies only code and market from each non-null Stock; null entries are skipped and counted
     * for one warning, and a null list yields an empty list.
     */
    public static ArrayList<EQBasicStockInfo> toStockInfoList(List<Stock> stocksOnPublicDynamicGroup) {
        ArrayList<EQBasicStockInfo> stocks = new ArrayList<>();
        int nullCount = 0;
        if (stocksOnPublicDynamicGroup != null) {
            for (Stock info : stocksOnPublicDynamicGroup) {
                if (info == null) {
                    nullCount += 1;
                }
                else {
                    EQBasicStockInfo eqStockInfo = new EQBasicStockInfo();
                    eqStockInfo.mStockCode = info.stockCode;
                    eqStockInfo.mMarket = info.marketId;
                    stocks.add(eqStockInfo);
                }
            }
        }
        if (nullCount > 0) {
            Logger.tag(TAG).warn("There are " + nullCount + "null stocks");
        }
        return stocks;
    }

    /**
     * Same walk as toStockInfoList, but it also copies the stock name into the result.
     */
    public static ArrayList<EQBasicStockInfo> toStockInfoListFromQs(List<StockQS> stocksOnPublicDynamicGroup) {
        ArrayList<EQBasicStockInfo> stocks = new ArrayList<EQBasicStockInfo>();
        int nullCount = 0;
        if (stocksOnPublicDynamicGroup != null && stocksOnPublicDynamicGroup.size() > 0) {
            for (StockQS info : stocksOnPublicDynamicGroup) {
                if (info == null) {
                    nullCount += 1;
                }
                else {
                    EQBasicStockInfo eqStockInfo = new EQBasicStockInfo();
                    eqStockInfo.mStockCode = info.stockCode;
                    eqStockInfo.mMarket = info.marketId;
                    eqStockInfo.mStockName = info.stockName;
                    stocks.add(eqStockInfo);
                }
            }
        }
        if (nullCount > 0) {
            Logger.tag(TAG).warn("There are " + nullCount + " null stocks");
        }
        return stocks;
    }

    /**
     * 拼接sort列表为hex形式
     *
     * @param sn_sort sort列表，will not be null
     * @return hex形式的sort列表，每项后接","
     */
    public static String sortListToHex(List<Integer> sn_sort) {
        // Uses the same format as groupIdsToHex, so [26, 333] gives "1A,14D,"; elements must be
        // non-null because each one is unboxed.
        if (sn_sort.size() == 0) {
            return "";
        } else {
            StringBuilder sb_sort = new StringBuilder();
            for (Integer i : sn_sort) {
                String sortNum = Integer.toString(i, 16).toUpperCase();
                sb_sort.append(sortNum);
                sb_sort.append(",");
            }
            return sb_sort.toString();
        }
    }

    /**
     * hex形式的sort列表转为int形式的sort列表
     *
     * @param hexList hex列表，will not be null
     * @return int形式的sort列表
     */
    public static List<Integer> parseSortList(String hexList) {
        if (hexList.isEmpty()) {
            return new ArrayList<>();
        } else {
            // String.split drops trailing empty strings, so the trailing comma from the hex
            // writers adds no element: "1A,14D," parses to [26, 333]. A segment that is not valid
            // hex makes Integer.valueOf throw NumberFormatException.
            String[] hexStringArr = hexList.split(",");
            List<Integer> sn_sort = new ArrayList<>();
            for (String s : hexStringArr) {
                sn_sort.add(Integer.valueOf(s, 16));
            }
            return sn_sort;
        }
    }

    /**
     * 板块列表转换为int形式的sn列表
     *
     * @param groups 板块列表，will not be null
     * @return sn列表
     */
    public static List<Integer> groupsToSortList(List<BanKuaiModel> groups) {
        // Round trip through the hex form, so the result is each model's sn in list order.
        return parseSortList(DynamicGroupUtils.groupIdsToHex(groups));
    }

    /**
     * 打开动态板块的查询页面
     */
    public static void openDynamicGroupQuery(BanKuaiModel model) {
        // Only models that carry a query open a search; any other model is logged as an error
        // together with its JSON form.
        if (model.hasQuery()) {
            DynamicGroupUtils.gotoDynamicGroupSearch(model.getQuery());
        } else {
            Logger.tag(TAG).e("This model is not dynamic: " + model.toJson().toString());
        }
    }

    /**
     * 比较两个板块列表是否为完全相同的集合
     * @param groups1 板块列表
     * @param groups2 板块列表
     * @return 两个板块列表所表示的集合完全相同
     */
    public static boolean isSameGroupSet(final List<BanKuaiModel> groups1, final List<BanKuaiModel> groups2) {
        // Sorts copies by BanKuaiModel's natural ordering, so the callers' lists keep their order,
        // and then compares them element by element with equals. List order does not matter, but
        // duplicates count: [a, a, b] and [a, b] are not the same set.
        List<BanKuaiModel> originCopy = new ArrayList<>(groups1);
        List<BanKuaiModel> newCopy = new ArrayList<>(groups2);
        Collections.sort(originCopy);
        Collections.sort(newCopy);
        return originCopy.equals(newCopy);
    }
}
