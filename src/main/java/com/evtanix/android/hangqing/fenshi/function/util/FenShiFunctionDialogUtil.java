/*
 * Static checks that decide, from a market ID, stock code or stock info, which features a stock
 * supports, plus a helper that clears images in a view tree. Most checks read a string array from
 * the app's resources through getContext and pass it to containsMarket. containsMarket rejects
 * empty or "--" IDs before looking for an exact match. isYjSupportedMarket builds its list in code
 * instead, shaped by two boolean resources, and isSupportTjdStock leaves the decision to the
 * configuration service from HqCoreUtils.
 */
package com.evtanix.android.hangqing.fenshi.function.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;

import unnamed.ActionCodes;

public class FenShiFunctionDialogUtil {

    /**
     * Uses the same empty and "--" guard as containsMarket, but matching goes through
     * StockMarketUtils.containsMarket rather than this class's own loop.
     */
    public static boolean isSupportGpgz(String stockMarketId) {
        if (TextUtils.isEmpty(stockMarketId) || "--".equals(stockMarketId)) {
            return false;
        }

        return StockMarketUtils.containsMarket(Utils.e().getResources().getStringArray(R.array.hx_hangqing_gpgz_support_market), stockMarketId);
    }

    public static boolean isSupportBrowseHistory(String stockMarketId) {
        String[] marketArrays = getContext().getResources().getStringArray(R.array.hangqing_support_browse_history);
        return containsMarket(stockMarketId, marketArrays);
    }

    public static boolean isSupportInvestPicture(String stockMarketId) {
        String[] marketArrays = getContext().getResources().getStringArray(R.array.hangqing_support_investpicture);
        return containsMarket(stockMarketId, marketArrays);
    }

    public static boolean isSupportSysl(String stockMarketId) {
        String[] marketArrays = getContext().getResources().getStringArray(R.array.hangqing_support_sysl);
        return containsMarket(stockMarketId, marketArrays);
    }

    public static boolean isSupportStockPledge(String stockMarketId) {
        String[] marketArrays = getContext().getResources().getStringArray(R.array.hangqing_support_stockpledge);
        return containsMarket(stockMarketId, marketArrays);
    }

    public static boolean isSupportZhengu(String stockMarketId) {
        String[] marketArrays = getContext().getResources().getStringArray(R.array.hangqing_support_zhengu);
        return containsMarket(stockMarketId, marketArrays);
    }

    public static boolean isSupportPrediction(String stockMarketId) {
        String[] marketArrays = getContext().getResources().getStringArray(R.array.hangqing_support_prediction);
        return containsMarket(stockMarketId, marketArrays);
    }

    public static boolean isSupportFromStock(String stockMarketId) {
        String[] marketIDs = getContext().getResources().getStringArray(R.array.hangqing_support_fromstock);
        return containsMarket(stockMarketId, marketIDs);
    }

    public static boolean isNonSpecialMarketStock(EQBasicStockInfo info) {
        return !StockMarketUtils.isSpecialMarket(info.mMarket);
    }

    /**
     * Passes an empty stock code, so the repo shortcut in isYjSupportedMarket never applies here
     * and only the market list decides.
     */
    public static boolean isSupportedMarket(String marketCode) {
        return isYjSupportedMarket(marketCode, "");
    }

    /**
     * Rebuilds the accepted list on every call. Two codes are always accepted, is_dp_replace_yj
     * adds more codes plus every entry of ActionCodes.CODE_LIST, and yj_is_support_hu_shen adds a
     * further set.
     */
    public static boolean isYjSupportedMarket(String marketCode, String stockCode) {
        if (marketCode == null || "".equals(marketCode)) {
            return false;
        }
        ArrayList<String> listArray = new ArrayList<String>(10);
        listArray.add(String.valueOf(33));
        listArray.add(String.valueOf(17));
        // The repo check runs before the list is consulted, so a repo code wins whatever
        // marketCode is: ("99", "204001") returns true with this flag on and false with it off.
        if (getContext().getResources().getBoolean(R.bool.is_dp_replace_yj)) {
            if (isRepoStockCode(stockCode)) {
                return true;
            }
            listArray.add(String.valueOf(34));
            listArray.add(String.valueOf(18));
            listArray.add(String.valueOf(32));
            listArray.add(String.valueOf(16));
            for (int value : ActionCodes.CODE_LIST) {
                listArray.add(String.valueOf(value));
            }
        }

        if (getContext().getResources().getBoolean(R.bool.yj_is_support_hu_shen)) {
            listArray.add(String.valueOf(41));
            listArray.add(String.valueOf(32));
            listArray.add(String.valueOf(16));
            listArray.add(String.valueOf(48));
            listArray.add(String.valueOf(49));
            listArray.add(String.valueOf(185));
            listArray.add(String.valueOf(169));
            listArray.add(String.valueOf(177));
            listArray.add(String.valueOf(178));
            listArray.add(String.valueOf(179));
            listArray.add(String.valueOf(180));
            listArray.add(String.valueOf(181));
            listArray.add(String.valueOf(182));
            listArray.add(String.valueOf(73));
            listArray.add(String.valueOf(22));
        }
        // Matching is exact on the decimal string, so "017" does not match "17".
        return listArray.contains(marketCode);
    }

    /**
     * 通过stockCode判断是否是逆回购品种
     * 目前支持沪市逆回购和深市逆回购
     *
     * @param stockCode 要判断的股票代码
     * @return 是否是逆回购
     */
    public static boolean isRepoStockCode(String stockCode) {
        // Only the prefix is tested, not the length or the market, so any code starting with
        // "1318" qualifies.
        return !TextUtils.isEmpty(stockCode) && (stockCode.startsWith("204") || stockCode.startsWith("1318"));
    }

    /**
     * 回收ImageView的Bitmap，释放内存
     */
    public static void recycleImageViews(View view) {
        // Only the children of a ViewGroup are visited, so a root that is itself an ImageView is
        // left untouched; nested groups are walked recursively, depth first.
        if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = ((ViewGroup) view).getChildAt(i);
                if (v instanceof ViewGroup) {
                    recycleImageViews(v);
                } else if (v instanceof ImageView) {
                    ImageView iv = (ImageView) v;
                    iv.setImageBitmap(null);
                    // Resource ID 0 removes the background, so after this neither the image nor
                    // the background drawable is held by the view.
                    iv.setBackgroundResource(0);
                }
            }
        }
    }

    public static boolean containsMarket(String stockMarketId, String[] marketIds) {
        // "--" counts as an empty ID and never matches, even when the array contains "--".
        if (TextUtils.isEmpty(stockMarketId) || "--".equals(stockMarketId)) {
            return false;
        }

        for (String marketId : marketIds) {
            if (stockMarketId.equals(marketId)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSupportTjdStock(EQBasicStockInfo info) {
        return HqCoreUtils.getQsConfigService().isSupportTjd(info);
    }

    public static Context getContext() {
        return Utils.e();
    }
}
