/*
 * Lists the HK market page modules, each tied to the layout resource it inflates. When the class
 * loads, it reads a JSON config that names the enabled module keys. loadConfig fills the shared
 * configList from the config's "module" array, and getConfigList returns that same list object.
 */
package com.evtanix.hq.ui.controller.ganggu;

import android.text.TextUtils;

import com.evtanix.lib.utils.ResourceUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 模块名称
 */
public enum Module {
    TRADESTATE(R.layout.hx_hangqing_hk_index),
    ETFHOTLIST(R.layout.hx_hangqing_hk_zhishu_etf_hot_list_component),
    ZHANGDIEFENBU(R.layout.hx_hangqing_hk_zdfb_component),
    OPERATION(R.layout.hx_hangiqng_hk_landscape_operation_component),
    FUNDFLOW(R.layout.hx_hangqing_hk_fundflow_component),
    INDUSTRYANDCONCEPT(R.layout.hx_hangqing_hk_industry_bankuai_component),
    AHRELEATIVE(R.layout.hx_hangqing_hk_ah_bankuai_component),
    STOCKLIST(R.layout.hx_hangqing_hk_stocklist_component);

    public static String configPath = "hangqing/HKModuleConfig";
    public int layoutId;
    public static final List<String> configList = new ArrayList<>();
    Module(int layoutId) {
        this.layoutId = layoutId;
    }

    static {
        // Runs once when the enum class initializes, after all constants exist.
        loadConfig();
    }

    public static void loadConfig() {
        String configContent = ResourceUtils.o(configPath);
        // A missing or empty config leaves configList empty.
        if (TextUtils.isEmpty(configContent)) return;
        // Any parse error is caught and printed, so keys added before the failing element stay in
        // the list.
        try {
            JSONObject jsonObject = new JSONObject(configContent);
            JSONArray array = jsonObject.getJSONArray("module");
            int length = array.length();
            for(int i = 0; i < length; i++){
                // An element that is not a JSON object throws ClassCastException here, which the
                // catch below handles.
                JSONObject item = (JSONObject)array.get(i);
                // The support flag defaults to true, so entries without it are enabled. A missing
                // key makes optString add an empty string.
                if (item.optBoolean("support",true)) {
                    configList.add(item.optString("key"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static List<String> getConfigList() {
        return configList;
    }
}
