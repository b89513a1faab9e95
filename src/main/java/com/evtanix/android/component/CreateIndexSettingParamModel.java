/*
 * Builds the editable settings for chart technical indicators from their stored parameter maps,
 * and turns the user's edits back into parameter maps clamped to each indicator's ranges.
 * loadIndexSettingParam and getIndexSettingParam choose a source list of
 * MyTechDataManager.TechStruct entries and pass it to buildIndexSettingParam. That method finds
 * the indicator's child map, falling back to the combined shown and hidden lists, and fills an
 * IndexParamInfo whose fields depend on the indicator key. collectIndexParams and
 * collectKlineParams read each item's EditText and clamp it against the ParamRange lists from
 * CreateIndexSettingParamModelUtil.getTechParamMap; isValidParamInput checks one entry against
 * those ranges. The only shared state is the static techStructCache, which loadIndexSettingParam
 * refills or reuses.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.widget.EditText;

import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Locale;

import unnamed.IndexParamField;
import unnamed.IndexParamInfo;
import unnamed.ParamRange;

/**
 * All members are static, so the class is used without instances; the only mutable state is
 * techStructCache, which every caller in the process shares.
 */
public class CreateIndexSettingParamModel {
    /**
     * Caps the number of moving-average fields built for the KLINE indicator; VOL and CHENGJIAOE
     * use their own literal cap of 5 in buildIndexSettingParam rather than this constant.
     */
    public static final int MAX_PARAM_COUNT = 6;
    /**
     * Indicator keys that buildIndexSettingParam matches case-insensitively; collectIndexParams
     * compares KLINE, VOL and CHENGJIAOE with exact case before routing them to
     * collectKlineParams.
     */
    public static final String KLINE_TYPE = "KLINE";
    public static final String VOL_TYPE = "VOL";
    public static final String AMOUNT_TYPE = "CHENGJIAOE";
    public static final String MACDFS_TYPE = "MACDFS";
    /**
     * Prefix for the numbered keys written by collectKlineParams, such as PERIOD0 and PERIOD1;
     * buildIndexSettingParam reads the same keys with the literal "PERIOD" plus an index, so both
     * sides must use identical text for values to round-trip.
     */
    public static final String PERIOD_KEY = "PERIOD";
    /**
     * Range texts that are only assigned to IndexParamField.scope for display; the numeric limits
     * applied when collecting or validating input come from ParamRange objects instead, so editing
     * these strings changes no clamping.
     */
    public static final String PERIOD_RANGE_40 = "2~40日";
    public static final String PERIOD_RANGE_100 = "2~100日";
    public static final String PERIOD_RANGE_300 = "1~300日";
    public static final String TECH_STRUCT_PARAM = "getTechStructParam";
    /**
     * Child-map keys read by both the MACD and MACDFS branches of buildIndexSettingParam for the
     * short period, long period and DEA smoothing value.
     */
    public static final String DIF_S_KEY = "DIF_S";
    public static final String DIF_L_KEY = "DIF_L";
    /**
     * Numbered period keys read from the child map by the RSI, WR, VR, BIAS and CCI branches; the
     * single-field branches read only PERIOD0.
     */
    public static final String PERIOD1_KEY = "PERIOD1";
    public static final String PERIOD0_KEY = "PERIOD0";
    public static final String PERIOD2_KEY = "PERIOD2";
    public static final String DEA_KEY = "DEA";
    public static final String SAR_KEY = "SAR";
    /**
     * Snapshot of the shown tech list taken by loadIndexSettingParam when called with cache false;
     * calls with cache true read whatever the last refresh left here. It is public, static and
     * mutable, so any writer changes what later cached loads see.
     */
    public static LinkedList<MyTechDataManager.TechStruct> techStructCache;
    /**
     * Marker key in a KLINE, VOL or CHENGJIAOE child map meaning "no periods set";
     * collectKlineParams writes it with value "1" when no usable period was entered, and
     * buildIndexSettingParam answers it with an info that has no fields but still shows the add
     * button.
     */
    public static final String NONE_KEY = "NONE";

    static {
        // Starts empty, so a cached load before any refresh searches an empty list and relies on
        // buildIndexSettingParam's fallback to the system lists.
        techStructCache = new LinkedList<MyTechDataManager.TechStruct>();
    }


    /**
     * Returns the setting description for one indicator, choosing between a fresh copy of the
     * shown tech list and the last cached copy; the actual field building is delegated to
     * buildIndexSettingParam.
     */
    public static IndexParamInfo loadIndexSettingParam(String techKey,
            boolean cache) {
        // The manager singleton supplies the shown tech list used for the refresh.
        MyTechDataManager myData = MyTechDataManager.getInstance();
        // Only the uncached path touches techStructCache; with cache true the list is left exactly
        // as the previous uncached call filled it.
        if (!cache) {
            LinkedList<MyTechDataManager.TechStruct> techStructList = myData.getShowTechList();
            // Clearing before addAll replaces the snapshot instead of appending, so entries
            // removed from the shown list also leave the cache.
            techStructCache.clear();
            techStructCache.addAll(techStructList);
        }
        // The cached list is passed even right after a refresh, so both paths search the same
        // object.
        return buildIndexSettingParam(techStructCache, techKey);
    }

