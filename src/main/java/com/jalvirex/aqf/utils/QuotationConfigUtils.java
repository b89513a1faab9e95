/*
 * Holds process-wide quotation settings in static fields, so every caller shares one copy. These
 * settings are the fragment registrations and name/value items read from a bundled XML resource,
 * the registered quote services and their refresh interval, the price colours and the theme plans.
 * Every lookup method first calls loadQuotationConfig, which parses the XML and fills the two
 * fragment lists and the config map. Later calls skip parsing while either list holds an entry.
 * Services are restarted or stopped through sServiceArrayList. Plans built by initThemePlan are
 * read back through sCurThemeIndex.
 */
package com.jalvirex.aqf.utils;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.Log;

import com.android.thinkive.framework.util.ResourceUtil;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.ThemePlan;
import com.jalvirex.aqf.services.BasicQuntationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuotationConfigUtils {

    private static final String MODULES_FRAGMENT_TAG_NAME = "moduleFragment";

    private static final String FRAGMENT_TAG_NAME = "fragment";

    private static final String MODULES_TAG_NAME = "modules";

    private static final String MODULE_TAG_NAME = "module";

    private static final String ITEM_TAG = "item";

    private static final String FRAGMENTS_TAG_NAME = "fragments";

    public final static String HQTYPE_SZ = "sz";

    public final static String HQTYPE_SIDI = "sidi";

    /**
     * Entries declared with moduleFragment tags, in file order. Each may carry a module list and
     * an hqType, and is added only when its end tag is reached.
     */
    private static List<FragmentConfig> mModuleFragmentsList = new ArrayList<FragmentConfig>();

    /**
     * Entries declared with plain fragment tags, in file order, filled the same way as the module
     * fragment list.
     */
    private static List<FragmentConfig> mFragmentsList = new ArrayList<FragmentConfig>();

    private static final String FRAGMENT_HQ_TYPE = "fragmentHQType";

    /**
     * Set only while a parse runs. The finally block in loadQuotationConfig closes and clears it,
     * so the next parse reopens the resource from its start.
     */
    private static XmlResourceParser xmlParser;

    /**
     * Values of item tags keyed by their name attribute. A later item with the same name
     * overwrites an earlier one, and setConfig can swap in another map.
     */
    private static HashMap<String, String> config = new HashMap<>();

    public static QuotationConfigUtils quotationConfigUtils = null;

    /**
     * 服务列表
     */
    public static ArrayList<BasicQuntationService> sServiceArrayList = new ArrayList<>();

    /**
     * 价格刷新间隔
     */
    public static int sPriceRefreshInterval = 2000;

    public static boolean sPriceChage = false;

    public static String sThemeColor = "#dd3434";

    /**
     * These strings are passed to Color.parseColor in getRiseDropColor, so they must stay in a
     * form that method accepts, such as "#eb4a38".
     */
    public static String sPriceUpColor = "#eb4a38";
    public static String sPriceDownColor = "#12b370";

    public static String sPriceNorColor = "#333333";
    public static String sPricelowColor = "#333333";

    public static long time = 0;

    /**
     * 当前的主题
     */
    public static int sCurThemeIndex = 0;

    /**
     * 主题方案
     */
    public static ArrayList<ThemePlan> sThemePlans = new ArrayList<>();

    /**
     * Walks the XML events in one pass. A start tag opens a FragmentConfig or a module list, or
     * stores an item. An end tag attaches the module list or files the fragment into its list. The
     * parse runs only while both lists are empty, so a file holding items but no fragments is read
     * again on every call. Any exception ends the parse early, and the lists and map keep what was
     * added before it.
     */
    public static void loadQuotationConfig(Context context) {

        // For example, with two moduleFragment entries and one fragment entry loaded, the sum is 3
        // and nothing is reparsed.
        if ((mModuleFragmentsList.size() + mFragmentsList.size()) == 0) {

            //获取xmlResourceParser  
            if (xmlParser == null) {
                // Looks up the resource id by the name "quotation_configuration" and the type
                // "xml" through ResourceUtil.
                xmlParser = context.getResources().getXml(ResourceUtil.getResourceID(context, "xml", "quotation_configuration"));
            }
            // Holds the fragment between its start and end tags, so nested modules and module tags
            // attach to it.
            FragmentConfig fragmentConfig = null;
            List<String> moudlesList = null;
            String itemName = "";
            String itemValue = "";

            try {
                while (true) {
                    // next() runs before the event is read, so the first event handled is the one
                    // after the document start. The loop then runs until the END_DOCUMENT check
                    // below.
                    xmlParser.next();
                    String tagName = xmlParser.getName();
                    switch (xmlParser.getEventType()) {
                        case XmlResourceParser.START_TAG:
                            // The fragments wrapper tag only groups entries and needs no action.
                            if (FRAGMENTS_TAG_NAME.equalsIgnoreCase(tagName)) {
                            } else if (MODULES_FRAGMENT_TAG_NAME.equalsIgnoreCase(tagName) || FRAGMENT_TAG_NAME.equalsIgnoreCase(tagName)) {
                                fragmentConfig = new FragmentConfig();
                                // classPath must name a class that can be loaded. Otherwise
                                // Class.forName throws and the catch ends the whole parse.
                                fragmentConfig.setFragmentClz(Class.forName(xmlParser.getAttributeValue(null, "classPath")));
                                // When the attribute is absent the hqType stays null, and
                                // getModuleFragmentList never returns that entry.
                                fragmentConfig.setHqType(xmlParser.getAttributeValue(null, FRAGMENT_HQ_TYPE));
                            } else if (MODULES_TAG_NAME.equalsIgnoreCase(tagName)) {
                                moudlesList = new ArrayList<String>();
                            } else if (MODULE_TAG_NAME.equalsIgnoreCase(tagName)) {
                                // Relies on an enclosing modules start tag having already created
                                // the list.
                                moudlesList.add(xmlParser.getAttributeValue(null, "value"));
                            } else if (ITEM_TAG.equalsIgnoreCase(tagName)) {
                                itemName = xmlParser.getAttributeValue(null, "name");
                                itemValue = xmlParser.getAttributeValue(null, "value");
                                // Stored in the shared map read by getConfigValue.
                                config.put(itemName, itemValue);
                            }
                            break;
                        case XmlResourceParser.END_TAG:
                            if (MODULES_TAG_NAME.equalsIgnoreCase(tagName)) {
                                // The finished module list goes to whichever fragment is currently
                                // open.
                                fragmentConfig.setModulesList(moudlesList);
                            } else if (MODULES_FRAGMENT_TAG_NAME.equalsIgnoreCase(tagName)) {
                                // Filed at the end tag, so the class, hqType and modules are
                                // already set.
                                mModuleFragmentsList.add(fragmentConfig);
                            } else if (FRAGMENT_TAG_NAME.equalsIgnoreCase(tagName)) {
                                mFragmentsList.add(fragmentConfig);
                            }
                            break;
                    }
                    // Checked after the switch, so the final event has been handled before the
                    // loop stops.
                    if (xmlParser.getEventType() == XmlResourceParser.END_DOCUMENT) {
                        break;
                    }
                }
            } catch (Exception ex) {
                // The error is printed and logged but not rethrown, so callers see only partial or
                // empty lists.
                ex.printStackTrace();
                Log.d("解析行情配置文件失败", "解析行情配置文件失败");
            } finally {
                // Runs on success and on failure. A retry after a failure that left both lists
                // empty therefore gets a fresh parser.
                if (xmlParser != null) {
                    xmlParser.close();
                    xmlParser = null;
                }
            }
        }
    }

    /**
     * Searches module fragments before plain fragments and returns the first whose canonical class
     * name matches, ignoring case. Any exception, including one from loading, is printed and gives
     * null. Class.getCanonicalName returns null for anonymous and local classes, and that also
     * ends in null here.
     */
    public static FragmentConfig getFragmentConfig(Context context, Class<?> clz) {

        try {
            loadQuotationConfig(context);

            for (int i = 0; i < mModuleFragmentsList.size(); i++) {
                FragmentConfig fragmentConfig = mModuleFragmentsList.get(i);
                if (fragmentConfig.getFragmentClz().getCanonicalName().equalsIgnoreCase(clz.getCanonicalName())) {
                    return fragmentConfig;
                }
            }

            for (int i = 0; i < mFragmentsList.size(); i++) {
                FragmentConfig fragmentConfig = mFragmentsList.get(i);
                if (fragmentConfig.getFragmentClz().getCanonicalName().equalsIgnoreCase(clz.getCanonicalName())) {
                    return fragmentConfig;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Looks only at module fragments, by the same case-insensitive class name match. Unlike
     * getFragmentConfig it has no try/catch, so an exception reaches the caller. It returns null
     * when nothing matches.
     */
    public static List<String> getModuleList(Context context, Class<?> clz) {
        loadQuotationConfig(context);
        if (mModuleFragmentsList != null) {
            for (int i = 0; i < mModuleFragmentsList.size(); i++) {
                FragmentConfig fragmentConfig = mModuleFragmentsList.get(i);
                if (fragmentConfig.getFragmentClz().getCanonicalName().equalsIgnoreCase(clz.getCanonicalName())) {
                    return fragmentConfig.getModulesList();
                }
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call with the classes of the plain fragment entries, in file
     * order. The list is empty when nothing was parsed.
     */
    public static List<Class> getFragmentList(Context context) {
        List<Class> list = new ArrayList<Class>();
        loadQuotationConfig(context);
        for (int i = 0; i < mFragmentsList.size(); i++) {
            list.add(mFragmentsList.get(i).getFragmentClz());
        }
        return list;
    }

    /**
     * hqType must not be null because equals is called on it. The match is case-sensitive, unlike
     * the class name matching above. For example, passing HQTYPE_SZ ("sz") returns only the
     * entries whose fragmentHQType is exactly "sz".
     */
    public static List<Class> getModuleFragmentList(Context context, String hqType) {

        List<Class> list = new ArrayList<Class>();

        loadQuotationConfig(context);

        for (int i = 0; i < mModuleFragmentsList.size(); i++) {
            FragmentConfig fragmentConfig = mModuleFragmentsList.get(i);
            if (hqType.equals(fragmentConfig.getHqType())) {
                list.add(fragmentConfig.getFragmentClz());
            }
        }

        return list;
    }

    /**
     * A missing key and a stored null value both give "".
     */
    public static String getConfigValue(String item) {
        return config.get(item) == null ? "" : config.get(item);
    }

    /**
     * 重启行情定时器
     */
    public static void restartQuotationTimer(int second) {
        // The argument is stored as it is, with no conversion, and it replaces the default of
        // 2000.
        sPriceRefreshInterval = second;

        // Only services that report isActive are cycled. Stopping before resuming lets each
        // restart pick up the new interval.
        for (BasicQuntationService basicQuntationService : sServiceArrayList) {
            if (basicQuntationService.isActive()) {
                basicQuntationService.onStop();
                basicQuntationService.onResume();
            }
        }
    }

    /**
     * 移除行情服务
     *
     * @param basicQuntationService
     */
    public static void reMoveQuntationService(BasicQuntationService basicQuntationService) {
        // A null argument is ignored.
        if (null == basicQuntationService) {
            return;
        }
        // A service that is not registered is neither stopped nor removed.
        if (sServiceArrayList.contains(basicQuntationService)) {
            basicQuntationService.onStop();
            sServiceArrayList.remove(basicQuntationService);
        }
    }


    /**
     * 初始化主题方案
     */
    public static void initThemePlan(Context context) {
        ThemePlan blueThemePlan = new ThemePlan();
        blueThemePlan.setThemePlanName("blue_theme");
        blueThemePlan.setThemeColor("#395173");
        blueThemePlan.setArrowUpImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "market_sort_up_icon"));
        blueThemePlan.setArrowDownImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "market_sort_down_icon"));
        blueThemePlan.setAddOptionalBigImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_add_zxg_big"));
        blueThemePlan.setAddOptionalSmallImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_add_zxg"));
        blueThemePlan.setDeleteOptionalSmallImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_unadd_zxg"));
        blueThemePlan.setRadioBgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_selector_radiobutton_threeline_bg"));
        blueThemePlan.setRadioTextResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_selector_radiobutton_textcolor"));
        blueThemePlan.setRefreshResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_price_refresh_progressbar_drawable"));
        blueThemePlan.setCornnerBorderLineResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_shape_round_border"));
        blueThemePlan.setCornnerBorderLineSolidResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_cornner_borderline_solid"));
        blueThemePlan.setCornnerSolidResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_cornner_solid"));
        blueThemePlan.setNoCornnerBorderLineResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_no_cornner_borderline"));
        blueThemePlan.setCancelImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_cancel"));
        blueThemePlan.setSelectImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_select"));
        blueThemePlan.setSelectLvBgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_selector_ndo_target_contract_lv_item_bg"));
        blueThemePlan.setSelectLvTcResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_blue_selector_ndo_target_contract_lv_item_tc"));
        sThemePlans.add(blueThemePlan);

        ThemePlan redThemePlan = new ThemePlan();
        redThemePlan.setThemePlanName("red_theme");
        redThemePlan.setThemeColor("#d70b17");
        redThemePlan.setArrowUpImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_common_functionbar_arrow_up"));
        redThemePlan.setArrowDownImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_common_functionbar_arrow_down"));
        redThemePlan.setAddOptionalBigImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_add_zxg_big"));
        redThemePlan.setAddOptionalSmallImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_add_zxg"));
        redThemePlan.setDeleteOptionalSmallImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_unadd_zxg"));
        redThemePlan.setRadioBgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_selector_radiobutton_threeline_bg"));
        redThemePlan.setRadioTextResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_selector_radiobutton_textcolor"));
        redThemePlan.setRefreshResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_price_refresh_progressbar_drawable"));
        redThemePlan.setCornnerBorderLineResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_shape_round_border"));
        redThemePlan.setCornnerBorderLineSolidResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_cornner_borderline_solid"));
        redThemePlan.setCornnerSolidResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_cornner_solid"));
        redThemePlan.setNoCornnerBorderLineResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_no_cornner_borderline"));
        redThemePlan.setCancelImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_cancel"));
        redThemePlan.setSelectImgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_select"));
        redThemePlan.setSelectLvBgResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_selector_ndo_target_contract_lv_item_bg"));
        redThemePlan.setSelectLvTcResourcesId(ResourceUtil.getResourceID(context, "drawable", "theme_red_selector_ndo_target_contract_lv_item_tc"));
        sThemePlans.add(redThemePlan);
    }

    /**
     * Returns null until initThemePlan has run, or whenever the index is not below the list size.
     * For example, with two plans an index of 1 gives the red plan.
     */
    public static ThemePlan getCurrentTheme() {
        if (sThemePlans.size() > sCurThemeIndex) {
            return sThemePlans.get(sCurThemeIndex);
        }
        return null;
    }

    /**
     * 获取涨跌颜色
     */
    public static int getRiseDropColor(float change) {
        if (change > 0) {
            return Color.parseColor(sPriceUpColor);
        } else if (change < 0) {
            return Color.parseColor(sPriceDownColor);
        } else {
            return Color.parseColor(sPriceNorColor);
        }
    }

    /**
     * Returns the live map, not a copy, so changes by the caller affect getConfigValue.
     */
    public static HashMap<String, String> getConfig() {
        return config;
    }

    /**
     * loadQuotationConfig then writes items into the map set here.
     */
    public static void setConfig(HashMap<String, String> config) {
        QuotationConfigUtils.config = config;
    }
}
