/*
 * Loads the intraday tab configuration from a JSON file or the bundled raw resource when the class
 * is loaded, and answers which tabs a stock page should show. The static initializer fills
 * tabTypeRemap, then initLayouts fills the two layout-ID tables before parsing, because each
 * parsed tab looks up its layout resource through getLayoutMap as it is built. Parsing stores one
 * list of TabItemData per config entry under each market code named in that entry, in the static
 * maps tabsByMarket and remarkByMarket. getTabsForStock picks a list by market and stock code,
 * then filters it through the permission-string checks, visibility rules and feature flags into a
 * new list that holds the same shared items.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.evtanix.android.component.fenshitab.component.cfg.HangQingCFGTableLayout;
import com.evtanix.android.component.hangqing.cbond.ConvertibleBondStockUtils;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQProtocalDef;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.ResourceUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all configuration state is shared process-wide.
 */
public class TabConfig {
    public static final String TAG = "TabConfig";

    /**
     * 标签页的公共常量
     */
    public static final int NO_LAYOUT_MAPPING = 0;// 不匹配任何布局ID
    public static final String KEY_MARKET = "market";
    public static final String KEY_TABS = "tabs";
    public static final String KEY_DATA = "data";
    public static final String KEY_REMARK = "remark";
    /**
     * Name of the raw resource that loadConfig reads when the file supplies no text.
     */
    public static final String RESOURCE_TABCONFIG = "tabconfig";

    /**
     * Each TAB_TYPE value is the integer a config tab gives as "layoutid" and the key into
     * normalLayoutIds and quoteLayoutIds; a value with no table entry, such as 8, resolves to 0
     * (NO_LAYOUT_MAPPING) through SparseIntArray.get.
     */
    public static final int TAB_TYPE_PANKOU_GG = 1;// 盘口页，个股
    public static final int TAB_TYPE_YANBAO_2 = 2;// 研报&新闻
    public static final int TAB_TYPE_BROWSER_3 = 3;// 浏览器页
    public static final int TAB_TYPE_NEWS_GG = 4;// 个股新闻页面
    public static final int TAB_TYPE_LGT = 5;
    public static final int TAB_TYPE_LZG = 6;
    public static final int TAB_TYPE_LDG = 7;
    public static final int TAB_TYPE_8 = 8;
    public static final int TAB_TYPE_GANALYSE = 9;// 个股分析
    public static final int TAB_TYPE_10 = 10;
    public static final int TAB_TYPE_11 = 11;
    public static final int TAB_TYPE_12 = 12;
    public static final int TAB_TYPE_GONGGAO = 13;// 公告
    public static final int TAB_TYPE_HUSHEN_JIANKUANG = 14;
    public static final int TAB_TYPE_CAIWU = 15;// 财务
    public static final int TAB_TYPE_MMDL = 16;
    public static final int TAB_TYPE_PANKOU_HK = 17;// 港股盘口
    public static final int TAB_TYPE_PANKOU_US = 18;// 美股盘口
    public static final int TAB_TYPE_PANKOU_DP = 19;
    public static final int TAB_TYPE_PANKOU_ZQ = 20;
    public static final int TAB_TYPE_PANKOU_BDQ = 21;
    public static final int TAB_TYPE_PANKOU_A50 = 22;
    public static final int TAB_TYPE_PANKOU_GZQH = 23;
    public static final int TAB_TYPE_PANKOU_SANBAN = 25;
    public static final int TAB_TYPE_PANKOU_SANBAN_ZHISHU = 26;
    public static final int TAB_TYPE_BROWSER_24 = 24;
    public static final int TAB_TYPE_GJDP = 27;
    public static final int TAB_TYPE_HKDP = 28;
    public static final int TAB_TYPE_GNQH = 29;
    public static final int TAB_TYPE_WH = 30;
    public static final int TAB_TYPE_HK_QSSETS = 31;
    public static final int TAB_TYPE_HORIZONTAL_SCROLL = 32;
    public static final int TAB_TYPE_LEVEL2_TRADEDETAIL = 33;// 成交明细
    public static final int TAB_TYPE_YIDONG = 34;
    public static final int TAB_TYPE_YUQING = 99;//分时舆情
    public static final int TAB_TYPE_CFG_GG_LIST = 35;//支持CFG的个股列表
    public static final int TAB_TYPE_ZHENGU = 36;
    public static final int TAB_TYPE_DPQR = 37;

    public static final int TAB_TYPE_ZIJIN = 39;

    public static final int TAB_TYPE_BROWSER_40 = 40;
    public static final int TAB_TYPE_CONTRIBUTION = 41;// 贡献度tab
    public static final int TAB_TYPE_DUANXIAN = 100;
    public static final int TAB_TYPE_JIAZHI = 101;
    public static final int TAB_TYPE_GGQQ_MINGXI = 102;