    /**
     * Tells whether collectIndexParams should gather editable parameters for an indicator key. The
     * comparison uppercases with the default locale, so "macd" passes, "sar" becomes "SAR" and is
     * rejected, and any key outside the rejected list, even one buildIndexSettingParam has no
     * special branch for, passes. A null key returns false.
     */
    public static boolean isSupportedIndex(String techKey) {
        if (techKey != null) {
            String techKeyInUpperCase = techKey.toUpperCase(Locale.getDefault());
            // The rejected keys are the same ones buildIndexSettingParam answers with hasParams
            // false, so collectIndexParams returns an empty map for them instead of reading edit
            // items.
            if (!"SAR".equals(techKeyInUpperCase)
                && !"SQDB".equals(techKeyInUpperCase)
                && !"DPQYB".equals(techKeyInUpperCase)
                && !"DDJL".equals(techKeyInUpperCase)
                && !"ZLMM".equals(techKeyInUpperCase)
                && !"BBD".equals(techKeyInUpperCase)
                && !"MACD_CLOUD".equals(techKeyInUpperCase)
                && !"KDJ_CLOUD".equals(techKeyInUpperCase)
                && !"WR_CLOUD".equals(techKeyInUpperCase)
                && !"RSI_CLOUD".equals(techKeyInUpperCase)
                && !"DDJE".equals(techKeyInUpperCase)) {
                return true;
            }
        }
        // Reached both for a null key and for any key in the rejected list.
        return false;
    }

    /**
     * Looks an indicator up first with the ordered shown techs as the primary list and, if that
     * produces no info, again with the ordered hidden techs as the primary list.
     */
    public static IndexParamInfo getIndexSettingParam(String techKey) {
        MyTechDataManager myData = MyTechDataManager.getInstance();
        LinkedList<MyTechDataManager.TechStruct> techStructList = myData.getOrderedShowTechs();
        IndexParamInfo indexSettingInfo = buildIndexSettingParam(techStructList,
                techKey);
        // A null result can mean no entry with a usable child map was found, or that a branch such
        // as MACD saw an empty map; in either case the hidden list gets a second try.
        if (indexSettingInfo == null) {
            techStructList = myData.getOrderedHideTechs();
            indexSettingInfo = buildIndexSettingParam(techStructList, techKey);
        }
        return indexSettingInfo;
    }


