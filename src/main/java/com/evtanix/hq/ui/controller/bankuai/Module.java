/*
 * Lists the sector-page modules, each with a normal and an elder layout resource, and SENTIMENT
 * carries 0 for both. When the class initializes, the first static block reads the JSON file at
 * configPath and collects the keys of supported entries into configList. The second static block
 * then maps each Setting.Module constant to the Module of the same name. Callers use matchedOf to
 * turn a setting into its module, and getConfigList to get the configured keys.
 */
package com.evtanix.hq.ui.controller.bankuai;

import android.text.TextUtils;

import com.evtanix.hq.uicomponent.bankuai.Setting;
import com.evtanix.lib.utils.ResourceUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 各板块模块。
 */
public enum Module {
    FUNDFLOW(R.layout.hx_hangqing_bankuai_fundflow, R.layout.hx_hangqing_bankuai_fundflow_elder), // 资金流向，以及走势
    RMZS(R.layout.hx_hangqing_bankuai_rmzs_layout, R.layout.hx_hangqing_bankuai_rmzs_layout_elder),
    INDUSTRY(R.layout.hx_hangqing_bankuai_sector_industry, R.layout.hx_hangqing_bankuai_sector_industry_elder),
    CONCEPT(R.layout.hx_hangqing_bankuai_sector_concept, R.layout.hx_hangqing_bankuai_sector_concept_elder), // 概念板块
    STYLE(R.layout.hx_hangqing_bankuai_sector_style, R.layout.hx_hangqing_bankuai_sector_style_elder),
    REGION(R.layout.hx_hangqing_bankuai_sector_region, R.layout.hx_hangqing_bankuai_sector_region_elder),
    FASTRISE(R.layout.hx_hangqing_bankuai_fastrise, R.layout.hx_hangqing_bankuai_fastrise_elder), // 急涨急跌
    SENTIMENT(0, 0), // 市场情绪 暂未实现
    GOODS(R.layout.hx_hangqing_bankuai_goods, R.layout.hx_hangqing_bankuai_goods_elder), //大宗商品
    PROSPERITY(R.layout.hx_hangqing_bankuai_prosperity, R.layout.hx_hangqing_bankuai_prosperity_elder),
    ;

    public static final List<String> configList = new ArrayList<>();
    public static String configPath = "hangqing/BanKuaiModuleConfig";

    public final int layoutId;
    public final int layoutIdElder;

    Module(int layoutId, int layoutIdElder) {
        this.layoutId = layoutId;
        this.layoutIdElder = layoutIdElder;
    }

    static {
        // Static initializers run in textual order, so configList is already built here; moving
        // this block above its declaration would leave loadConfig adding to a null list.
        loadConfig();
    }

    /**
     * Appends to configList without clearing it, so calling it again after class init adds the
     * same keys a second time. Null or empty content returns early, and on a parse error the keys
     * added before the error stay in the list.
     */
    public static void loadConfig() {
        String data = ResourceUtils.readFileContent(configPath); // 读取板块模块的配置文件
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONArray module = new JSONObject(data).getJSONArray("module");

            for (int i = 0, len = module.length(); i < len; i++) {
                // A non-object element throws a ClassCastException, which the catch below handles,
                // ending the loop at that element.
                JSONObject item = (JSONObject) module.get(i);
                // An entry with no support field counts as supported; only an explicit false skips
                // it.
                boolean support = item.optBoolean("support", true);// 是否支持标志位
                if (support) {
                    configList.add(item.optString("key")); // 配置文件存在的模块
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Map<Setting.Module, Module> settingToModuleMap;

    static {
        final Map<Setting.Module, Module> _settingToModuleMap;
        _settingToModuleMap = new EnumMap<>(Setting.Module.class);

        // Module.valueOf throws IllegalArgumentException when a Setting.Module name has no
        // constant of the same name here, which fails class initialization, so every such name
        // must exist in this enum.
        for (Setting.Module m : Setting.Module.values()) {
            // 首先创建保存map
            _settingToModuleMap.put(m, Module.valueOf(m.name()));
        }

        settingToModuleMap = _settingToModuleMap;
    }

    /**
     * A null argument returns null, since EnumMap.get returns null for a null key.
     */
    public static Module matchedOf(Setting.Module module) {
        // 通过设置的板块模块匹配返回具体的板块模块
        return settingToModuleMap.get(module);
    }

    public static List<String> getConfigList() {
        // Returns the live list, not a copy, so callers' edits change the shared config.
        return configList;
    }
}