    public static final int TAB_TYPE_SECTOR_FS_FUND = 67;
    public static final int TAB_TYPE_INDEX_FS_FUND = 72;

    /**
     * Static flag stored and returned as-is by setYiDongTop and isYiDongTop; the tab filtering in
     * this class does not read it.
     */
    public static boolean yiDongTop;

    /**
     * These fields are declared above the static block, so they already hold empty arrays when
     * initLayouts fills them; moved below it, they would still be null at that point.
     */
    public static SparseIntArray normalLayoutIds = new SparseIntArray();// K:layoutId;V:comon normal layout resource ID
    public static SparseIntArray quoteLayoutIds = new SparseIntArray();// K:layoutId;V:comon quote layout resource ID
    /**
     * Keyed by market code. getTabsForMarket and getTabsForStock fall back to key "0", and
     * getTabsForStock also looks up "151", "688" and "22". All markets named in one config entry
     * share the same list instance.
     */
    public static Map<String, List<TabItemData>> tabsByMarket = new HashMap<String, List<TabItemData>>();
    /**
     * optString yields an empty string when an entry has no remark, so each parsed market maps to
     * "" rather than null.
     */
    public static Map<String, String> remarkByMarket = new HashMap<String, String>();

    /**
     * These repeat the values of TAB_TYPE constants above, so each selects the same layout table
     * entry as its counterpart.
     */
    public final static int TAB_TYPE_PANKOU_GG_ALT = 1;
    public final static int TAB_TYPE_YANBAO_ALT = 2;
    public final static int TAB_TYPE_BROWSER_ALT = 3;
    public final static int TAB_TYPE_LZG_ALT = 6;
    public final static int TAB_TYPE_LDG_ALT = 7;
    public final static int TAB_TYPE_ALT_12 = 12;

    // 盘口类tab的layoutid统一映射为个股盘口类型
    public static SparseIntArray tabTypeRemap;

    static {
        // The remap changes only a tab's layoutKey, not its layoutId: a type-17 tab keeps its own
        // layout resource but is filtered as key 1 in getTabsForStock. Type 24 sits between the
        // remapped values but is not remapped.
        tabTypeRemap = new SparseIntArray();
        tabTypeRemap.put(1, 1);
        tabTypeRemap.put(17, 1);
        tabTypeRemap.put(18, 1);
        tabTypeRemap.put(19, 1);
        tabTypeRemap.put(20, 1);
        tabTypeRemap.put(21, 1);
        tabTypeRemap.put(22, 1);
        tabTypeRemap.put(23, 1);
        tabTypeRemap.put(25, 1);
        tabTypeRemap.put(26, 1);
        tabTypeRemap.put(27, 1);
        tabTypeRemap.put(28, 1);
        tabTypeRemap.put(29, 1);
        tabTypeRemap.put(30, 1);

        // Must run after tabTypeRemap is filled, because parsing inside it reads that table. Any
        // exception thrown from here leaves the static initializer, so loading the class fails.
        initLayouts();
    }

