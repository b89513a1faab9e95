package com.obdatro.imaster.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.utils.Arith;

/**
 * Carries a security's key (name, code, market, type) between activities and fragments in an
 * Intent or Bundle, under the keys the quotation pages read: stockName, stockCode, stockMarket,
 * stockType (the type as text).
 */
public class MarketHelper {

    public static final String KEY_NAME = "stockName";
    public static final String KEY_CODE = "stockCode";
    public static final String KEY_MARKET = "stockMarket";
    public static final String KEY_TYPE = "stockType";
    /** Other quotation info passed along with the key (not part of the key itself). */
    public static final String KEY_EXTRA = "stockExtra";

    private static final String[] KEYS = {KEY_NAME, KEY_CODE, KEY_MARKET, KEY_TYPE, KEY_EXTRA};

    /** The key read from the bundle; a null bundle or a missing value gives empty fields. */
    public static MarketParamBean parseMarketParam(Bundle bundle) {
        MarketParamBean bean = new MarketParamBean();
        if (bundle == null) {
            return bean;
        }
        bean.setName(bundle.getString(KEY_NAME, ""));
        bean.setCode(bundle.getString(KEY_CODE, ""));
        bean.setMarket(bundle.getString(KEY_MARKET, ""));
        bean.setType(Arith.toInteger(bundle.getString(KEY_TYPE), -1));
        return bean;
    }

    /** Copies the key (and the extra info) from src into dest; absent entries are skipped. */
    public static void transferMarketParam(Bundle dest, Bundle src) {
        if (dest == null || src == null) {
            return;
        }
        for (String key : KEYS) {
            if (src.containsKey(key)) {
                dest.putString(key, src.getString(key));
            }
        }
    }

    public static void setMarketParamTo(Intent intent, BasicStockBean bean) {
        if (intent == null || bean == null) {
            return;
        }
        setMarketParamTo(intent, bean.getMarket(), bean.getCode(), bean.getName(), String.valueOf(bean.getType()));
    }

    public static void setMarketParamTo(Intent intent, String market, String code, String name, String stockType) {
        if (intent == null) {
            return;
        }
        intent.putExtra(KEY_MARKET, market);
        intent.putExtra(KEY_CODE, code);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_TYPE, stockType);
    }

    /** As above, plus the other quotation info; an empty extra is not stored. */
    public static void setMarketParamTo(Intent intent, String market, String code, String name, String stockType, String extra) {
        setMarketParamTo(intent, market, code, name, stockType);
        if (intent != null && !TextUtils.isEmpty(extra)) {
            intent.putExtra(KEY_EXTRA, extra);
        }
    }

    /** True when both bundles name the same security (same code and market). */
    public static boolean compareMarketParam(Bundle a, Bundle b) {
        if (a == null || b == null) {
            return false;
        }
        return TextUtils.equals(a.getString(KEY_CODE), b.getString(KEY_CODE))
                && TextUtils.equals(a.getString(KEY_MARKET), b.getString(KEY_MARKET));
    }
}
