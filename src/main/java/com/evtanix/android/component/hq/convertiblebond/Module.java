/*
 * Lists the convertible-bond modules with their layout resources. When the enum class loads, it
 * fills moduleKeys from a JSON config read from CONFIG_PATH. Each entry of the "module" array adds
 * its "key" unless its "support" flag is false. Empty config text leaves the list empty, and a
 * parse error is printed and ends the loop, keeping any keys already added.
 */
package com.evtanix.android.component.hq.convertiblebond;

import android.text.TextUtils;

import com.evtanix.lib.utils.ResourceUtils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 可转债模块枚举类
 */
public enum Module {
    TRADESTATE(R.layout.hx_hangqing_cbond_trade_state),
    CURVECARD(R.layout.hx_hangqing_cbond_curve_card),
    ZHANGDIE(R.layout.hx_hangqing_cbond_zhangdie_component),
    AMOUNT(R.layout.hx_hangqing_cbond_amount_component),
    OPERATION(R.layout.hx_hangqing_cbond_operation_postion),
    BONDLIST(R.layout.hx_hangqing_cbond_stocklist);
    public int layoutId;
    public static final List<String> moduleKeys = new ArrayList<>();
    public static String CONFIG_PATH = "hangqing/CBondModuleConfig";

    Module(int layoutId) {
        this.layoutId = layoutId;
    }


    /**
     * 加载配置文件
     */
    public static void loadModuleConfig() {
        String config = ResourceUtils.o(CONFIG_PATH);
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(config);
            JSONArray modulelist = obj.getJSONArray("module");
            int length = modulelist.length();
            for (int i = 0; i < length; i++) {
                JSONObject module = (JSONObject) modulelist.get(i);
                if (module.optBoolean("support", true)) {
                    // An entry with no key adds an empty string.
                    moduleKeys.add(module.optString("key"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回支持的模块列表
     */
    public static List<String> getConfigList() {
        // Returns the shared list itself, not a copy.
        return moduleKeys;
    }

    static {
        // This block runs after moduleKeys and CONFIG_PATH are set because they are declared above
        // it; moved higher, it would see them as null.
        loadModuleConfig();
    }
}