    /**
     * 加载分时tab配置文件
     *
     * @param context
     * @param filePath 文件路径
     */
    public static void loadConfig(Context context, String filePath) {
        // A null context or path only logs and returns, leaving the maps unchanged.
        if (context == null || filePath == null) {
            Logger.tag(TAG).e("parseConfig():context=" + context + ", filePath=" + filePath);
            return;
        }

        // When the file read gives null, the raw resource named tabconfig is read instead.
        String data = FileUtils.readFileToString(new File(filePath));
        if (data == null) {// 读取本地文件
            data = ResourceUtils.readRawResource(ResourceUtils.getIdentifier(RESOURCE_TABCONFIG, "raw"));
        }
        if (data == null) {
            // Thrown outside the try block, so it reaches the caller; when the caller is
            // initLayouts, that is class loading.
            throw new IllegalArgumentException("Tab Config Is Error!");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // parseTabConfigs writes into the maps entry by entry, so a JSONException partway
                // through keeps the markets already stored and skips the rest.
                parseTabConfigs(jsonObject);
            } catch (JSONException e1) {
                e1.printStackTrace();
                Logger.tag(TAG).e("parseConfig():JSONException=" + e1);
            } catch (Exception e2) {
                e2.printStackTrace();
                Logger.tag(TAG).e("parseConfig():Exception=" + e2);
            }
        }
    }

    /**
     * Both layout tables must be filled before loadConfig, because parseTabItem takes each tab's
     * layout ID from getLayoutMap while parsing; a tab parsed against an empty table would get 0.
     */
    public static void initLayouts() {
        initNormalLayouts();
        initQuoteLayouts();
        // Passes an empty path, so the raw tabconfig resource is used whenever reading that file
        // gives null.
        loadConfig(Utils.getContext(), "");
        // Only the entry counts are compared, not the keys; both tables hold the same 42 keys.
        if (normalLayoutIds.size() != quoteLayoutIds.size()) {
            throw new IllegalStateException("Wrong Quote Tab Layout Map Size!");
        }
    }

    /**
     * Some types share one resource: page_tab_common_browser serves 3, 14, 24, 40 and 99, so
     * different keys can inflate the same page.
     */
    public static void initNormalLayouts() {
        normalLayoutIds.put(TAB_TYPE_PANKOU_GG, R.layout.fenshi_tab_pankou_gg);// 盘口页，个股
        normalLayoutIds.put(TAB_TYPE_YANBAO_2, R.layout.page_fenshi_news_yanbao);// 研报&新闻
        normalLayoutIds.put(TAB_TYPE_BROWSER_3, R.layout.page_tab_common_browser);// 浏览器页
        normalLayoutIds.put(TAB_TYPE_NEWS_GG, R.layout.page_fenshi_news_gg);// 个股新闻页面
        normalLayoutIds.put(TAB_TYPE_LGT, R.layout.component_lgt_content);
        normalLayoutIds.put(TAB_TYPE_LZG, R.layout.component_bankuai_lzg_gg_list);
        normalLayoutIds.put(TAB_TYPE_LDG, R.layout.component_bankuai_ldg_gg_list);
        normalLayoutIds.put(TAB_TYPE_GANALYSE, R.layout.page_bankuai_gganalyse);// 个股分析
        normalLayoutIds.put(TAB_TYPE_GONGGAO, R.layout.quote_page_tab_gonggao_browser);// 公告
        normalLayoutIds.put(TAB_TYPE_HUSHEN_JIANKUANG, R.layout.page_tab_common_browser);
        normalLayoutIds.put(TAB_TYPE_CAIWU, R.layout.page_tab_caiwu_browser);// 财务
        normalLayoutIds.put(TAB_TYPE_MMDL, R.layout.component_stock_mmdl);
        normalLayoutIds.put(TAB_TYPE_PANKOU_HK, R.layout.fenshi_tab_pankou_hk);// 港股盘口
        normalLayoutIds.put(TAB_TYPE_PANKOU_US, R.layout.fenshi_tab_pankou_us);// 美股盘口
        normalLayoutIds.put(TAB_TYPE_PANKOU_DP, R.layout.fenshi_tab_pankou_dp);
        normalLayoutIds.put(TAB_TYPE_PANKOU_ZQ, R.layout.fenshi_tab_pankou_zq);
        normalLayoutIds.put(TAB_TYPE_PANKOU_BDQ, R.layout.fenshi_tab_pankou_bdq);
        normalLayoutIds.put(TAB_TYPE_PANKOU_A50, R.layout.fenshi_tab_pankou_a50);
        normalLayoutIds.put(TAB_TYPE_PANKOU_GZQH, R.layout.fenshi_tab_pankou_gzqh);
        normalLayoutIds.put(TAB_TYPE_PANKOU_SANBAN, R.layout.fenshi_tab_pankou_sanban);
        normalLayoutIds.put(TAB_TYPE_PANKOU_SANBAN_ZHISHU, R.layout.fenshi_tab_pankou_sanban_zhishu);
        normalLayoutIds.put(TAB_TYPE_BROWSER_24, R.layout.page_tab_common_browser);
        normalLayoutIds.put(TAB_TYPE_GJDP, R.layout.fenshi_tab_pankou_gjdp);
        normalLayoutIds.put(TAB_TYPE_HKDP, R.layout.fenshi_tab_pankou_hkdp);
        normalLayoutIds.put(TAB_TYPE_GNQH, R.layout.fenshi_tab_pankou_gnqh);
        normalLayoutIds.put(TAB_TYPE_WH, R.layout.fenshi_tab_pankou_wh);
        normalLayoutIds.put(TAB_TYPE_HK_QSSETS, R.layout.fenshi_tab_hk_qssets);
        normalLayoutIds.put(TAB_TYPE_HORIZONTAL_SCROLL, R.layout.page_tab_horizontal_scroll_browser);
        normalLayoutIds.put(TAB_TYPE_LEVEL2_TRADEDETAIL, R.layout.page_fenshi_level2_tradedetail_tab);
        normalLayoutIds.put(TAB_TYPE_YIDONG, R.layout.component_dapan_yidong_layout);
        normalLayoutIds.put(TAB_TYPE_CFG_GG_LIST, R.layout.component_cfg_gg_list);
        normalLayoutIds.put(TAB_TYPE_ZHENGU, R.layout.page_tab_zhengu_browser);
        normalLayoutIds.put(TAB_TYPE_DPQR, R.layout.page_tab_dpqr_browser);

        normalLayoutIds.put(TAB_TYPE_ZIJIN, R.layout.fenshi_tab_zijin);

        normalLayoutIds.put(TAB_TYPE_BROWSER_40, R.layout.page_tab_common_browser);
        normalLayoutIds.put(TAB_TYPE_CONTRIBUTION, R.layout.fenshi_tab_contribution);
        normalLayoutIds.put(TAB_TYPE_YUQING, R.layout.page_tab_common_browser);
        normalLayoutIds.put(TAB_TYPE_DUANXIAN, R.layout.page_tab_duanxian_browser);
        normalLayoutIds.put(TAB_TYPE_JIAZHI, R.layout.page_tab_jiazhi_browser);

        normalLayoutIds.put(TAB_TYPE_INDEX_FS_FUND, R.layout.hx_hangqing_index_fs_fund_layout);
        normalLayoutIds.put(TAB_TYPE_SECTOR_FS_FUND, R.layout.hx_hangqing_sector_fs_fund_layout);

        normalLayoutIds.put(TAB_TYPE_GGQQ_MINGXI, R.layout.fenshi_tab_ggqq_mingxi);
    }

    /**
     * Used instead of normalLayoutIds when useQuoteLayout is on, and it must keep the same number
     * of entries or initLayouts throws. Here 14 and 99 get their own resources, while 3, 24 and 40
     * share quote_page_tab_common_browser.
     */
    public static void initQuoteLayouts() {
        quoteLayoutIds.put(TAB_TYPE_PANKOU_GG, R.layout.quote_fenshi_tab_pankou_gg);// 盘口页，个股
        quoteLayoutIds.put(TAB_TYPE_YANBAO_2, R.layout.quote_page_fenshi_news_yanbao);// 研报&新闻
        quoteLayoutIds.put(TAB_TYPE_BROWSER_3, R.layout.quote_page_tab_common_browser);// 浏览器页
        quoteLayoutIds.put(TAB_TYPE_NEWS_GG, R.layout.quote_page_fenshi_news_gg);// 个股新闻页面
        quoteLayoutIds.put(TAB_TYPE_LGT, R.layout.component_lgt_content);
        quoteLayoutIds.put(TAB_TYPE_LZG, R.layout.quote_component_bankuai_lzg_gg_list);
        quoteLayoutIds.put(TAB_TYPE_LDG, R.layout.quote_component_bankuai_ldg_gg_list);
        quoteLayoutIds.put(TAB_TYPE_GANALYSE, R.layout.quote_page_bankuai_gganalyse);// 个股分析
        quoteLayoutIds.put(TAB_TYPE_GONGGAO, R.layout.quote_page_tab_gonggao_browser);// 公告
        quoteLayoutIds.put(TAB_TYPE_HUSHEN_JIANKUANG, R.layout.quote_fenshi_tab_hushen_jiankuang_browser);
        quoteLayoutIds.put(TAB_TYPE_CAIWU, R.layout.quote_page_tab_caiwu_browser);// 财务
        quoteLayoutIds.put(TAB_TYPE_MMDL, R.layout.quote_component_stock_mmdl);
        quoteLayoutIds.put(TAB_TYPE_PANKOU_HK, R.layout.quote_fenshi_tab_pankou_hk);// 港股盘口
        quoteLayoutIds.put(TAB_TYPE_PANKOU_US, R.layout.quote_fenshi_tab_pankou_us);// 美股盘口
        quoteLayoutIds.put(TAB_TYPE_PANKOU_DP, R.layout.quote_fenshi_tab_pankou_dp);
        quoteLayoutIds.put(TAB_TYPE_PANKOU_ZQ, R.layout.quote_fenshi_tab_pankou_zq);
        quoteLayoutIds.put(TAB_TYPE_PANKOU_BDQ, R.layout.quote_fenshi_tab_pankou_bdq);
        quoteLayoutIds.put(TAB_TYPE_PANKOU_A50, R.layout.quote_fenshi_tab_pankou_a50);
        quoteLayoutIds.put(TAB_TYPE_PANKOU_GZQH, R.layout.quote_fenshi_tab_pankou_gzqh);
        quoteLayoutIds.put(TAB_TYPE_PANKOU_SANBAN, R.layout.quote_fenshi_tab_pankou_sanban);
        quoteLayoutIds.put(TAB_TYPE_PANKOU_SANBAN_ZHISHU, R.layout.quote_fenshi_tab_pankou_sanban_zhishu);
        quoteLayoutIds.put(TAB_TYPE_BROWSER_24, R.layout.quote_page_tab_common_browser);// 浏览器页
        quoteLayoutIds.put(TAB_TYPE_GJDP, R.layout.quote_fenshi_tab_pankou_gjdp);
        quoteLayoutIds.put(TAB_TYPE_HKDP, R.layout.quote_fenshi_tab_pankou_hkdp);
        quoteLayoutIds.put(TAB_TYPE_GNQH, R.layout.quote_fenshi_tab_pankou_gnqh);
        quoteLayoutIds.put(TAB_TYPE_WH, R.layout.quote_fenshi_tab_pankou_wh);
        quoteLayoutIds.put(TAB_TYPE_HK_QSSETS, R.layout.quote_fenshi_tab_hk_qssets);

        quoteLayoutIds.put(TAB_TYPE_HORIZONTAL_SCROLL, R.layout.quote_page_tab_horizontal_scroll_browser);
        quoteLayoutIds.put(TAB_TYPE_LEVEL2_TRADEDETAIL, R.layout.quote_page_fenshi_level2_tradedetail_tab);
        quoteLayoutIds.put(TAB_TYPE_YIDONG, R.layout.quote_component_dapan_yidong_layout);
        quoteLayoutIds.put(TAB_TYPE_CFG_GG_LIST, R.layout.quote_component_cfg_gg_list);
        quoteLayoutIds.put(TAB_TYPE_ZHENGU, R.layout.quote_page_tab_zhengu_browser);
        quoteLayoutIds.put(TAB_TYPE_DPQR, R.layout.quote_page_tab_dpqr_browser);

        quoteLayoutIds.put(TAB_TYPE_ZIJIN, R.layout.quote_fenshi_tab_zijin);

        quoteLayoutIds.put(TAB_TYPE_BROWSER_40, R.layout.quote_page_tab_common_browser);
        quoteLayoutIds.put(TAB_TYPE_CONTRIBUTION, R.layout.quote_fenshi_tab_contribution);
        quoteLayoutIds.put(TAB_TYPE_YUQING, R.layout.quote_page_tab_yuqing_browser);
        quoteLayoutIds.put(TAB_TYPE_DUANXIAN, R.layout.quote_page_tab_duanxian_browser);
        quoteLayoutIds.put(TAB_TYPE_JIAZHI, R.layout.quote_page_tab_jiazhi_browser);
        quoteLayoutIds.put(TAB_TYPE_INDEX_FS_FUND, R.layout.hx_hangqing_index_fs_fund_layout);
        quoteLayoutIds.put(TAB_TYPE_SECTOR_FS_FUND, R.layout.hx_hangqing_sector_fs_fund_layout);
        quoteLayoutIds.put(TAB_TYPE_GGQQ_MINGXI, R.layout.quote_page_tab_ggqq_mingxi);
    }

    /**
     * Expects an object whose "data" array holds entries with "market" and "tabs" arrays and an
     * optional "remark".
     */
    public static void parseTabConfigs(JSONObject jsonObject) throws JSONException, Exception {
        if (jsonObject == null) {
            return;
        }
        // getJSONArray throws JSONException when the key is absent or not an array; loadConfig
        // catches and logs it.
        JSONArray arrayData = jsonObject.getJSONArray(KEY_DATA);
        if (arrayData == null) {
            return;
        }
        int length = arrayData.length();
        for (int i = 0; i < length; i++) {
            Object obj = arrayData.get(i);
            // Elements that are not objects are skipped without a log.
            if (obj instanceof JSONObject) {
                JSONObject jsonData = (JSONObject) obj;
                JSONArray tabs = jsonData.getJSONArray(KEY_TABS);
                List<TabItemData> tabItems = parseTabItems(tabs);
                // An entry with no object tabs registers no markets, so those markets keep any
                // earlier list or fall back to "0". "market" is required only once the tabs are
                // non-empty; if it is absent, getJSONArray throws.
                if (tabItems != null && tabItems.size() > 0) {
                    String remark = jsonData.optString(KEY_REMARK);
                    JSONArray market = jsonData.getJSONArray(KEY_MARKET);
                    String[] marketArray = parseMarkets(market);
                    if (marketArray != null && marketArray.length > 0) {
                        for (int j = 0; j < marketArray.length; j++) {
                            // If a later entry names the same market, its list replaces this one,
                            // so the last entry wins.
                            tabsByMarket.put(marketArray[j], tabItems);
                            remarkByMarket.put(marketArray[j], remark);
                        }
                    } else {
                        Logger.tag(TAG).e("parse():markets is empty!");
                    }
                }
            }
        }
    }

    /**
     * Returns one string per element, in array order. An empty array gives an empty result, which
     * parseTabConfigs logs.
     */
    public static String[] parseMarkets(JSONArray jsonArray) throws JSONException, Exception {
        if (jsonArray != null) {
            int length = jsonArray.length();
            String[] markets = new String[length];
            for (int i = 0; i < length; i++) {
                markets[i] = jsonArray.getString(i);
            }
            return markets;
        }
        return null;
    }

    /**
     * An empty array gives an empty list, not null, and elements that are not objects are dropped.
     * An exception from parseTabItem aborts the whole list.
     */
    public static List<TabItemData> parseTabItems(JSONArray jsonArray) throws JSONException, Exception {
        if (jsonArray != null) {
            int length = jsonArray.length();
            List<TabItemData> tabItems = new ArrayList<TabItemData>();
            for (int i = 0; i < length; i++) {
                Object obj = jsonArray.get(i);
                if (obj instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) obj;
                    TabItemData tabItem = parseTabItem(jsonObject);
                    if (tabItem != null) {
                        tabItems.add(tabItem);
                    } else {
                        Logger.tag(TAG).e("parseData():Tab item is empty, jsonObject=" + jsonObject);
                    }
                }
            }
            return tabItems;
        }
        return null;
    }

    public static TabItemData parseTabItem(JSONObject jsonData) throws JSONException, Exception {
        if (jsonData != null) {
            TabItemData tabItemData = new TabItemData();
            // "tabname" and "layoutid" are required and throw when absent. The other keys use opt
            // defaults: 0, an empty string or false.
            String tabName = jsonData.getString("tabname");
            int layoutid = jsonData.getInt("layoutid");
            int datasrc = jsonData.optInt("datasrc");
            String url = jsonData.optString("url");
            String permission = jsonData.optString("permission");
            int stockmarket = jsonData.optInt("datasrc");
            tabItemData.setTabName(tabName);
            tabItemData.setUrl(url);
            tabItemData.setDataSrc(datasrc);
            tabItemData.setPermission(permission);
            // SparseIntArray.get returns 0 for an absent key, which means "not remapped". Example:
            // layoutid 17 maps to 1, so layoutKey is 1; layoutid 35 is absent, so layoutKey stays
            // 35.
            int remapped = tabTypeRemap.get(layoutid);
            tabItemData.setLayoutKey(remapped == 0 ? layoutid : remapped);
            // Looked up by the raw layoutid, so a type-17 tab gets the HK layout. Which table is
            // used is fixed when the tab is parsed, and an unknown id stores 0.
            tabItemData.setLayoutId(getLayoutMap().get(layoutid));
            tabItemData.setDataSrc(stockmarket);
            tabItemData.setBackgroundType(jsonData.optString("backtype"));
            tabItemData.setSelectBackgroundId(jsonData.optString("selectbackid"));
            tabItemData.setUnSelectBackgroundId(jsonData.optString("unselectbackid"));
            tabItemData.setDefaultFocus(jsonData.optBoolean("defaultfocus"));
            return tabItemData;
        }
        return null;
    }

    /**
     * Returns the stored shared list itself, or the "0" list when the market has none, or null
     * when neither exists.
     */
    public static List<TabItemData> getTabsForMarket(String market) {
        List<TabItemData> tabs = tabsByMarket.get(market);
        if (tabs == null) {
            tabs = tabsByMarket.get("0");
        }
        return tabs;
    }

    /**
     * Chooses a list by special keys, then by market, then by the default, then filters it per
     * tab. The returned list is new, but its items are the shared stored objects.
     */
    public static List<TabItemData> getTabsForStock(String market, String stockCode) {
        List<TabItemData> tabs = null;

        // Market 151 is tested first, so a 688 code listed in market 151 gets the "151" list.
        if (StockMarketUtils.isMarket151(market)) {
            tabs = tabsByMarket.get("151");
        } else if (StockMarketUtils.isKeChuangStock(stockCode)) {
            tabs = tabsByMarket.get("688");
        }

        // Used when the special key has no list; for example, a 688 code with no "688" entry falls
        // back to its market and then to "0".
        if (tabs == null) {
            tabs = tabsByMarket.get(market);
            if (tabs == null) {
                tabs = tabsByMarket.get("0");
            }
        }

        // Applied after the fallbacks and replaces whatever list was found, with null if there is
        // no "22" entry.
        if (!HqCoreUtils.isSanBanIndependentMode() && StockMarketUtils.isSanBanMarket(market) &&
                Utils.getContext().getResources().getBoolean(R.bool.is_sanban_detail_show_all_tab)) { // 三板统一使用个股行情分时页
            tabs = tabsByMarket.get("22");
        }

        // A null stockCode or an empty list returns null rather than an empty list; an empty
        // stockCode still passes this test.
        if (tabs != null && tabs.size() != 0 && stockCode != null) {
            // 是否显示盘口异动tab
            boolean isNeedYiDong = HqCorePropertyUtils.getProperty().dpydSupport;
            // 是否显示交易确认tab
            boolean isNeedHqTrade = HqCorePropertyUtils.getProperty().qrfxSupport;
            // 是否显示股息点tab
            boolean isNeedGXD = HqCorePropertyUtils.getProperty().gxdSupport;
            List<TabItemData> resultTabs = new ArrayList<TabItemData>();
            int count = tabs.size();
            for (int i = 0; i < count; i++) {
                TabItemData tabItemData = tabs.get(i);
                // Permission and visibility must both pass before the type rules run. Pankou types
                // are remapped to key 1, so all of them take the first branch without further
                // checks.
                if (hasTabPermission(tabItemData.getPermission(), market, stockCode) && isTabVisible(tabItemData, stockCode, market)) {
                    if (tabItemData.getLayoutKey() == TAB_TYPE_PANKOU_GG) {
                        resultTabs.add(tabItemData);
                    } else if (tabItemData.getLayoutKey() == TAB_TYPE_YIDONG) {
                        if (isNeedYiDong) {
                            resultTabs.add(tabItemData);
                        }
                    } else if (tabItemData.getLayoutKey() == TAB_TYPE_DPQR) {
                        if (isNeedHqTrade) {
                            resultTabs.add(tabItemData);
                        }
                    } else if (tabItemData.getLayoutKey() == TAB_TYPE_ZIJIN) {
                        if (isMarketIdAllowed(market, stockCode)) {
                            resultTabs.add(tabItemData);
                        }
                    } else if (tabItemData.getLayoutKey() == TAB_TYPE_CFG_GG_LIST) {
                        // This changes the shared TabItemData, so the chosen layout stays in
                        // tabsByMarket for every market using this list, even when the tab is then
                        // left out.
                        if (HqCorePropertyUtils.getProperty().hqUseNewCfgTab) {
                            tabItemData.setLayoutId(R.layout.quote_component_cfg_new_version);
                        } else {
                            tabItemData.setLayoutId(R.layout.quote_component_cfg_gg_list);
                        }
                        if (isCfgSupported(stockCode, market)) {
                            resultTabs.add(tabItemData);
                        }
                    } else if (tabItemData.getLayoutKey() == TAB_TYPE_CONTRIBUTION) {
                        if (isNeedGXD && isGxdSupportStock(stockCode)) {
                            resultTabs.add(tabItemData);
                        }
                    } else if (tabItemData.getLayoutKey() == TAB_TYPE_GGQQ_MINGXI) {
                        if (HqCorePropertyUtils.getProperty().ggqqMingxiSupport) {
                            resultTabs.add(tabItemData);
                        }
                    } else {
                        if (tabItemData.getLayoutKey() == TAB_TYPE_YUQING) {
                            // Rebuilt from the format string and stockCode on each call, which
                            // overwrites the configured url on the shared item.
                            String url = String.format(Utils.getContext().getString(R.string.hx_hangqing_public_sentiment_url), stockCode);
                            tabItemData.setUrl(url);
                        }
                        resultTabs.add(tabItemData);
                    }
                }
            }
            return resultTabs;
        }
        return null;
    }

    /**
     * Read on each call, so changing useQuoteLayout later affects only later lookups, not layout
     * IDs already stored in parsed tabs.
     */
    public static SparseIntArray getLayoutMap() {
        return HqCorePropertyUtils.getProperty().useQuoteLayout ? quoteLayoutIds : normalLayoutIds;
    }

    /**
     * The permission is a string of '0'/'1' flags, one per position, each checked differently, and
     * one passing check grants access. The checks stop at the first success, but the
     * isStockInMarket argument is evaluated whenever the position-3 step is reached. Example:
     * "0000000" never passes, "" or "  " always passes, and "0001" passes only when isGaiNianStock
     * holds for the stock.
     */
    public static boolean hasTabPermission(String t, String placeId, String code) {
        if (t == null || "".equals(t.trim())) {
            return true;
        }
        if (t.length() > 0 && t.charAt(0) == '1') {
            return true;
        }
        if (hasLevel1Permission(t)) {//一档权限
            return true;
        }
        if (hasLevel2Permission(t)) {//二档权限
            return true;
        }
        //概念板块权限
        if (hasGaiNianPermission(t, isStockInMarket(placeId, code))) {
            return true;
        }
        if (hasPermissionBit6(t, placeId, code)) {
            return true;
        }
        return false;
    }


    /**
     * Position 1 counts only when the auth service reports permission 17 or 21. The service is
     * fetched before the character test, and strings shorter than 2 characters return false.
     */
    public static boolean hasLevel1Permission(String t) {
        HangQingAuthService hangQingAuthService = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        return t.length() > 1 && t.charAt(1) == '1' && (hangQingAuthService.hasPermission(17) || hangQingAuthService.hasPermission(21));
    }

    /**
     * Position 2 needs Level2Service.isHsEnabled; because && short-circuits, the service is looked
     * up only after the character test passes.
     */
    public static boolean hasLevel2Permission(String permission) {
        return permission.length() > 2 && permission.charAt(2) == '1' &&
                HQRuntime.INSTANCE.getHQService(Level2Service.class).isHsEnabled();
    }

    /**
     * Position 3 pairs with the flag the caller computes from isStockInMarket.
     */
    public static boolean hasGaiNianPermission(String t, boolean isStockInMarket) {
        return t.length() > 3 && t.charAt(3) == '1' && isStockInMarket;
    }

    /**
     * Position 6 matches only when code equals SH_INDEX_CODE; only the code is compared.
     */
    public static boolean hasPermissionBit6(String t, String placeId, String code) {
        return t.length() > 6 && t.charAt(6) == '1' &&
                isShanghaiIndexCode(code);
    }

    /**
     * TextUtils.equals accepts null, so a null code simply returns false. SH_INDEX_CODE is a
     * compile-time constant, so its declaration further down does not matter here.
     */
    public static boolean isShanghaiIndexCode(String code) {
        return TextUtils.equals(code, SH_INDEX_CODE);
    }

    public static boolean isTabVisible(TabItemData tabItemData, String stockCode, String marketId) {
        if (tabItemData == null) {
            return false;
        }
        // Without a code there is nothing to check against the bond list, so the tab stays
        // visible.
        if (TextUtils.isEmpty(stockCode)) {
            return true;
        }
        // In bond markets an announcement tab (key 13) shows only when ConvertibleBondStockUtils
        // lists the code for that market; every other tab type passes.
        if (StockMarketUtils.arrayContains(HQProtocalDef.BOND_MARKET_IDS, marketId) && TAB_TYPE_GONGGAO == tabItemData.getLayoutKey()) {
            if (!ConvertibleBondStockUtils.getInstance().containsBond(stockCode, marketId)) {
                //这些市场的公告tab只对可转债显示
                return false;
            }
        }
        return true;
    }

    /**
     * Requires the cfgSupport flag and a non-empty code, and then any one of three: the code is a
     * key of HangQingCFGTableLayout.marketMap, the market is a sanban market in sanban independent
     * mode, or the market appears in the hx_hangqing_cfg_support_market array. The array is read
     * from resources on every call, even when the flag is off.
     */
    public static boolean isCfgSupported(String stockCode, String marketId) {
        boolean match = HqCorePropertyUtils.getProperty().cfgSupport;
        String[] marketArray = Utils.getContext().getResources().getStringArray(R.array.hx_hangqing_cfg_support_market);
        return match && !TextUtils.isEmpty(stockCode) && (HangQingCFGTableLayout.marketMap.containsKey(stockCode) || (
                HqCoreUtils.isSanBanIndependentMode() && StockMarketUtils.isSanBanMarket(marketId))
                || (StockMarketUtils.containsElement(marketArray, marketId)));
    }

    /**
     * 上证指数代码
     */
    public static final String SH_INDEX_CODE = "1A0001";
    //深圳成分指数代码
    public static final String SZ_COMPONENT_CODE = "399001";

    /**
     * An empty or null market gives "", while a market with no entry gives null from the map, so
     * callers can see two different empty results.
     */
    public static String getRemark(String market) {
        if (TextUtils.isEmpty(market)) {
            return "";
        }
        return remarkByMarket.get(market);
    }


    /**
     * Wraps the code and market in an EQBasicStockInfo whose first argument is null and asks
     * StockMarketUtils.isGaiNianStock about it.
     */
    public static boolean isStockInMarket(String placeId, String code) {
        return StockMarketUtils.isGaiNianStock(new EQBasicStockInfo(null, code, placeId));
    }

    public static void setYiDongTop(boolean isYiDongTop) {
        yiDongTop = isYiDongTop;
    }

    public static boolean isYiDongTop() {
        return yiDongTop;
    }

    /**
     * Checks membership in the hx_hangqing_gxd_support_stockcode array, read from resources on
     * each call; getTabsForStock combines it with the gxdSupport flag for contribution tabs.
     */
    public static boolean isGxdSupportStock(String code) {
        return StockMarketUtils.containsElement(Utils.getContext().getResources().getStringArray(R.array.hx_hangqing_gxd_support_stockcode),
                code);
    }

    /**
     * Reads position 7 of the same flag string, which hasTabPermission does not check, so callers
     * test it separately. A null tab, a null permission or fewer than 8 characters gives false.
     */
    public static boolean hasPermissionBit7(TabItemData tabItemData) {
        if (tabItemData == null) {
            return false;
        }
        String t = tabItemData.getPermission();
        return t != null && t.length() > 7 && t.charAt(7) == '1';
    }

    /**
     *
     * @param placeId
     * @param code
     * @return true  表示前端控制可以显示的市场
     *          false 前端控制不显示的市场
     */
    public static  boolean isMarketIdAllowed(String placeId,String code){
        // An empty or null placeId always denies.
        if(TextUtils.isEmpty(placeId)){
            return false;
        }
        // With tabZijinOnlyHsa on, placeId must equal the decimal text of one of ZIJIN_MARKET_IDS,
        // so "17" would match an entry 17 but "017" would not. With the flag off, every non-empty
        // market is allowed.
        if(HqCorePropertyUtils.getProperty().tabZijinOnlyHsa){
            for (int validPlaceId:HQProtocalDef.ZIJIN_MARKET_IDS){
                if(String.valueOf(validPlaceId).equals(placeId)){
                    return true;
                }
            }
            return false;
        }
        return true;
    }

}
