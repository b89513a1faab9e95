/*
 * Maps each quote-page module to a normal and an elder layout resource, and loads from an asset
 * the list of module keys the configuration supports. Class initialization runs the constants
 * first, then the static blocks in textual order: the first block fills configKeys and the second
 * builds moduleMap from Setting.Module by matching constant names. Callers use matchedOf to turn a
 * Setting.Module into its layouts and getConfigList to read the supported keys.
 */
package com.evtanix.hq.ui.controller.hushenjing;

import android.text.TextUtils;

import com.evtanix.hq.uicomponent.hushen.Setting;
import com.evtanix.lib.utils.ResourceUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public enum Module {
    /**
     * 概览
     */
    SUMMARY(R.layout.hx_hangqing_hushen_summary, R.layout.hx_hangqing_hushen_summary_elder),
    PROFILE(R.layout.hx_hangqing_hushen_profile, R.layout.hx_hangqing_hushen_profile_elder),
    /**
     * 异动
     */
    CHANGE(R.layout.hx_hangqing_hushen_bid, R.layout.hx_hangqing_hushen_bid_elder),
    /**
     * 排行榜
     */
    RANKING(R.layout.hx_hangqing_hushen_ranking, R.layout.hx_hangqing_hushen_ranking_elder),
    /**
     * 热门板块
     */
    BOARD(R.layout.hx_hangqing_hushen_hotblock, R.layout.hx_hangqing_hushen_hotblock_elder),
    /**
     * 交易所信息披露
     */
    EXCHANGE_PUBLIC_DISCLOSURE(R.layout.hx_hangqing_hushen_disclosure, R.layout.hx_hangqing_hushen_disclosure_elder),
    /**
     * 资金流
     */
    FUND_FLOW(R.layout.hx_hangqing_hushen_fundflow, R.layout.hx_hangqing_hushen_fundflow_elder),
    /**
     * 市场情绪
     */
    MARKET_SENTIMENT(R.layout.hx_hangqing_hushen_market_sentiment, R.layout.hx_hangqing_hushen_market_sentiment_elder),
    /**
     * 全球市场
     */
    GLOBAL_MARKET(R.layout.hx_hangqing_hushen_global_market, R.layout.hx_hangqing_hushen_global_market_elder),
    /**
     * 外汇报价
     */
    CURRENCY_INDICATION(R.layout.hx_hangqing_hushen_currency_indication, R.layout.hx_hangqing_hushen_currency_indication_elder),
    /**
     * 市场估值
     */
    MARKET_VALUATION(R.layout.hx_hangqing_hushen_market_valuation, R.layout.hx_hangqing_hushen_market_valuation_elder);
    /**
     * Asset path handed to ResourceUtils.readAssetFile in loadConfig.
     */
    public static final String CONFIG_PATH = "hangqing/HushenjingModuleConfig";
    /**
     * Keys of supported modules, in config order. The field must stay declared above the static
     * block that calls loadConfig, or that block would find it null.
     */
    public static final List<String> configKeys = new ArrayList<>();
    public final int layoutId;
    /**
     * Zero when a constant is built with the one-argument constructor.
     */
    public final int elderLayoutId;

    static {
        // Runs during class initialization, after configKeys already holds an empty list.
        loadConfig();
    }

    /**
     * Leaves elderLayoutId at 0, so callers choosing the elder layout get no resource id.
     */
    Module(int layoutId) {
        this.layoutId = layoutId;
        this.elderLayoutId = 0;
    }

    /**
     * Expects JSON like {"module":[{"key":"a"},{"key":"b","support":false}]}; that input yields
     * ["a"], because a missing "support" counts as true. A null or empty file leaves the list
     * unchanged. Any parse or cast error is printed and stops the loop, but keys added before it
     * stay. Each call appends without clearing, so a second call repeats every key.
     */
    public static void loadConfig() {
        String config = ResourceUtils.readAssetFile(CONFIG_PATH);
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(config);
            JSONArray content = json.getJSONArray("module");
            int len = content.length();
            for (int i = 0; i < len; i++) {
                // A non-object entry throws ClassCastException here, which the catch below
                // handles.
                JSONObject item = (JSONObject) content.get(i);
                boolean support = item.optBoolean("support", true);
                if (support) {
                    // optString gives "" when "key" is absent, so such an entry still adds an
                    // empty key.
                    configKeys.add(item.optString("key"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Module(int layoutId, int elderLayoutId) {
        this.layoutId = layoutId;
        this.elderLayoutId = elderLayoutId;
    }

    /**
     * Built once from every Setting.Module constant; never changed afterwards.
     */
    public final static Map<Setting.Module, Module> moduleMap;

    static {
        Map<Setting.Module, Module> moduleMapContainer = new EnumMap<>(Setting.Module.class);
        Setting.Module[] modules = Setting.Module.values();
        for (Setting.Module module : modules) {
            // valueOf throws IllegalArgumentException for a Setting.Module name with no constant
            // of the same name here, and class initialization then fails.
            moduleMapContainer.put(module, Module.valueOf(module.name()));
        }
        moduleMap = moduleMapContainer;

    }

    /**
     * Lookup in the EnumMap built above; a null argument yields null.
     */
    public static Module matchedOf(Setting.Module module) {
        return moduleMap.get(module);
    }

    /**
     * 配置中支持的模块 key 列表
     */
    public static List<String> getConfigList() {
        // Returns the shared list itself, so any change a caller makes is seen by every later
        // caller.
        return configKeys;
    }
}
