/*
 * Keeps one shared Settings2 snapshot of on/off switches, code lists and price-limit tips,
 * replaced whole by load() and read through static synchronized methods. Settings2.parse reads
 * only the three switches from the "hqopt" object in the JSON and leaves the code groups, limit
 * lists and tips at their built-in defaults. Until load() runs, and whenever parsing throws, every
 * switch is on.
 */
package com.evtanix.component.base.compat;

import android.text.TextUtils;

import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import org.json.JSONObject;

/// 局部统一配置类
public class HqOptConfig {

    /// 设置模型
    static public class Settings2 {
        /// 功能开关: 行情.交易.新股申购
        public boolean hqEnabled = true;
        public boolean tradeEnabled = true;
        public boolean ipoEnabled = true;

        /// 代码组: A
        public String[]  codeGroupA = new String[] { "17", "21", "22" };
        /// 代码组: B
        public String[]  codeGroupB = new String[] { "33", "37" };

        /// 买入限制的代码
        public String[] buyLimitCodes = new String[] { "17", "18", "21", "22" };
        /// 卖出限制的代码
        public String[] saleLimitCodes = new String[] { "33", "34", "37" };

        /// 买入限价提示
        public String buyTips = Utils.e().getResources().getString(R.string.price_limit_tips_buy);
        /// 卖出限价提示
        public String saleTips = Utils.e().getResources().getString(R.string.price_limit_tips_sale);
        /// 主键
        public static final String CONFIG_KEY = "hqopt";

        public static Settings2 parse(JSONObject data) {
            try {
                // Starts from the defaults; only the three switches below are overwritten.
                Settings2  ret = new Settings2();
                // With no "hqopt" object, or with null data, the next line throws
                // NullPointerException and the catch returns the all-enabled defaults.
                JSONObject obj = data.optJSONObject(CONFIG_KEY);
                // Only the exact string "1" turns a switch on, and a missing key counts as off:
                // {"switch_hq":"1","switch_trade":"0"} gives hqEnabled true, tradeEnabled false
                // and ipoEnabled false.
                ret.hqEnabled = obj.optString("switch_hq", "").equals("1");
                ret.tradeEnabled = obj.optString("switch_trade", "").equals("1");
                ret.ipoEnabled = obj.optString("switch_ipo", "").equals("1");
                return ret;
            } catch (Exception e) {
                /// 异常情况：全部开启
                return new Settings2();
            }
        }

        public boolean matchesGroupA(String code) {
            return containsCode(codeGroupA, code);
        }

        public boolean matchesGroupB(String code) {
            return containsCode(codeGroupB, code);
        }

        ///买入限价提示
        public String getBuyTips(){
            return buyTips;
        }

        ///卖出限价提示
        public String getSaleTips(){
            return saleTips;
        }

        //买入限制的代码
        public boolean matchesBuyLimitCode(String code) {
            return containsCode(buyLimitCodes, code);
        }

        //卖出限制的代码
        public boolean matchesSaleLimitCode(String code) {
            return containsCode(saleLimitCodes, code);
        }

        /**
         * A null or empty list, or a null or empty code, returns false; otherwise this is an exact
         * string match, so "21" matches codeGroupA but "021" does not.
         */
        public final boolean containsCode(String[] codes, String code) {
            if (codes == null || codes.length == 0 || TextUtils.isEmpty(code))
                return false;
            for(String x: codes)
                if (TextUtils.equals(x, code))
                    return true;
            return false;
        }
    }

    /**
     * 当前配置
     */
    public static Settings2 settings = new Settings2();

    /**
     * 加载配置实现
     * @param data Json数据
     */
    public static synchronized void load(JSONObject data){
        // Replaces the reference in one step under the class lock, so each synchronized reader
        // sees either the old snapshot or the new one, never a mix.
        settings = Settings2.parse(data);
    }

    /// 是否命中代码组 B
    public static synchronized boolean matchesGroupB(String code) {
        return settings.matchesGroupB(code);
    }

    //行情模块是否启用
    public static synchronized boolean isHqEnabled() {
        return settings.hqEnabled;
    }

    //IPO模块是否启用
    public static synchronized boolean isIpoEnabled() {
        return settings.ipoEnabled;
    }

    //交易模块是否启用
    public static synchronized boolean isTradeEnabled() {
        return settings.tradeEnabled;
    }

    /// 是否命中代码组 A
    public static synchronized boolean matchesGroupA(String code) {
        return settings.matchesGroupA(code);
    }

    //卖出限价提示
    public static synchronized String getPriceLimitSaleTips(){
        return settings.getSaleTips();
    }

    /**
     * 判断是否是买入限制的代码
     */
    public static synchronized boolean matchesBuyLimitCode(String code){
        return settings.matchesBuyLimitCode(code);
    }

    /**
     * 判断是否是卖出限制的代码
     */
    public static synchronized boolean matchesSaleLimitCode(String code){
        return settings.matchesSaleLimitCode(code);
    }

    //买入限价提示
    public static synchronized String getPriceLimitBuyTips(){
        return settings.getBuyTips();
    }

    /// 始终返回 false
    @Deprecated
    public static synchronized boolean isLegacyDisabled() {
        return false;
    }
}
