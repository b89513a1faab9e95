/*
 * Turns two property sources into a large set of inherited on/off fields plus one integer, with
 * one key per field. The constructor opens a bundled assets file and a stored file of the same
 * settings. For each key it asks PropertyBuilder.getMergedPropertyOr for a string, passing both
 * sources and a per-key fallback, then compares that string with "true" through
 * PropertyBuilder.isEqual. reloadFromFile rereads only the stored copy and overwrites just the
 * fields whose keys it finds, so every other field keeps the value the constructor gave it. Both
 * methods write the same inherited fields in place, so any holder of this instance sees reloaded
 * values without swapping the object.
 */
package unnamed;

import android.content.Context;

import com.evtanix.base.core.property.HqCoreProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * Declares no fields: every name assigned below is inherited from HqCoreProperty. The constructor
 * makes no explicit super call, so the superclass's no-argument constructor runs first, and any
 * value it gives these fields is overwritten by the assignments here.
 */
public class HangqingFeatureConfig extends HqCoreProperty {

    /**
     * Does all loading synchronously, so creating an instance costs two property loads plus one
     * lookup per key. The Context is used only to reach the two sources. Lookups run strictly in
     * the order written. If any line throws, such as the integer parse further down, construction
     * fails and the caller gets no half-filled instance.
     */
    public HangqingFeatureConfig(Context context) {
        // First source passed to each merge call: a file packaged under the assets folder at
        // function/hangqingconfig.properties. Assets cannot be changed after installation, so this
        // copy carries the settings shipped with the build.
        Properties properties = PropertyBuilder.loadFromAssets(context, "function/hangqingconfig.properties");
        // Second source: a file looked up by a flat name with no folder segment. reloadFromFile
        // later asks for the same name, but through loadFromCache instead of loadFromFile, so the
        // two methods reach it through different loader calls.
        Properties cacheProperties = PropertyBuilder.loadFromFile(context, "function_hangqingconfig.properties");
        // Every boolean line follows this pattern. getMergedPropertyOr receives both sources, the
        // key and a fallback string, and isEqual tests the returned string against "true". Worked
        // case: the key appears in neither file and the fallback "false" comes back, so
        // isEqual("true", "false") leaves sanbanStaticIndexSupport false. A source value of "true"
        // makes it true.
        this.sanbanStaticIndexSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_sanban_static_zhishu", "false"));
        // Only a string that isEqual accepts as "true" turns a flag on. A file value such as
        // "yes", "1" or "on" leaves it false, exactly as the "false" fallback would.
        this.gmgSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_is_support_gmg", "false"));
        this.gangguSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_is_support_ganggu", "false"));
        this.clickableGuoneiGuowaiQihuo = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_clickable_guonei_guowai_qihuo", "false"));
        this.gmtradeSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_gmtrade_support", "false"));
        this.zndpReplaceGjyj = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "zndp_replace_gjyj", "false"));
        // This key is written in camel case, gzfxXidanYjdx, the same as the field, while the keys
        // around it use underscores. A property file must spell it exactly that way for the lookup
        // to find it.
        this.gzfxXidanYjdx = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "gzfxXidanYjdx", "false"));
        this.ggbuttonShowZhengu = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "ggbutton_show_zhengu", "false"));
        this.zdpSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_is_support_zdp", "false"));
        this.qrfxSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_is_support_qrfx", "false"));
        // The fallback here is "true", so the flag is on unless a source supplies something else.
        // To switch it off, a file must carry the key with a value such as "false". Leaving the
        // key out turns it back on.
        this.qrfxShowScore = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_qrfx_show_score", "true"));
        this.zhenguBrowserChangeTitle = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "zhengu_browser_change_title", "false"));
        this.jhjjSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_is_support_jhjj", "false"));
        this.marketStatusSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_market_status", "false"));
        this.gxdSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_is_support_gxd", "false"));
        // The only setting that is not a boolean: the merged string is parsed with
        // Integer.valueOf. "2" gives 2, and an absent key gives 0 through the "0" fallback. Text
        // that is not a plain decimal integer, including "2.0" or a value with surrounding spaces,
        // throws NumberFormatException and construction fails. No range check follows, so "-1" is
        // stored as -1.
        this.ocrEntranceType = Integer.valueOf(
                PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "ocr_entrance_type", "0"));
        // The key reads hq_userid_is_check_illegal while the field is userIdCheckIllegal. Keys and
        // field names differ in wording throughout this class, so trace a setting by its key
        // string rather than by its field name.
        this.userIdCheckIllegal = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_userid_is_check_illegal", "false"));
        this.hgtDataflipperSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_hgt_dataflipper", "false"));
        // This key and the two after it share the is_hsj_support_ prefix, and all three fall back
        // to "false". A build whose files carry none of them gets hsjHgtDataflipper, hsjZdnum and
        // hsjAmount all off.
        this.hsjHgtDataflipper = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hsj_support_hgt_dataflipper", "false"));
        this.hsjZdnum = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hsj_support_zdnum", "false"));
        this.hsjAmount = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hsj_support_amount", "false"));
        this.hotBankuaiView = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_hot_bankuai_view", "false"));
        this.aGuCybSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_a_gu_is_support_cyb", "true"));// 默认是支持。
        // One of three adjacent keys, together with the line above and the next, whose fallback is
        // "true". A file that omits them leaves aGuCybSupport, aGuGeguSupport and
        // hsjAnalysisSupport all on.
        this.aGuGeguSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_a_gu_is_support_gegu", "true"));
        this.hsjAnalysisSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_hsj_support_analysis", "true"));
        this.hsgtTextToKzj = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hsgt_text_to_kzj", "false"));
        this.showLoginWtKanGgtHqTip = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "show_login_wt_kan_ggt_hq_tip", "false"));
        // Falls back to "true", and it is the only one of the three keys from here through
        // is_hs_kzz_hangqing_show_zg that does. With no file entries, verticalCmfbSupport starts
        // on while ggtHangqingPos and hsKzzHangqingShowZg start off.
        this.verticalCmfbSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_vertical_cmfb", "true"));
        this.ggtHangqingPos = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_show_ggt_hangqing_pos", "false"));
        this.hsKzzHangqingShowZg = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hs_kzz_hangqing_show_zg", "false"));
        this.ahLinkageSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_ah_linkage", "false"));
        this.klineDisclosureSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_kline_disclosure", "false"));
        this.klineBsHistoryPoint = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_kline_bs_history_point", "false"));
        // The dpyd settings come from three separate keys with mixed fallbacks. dpydSupport and
        // dpydHistoryZhuzhan fall back to "false", while hsjDpydTab on the next line falls back to
        // "true". With no file entries the tab flag is therefore on while dpydSupport is off,
        // unless a file sets both keys.
        this.dpydSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_is_support_dpyd", "false"));
        this.hsjDpydTab = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_hsj_is_support_dpyd_tab", "true"));
        this.dpydHistoryZhuzhan = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_is_dpyd_history_zhuzhan", "false"));
        // The fallback "true" keeps landShowStyle on when neither source names the key.
        this.landShowStyle = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_land_show_style", "true"));
        // The cost-line switch and the two bs_point keys after it all fall back to off.
        // supportBsPoint and rzrqBsPoint are read from separate keys, so enabling one in a file
        // leaves the other at its own value.
        this.techSupportCostline = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_tech_support_costline", "false"));
        this.supportBsPoint = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_support_bs_point", "false"));
        this.rzrqBsPoint = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_support_rzrq_bs_point", "false"));
        this.techSupportDk = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_tech_support_dk", "true"));//默认打开
        // Like the dk key above, hq_tech_support_fsmacd falls back to "true", while
        // hq_tech_support_xncjl on the next line falls back to "false". A build with no entries
        // for the three therefore has two of them on and one off.
        this.techSupportFsmacd = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_tech_support_fsmacd", "true"));
        this.techSupportXncjl = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_tech_support_xncjl", "false"));
        this.fenshiJhjjSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_fenshi_jhjj_support", "false"));
        // Three consecutive keys with mixed fallbacks: hq_gg_button_style and qita_fdb_isneed
        // default to "true", and qita_kzz_isneed defaults to "false". The qita keys end in isneed
        // while their fields end in Needed.
        this.ggButtonStyle = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_gg_button_style", "true"));
        this.qitaFdbNeeded = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "qita_fdb_isneed", "true"));
        this.qitaKzzNeeded = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "qita_kzz_isneed", "false"));
        // The flash-trade switch for this key falls back to "true", unlike the neighbouring pk key
        // on the next line, which falls back to "false".
        this.mmpFlashTradeSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_mmp_is_support_flash_trade", "true"));
        this.pkShowDxjl = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_pk_is_show_dxjl", "false"));
        // A pair of keys that differ only by the _ggt suffix, with opposite fallbacks. Worked case
        // with no entries in either file: titlebarKanzijin is false and titlebarKanzijinGgt is
        // true. Setting only the plain key to "true" makes both true.
        this.titlebarKanzijin = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_titlebar_is_show_kanzijin", "false"));
        this.titlebarKanzijinGgt = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_titlebar_is_show_kanzijin_ggt", "true"));
        // From here through hq_bk_zjlx_show_gn most keys fall back to "true". With no file
        // entries, bkZjlx, bkStyle, ggButtonShowBk and industryNameShow all start on.
        this.bkZjlx = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_bk_is_show_zjlx", "true"));
        this.bkStyle = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_bk_style", "true"));
        this.ggButtonShowBk = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_gg_ggbutton_is_show_bk", "true"));
        this.industryNameShow = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_show_industry_name", "true"));
        // Among the hq_gg_ggbutton keys in this stretch, only the fangdai one falls back to
        // "false". The bk, xiadan, flash_trade and gznhg_flash_trade keys all fall back to "true".
        this.ggButtonShowFangdai = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_gg_ggbutton_is_show_fangdai", "false"));
        this.ggButtonShowXiadan = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_gg_ggbutton_is_show_xiadan", "true"));
        this.ggButtonFlashTrade = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_gg_ggbutton_is_support_flash_trade", "true"));
        this.ggButtonGznhgFlashTrade = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_gg_ggbutton_is_support_gznhg_flash_trade", "true"));
        this.kcbPanhouFenshiShow = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_kcb_panhou_fenshi_is_show", "true"));
        // A separate key from hq_bk_is_show_zjlx above. Both fall back to on, and switching one
        // off in a file leaves the other as it was.
        this.bkZjlxGn = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_bk_zjlx_show_gn", "true"));
        this.cfgSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_is_support_cfg", "false"));
        this.ggqqMingxiSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_is_support_ggqq_mingxi", "false"));
        this.searchNewStyle = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_search_new_style", "false"));
        // The fallback "true" keeps zxqygzForNew on in a build whose files never mention
        // zxqygz_is_for_new.
        this.zxqygzForNew = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "zxqygz_is_for_new", "true"));
        // Read from its own key, independent of is_hq_ggt_show_title further down, whose fallback
        // is "true". With no file entries this flag is false and that one is true, and nothing in
        // this class ties the two together.
        this.ggtHideGgtTitle = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hangqing_ggt_hide_ggt_title", "false"));
        this.ggShowGjyj = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_gg_show_gjyj", "false"));
        this.ggHideGznhgXiadanIcon = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_gg_hide_gznhg_xiadan_icon", "false"));
        // This key and ggzd_is_user_defined_url on the next line both fall back to "true", so both
        // flags start on unless a source supplies another value.
        this.gjyjOnlyShowHuAndShenAShares = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "gjyj_is_only_show_hu_and_shen_a_shares", "true"));
        this.ggzdUserDefinedUrl = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "ggzd_is_user_defined_url", "true"));
        this.fgzzqShowXiadan = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_fgzzq_is_show_xiadan", "false"));
        // A screenshot pair with opposite fallbacks: the plain key defaults to on, and the
        // _with_qrcode key on the next line defaults to off. The two are independent, so a file
        // may enable the QR variant while disabling the plain one.
        this.ggfxScreenshot = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_ggfx_screenshot", "true"));
        this.ggfxScreenshotWithQrcode = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_ggfx_screenshot_with_qrcode", "false"));
        // The dstx keys for fenshi and kline are separate and both fall back to "false", so each
        // must be set in a file to turn it on.
        this.fenshiDstxShow = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_fenshi_dstx_need_show", "false"));
        this.klineDstxShow = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_kline_dstx_need_show", "false"));
        // is_history_fenshi_need_show and is_support_land_history_fenshi on the next line are
        // independent keys with "false" fallbacks. Enabling only one in a file leaves the other
        // off.
        this.historyFenshiShow = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_history_fenshi_need_show", "false"));
        this.landHistoryFenshi = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_land_history_fenshi", "false"));
        this.klineHeaddataShowSuper = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_kline_headdata_show_super", "false"));
        this.marketStateShowMore = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_marketstate_show_more", "false"));
        this.hqShowNameExtensions = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_show_name_extensions", "false"));
        this.mmpwtdShowAmount = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_mmpwtd_show_amount", "false"));
        this.etfReleatedSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_etf_releated", "false"));
        // This key and the v2 and only_support_gddh keys on the next two lines are stored as three
        // independent flags, all off by default. Nothing here forces v2 or gddh off when the main
        // express switch is off.
        this.fenshiExpressSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_fenshi_express", "false"));
        this.fenshiExpressV2 = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_fenshi_express_v2", "false"));
        this.fenshiExpressOnlyGddh = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_fenshi_express_only_support_gddh", "false"));
        // This value goes through the inherited setSupportFenshiKlineSameScreen instead of a
        // direct field write, unlike every other line here, so whatever else that setter does runs
        // at construction as well. reloadFromFile uses the same setter for this key. The fallback
        // is "true".
        setSupportFenshiKlineSameScreen(PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_fenshi_kline_same_screen", "true")));
        this.tabZijinOnlyHsa = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "tab_zijin_only_support_hsa", "false"));
        this.ggtFlashOrderSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_ggt_flash_order", "false"));
        // The fallback "true" starts ggtShowTitle on; see the separate hangqing_ggt_hide_ggt_title
        // key earlier, which starts off.
        this.ggtShowTitle = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_ggt_show_title", "true"));
        this.markettableHkDelayTip = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_markettable_show_hk_delay_tip", "false"));
        // This key and the next two, hotblock_fundinflow_tab and
        // sanban_hangqing_list_show_tab_icon, all fall back to "true".
        this.bankuaiFundflowMore = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_show_bankuai_fundflow_more", "true"));
        this.hotblockFundinflowTab = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_show_hotblock_fundinflow_tab", "true"));
        this.sanbanHangqingListTabIcon = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_sanban_hangqing_list_show_tab_icon", "true"));//是否显示icon
        this.guzhiItemShowZdbg = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_guzhi_item_show_zdbg", "false"));
        // The fallback "true" starts fenshiShowGotopbtn on, while is_hq_gegu_support_hotlist on
        // the next line starts off.
        this.fenshiShowGotopbtn = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_fenshi_show_gotopbtn", "true"));
        this.geguSupportHotlist = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_gegu_support_hotlist", "false"));
        this.pankouSupportZuixiangguan = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_pankou_support_zuixiangguan", "true"));
        // The field is spelled ganggou while the key is spelled ganggu. Search by the key string
        // when following this setting through the two methods.
        this.ganggouIndustryAndConcept = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_ganggu_support_industry_and_concept", "true"));
        this.zonestatSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_zonestat", "false"));
        this.mmpLiangzhuSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_mmp_liangzhu", "false"));
        this.klineCandleSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_kline_candle", "false"));
        this.sqjzSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_sqjz", "false"));
        // curveoverOverlapSupport and hfqSupport on the next line both fall back to on, and
        // cwztSupport after them falls back to off.
        this.curveoverOverlapSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_curveover_overlap", "true"));
        this.hfqSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_hfq", "true"));
        this.cwztSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_support_cwzt", "false"));
        // Falls back to "true", so with no file entry hideChargeIndex is true. A source must
        // supply a value other than "true" to make it false.
        this.hideChargeIndex = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_hide_charge_index", "true"));
        this.etfUndervaluedCard = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_etf_support_undervalued_card", "false"));
        this.mmdlQjbjBtn = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_mmdl_show_qjbj_btn", "false"));
        this.mmdlZbwtBtn = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_mmdl_show_zbwt_btn", "false"));
        this.tradeDetailShowMoreBtn = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_trade_detail_show_more_btn", "false"));
        // The two l2 keys, tech_show_l2_vip_icon and l2_ad_custom, are separate and both fall back
        // to "false".
        this.techShowL2VipIcon = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_tech_show_l2_vip_icon", "false"));
        this.l2AdCustomSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_l2_ad_custom", "false"));
        this.curvezoomXingshiSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_curvezoom_support_xingshi", "false"));
        this.fenshiHeadlineZhongshanStyle = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_fenshiheadline_zhongshan_style", "false"));
        this.xsbShowChuangxinchengzhi = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_xsb_show_chuangxinchengzhi", "false"));
        // The fallback "true" keeps bankuaiFundflowDiyuSupport on when neither source names
        // is_bankuai_fundflow_support_diyu.
        this.bankuaiFundflowDiyuSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_bankuai_fundflow_support_diyu", "true"));
        this.hqUseNewCfgTab = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_is_use_new_cfg_tab", "false"));
        // The fallback "true" starts the ETF track-index checkbox flag on, while the dpbid share
        // key on the next line starts off.
        this.etfAllShowTrackIndexCheckbox = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_etf_all_show_track_index_checkbox", "true"));
        this.dpbidShowShareBtn = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "hq_dpbid_show_share_btn", "false"));
        // dpbidSupport and dpbidShowShareBtn above come from separate keys, and both are off by
        // default. The dpbid_feedback and dpbid_self_float keys further down are likewise
        // separate, so a file can turn one on without the others.
        this.dpbidSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_dpbid", "false"));
        // The north and south new_rule keys both fall back to "true". is_hq_hsgt_first_level,
        // which follows, falls back to "false".
        this.hsgtNorthNewRule = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_hsgt_north_new_rule", "true"));
        this.ggtSouthNewRule = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_ggt_south_new_rule", "true"));
        this.hsgtFirstLevel = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_hsgt_first_level", "false"));
        // The fallback "true" keeps kzjSupport on by default, while the selfcode_dpoverlay_modify
        // key that follows starts off.
        this.kzjSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_kzj", "true"));
        this.selfcodeDpoverlayModify = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_selfcode_dpoverlay_modify", "false"));
        this.dpbidFeedbackSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_dpbid_feedback", "false"));
        this.dpbidSelfFloat = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_dpbid_self_float", "false"));
        // The robottable_23style, hsgtetf and curvectrl_use_asynchandler keys fall back to "true".
        // is_hq_support_iopv, placed among them, falls back to "false".
        this.marketRobottable23Style = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_market_robottable_23style", "true"));
        this.hsgtEtfSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_hsgtetf", "true"));
        this.iopvSupport = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_iopv", "false"));
        this.curvectrlAsynchandler = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_curvectrl_use_asynchandler", "true"));
        // Curve and tab layout switches read by the quote screens.
        this.fixedTechLayout = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_curve_fixed_tech_layout", "false"));
        // The field names isDoubleTechOn and isIndicatorCoverOn keep an is prefix, unlike most
        // fields in this class. Their keys still follow the is_hq_ pattern of the keys around
        // them.
        this.isDoubleTechOn = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_curve_support_double_tech", "false"));
        this.isIndicatorCoverOn = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_indicator_cover", "false"));
        this.newFrameEnabled = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_support_new_frame", "false"));
        this.popGuideEnabled = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_curve_show_pop_guide", "false"));
        this.quoteScrollEnabled = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_quote_scroll_top_mode", "false"));
        this.releaseThemeOnBackground = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_curve_release_theme_on_background", "false"));
        // The only key in this final curve-and-tab group with a "true" fallback. The other eight
        // start off unless a source supplies "true".
        this.techGraphInitEnabled = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_curve_init_tech_graph", "true"));
        // This is the last assignment. Any new setting added here also needs a matching block at
        // the end of reloadFromFile. Otherwise the stored file can set it at construction, but a
        // reload will never change it.
        this.useQuoteLayout = PropertyBuilder.isEqual(
                "true", PropertyBuilder.getMergedPropertyOr(properties, cacheProperties, "is_hq_tab_use_quote_layout", "false"));
    }

    // Only keys present in the cached file override the current values.
    public void reloadFromFile(Context context) {
        // Rereads only the stored copy through loadFromCache. The assets file and the per-key
        // fallbacks are not consulted here, so nothing in this method can restore a shipped
        // default.
        Properties cacheProperties = PropertyBuilder.loadFromCache(
                context, "function_hangqingconfig.properties");

        // Each block that follows has this shape and reuses temp. getProperty returns null for a
        // key the cache lacks, and the field then keeps what the constructor or an earlier reload
        // set. Example: a cache holding only is_support_sanban_static_zhishu=false changes
        // sanbanStaticIndexSupport and no other field.
        String temp = cacheProperties.getProperty("is_support_sanban_static_zhishu");
        // Deleting a key from the cache and reloading therefore keeps the last value instead of
        // returning to the fallback. Only constructing a new instance applies the fallback again.
        if (temp != null) {
            // A present but empty value is not null, so it is still applied. isEqual("true", "")
            // then decides the flag, which means an entry written as the bare key with no value
            // counts as a real setting.
            this.sanbanStaticIndexSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_is_support_gmg");
        if (temp != null) {
            this.gmgSupport = PropertyBuilder.isEqual("true", temp);
        }
        // getProperty matches keys case-sensitively, so an entry spelled HQ_IS_SUPPORT_GANGGU
        // would not be found here, and gangguSupport would keep its current value.
        temp = cacheProperties.getProperty("hq_is_support_ganggu");
        if (temp != null) {
            this.gangguSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_clickable_guonei_guowai_qihuo");
        if (temp != null) {
            this.clickableGuoneiGuowaiQihuo = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_gmtrade_support");
        if (temp != null) {
            this.gmtradeSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("zndp_replace_gjyj");
        if (temp != null) {
            this.zndpReplaceGjyj = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("gzfxXidanYjdx");
        if (temp != null) {
            // The cache must use the camel-case key gzfxXidanYjdx, the same spelling the
            // constructor reads.
            this.gzfxXidanYjdx = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("ggbutton_show_zhengu");
        if (temp != null) {
            this.ggbuttonShowZhengu = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_is_support_zdp");
        if (temp != null) {
            this.zdpSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_is_support_qrfx");
        if (temp != null) {
            this.qrfxSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_qrfx_show_score");
        if (temp != null) {
            // The constructor's fallback for this key is "true", but a cached "false" switches the
            // flag off here. A later reload from a cache without the key keeps it off.
            this.qrfxShowScore = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("zhengu_browser_change_title");
        if (temp != null) {
            this.zhenguBrowserChangeTitle = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_is_support_jhjj");
        if (temp != null) {
            this.jhjjSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_market_status");
        if (temp != null) {
            this.marketStatusSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_is_support_gxd");
        if (temp != null) {
            this.gxdSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("ocr_entrance_type");
        if (temp != null) {
            // Parsed without the "0" fallback the constructor has. A present non-numeric value
            // throws NumberFormatException out of reloadFromFile after the flags above have been
            // updated and before any below are touched, leaving the instance partly reloaded. A
            // valid value such as "3" simply replaces the old number.
            this.ocrEntranceType = Integer.valueOf(temp);
        }
        temp = cacheProperties.getProperty("hq_userid_is_check_illegal");
        if (temp != null) {
            this.userIdCheckIllegal = PropertyBuilder.isEqual("true", temp);
        }

        // The blocks continue in the same order as the constructor's lookups. Comparing the two
        // methods side by side shows whether a setting added in one also appears in the other.
        temp = cacheProperties.getProperty("is_support_hgt_dataflipper");
        if (temp != null) {
            this.hgtDataflipperSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hsj_support_hgt_dataflipper");
        if (temp != null) {
            this.hsjHgtDataflipper = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hsj_support_zdnum");
        if (temp != null) {
            this.hsjZdnum = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hsj_support_amount");
        if (temp != null) {
            this.hsjAmount = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_hot_bankuai_view");
        if (temp != null) {
            this.hotBankuaiView = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_a_gu_is_support_cyb");
        if (temp != null) {
            // cyb falls back to "true" in the constructor. A cached "false" here is the only way
            // to turn it off without building a new instance.
            this.aGuCybSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_a_gu_is_support_gegu");
        if (temp != null) {
            this.aGuGeguSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_hsj_support_analysis");
        if (temp != null) {
            this.hsjAnalysisSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hsgt_text_to_kzj");
        if (temp != null) {
            this.hsgtTextToKzj = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("show_login_wt_kan_ggt_hq_tip");
        if (temp != null) {
            this.showLoginWtKanGgtHqTip = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_vertical_cmfb");
        if (temp != null) {
            this.verticalCmfbSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_show_ggt_hangqing_pos");
        if (temp != null) {
            this.ggtHangqingPos = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hs_kzz_hangqing_show_zg");
        if (temp != null) {
            this.hsKzzHangqingShowZg = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_ah_linkage");
        if (temp != null) {
            this.ahLinkageSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_kline_disclosure");
        if (temp != null) {
            this.klineDisclosureSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_kline_bs_history_point");
        if (temp != null) {
            this.klineBsHistoryPoint = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_is_support_dpyd");
        if (temp != null) {
            this.dpydSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_hsj_is_support_dpyd_tab");
        if (temp != null) {
            // Updated separately from dpydSupport above. A cache that sets only hq_is_support_dpyd
            // leaves hsjDpydTab at whatever it held before.
            this.hsjDpydTab = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_is_dpyd_history_zhuzhan");
        if (temp != null) {
            this.dpydHistoryZhuzhan = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_land_show_style");
        if (temp != null) {
            this.landShowStyle = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_tech_support_costline");
        if (temp != null) {
            this.techSupportCostline = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_support_bs_point");
        if (temp != null) {
            this.supportBsPoint = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_support_rzrq_bs_point");
        if (temp != null) {
            this.rzrqBsPoint = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_tech_support_dk");
        if (temp != null) {
            // Updated on its own key, so a cached "false" for hq_tech_support_dk turns off only
            // techSupportDk. The fsmacd and xncjl blocks that follow are unaffected.
            this.techSupportDk = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_tech_support_fsmacd");
        if (temp != null) {
            this.techSupportFsmacd = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_tech_support_xncjl");
        if (temp != null) {
            this.techSupportXncjl = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_fenshi_jhjj_support");
        if (temp != null) {
            this.fenshiJhjjSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_gg_button_style");
        if (temp != null) {
            this.ggButtonStyle = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("qita_fdb_isneed");
        if (temp != null) {
            this.qitaFdbNeeded = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("qita_kzz_isneed");
        if (temp != null) {
            this.qitaKzzNeeded = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_mmp_is_support_flash_trade");
        if (temp != null) {
            this.mmpFlashTradeSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_pk_is_show_dxjl");
        if (temp != null) {
            this.pkShowDxjl = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_titlebar_is_show_kanzijin");
        if (temp != null) {
            // Updated independently of the ggt variant below. A cache holding only
            // hq_titlebar_is_show_kanzijin=true turns this on and leaves titlebarKanzijinGgt at
            // its current value.
            this.titlebarKanzijin = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_titlebar_is_show_kanzijin_ggt");
        if (temp != null) {
            this.titlebarKanzijinGgt = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_bk_is_show_zjlx");
        if (temp != null) {
            this.bkZjlx = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_bk_style");
        if (temp != null) {
            this.bkStyle = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_gg_ggbutton_is_show_bk");
        if (temp != null) {
            this.ggButtonShowBk = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_show_industry_name");
        if (temp != null) {
            this.industryNameShow = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_gg_ggbutton_is_show_fangdai");
        if (temp != null) {
            this.ggButtonShowFangdai = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_gg_ggbutton_is_show_xiadan");
        if (temp != null) {
            this.ggButtonShowXiadan = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_gg_ggbutton_is_support_flash_trade");
        if (temp != null) {
            this.ggButtonFlashTrade = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_gg_ggbutton_is_support_gznhg_flash_trade");
        if (temp != null) {
            this.ggButtonGznhgFlashTrade = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_kcb_panhou_fenshi_is_show");
        if (temp != null) {
            this.kcbPanhouFenshiShow = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_bk_zjlx_show_gn");
        if (temp != null) {
            this.bkZjlxGn = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_is_support_cfg");
        if (temp != null) {
            this.cfgSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_is_support_ggqq_mingxi");
        if (temp != null) {
            this.ggqqMingxiSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_search_new_style");
        if (temp != null) {
            this.searchNewStyle = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("zxqygz_is_for_new");
        if (temp != null) {
            this.zxqygzForNew = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hangqing_ggt_hide_ggt_title");
        if (temp != null) {
            // Paired with the is_hq_ggt_show_title block further down. Each reads its own key, so
            // the cache may set one and leave the other untouched.
            this.ggtHideGgtTitle = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_gg_show_gjyj");
        if (temp != null) {
            this.ggShowGjyj = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_gg_hide_gznhg_xiadan_icon");
        if (temp != null) {
            this.ggHideGznhgXiadanIcon = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("gjyj_is_only_show_hu_and_shen_a_shares");
        if (temp != null) {
            this.gjyjOnlyShowHuAndShenAShares = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("ggzd_is_user_defined_url");
        if (temp != null) {
            this.ggzdUserDefinedUrl = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_fgzzq_is_show_xiadan");
        if (temp != null) {
            this.fgzzqShowXiadan = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_ggfx_screenshot");
        if (temp != null) {
            this.ggfxScreenshot = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_ggfx_screenshot_with_qrcode");
        if (temp != null) {
            this.ggfxScreenshotWithQrcode = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_fenshi_dstx_need_show");
        if (temp != null) {
            this.fenshiDstxShow = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_kline_dstx_need_show");
        if (temp != null) {
            this.klineDstxShow = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_history_fenshi_need_show");
        if (temp != null) {
            this.historyFenshiShow = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_land_history_fenshi");
        if (temp != null) {
            this.landHistoryFenshi = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_kline_headdata_show_super");
        if (temp != null) {
            this.klineHeaddataShowSuper = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_marketstate_show_more");
        if (temp != null) {
            this.marketStateShowMore = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_show_name_extensions");
        if (temp != null) {
            this.hqShowNameExtensions = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_mmpwtd_show_amount");
        if (temp != null) {
            this.mmpwtdShowAmount = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_etf_releated");
        if (temp != null) {
            this.etfReleatedSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_fenshi_express");
        if (temp != null) {
            this.fenshiExpressSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_fenshi_express_v2");
        if (temp != null) {
            this.fenshiExpressV2 = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_fenshi_express_only_support_gddh");
        if (temp != null) {
            this.fenshiExpressOnlyGddh = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_fenshi_kline_same_screen");
        if (temp != null) {
            // Routed through the same inherited setter the constructor uses. The setter runs only
            // when the cache holds the key, so its side effects, if any, happen only then.
            setSupportFenshiKlineSameScreen(PropertyBuilder.isEqual("true", temp));
        }
        temp = cacheProperties.getProperty("tab_zijin_only_support_hsa");
        if (temp != null) {
            this.tabZijinOnlyHsa = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_ggt_flash_order");
        if (temp != null) {
            this.ggtFlashOrderSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_ggt_show_title");
        if (temp != null) {
            this.ggtShowTitle = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_markettable_show_hk_delay_tip");
        if (temp != null) {
            this.markettableHkDelayTip = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_show_bankuai_fundflow_more");
        if (temp != null) {
            this.bankuaiFundflowMore = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_show_hotblock_fundinflow_tab");
        if (temp != null) {
            this.hotblockFundinflowTab = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_sanban_hangqing_list_show_tab_icon");//是否显示icon
        if (temp != null) {
            this.sanbanHangqingListTabIcon = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_guzhi_item_show_zdbg");
        if (temp != null) {
            this.guzhiItemShowZdbg = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_fenshi_show_gotopbtn");
        if (temp != null) {
            this.fenshiShowGotopbtn = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_gegu_support_hotlist");
        if (temp != null) {
            this.geguSupportHotlist = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_pankou_support_zuixiangguan");
        if (temp != null) {
            this.pankouSupportZuixiangguan = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_ganggu_support_industry_and_concept");
        if (temp != null) {
            // The cache key is spelled ganggu even though the assigned field is spelled ganggou.
            this.ganggouIndustryAndConcept = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_zonestat");
        if (temp != null) {
            this.zonestatSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_mmp_liangzhu");
        if (temp != null) {
            this.mmpLiangzhuSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_kline_candle");
        if (temp != null) {
            this.klineCandleSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_sqjz");
        if (temp != null) {
            this.sqjzSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_curveover_overlap");
        if (temp != null) {
            this.curveoverOverlapSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_hfq");
        if (temp != null) {
            this.hfqSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_support_cwzt");
        if (temp != null) {
            this.cwztSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_hide_charge_index");
        if (temp != null) {
            // A cached value other than "true" makes hideChargeIndex false, overriding the
            // constructor's "true" fallback.
            this.hideChargeIndex = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_etf_support_undervalued_card");
        if (temp != null) {
            this.etfUndervaluedCard = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_mmdl_show_qjbj_btn");
        if (temp != null) {
            this.mmdlQjbjBtn = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_mmdl_show_zbwt_btn");
        if (temp != null) {
            this.mmdlZbwtBtn = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_trade_detail_show_more_btn");
        if (temp != null) {
            this.tradeDetailShowMoreBtn = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_tech_show_l2_vip_icon");
        if (temp != null) {
            this.techShowL2VipIcon = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_l2_ad_custom");
        if (temp != null) {
            this.l2AdCustomSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_curvezoom_support_xingshi");
        if (temp != null) {
            this.curvezoomXingshiSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_fenshiheadline_zhongshan_style");
        if (temp != null) {
            this.fenshiHeadlineZhongshanStyle = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_xsb_show_chuangxinchengzhi");
        if (temp != null) {
            this.xsbShowChuangxinchengzhi = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_bankuai_fundflow_support_diyu");
        if (temp != null) {
            this.bankuaiFundflowDiyuSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_is_use_new_cfg_tab");
        if (temp != null) {
            this.hqUseNewCfgTab = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_etf_all_show_track_index_checkbox");
        if (temp != null) {
            this.etfAllShowTrackIndexCheckbox = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("hq_dpbid_show_share_btn");
        if (temp != null) {
            this.dpbidShowShareBtn = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_dpbid");
        if (temp != null) {
            // Only dpbidSupport changes here. The share-button, feedback and self-float dpbid keys
            // each need their own cache entry to move.
            this.dpbidSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_hsgt_north_new_rule");
        if (temp != null) {
            this.hsgtNorthNewRule = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_ggt_south_new_rule");
        if (temp != null) {
            this.ggtSouthNewRule = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_hsgt_first_level");
        if (temp != null) {
            this.hsgtFirstLevel = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_kzj");
        if (temp != null) {
            this.kzjSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_selfcode_dpoverlay_modify");
        if (temp != null) {
            this.selfcodeDpoverlayModify = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_dpbid_feedback");
        if (temp != null) {
            this.dpbidFeedbackSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_dpbid_self_float");
        if (temp != null) {
            this.dpbidSelfFloat = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_market_robottable_23style");
        if (temp != null) {
            this.marketRobottable23Style = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_hsgtetf");
        if (temp != null) {
            this.hsgtEtfSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_iopv");
        if (temp != null) {
            this.iopvSupport = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_curvectrl_use_asynchandler");
        if (temp != null) {
            this.curvectrlAsynchandler = PropertyBuilder.isEqual("true", temp);
        }
        // The curve-and-tab blocks from here to the end mirror the final group of constructor
        // lookups. Each block changes only the field named for its key.
        temp = cacheProperties.getProperty("is_hq_curve_fixed_tech_layout");
        if (temp != null) {
            this.fixedTechLayout = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_curve_support_double_tech");
        if (temp != null) {
            this.isDoubleTechOn = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_indicator_cover");
        if (temp != null) {
            this.isIndicatorCoverOn = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_support_new_frame");
        if (temp != null) {
            this.newFrameEnabled = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_curve_show_pop_guide");
        if (temp != null) {
            this.popGuideEnabled = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_quote_scroll_top_mode");
        if (temp != null) {
            this.quoteScrollEnabled = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_curve_release_theme_on_background");
        if (temp != null) {
            this.releaseThemeOnBackground = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_curve_init_tech_graph");
        if (temp != null) {
            this.techGraphInitEnabled = PropertyBuilder.isEqual("true", temp);
        }
        temp = cacheProperties.getProperty("is_hq_tab_use_quote_layout");
        if (temp != null) {
            // The last block. Cache entries that no block asks for are never read, so a stored
            // file can carry extra keys without any effect on this instance.
            this.useQuoteLayout = PropertyBuilder.isEqual("true", temp);
        }
    }

}
