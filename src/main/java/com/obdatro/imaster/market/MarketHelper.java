package com.obdatro.imaster.market;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.avoscloud.leanchatlib.event.UpdateMarketDataEvent;
import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.services.StockDetailInfoServiceImpl;
import com.jalvirex.aqf.utils.Arith;
import com.obdatro.imaster.ui.interfaces.ICallBack;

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

    /** Latest pushed quote of the security, kept next to its key in a page's arguments. */
    public static final String KEY_LATEST_NOW = "latestNow";
    public static final String KEY_LATEST_UP = "latestUp";
    public static final String KEY_LATEST_PERCENT = "latestPercent";
    public static final String KEY_LATEST_LIMIT_UP = "latestLimitUp";
    public static final String KEY_LATEST_LIMIT_DOWN = "latestLimitDown";
    public static final String KEY_LATEST_YESTERDAY = "latestYesterdayPrice";

    private static final String[] LATEST_STRING_KEYS = {KEY_LATEST_NOW, KEY_LATEST_UP, KEY_LATEST_PERCENT,
            KEY_LATEST_LIMIT_UP, KEY_LATEST_LIMIT_DOWN};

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

    /** Puts one security's name, market, code and type into a bundle under the same keys. */
    public static void setMarketParamTo(Bundle bundle, String name, String market, String code, String stockType) {
        if (bundle == null) {
            return;
        }
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_MARKET, market);
        bundle.putString(KEY_CODE, code);
        bundle.putString(KEY_TYPE, stockType);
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

    /** Receives one F10 section loaded by loadMarketInfoF10Data. */
    public interface LoadMarketInfoListener {
        void loadSuccess(Object data, int serviceType);

        void loadError();
    }

    /**
     * Loads one F10 section (serviceType as in StockDetailInfoServiceImpl) for the security keyed
     * in bundle; a missing service or a failed request reports loadError.
     */
    public static void loadMarketInfoF10Data(StockDetailInfoServiceImpl service, final int serviceType, Bundle bundle,
                                             final LoadMarketInfoListener listener) {
        if (service == null) {
            if (listener != null) {
                listener.loadError();
            }
            return;
        }
        MarketParamBean key = parseMarketParam(bundle);
        InfoParam param = new InfoParam();
        param.setServiceType(serviceType);
        param.setStockCode(key.getCode());
        param.setMarket(key.getMarket());
        service.setDetailParam(param);
        service.getDataList(new ICallBack() {
            @Override
            public void failCallBack(String id, String msg) {
                if (listener != null) {
                    listener.loadError();
                }
            }

            @Override
            public void successCallBack(Object ret) {
                if (listener != null) {
                    listener.loadSuccess(ret, serviceType);
                }
            }
        });
    }

    /** Stores the latest pushed quote into bundle (a null bundle or event is ignored). */
    public static void saveLatestMarketInfo(Bundle bundle, UpdateMarketDataEvent event) {
        if (bundle == null || event == null) {
            return;
        }
        bundle.putString(KEY_LATEST_NOW, event.getNowStr());
        bundle.putString(KEY_LATEST_UP, event.getUpStr());
        bundle.putString(KEY_LATEST_PERCENT, event.getPercentStr());
        bundle.putString(KEY_LATEST_LIMIT_UP, event.getLimitUp());
        bundle.putString(KEY_LATEST_LIMIT_DOWN, event.getLimitDown());
        bundle.putDouble(KEY_LATEST_YESTERDAY, event.getYesterdayPrice());
    }

    /** Copies the latest quote saved by saveLatestMarketInfo from src into dest. */
    public static void transferLatestMarketInfo(Bundle dest, Bundle src) {
        if (dest == null || src == null) {
            return;
        }
        for (String key : LATEST_STRING_KEYS) {
            if (src.containsKey(key)) {
                dest.putString(key, src.getString(key));
            }
        }
        if (src.containsKey(KEY_LATEST_YESTERDAY)) {
            dest.putDouble(KEY_LATEST_YESTERDAY, src.getDouble(KEY_LATEST_YESTERDAY));
        }
    }

    /**
     * Whether the price-alert entry is offered for a security of this type (the type as text):
     * only for tradable stocks, funds, bonds, Hong Kong connect and third-board stocks, not for
     * indexes, plates, futures or options.
     */
    public static boolean isNeedStockWarn(String stockType) {
        switch (MarketCategory.parseType(stockType)) {
            case Stock:
            case Fund:
            case Bond:
            case GGT_Stock:
            case ThreeMarket:
                return true;
            default:
                return false;
        }
    }
}