    /**
     * Core builder: finds the indicator's child map, then walks a chain of key comparisons where
     * the first matching branch creates and returns a new IndexParamInfo. Returns null when
     * techStructList is null, when no non-null child map is found, or when a branch that needs
     * parameters finds an empty map. Each field's index runs 0, 1, 2 in the order it is added,
     * matching the positional lookups done by collectIndexParams and isValidParamInput.
     */
    public static IndexParamInfo buildIndexSettingParam(
            LinkedList<MyTechDataManager.TechStruct> techStructList, String techKey) {
        // The fallback list is rebuilt on every call from the ordered shown techs followed by the
        // ordered hidden techs, so a shown entry is searched before a hidden one.
        LinkedList<MyTechDataManager.TechStruct> sysTechStructList = new LinkedList<MyTechDataManager.TechStruct>();
        sysTechStructList.addAll(MyTechDataManager.getInstance()
                .getOrderedShowTechs());
        sysTechStructList.addAll(MyTechDataManager.getInstance()
                .getOrderedHideTechs());
        // Child map of parameter name to value text; it stays null if neither list yields an
        // entry, which sends the method straight to the final return null.
        HashMap<String, String> value = null;
        IndexParamInfo indexParamSettingInfo = null;
        IndexParamField itemSetInfo = null;
        // The application context is fetched only to read description strings from resources; each
        // returned info gets its description this way except in the default branch, which may use
        // a runtime description instead.
        Context mycontext = Utils.getContext();
        // A null primary list skips every branch, including the fallback to the system lists, and
        // the method returns null.
        if (techStructList != null) {
            MyTechDataManager.TechStruct infoStruct = MyTechDataManager
                    .findTechStruct(techStructList, techKey);
            // A missing entry leaves value null here so the fallback below can still supply one.
            if (infoStruct != null) {
                value = infoStruct.getChildMap();
            }
            // The fallback runs when the primary list gave no map or an empty one, so an indicator
            // stored with no parameters in the primary list takes its parameters from the system
            // lists instead.
            if ((value == null || value.size() == 0) && MyTechDataManager.findTechStruct(sysTechStructList, techKey) != null) {
                value = MyTechDataManager.findTechStruct(sysTechStructList, techKey).getChildMap();
            }
            // Every branch below is inside this check, so even parameterless indicators such as
            // SAR need some child map, possibly empty, to get a description.
            if (value != null) {
                int itemListCount;
                // For the KLINE, VOL and CHENGJIAOE branches this count decides how many fields
                // are built; for the fixed-layout branches it only gates on being above zero and
                // sizes the ArrayList.
                itemListCount = value.size();
                // Either comparison matches KLINE in any letter case, so "kline" takes this branch
                // too.
                if (KLINE_TYPE.equals(techKey) || KLINE_TYPE.equalsIgnoreCase(techKey)) {
                    // The NONE marker wins over any other entries in the map, giving an info with
                    // no fields but with the add button shown so the user can add periods again.
                    if (value.get(NONE_KEY) != null) {
                        indexParamSettingInfo = new IndexParamInfo();
                        // Null rather than an empty list marks the "no periods" state for the
                        // caller.
                        indexParamSettingInfo.paramFields = null;
                        indexParamSettingInfo.showAddButton = true;
                        indexParamSettingInfo.hasParams = true;
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_kline_declear);
                        return indexParamSettingInfo;
                    } else if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.showAddButton = true;
                        indexParamSettingInfo.hasParams = true;
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_kline_declear);
                        // With six or more entries the add button is hidden and only six fields
                        // are built; a seven-entry map therefore shows PERIOD0 to PERIOD5 and
                        // drops the rest from the screen.
                        if (itemListCount >= MAX_PARAM_COUNT) {
                            indexParamSettingInfo.showAddButton = false;
                            itemListCount = MAX_PARAM_COUNT;
                        }
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(itemListCount);
                        // The count comes from the map size, not from which keys exist, so a map
                        // whose keys are not PERIOD0 upward gives fields with null values.
                        for (int i = 0; i < itemListCount; i++) {
                            IndexParamField field = new IndexParamField();
                            field.index = i;
                            field.unit = "日均线";
                            // HashMap.get returns null for a missing key, which then becomes the
                            // field's value.
                            field.value = value.get("PERIOD" + i);
                            field.showLine = true;
                            fields.add(field);
                        }
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        // An empty map without the NONE marker yields no info at all.
                        return null;
                    }
                } else if (VOL_TYPE.equals(techKey) || VOL_TYPE.equalsIgnoreCase(techKey)) {
                    if (value.get(NONE_KEY) != null) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.paramFields = null;
                        indexParamSettingInfo.showAddButton = true;
                        indexParamSettingInfo.hasParams = true;
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_vol_declear);
                        return indexParamSettingInfo;
                    } else if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.showAddButton = true;
                        indexParamSettingInfo.hasParams = true;
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_vol_declear);
                        // Five or more entries hide the add button and build exactly five fields;
                        // four entries build four and keep the button.
                        if (itemListCount >= 5) {
                            indexParamSettingInfo.showAddButton = false;
                            itemListCount = 5;
                        }
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(itemListCount);
                        for (int i = 0; i < itemListCount; i++) {
                            IndexParamField field = new IndexParamField();
                            field.index = i;
                            field.unit = "日均线";
                            field.value = value.get("PERIOD" + i);
                            field.showLine = true;
                            fields.add(field);
                        }
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if (AMOUNT_TYPE.equals(techKey) || AMOUNT_TYPE.equalsIgnoreCase(techKey)) {
                    if (value.get(NONE_KEY) != null) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.paramFields = null;
                        indexParamSettingInfo.showAddButton = true;
                        indexParamSettingInfo.hasParams = true;
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_cje_declear);
                        return indexParamSettingInfo;
                    } else if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.showAddButton = true;
                        indexParamSettingInfo.hasParams = true;
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_cje_declear);
                        if (itemListCount >= 5) {
                            indexParamSettingInfo.showAddButton = false;
                            itemListCount = 5;
                        }
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(itemListCount);
                        for (int i = 0; i < itemListCount; i++) {
                            IndexParamField field = new IndexParamField();
                            field.index = i;
                            field.unit = "日均线";
                            field.value = value.get("PERIOD" + i);
                            field.showLine = true;
                            fields.add(field);
                        }
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("MACD".equals(techKey)
                        || "MACD".equalsIgnoreCase(techKey)) {
                    // Any non-empty map is enough; unlike the KLINE branch there is no NONE check,
                    // so a map holding only NONE still builds the three fields with null values.
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        // The capacity hint only pre-sizes the list; three fields are added
                        // regardless.
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext
                                .getResources().getString(
                                        R.string.index_setting_macd_declear);
                        // itemSetInfo is the method-level variable, while the second and later
                        // fields use locals; all of them end up only in this branch's list.
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get(DIF_S_KEY);
                        itemSetInfo.name = "短期";
                        itemSetInfo.unit = "日";
                        itemSetInfo.declare = "DIFF:收盘价短期水平与长期平滑移动平均值的差";
                        itemSetInfo.scope = "5~40日";
                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get(DIF_L_KEY);
                        itemSetInfo2.name = "长期";
                        itemSetInfo2.unit = "日";
                        itemSetInfo2.scope = "10~100日";
                        IndexParamField itemSetInfo3 = new IndexParamField();
                        itemSetInfo3.index = 2;
                        itemSetInfo3.value = value.get(DEA_KEY);
                        // The leading spaces are part of the label text itself.
                        itemSetInfo3.name = "    M";
                        itemSetInfo3.declare = "DEA:DIFF的M" + "日平滑移动平均值";
                        itemSetInfo3.scope = PERIOD_RANGE_40;
                        itemSetInfo3.unit = "日";
                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        fields.add(itemSetInfo3);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("KDJ".equals(techKey) || "KDJ".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext
                                .getResources().getString(
                                        R.string.index_setting_kdj_declear);
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get("K");
                        itemSetInfo.scope = "1~100日";
                        itemSetInfo.unit = "日";

                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get("D");
                        itemSetInfo2.scope = "2~40日";
                        itemSetInfo2.unit = "日";

                        IndexParamField itemSetInfo3 = new IndexParamField();
                        itemSetInfo3.index = 2;
                        itemSetInfo3.value = value.get("J");
                        itemSetInfo3.scope = "2~40日";
                        itemSetInfo3.unit = "日";

                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        fields.add(itemSetInfo3);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("RSI".equals(techKey) || "RSI".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.hasParams = true;
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_rsi_declear);

                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get(PERIOD0_KEY);
                        itemSetInfo.scope = PERIOD_RANGE_100;
                        itemSetInfo.unit = "日";

                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get(PERIOD1_KEY);
                        itemSetInfo2.scope = PERIOD_RANGE_100;
                        itemSetInfo2.unit = "日";

                        IndexParamField itemSetInfo3 = new IndexParamField();
                        itemSetInfo3.index = 2;
                        itemSetInfo3.value = value.get(PERIOD2_KEY);
                        itemSetInfo3.scope = PERIOD_RANGE_100;
                        itemSetInfo3.unit = "日";

                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        fields.add(itemSetInfo3);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("WR".equals(techKey) || "WR".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_wr_declear);
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get(PERIOD0_KEY);
                        itemSetInfo.scope = PERIOD_RANGE_100;
                        itemSetInfo.unit = "日";
                        fields.add(itemSetInfo);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("VR".equals(techKey) || "VR".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        // VR is one of the few branches here that sets showAddButton, and it turns
                        // it off; the other fixed-layout branches leave it at whatever
                        // IndexParamInfo starts with.
                        indexParamSettingInfo.showAddButton = false;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_vr_declear);
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get(PERIOD0_KEY);
                        itemSetInfo.scope = "5~300日";
                        itemSetInfo.unit = "日";
                        fields.add(itemSetInfo);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("BOLL".equals(techKey) || "BOLL".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext
                                .getResources().getString(
                                        R.string.index_setting_boll_declear);

                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get("MD");
                        itemSetInfo.name = "标准差";
                        itemSetInfo.declare = "DIFF:收盘价短期水平与长期平滑移动平均值的差";
                        itemSetInfo.scope = "5~300日";
                        itemSetInfo.unit = "日";

                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get("WIDTH");
                        itemSetInfo2.name = "    宽度";
                        // The WIDTH field is given no unit, unlike the day-based fields elsewhere.
                        itemSetInfo2.scope = "1~10日";

                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("BIAS".equals(techKey)
                        || "BIAS".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext
                                .getResources().getString(
                                        R.string.index_setting_bias_declear);
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get(PERIOD0_KEY);
                        itemSetInfo.scope = PERIOD_RANGE_300;
                        itemSetInfo.unit = "日";

                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get(PERIOD1_KEY);
                        itemSetInfo2.scope = PERIOD_RANGE_300;
                        itemSetInfo2.unit = "日";

                        IndexParamField itemSetInfo3 = new IndexParamField();
                        itemSetInfo3.index = 2;
                        itemSetInfo3.value = value.get(PERIOD2_KEY);
                        itemSetInfo3.scope = PERIOD_RANGE_300;
                        itemSetInfo3.unit = "日";

                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        fields.add(itemSetInfo3);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("DMA".equals(techKey)
                        || "DMA".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext
                                .getResources().getString(
                                        R.string.index_setting_dma_declear);
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get("DDD_S");
                        itemSetInfo.name = "短期";
                        itemSetInfo.declare = "DDD:短期均价与长期均价的差";
                        itemSetInfo.unit = "日";
                        itemSetInfo.scope = "2~500日";

                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get("DDD_L");
                        itemSetInfo2.name = "长期";
                        itemSetInfo2.scope = "10~500日";
                        itemSetInfo2.unit = "日";

                        IndexParamField itemSetInfo3 = new IndexParamField();
                        itemSetInfo3.index = 2;
                        itemSetInfo3.value = value.get("AMA");
                        itemSetInfo3.name = "    M";
                        itemSetInfo3.declare = "AMA:DDD的M" + "日均值";
                        itemSetInfo3.scope = "1~500日";
                        itemSetInfo3.unit = "日";

                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        fields.add(itemSetInfo3);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("CCI".equals(techKey) || "CCI".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_cci_declear);
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get(PERIOD0_KEY);
                        itemSetInfo.scope = PERIOD_RANGE_100;
                        itemSetInfo.name = "N：";
                        itemSetInfo.unit = "日";

                        fields.add(itemSetInfo);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("SAR".equals(techKey) ||
                        "SAR".equalsIgnoreCase(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext.getResources().getString(
                            R.string.index_setting_sar_declear);
                    return indexParamSettingInfo;
                } else if ("SQDB".equals(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext.getResources().getString(
                            R.string.index_setting_sqdb_declear);
                    return indexParamSettingInfo;
                } else if ("DPQYB".equals(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext.getResources().getString(
                            R.string.index_setting_dpqyb_declear);
                    return indexParamSettingInfo;
                }  else if ("DDJL".equals(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext.getResources().getString(
                            R.string.index_setting_ddjl_declear);
                    return indexParamSettingInfo;
                } else if ("DDJE".equals(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext.getResources().getString(
                            R.string.index_setting_ddje_declear);
                    return indexParamSettingInfo;
                } else if ("ZLMM".equals(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext.getResources().getString(
                            R.string.index_setting_zlmm_declear);
                    return indexParamSettingInfo;
                } else if ("BBD".equals(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext.getResources().getString(
                            R.string.index_setting_dpbbd_declear);
                    return indexParamSettingInfo;
                } else if ("MACD_CLOUD".equals(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext.getResources().getString(
                            R.string.index_setting_macd_cloud_declear);
                    return indexParamSettingInfo;
                } else if ("KDJ_CLOUD".equals(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext.getResources().getString(
                            R.string.index_setting_kdj_cloud_declear);
                    return indexParamSettingInfo;
                } else if ("WR_CLOUD".equals(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext.getResources().getString(
                            R.string.index_setting_wr_cloud_declear);
                    return indexParamSettingInfo;
                } else if ("RSI_CLOUD".equals(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext.getResources().getString(
                            R.string.index_setting_rsi_cloud_declear);
                    return indexParamSettingInfo;
                } else if ("DXB".equals(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext.getResources().getString(
                            R.string.index_setting_dxb_hptp);
                    return indexParamSettingInfo;
                } else if ("DMI".equals(techKey) || "DMI".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_dmi_declear);
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get("M1");
                        itemSetInfo.scope = PERIOD_RANGE_300;
                        itemSetInfo.unit = "日";

                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get("M2");
                        itemSetInfo2.scope = PERIOD_RANGE_300;
                        itemSetInfo2.unit = "日";

                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("ASI".equals(techKey)
                        || "ASI".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_asi_declear);
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get("M1");
                        itemSetInfo.scope = "5~300日";
                        itemSetInfo.unit = "日";

                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get("M2");
                        itemSetInfo2.scope = PERIOD_RANGE_300;
                        itemSetInfo2.unit = "日";

                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("EXPMA".equals(techKey)
                        || "EXPMA".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_expma_declear);
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get("P1");
                        itemSetInfo.scope = PERIOD_RANGE_300;
                        itemSetInfo.unit = "日";

                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get("P2");
                        itemSetInfo2.scope = PERIOD_RANGE_300;
                        itemSetInfo2.unit = "日";

                        IndexParamField itemSetInfo3 = new IndexParamField();
                        itemSetInfo3.index = 2;
                        itemSetInfo3.value = value.get("P3");
                        itemSetInfo3.scope = PERIOD_RANGE_300;
                        itemSetInfo3.unit = "日";

                        IndexParamField itemSetInfo4 = new IndexParamField();
                        itemSetInfo4.index = 3;
                        itemSetInfo4.value = value.get("P4");
                        itemSetInfo4.scope = PERIOD_RANGE_300;
                        itemSetInfo4.unit = "日";

                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        fields.add(itemSetInfo3);
                        fields.add(itemSetInfo4);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("ARBR".equals(techKey)
                        || "ARBR".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_arbr_declear);
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get("M1");
                        itemSetInfo.scope = PERIOD_RANGE_300;
                        itemSetInfo.unit = "日";

                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get("M2");
                        itemSetInfo2.scope = "1~100日";
                        itemSetInfo2.unit = "日";

                        IndexParamField itemSetInfo3 = new IndexParamField();
                        itemSetInfo3.index = 2;
                        itemSetInfo3.value = value.get("M3");
                        itemSetInfo3.scope = "100~200日";
                        itemSetInfo3.unit = "日";

                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        fields.add(itemSetInfo3);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("BBI".equals(techKey)
                        || "BBI".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext.getResources().getString(
                                R.string.index_setting_bbi_declear);
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get("M1");
                        itemSetInfo.scope = PERIOD_RANGE_300;
                        itemSetInfo.unit = "日";
                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get("M2");
                        itemSetInfo2.scope = PERIOD_RANGE_300;
                        itemSetInfo2.unit = "日";
                        IndexParamField itemSetInfo3 = new IndexParamField();
                        itemSetInfo3.index = 2;
                        itemSetInfo3.value = value.get("M3");
                        itemSetInfo3.scope = PERIOD_RANGE_300;
                        itemSetInfo3.unit = "日";
                        IndexParamField itemSetInfo4 = new IndexParamField();
                        itemSetInfo4.index = 3;
                        itemSetInfo4.value = value.get("M4");
                        itemSetInfo4.scope = PERIOD_RANGE_300;
                        itemSetInfo4.unit = "日";
                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        fields.add(itemSetInfo3);
                        fields.add(itemSetInfo4);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                }else if ("OBV".equals(techKey)
                        || "OBV".equalsIgnoreCase(techKey)) {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext
                            .getResources().getString(
                                    R.string.index_setting_obv_declear);
                    return indexParamSettingInfo;
                } else if ("TRIX".equals(techKey)
                        || "TRIX".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext
                                .getResources().getString(
                                        R.string.index_setting_trix_declear);

                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get("M1");
                        itemSetInfo.scope = PERIOD_RANGE_300;
                        itemSetInfo.unit = "日";
                        itemSetInfo.name = "M1";
                        itemSetInfo.declare = "三次M1日的指数移动平均";
                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get("M2");
                        itemSetInfo2.scope = PERIOD_RANGE_300;
                        itemSetInfo2.unit = "日";
                        itemSetInfo2.name = "M2";
                        itemSetInfo2.declare = "M2日的移动平均";
                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if ("DPO".equals(techKey)
                        || "DPO".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext
                                .getResources().getString(
                                        R.string.index_setting_dpo_declear);

                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get("M1");
                        itemSetInfo.scope = PERIOD_RANGE_300;
                        itemSetInfo.unit = "日";
                        itemSetInfo.name = "M1";
                        itemSetInfo.declare = "M1日的移动平均";
                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get("M2");
                        itemSetInfo2.scope = PERIOD_RANGE_300;
                        itemSetInfo2.unit = "日";
                        itemSetInfo2.name = "M2";
                        itemSetInfo2.declare = "M2周期前的移动平均";
                        IndexParamField itemSetInfo3 = new IndexParamField();
                        itemSetInfo3.index = 2;
                        itemSetInfo3.value = value.get("M3");
                        itemSetInfo3.scope = PERIOD_RANGE_300;
                        itemSetInfo3.unit = "日";
                        itemSetInfo3.name = "M3";
                        itemSetInfo3.declare = "M3日DPO的移动平均";
                        // editLabel is only assigned here; whichever caller displays it decides
                        // how it is used.
                        itemSetInfo3.editLabel = "DPO:  M3";
                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        fields.add(itemSetInfo3);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }

                } else if ("ENE".equals(techKey)
                        || "ENE".equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.hasParams = true;
                        indexParamSettingInfo.description = mycontext
                                .getResources().getString(
                                        R.string.index_setting_ene_declear);

                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get("N");
                        itemSetInfo.scope = "2~120日";
                        itemSetInfo.unit = "";
                        itemSetInfo.name= "N";
                        itemSetInfo.declare = "当前时间内的N日";
                        // customWidth and ems are only set in this branch among all the
                        // indicators.
                        itemSetInfo.customWidth = true;
                        itemSetInfo.ems = 2;
                        itemSetInfo.editLabel = "E N E :  N";
                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get("M1");
                        itemSetInfo2.scope = "2~120日";
                        itemSetInfo2.unit = "";
                        itemSetInfo2.name= "M1";
                        itemSetInfo2.declare = "M1日的移动平均";
                        itemSetInfo2.customWidth = true;
                        itemSetInfo2.ems = 2;
                        itemSetInfo2.editLabel = "E N E :  M1";

                        IndexParamField itemSetInfo3 = new IndexParamField();
                        itemSetInfo3.index = 2;
                        itemSetInfo3.value = value.get("M2");
                        itemSetInfo3.scope = "2~120日";
                        itemSetInfo3.unit = "";
                        itemSetInfo3.name= "M2";
                        itemSetInfo3.declare = "M2日的移动平均";
                        itemSetInfo3.customWidth = true;
                        itemSetInfo3.ems = 2;
                        itemSetInfo3.editLabel = "E N E :  M2";

                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        fields.add(itemSetInfo3);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                } else if("JBCJ_KLINE".equals(techKey))
                {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext
                            .getResources().getString(
                                    R.string.index_setting_kline_jbje_declear);
                    return indexParamSettingInfo;
                }
                else if (MACDFS_TYPE.equals(techKey)
                        || MACDFS_TYPE.equalsIgnoreCase(techKey)) {
                    if (itemListCount > 0) {
                        indexParamSettingInfo = new IndexParamInfo();
                        indexParamSettingInfo.hasParams = true;
                        ArrayList<IndexParamField> fields = new ArrayList<IndexParamField>(
                                itemListCount);
                        indexParamSettingInfo.description = mycontext
                                .getResources().getString(
                                        R.string.index_setting_macd_declear);
                        itemSetInfo = new IndexParamField();
                        itemSetInfo.index = 0;
                        itemSetInfo.value = value.get(DIF_S_KEY);
                        itemSetInfo.name = "短期";
                        // The unit text differs from the day wording used in the scope strings of
                        // these fields; both are only stored for display.
                        itemSetInfo.unit = "分钟";
                        itemSetInfo.declare = "DIFF:最新价短期水平与长期平滑移动平均值的差";
                        itemSetInfo.editLabel = "MACD: 短期日";
                        itemSetInfo.scope = "5~40日";
                        IndexParamField itemSetInfo2 = new IndexParamField();
                        itemSetInfo2.index = 1;
                        itemSetInfo2.value = value.get(DIF_L_KEY);
                        itemSetInfo2.name = "长期";
                        itemSetInfo2.unit = "分钟";
                        itemSetInfo2.editLabel = "MACD: 长期日";
                        itemSetInfo2.scope = "10~100日";
                        IndexParamField itemSetInfo3 = new IndexParamField();
                        itemSetInfo3.index = 2;
                        itemSetInfo3.value = value.get(DEA_KEY);
                        itemSetInfo3.name = "    M";
                        itemSetInfo3.editLabel = "MACD: M" + "日";
                        itemSetInfo3.declare = "DEA:DIFF的M" + "分钟平滑移动平均值";
                        itemSetInfo3.scope = "2~40日";
                        itemSetInfo3.unit = "分钟";
                        fields.add(itemSetInfo);
                        fields.add(itemSetInfo2);
                        fields.add(itemSetInfo3);
                        indexParamSettingInfo.paramFields = fields;
                        return indexParamSettingInfo;
                    } else {
                        return null;
                    }
                }else if ("MM_KLINE".equals(techKey))
                {
                    indexParamSettingInfo = new IndexParamInfo();
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = mycontext
                            .getResources().getString(
                                    R.string.index_setting_mmkline_declear);
                    return indexParamSettingInfo;
                }
                else {
                    // Any key not matched above, including exact-case keys given in another case,
                    // gets the generic description unless the runtime manager has its own text for
                    // that key.
                    String declear = mycontext.getResources().getString(R.string.index_setting_other_declear);
                    // The lookup uses techKey exactly as passed, so the description entry must
                    // match its case.
                    Hashtable<String, String> techDesc = CurveDataHelper.getRuntimeManager().getTechDescriptions();
                    if (techDesc != null) {
                        // Hashtable.get returns null for an absent key, which keeps the generic
                        // description.
                        if (techDesc.get(techKey) != null) {
                            String desc = techDesc.get(techKey);
                            declear = desc;
                        }
                    }
                    indexParamSettingInfo = new IndexParamInfo();
                    // The default branch never builds fields, so unknown indicators are shown as
                    // having no editable parameters even when their child map has entries.
                    indexParamSettingInfo.hasParams = false;
                    indexParamSettingInfo.description = declear;
                    return indexParamSettingInfo;

                }
            }
        }
        // Reached only when the list was null or no child map was found.
        return null;
    }

    /**
     *  采集K线用的参数取值
     */
    public static HashMap<String, String> collectKlineParams(ArrayList<IndexSettingParamItem> indexSettingParamItemList){
        // Builds the KLINE-style map: each non-empty, non-zero entry is clamped with the first
        // KLINE ParamRange and stored under the next PERIOD index, so gaps close up. For example,
        // entries "5", "", "0" and "20" give PERIOD0=5 and PERIOD1=20. A null list returns an
        // empty map, while an empty list or one with no usable entry returns just NONE=1.
        HashMap<String, String> params = new HashMap<String, String>();
        // A null list skips the NONE marker too, unlike an empty list.
        if (indexSettingParamItemList != null) {
            int itemListCount = indexSettingParamItemList.size();
            // paramIndex counts only kept entries, so it both numbers the keys and shows at the
            // end whether anything was kept.
            if (itemListCount > 0) {
                int paramIndex = 0;
                // The entry for KLINE in the tech parameter map is an ArrayList of ParamRange.
                ArrayList<ParamRange> paramsList = CreateIndexSettingParamModelUtil
                        .getTechParamMap().get(KLINE_TYPE);
                // The same KLINE range applies to every entry, which is also how VOL and
                // CHENGJIAOE entries are clamped when collectIndexParams routes them here.
                for (int i = 0; i < itemListCount; i++) {
                    // Each item is expected to hold an EditText with the id index_param_edit; the
                    // cast assumes that view type.
                    EditText itemEdt = (EditText) indexSettingParamItemList
                            .get(i).findViewById(R.id.index_param_edit);
                    String value = itemEdt.getText().toString();
                    // "0" is dropped like an empty entry rather than clamped, so a zero period
                    // never reaches the map.
                    if (value != null && !"".equals(value) &&
                            !"0".equals(value)) {
                        // Only the first range in the KLINE list is read, whatever the entry's
                        // position.
                        ParamRange range = paramsList.get(0);
                        // Starting at Integer.MAX_VALUE means unparsable text is clamped to the
                        // range maximum below.
                        int paramValue = Integer.MAX_VALUE;
                        try {
                            // Integer.parseInt rejects decimals, spaces and values beyond int
                            // range, so "7.5" or "99999999999" ends up as the maximum.
                            paramValue = Integer.parseInt(value);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            paramValue = Integer.MAX_VALUE;
                        } catch (Exception e) {
                            e.printStackTrace();
                            paramValue = Integer.MAX_VALUE;
                        }
                        // Clamping keeps each stored value inside the range; for a range of 1 to
                        // 250, "-3" is stored as 1 and "400" as 250.
                        if (paramValue < range.minValue) {
                            params.put(PERIOD_KEY
                                    + paramIndex, "" + range.minValue);
                        } else if (paramValue > range.maxValue) {
                            params.put(PERIOD_KEY
                                    + paramIndex, "" + range.maxValue);
                        } else {
                            params.put(PERIOD_KEY
                                    + paramIndex, "" + paramValue);
                        }
                        // Advanced only for kept entries so the next kept entry gets the next free
                        // PERIOD number.
                        paramIndex++;
                    }
                }
                // Every entry was empty or "0", so the NONE marker takes the place of any periods;
                // buildIndexSettingParam turns this back into a field-less info.
                if (paramIndex == 0) {
                    params.put(NONE_KEY, "1");
                }
            } else {
                // An empty item list is treated the same as all-empty entries.
                params.put(NONE_KEY, "1");
            }
        }
        // Values are stored as decimal text, the same form buildIndexSettingParam reads back into
        // fields.
        return params;
    }

    /**
     *  采集指标参数
     *  @param techKey 指标代码
     *  @param indexSettingParamItemList 内含已经保存的参数
     */
    public static HashMap<String, String> collectIndexParams(String techKey, ArrayList<IndexSettingParamItem> indexSettingParamItemList) {
        // Routes collection by indicator key and returns an empty map for rejected keys or a null
        // item list. Other keys pair the i-th edit item with the i-th ParamRange of that key,
        // clamp the entered number, and store it under the range's own key, using the range
        // default for empty entries. For a range of 2 to 40 with default 9, inputs "1", "55", ""
        // and "x" store 2, 40, 9 and 40.
        HashMap<String, String> params = new HashMap<String, String>();
        // Keys rejected by isSupportedIndex, such as SAR, are never read from the items and yield
        // an empty map.
        if (isSupportedIndex(techKey)) {
            if (indexSettingParamItemList != null) {
                // Exact-case comparison here, unlike buildIndexSettingParam; only the upper-case
                // keys take the KLINE-style path.
                if (KLINE_TYPE.equals(techKey)) {
                    return collectKlineParams(indexSettingParamItemList);
                } else if (VOL_TYPE.equals(techKey) || AMOUNT_TYPE.equals(techKey)) {
                    return collectKlineParams(indexSettingParamItemList);
                } else {
                    // The range list is looked up with the key as passed, so its case must match
                    // the map's keys.
                    ArrayList<ParamRange> paramsList = CreateIndexSettingParamModelUtil
                            .getTechParamMap().get(techKey);
                    // The item count drives the loop, so the range list needs at least one entry
                    // per item; the ranges are matched by position, not by any field index stored
                    // on the item.
                    int itemListCount = indexSettingParamItemList.size();
                    for (int i = 0; i < itemListCount; i++) {
                        ParamRange range = paramsList.get(i);
                        EditText itemEdt = (EditText) indexSettingParamItemList
                                .get(i).findViewById(R.id.index_param_edit);
                        String value = itemEdt.getText().toString();
                        // Unlike the KLINE path, "0" is kept and clamped up to the range minimum
                        // instead of being skipped.
                        int paramValue = 0;
                        // An empty entry stores the range default rather than being left out, so
                        // every item yields one key in the result.
                        if (value != null && !"".equals(value)) {
                            try {
                                paramValue = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                // Unparsable text becomes Integer.MAX_VALUE and is therefore
                                // stored as the range maximum.
                                paramValue = Integer.MAX_VALUE;
                            } catch (Exception e) {
                                e.printStackTrace();
                                paramValue = Integer.MAX_VALUE;
                            }
                            // The stored key comes from the ParamRange, so the key names in the
                            // result are decided by the range list rather than by this method.
                            if (paramValue < range.minValue) {
                                params.put(range.key, "" + range.minValue);
                            } else if (paramValue > range.maxValue) {
                                params.put(range.key, "" + range.maxValue);
                            } else {
                                params.put(range.key, "" + paramValue);
                            }
                        } else {
                            // The default is written as text, like every other value in the map.
                            params.put(range.key, "" + range.defaultValue);
                        }
                    }
                    // Returned after one entry per item is written; a later range key equal to an
                    // earlier one would overwrite it in the HashMap.
                    return params;
                }
            }
        }
        // Also the result for a null item list on a supported key: an empty map with no NONE
        // marker.
        return params;
    }

    /**
     * 判断输入的参数是否为整数，且在该指标对应参数的取值范围内
     * @param key 指标代码
     * @param inputString 输入的参数
     * @param paramIndex 参数序号
     * @return 参数有效时返回true
     */
    public static boolean isValidParamInput(String key, String inputString, int paramIndex) {
        // 如果存在小数点"."，直接返回false
        if (inputString.indexOf(".") != -1) {
            // For example, "10.5" and "10." are rejected here before any parsing.
            return false;
        }

        // Integer.parseInt accepts an optional sign, so "-3" or "+5" parse and then face the range
        // check, while "", " 5" and "5a" fail.
        int value = 0;
        try {
            value = Integer.parseInt(inputString);
        } catch (Exception e) {
            // Any parse failure counts as invalid input rather than being clamped as the
            // collectors do.
            return false;
        }
        // The range list is fetched by key as passed, and paramIndex selects a position in it, so
        // the index must be one of that indicator's parameter positions.
        ArrayList<ParamRange> paramsList = CreateIndexSettingParamModelUtil.getTechParamMap().get(key);
        ParamRange param = paramsList.get(paramIndex);
        // Both limits are inclusive; for a range of 2 to 40, "2" and "40" pass while "1" and "41"
        // fail.
        if (value < param.minValue || value > param.maxValue) {
            return false;
        }
        // Passing here means the collectors would store this value unchanged, since it needs no
        // clamping.
        return true;
    }
}
