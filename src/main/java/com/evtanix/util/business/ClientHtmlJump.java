/*
 * Parses the caret-separated client.html jump protocol and turns jump URLs or parsed MDataModel
 * objects into navigation. Navigation happens through EQ actions sent to HqCoreUtils.gotoAction,
 * SDK jumps through SdkRouterHelper, router URIs, or Android intents. The parameter helpers split
 * a URL on '^' and take the text after the key and one more character from the matching piece.
 * jumpFromUrl parses component URLs, checks their login needs, and then hands the model to
 * jumpByModel, which maps webids to numeric frame ids and builds a frame-specific action. The
 * class keeps no state of its own and reads the current page id, the trade-login state and the
 * current UI manager.
 */
package com.evtanix.util.business;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evtanix.android.component.CommonBrowserEnity;
import com.evtanix.android.component.model.CbasJumpPageModel;
import com.evtanix.android.component.model.MDataModel;
import com.evtanix.android.component.property.HxPropertyUtils;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.router.SdkRouterHelper;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoActivityAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoPageNaviAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQLookedStockInfo;
import com.evtanix.app.event.struct.EQTechStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.HxURLIntent;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;
import com.evtanix.util.HqCoreUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：跳转协议帮助类
 */
public class ClientHtmlJump {

    public static final String TAG = "ClientHtmlJump";
    /**
     * Protocol key matched case-insensitively against each '^' piece; the value is then read by
     * getParamValue, e.g. "webid=2804" gives "2804".
     */
    public static final String WEBID_KEY = "webid";
    /**
     * Key for the page navigation id; getParamIdMap tests for it before testing for webid.
     */
    public static final String PAGE_NAVI_ID_KEY = "pagenaviid";
    public static final String URL_KEY = "url";
    public static final String STOCK_CODE_KEY = "stockcode";
    /**
     * Name paired with DEFAULT_STOCK_CODE and DEFAULT_MARKET_ID when jumpByModel finds no stock
     * code in the model.
     */
    public static final String DEFAULT_STOCK_NAME = "示例股票";
    public static final String CLIENT_HTML_PAGE = "client.html";
    public static final String SSID_PARAM_PREFIX = "_ssid=";
    //操作url，不带参数
    public static final String STOCK_POOL_ACTION_URL = "client.html?action=gotostockpool";
    public static final String ZNXG_ACTION_URL = "client.html?action=gotoznxg";
    /**
     * jumpToSdkPageIfMatched only consults the SDK filter array when the URL contains this prefix.
     */
    public static final String ACTION_URL_PREFIX = "client.html?action=";
    public static final String WEBID_LDBXG = "ldbxg";
    public static final String WEBID_SDMM = "sdmm";
    public static final String WEBID_CJTJ = "cjtj";
    public static final String WEBID_GRZX = "grzx";
    public static final String WEBID_SOUNIU = "souniu";
    public static final String WEBID_LOGIN = "login";
    // 跳转协议中各参数之间使用^作为分隔符
    public static final String URL_SEPARATOR = "^";

    public static final int SPECIAL_FRAME_ID = 3008;

    // 需要特殊处理返回逻辑的框架id
    public static final int[] SPECIAL_FRAME_IDS = {2216, 3008};

    // 登录页面id
    public static final int LOGIN_PAGE_ID = 2018;

    /**
     * These three flags are passed as the first argument of SdkRouterHelper.jumpSdkWithUrl,
     * together with the original URL, when jumpFromUrl finds that the model needs a login first.
     */
    public static final String NEED_HQ_LOGIN_FLAG = "needHQLogin";
    public static final String NEED_WT_LOGIN_FLAG = "needWTLogin";
    public static final String NEED_ONLY_PTWT_LOGIN_FLAG = "needOnlyPTWTLogin";

    // 没有股票代码时使用的默认股票
    public static final String DEFAULT_STOCK_CODE = "300033";
    /**
     * Market id used together with DEFAULT_STOCK_CODE and DEFAULT_STOCK_NAME.
     */
    public static final String DEFAULT_MARKET_ID = "17";

    /**
     * 根据webid来唯一标识对应的跳转类型
     */
    public static String getWebId(String url) {
        // Empty or null input returns null before any splitting happens.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Both tests are plain substring checks, so "webid" may sit anywhere in the URL, not only
        // in a '^' piece.
        if (url.contains(CLIENT_HTML_PAGE) && url.indexOf(WEBID_KEY) >= 0) {
            String[] urlParams = StringUtils.split(url, URL_SEPARATOR);
            if (urlParams == null) {
                return null;
            }
            // Returns the first piece that contains "webid", unlike getWebIdOrDefault, which keeps
            // the last one. For "client.html?action=x^webid=2804" the pieces are
            // "client.html?action=x" and "webid=2804", so the result is "2804".
            for (int i = 0; i < urlParams.length; i++) {
                String urlParam = urlParams[i];
                if (!TextUtils.isEmpty(urlParam) && urlParam.toLowerCase().contains(WEBID_KEY)) {
                    return getParamValue(WEBID_KEY, urlParam);
                }
            }
        }
        return null;
    }

    /**
     * 描述：动态Html绑定CBAS时解析页面id
     * type pagenaviid webid
     *
     * @param url
     */
    public static Map<String, Integer> getParamIdMap(String url) {
        // Returns null for empty input and also when the URL lacks client.html or webid. In those
        // cases no empty map is created.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, Integer> map = null;
        if (url.contains(CLIENT_HTML_PAGE) && url.indexOf(WEBID_KEY) >= 0) {
            String[] urlParams = StringUtils.split(url, URL_SEPARATOR);
            if (urlParams == null) {
                return null;
            }

            // The map holds at most two entries; when a key appears in several pieces, the last
            // piece wins because put overwrites.
            map = new HashMap<String, Integer>();
            for (int i = 0; i < urlParams.length; i++) {
                String urlParam = urlParams[i];
                if (!TextUtils.isEmpty(urlParam)) {
                    // The match uses the lowercased piece, but getIntParamValue looks up the
                    // lowercase key in the original piece. A non-integer value is stored as 0.
                    if (urlParam.toLowerCase().contains(PAGE_NAVI_ID_KEY)) {
                        map.put(PAGE_NAVI_ID_KEY,
                                getIntParamValue(PAGE_NAVI_ID_KEY, urlParam));
                    } else if (urlParam.toLowerCase().contains(WEBID_KEY)) {
                        map.put(WEBID_KEY,
                                getIntParamValue(WEBID_KEY, urlParam));
                    }
                }
            }
        }
        return map;
    }

    /**
     * 根据url来获取该url。供首页等自定义跳转
     */
    public static String getUrlParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Requires "webid" in the URL even though it returns the "url" value. Without a webid
        // piece the result is null.
        if (url.contains(CLIENT_HTML_PAGE) && url.contains(WEBID_KEY)) {
            String[] urlParams = StringUtils.split(url, URL_SEPARATOR);
            if (urlParams == null) {
                return null;
            }
            for (int i = 0; i < urlParams.length; i++) {
                String urlParam = urlParams[i];
                if (urlParam == null
                        || "".equals(urlParam)) {
                    continue;
                }
                if (urlParam.toLowerCase().contains(URL_KEY)) {
                    return getParamValue(URL_KEY, urlParam);
                }
            }
        }
        return null;
    }

    /**
     * 提取公式webid
     */
    public static String extractWebId(String url) {
        // Same lookup as getWebId; the first "webid" piece wins and null is returned when nothing
        // matches.
        if (url == null || "".equals(url)) {
            return null;
        }
        if (url.contains(CLIENT_HTML_PAGE) && url.contains(WEBID_KEY)) {
            String[] urlParams = StringUtils.split(url, URL_SEPARATOR);
            if (urlParams == null) {
                return null;
            }
            for (int i = 0; i < urlParams.length; i++) {
                String urlParam = urlParams[i];
                if (urlParam == null
                        || "".equals(urlParam)) {
                    continue;
                }
                if (urlParam.toLowerCase().contains(WEBID_KEY)) {
                    return getParamValue(WEBID_KEY, urlParam);
                }
            }
        }
        return null;
    }

    /**
     * 判断id是否是已经处理了的固定页面id
     *
     * @param id
     * @return
     */
    public static boolean isKnownFrame(int id) {
        // Fixed set of frame ids; jumpFromUrl tests the current page against it to decide whether
        // to build a CbasJumpPageModel.
        return id == 1569
                || id == 2209
                || id == 2704
                || id == 2805
                || id == 2799
                || id == 1727
                || id == 2729
                || id == 2804
                ;
    }

    /**
     * 是否为特殊的框架id
     *
     * @param frameId
     * @return
     */
    public static boolean isSpecialFrame(int frameId) {
        // Linear scan of SPECIAL_FRAME_IDS; for example 3008 returns true and 2205 returns false.
        for (int specialFrameId : SPECIAL_FRAME_IDS) {
            if (specialFrameId == frameId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是特殊的UiManager
     *
     * @return
     */
    public static boolean isSpecialUiManager() {
        // A missing UI manager service or manager counts as not special. Only a manager whose
        // getType() is 2 is special.
        IHXUiManager uiManager = getUiManager();
        if (uiManager == null) {
            return false;
        }
        int type = uiManager.getType();
        if (type == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 得到uimanager
     *
     * @return
     */
    public static IHXUiManager getUiManager() {
        // Returns null when Router has no IHXUiManagerService registered, and otherwise whatever
        // manager the service reports as current.
        IHXUiManagerService service = getUiManagerService();
        if (service != null) {
            return service.getCurUiManager();
        }
        return null;
    }

    /**
     * 获取uimanager服务
     *
     * @return
     */
    public static IHXUiManagerService getUiManagerService() {
        return Router.getService(IHXUiManagerService.class);
    }


    /**
     * 判断字符串表示的Frame id是否是已处理的固定页面id
     *
     * @param idString
     * @return
     */
    public static boolean isKnownFrameId(String idString) {
        // Non-digit or empty strings are rejected before parsing, so parseInt only sees digit
        // strings.
        if (TextUtils.isEmpty(idString)
                || !RegexUtils.isDigits(idString)) {
            return false;
        }
        int frameId = -1;
        try {
            // A digit string too long for an int throws here. frameId then stays -1, which
            // isKnownFrame rejects, so the method returns false.
            frameId = Integer.parseInt(idString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return isKnownFrame(frameId);
    }

    /**
     * 打开网页窗口
     *
     * @param internetUrl      网页url
     * @param title            窗口标题
     * @param gotoBrowserPage  要打开的网页窗口
     * @param defaultLeftPress 默认左侧按钮事件
     * @return 执行是否成功
     */
    public static boolean openBrowserPageWithBack(String internetUrl, String title, int gotoBrowserPage, boolean defaultLeftPress) {
        // Delegates with a null font zoom.
        return openBrowserPageFull(internetUrl, title, gotoBrowserPage, null, defaultLeftPress);
    }

    /**
     * 打开网页窗口
     *
     * @param internetUrl     网页url
     * @param title           窗口标题
     * @param gotoBrowserPage 要打开的网页窗口
     * @return 执行是否成功
     */
    public static boolean openBrowserPage(String internetUrl, String title, int gotoBrowserPage) {
        // Uses the default left-button behaviour, passing defaultLeftPress as false.
        return openBrowserPageWithBack(internetUrl, title, gotoBrowserPage, false);
    }

    /**
     * 打开网页窗口
     *
     * @param internetUrl
     * @param title
     * @param gotoBrowserPage
     * @param fontZoom
     * @param defaultLeftPress 默认左侧按钮事件
     * @return
     */
    public static boolean openBrowserPageFull(String internetUrl, String title,
                                              int gotoBrowserPage, String fontZoom, boolean defaultLeftPress) {
        // Null, empty or whitespace-only URLs are refused with false before any navigation.
        if (internetUrl == null || internetUrl.trim().length() <= 0) {
            return false;
        }

        // Component jump URLs and router URIs bypass the browser window. Their handlers' results
        // are returned, and for component URLs the title is not passed on.
        if (HxURLIntent.isComponentJumpAction(internetUrl)) {
            return jumpFromUrl(internetUrl, null, null);
        } else if (ClientJumpRouter.isRouterUri(internetUrl)) {
            return ClientJumpRouter.route(ActivityUtils.getTopActivity(), internetUrl);
        }

        // For an ordinary web URL, the requested browser frame is opened with a param of type 19
        // carrying the browser entity. This branch always reports success.
        EQAction action = new EQGotoFrameAction(1,
                gotoBrowserPage);
        CommonBrowserEnity browserEnity = CommonBrowserEnity.createCommonBrowserEnity(title,
                internetUrl, fontZoom, null, defaultLeftPress);
        EQGotoParam param = new EQGotoParam(19, browserEnity);
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
        return true;
    }

    /**
     * 解析xinda_xgq参数并打开对应股票页面
     *
     * @return 是否处理了
     */
    public static boolean jumpWithDecodedXinda(String url) {
        // If decoding throws, decode stays "" and indexOf returns -1, so the method returns false.
        String decode = "";
        try {
            decode = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Everything after "xinda_xgq=" to the end of the decoded URL is parsed as one JSON
        // object. Its params.stock_code opens frame 2205 with an empty stock name.
        int index = decode.indexOf("xinda_xgq=");
        if (index >= 0) {
            String key = "xinda_xgq=";
            int keyLen = key.length();
            String value = decode.substring(index + keyLen);
            try {
                JSONObject js = new JSONObject(value);
                JSONObject param = js.getJSONObject("params");
                String stockCode = param.getString("stock_code");
                EQAction action = new EQGotoUnknownFrameAction(
                        1, 2205,
                        (byte) 1, null);
                EQBasicStockInfo eq = new EQBasicStockInfo("", stockCode);
                EQGotoParam eqParam = new EQGotoParam(1,
                        eq);
                // The stock param is marked for dispatch to all receivers before it is attached to
                // the action.
                eqParam.dispatchToAll();
                action.setParam(eqParam);
                HqCoreUtils.gotoAction(action);
                return true;
            } catch (JSONException e) {
                // Malformed JSON or missing keys land here, and the method falls through to return
                // false.
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 从url处打开新页面
     *
     * @param url
     * @param title
     * @param activity
     * @return true当前url处理成功，false表示未处理
     */
    public static boolean jumpFromUrl(String url, String title, Activity activity) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The current page is read before any jump, so needCbas reflects the page the user is
        // leaving.
        int currentFrameId = HqCoreUtils.getCurPageId();
        boolean needCbas = isKnownFrame(currentFrameId);
        if (HxURLIntent.isComponentJumpAction(url)) {
            // A model that cannot be parsed from the URL means the URL was not handled, and false
            // is returned.
            MDataModel model = MDataModel.fromData(url, title);
            if (model == null) {
                return false;
            }
            // Login checks run in this order: temporary quote login, trade login, then trade-only
            // login. The first unmet one hands the URL to the SDK with its flag and returns true
            // without jumping.
            if (model.mNeedHQLogin && HQRuntime.INSTANCE.getHQService(
                    HangQingAuthService.class).isTemporary()) {
                SdkRouterHelper.jumpSdkWithUrl(NEED_HQ_LOGIN_FLAG, url);
                return true;
            }
            if (model.mNeedWTLogin && !isTradeLogined()) {
                SdkRouterHelper.jumpSdkWithUrl(NEED_WT_LOGIN_FLAG, url);
                return true;
            }

            if (model.mNeedOnlyPTWTLogin) {
                if (!isTradeLogined()) {
                    SdkRouterHelper.jumpSdkWithUrl(NEED_ONLY_PTWT_LOGIN_FLAG, url);
                    return true;
                }
            }
            // The stock name and code lists are saved only when both are present. The market-id
            // list is cleared and same-market is set to false before jumpByModel runs.
            if (model.mNameList != null && model.mCodeList != null) {
                TitleLabelListStruct titleLabelListStruct = new TitleLabelListStruct();
                titleLabelListStruct.setStockNameList(model.mNameList);
                titleLabelListStruct.setStockCodeList(model.mCodeList);
                titleLabelListStruct.setStockMarketIdList(null);
                titleLabelListStruct.setSameMarket(false);
                HqCoreUtils.saveTitleLabelList(titleLabelListStruct);
            }
            if (needCbas) {
                // The webid is first mapped to a frame id string; for example "login" becomes
                // "2018".
                CbasJumpPageModel cbasModel = new CbasJumpPageModel(mapWebIdToFrameId(model.frameid),
                        null, null);
                cbasModel.setStockCode(model.stockCode);
                cbasModel.setFromWeb(true);
            }

            // The model's techId becomes the tech argument; a non-integer value makes jumpByModel
            // fall back to 7136.
            return jumpByModel(model, model.techId, activity);
        } else {
            int fId = -1;
            EQGotoFrameAction frameAction = null;
            // Only the ZNXG action URL opens a fixed frame; every other non-component URL is tried
            // against the SDK filters, whose result is returned.
            if (url.contains(ZNXG_ACTION_URL)) {
                fId = 2785;
                frameAction = new EQGotoFrameAction(1, 2785);
            } else//sdk类的
            {
                return jumpToSdkPageIfMatched(url);
            }
            if (frameAction != null) {
                if (needCbas) {
                    CbasJumpPageModel model = new CbasJumpPageModel(String.valueOf(fId), null, null);
                    model.setFromWeb(true);
                }
                HqCoreUtils.gotoAction(frameAction);
            }
            // Reached only on the ZNXG path, which always reports success.
            return true;
        }
    }

    /**
     * 从url处打开新页面，非组件跳转协议的url在指定的网页窗口中打开
     *
     * @param url
     * @param title
     * @param gotoBrowserPage 要打开的网页窗口
     * @return true当前url处理成功，false表示未处理
     */
    public static boolean jumpFromUrl(String url, String title, int gotoBrowserPage) {
        // Same as openBrowserPage, so component and router URLs still bypass the given browser
        // frame.
        return openBrowserPage(url, title, gotoBrowserPage);
    }

    public static void openLoginActivity() {
        // Type 25 with no value, wrapped in an activity action, is dispatched as the login
        // request; jumpByModel uses it for frame 2018.
        EQGotoParam param = new EQGotoParam(25,
                null);
        EQAction action = new EQGotoActivityAction(1,
                0, false);
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    public static boolean isTradeLogined() {
        // True when a trade account is logged in; every trade-login gate in this class goes
        // through this method.
        return HqCoreUtils.hasWtAccountLogin();
    }

    /**
     * 提取转发跳转的参数值
     *
     * @param param  参数
     * @param urlStr urlStr
     * @return
     */
    public static String getParamValue(String param, String urlStr) {
        // Takes everything after the first occurrence of param plus one character, assumed to be
        // '='. For "webid=ldbxg" the start is 0+5+1=6, giving "ldbxg"; text after a later '^' is
        // not present because callers pass single pieces.
        String result = urlStr.substring(urlStr.indexOf(param) + param.length() + 1);
        return result;
    }

    public static Integer getIntParamValue(String param, String urlStr) {
        // Non-integer values become 0, not -1; for example "pagenaviid=abc" yields 0 and
        // "webid=2804" yields 2804.
        long temp = -1;
        String value = getParamValue(param, urlStr);
        if (RegexUtils.isInteger(value)) {
            temp = Integer.valueOf(value);
        } else {
            temp = 0;
        }
        return (Integer) (int) temp;
    }

    /**
     * 描述：字符串转Frame id，未识别的webid原样返回
     *
     * @param webid
     * @return
     */
    public static String mapWebIdToFrameId(String webid) {
        // Null and empty input are returned unchanged.
        if (webid == null || "".equals(webid)) {
            return webid;
        }

        int fid = -1;
        // "cjtj" and "sdmm" both become "2205", and "login" becomes "2018". Any other webid,
        // including numeric ones, is returned as given.
        if (webid.equals(WEBID_CJTJ) || webid.equals(WEBID_SDMM)) {
            fid = 2205;
        } else if (webid.equals(WEBID_LOGIN)) {
            fid = LOGIN_PAGE_ID;
        }
        if (fid != -1) {
            webid = String.valueOf(fid);
        }
        return webid;
    }

    /**
     * 从跳转url中获取webid
     *
     * @param jumpUrl   跳转url
     * @param defaultId 默认id
     */
    public static String getWebIdOrDefault(String jumpUrl, String defaultId) {
        // Unlike getWebId, this method does not require client.html or "webid" in the whole URL,
        // and falls back to defaultId instead of null.
        if (TextUtils.isEmpty(jumpUrl)) {
            return defaultId;
        }
        String[] urlParams = StringUtils.split(jumpUrl, URL_SEPARATOR);
        if (urlParams == null) {
            return defaultId;
        }

        String webIdStr = null;
        {
            // The loop does not break, so the last piece containing "webid" wins; for
            // "webid=1^webid=2" the result is "2".
            for (int i = 0; i < urlParams.length; i++) {
                String urlParam = urlParams[i];
                if (urlParam == null
                        || "".equals(urlParam)) {
                    continue;
                }
                if (urlParam.toLowerCase().contains(WEBID_KEY)) {
                    webIdStr = getParamValue(WEBID_KEY, urlParam);
                }
            }
        }
        if (webIdStr != null) {
            return webIdStr;
        }
        return defaultId;
    }

    /**
     * 获取论坛参数
     *
     * @param url
     * @return
     */
    public static String getForumParam(String url) {
        if (url == null || "".equals(url)) {
            return null;
        }
        // Same piece search as extractWebId, keyed on "forum"; the first matching piece wins.
        if (url.contains(CLIENT_HTML_PAGE) && url.indexOf("forum") >= 0) {
            String[] urlParams = StringUtils.split(url, URL_SEPARATOR);
            if (urlParams == null) {
                return null;
            }
            for (int i = 0; i < urlParams.length; i++) {
                String urlParam = urlParams[i];
                if (urlParam == null
                        || "".equals(urlParam)) {
                    continue;
                }
                if (urlParam.toLowerCase().contains("forum")) {
                    return getParamValue("forum", urlParam);
                }
            }
        }
        return null;
    }

    /**
     * 匹配Url中的sdk标识进行跳转
     *
     * @param url
     * @return true 找到了匹配的东西，否则 false
     */
    public static boolean jumpToSdkPageIfMatched(String url) {
        // Checks each filter from the resource array in order; the first filter contained in the
        // URL is used as the SDK key together with the full URL.
        if (url.contains(ACTION_URL_PREFIX)) {
            String[] sdkFilters = Utils.getContext().getResources().getStringArray(R.array.firstpage_jiugongge_jump_sdk_filters);
            for (String sdkFilter : sdkFilters) {
                if (url.contains(sdkFilter)) {
                    SdkRouterHelper.jumpSdkWithUrl(sdkFilter, url);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据MDataModel 构建跳转
     *
     * @param model
     * @param tech
     * @param activity
     * @return
     */
    public static boolean jumpByModel(MDataModel model, String tech, Activity activity) {
        if (model == null) {
            return false;
        }

        String url = model.url;
        String stockCode = model.stockCode;
        String stockName = model.stockName;
        String stockMarketId = model.marketId;
        boolean hasStockCode = false;
        // Called for its side effects; the returned params are fetched again later for the tech
        // stock info.
        model.getMoreParams();

        // A non-numeric frameid that equals one of the SDK filter strings jumps to that SDK. Any
        // other non-numeric frameid goes on to webid mapping.
        if (!RegexUtils.isInteger(model.frameid)) {// 非数字的frameid，尝试匹配sdk跳转
            String[] sdkFrameIds = Utils.getContext().getResources().getStringArray(R.array.firstpage_jiugongge_jump_sdk_filters);
            for (String sdkFrameId : sdkFrameIds) {
                if (sdkFrameId.equals(model.frameid)) {
                    SdkRouterHelper.jumpSdkWithUrl(model.frameid, url);
                    return true;
                }
            }
        }

        // 要登录的页面id
        int loginPageId = Utils.getContext().getResources().getInteger(R.integer.weituo_login_page_id);

        int frameId = -1;
        String webId = mapWebIdToFrameId(model.frameid);
        // A frameid that is still non-numeric after mapping, such as an unknown webid, skips
        // everything below and returns false.
        if (RegexUtils.isInteger(webId)) {
            frameId = Integer.parseInt(webId);
            int pageNaviId = -1;
            // pageNaviId stays -1 unless the model's value is an integer.
            if (RegexUtils.isInteger(model.pageNaviId)) {
                pageNaviId = Integer.parseInt(model.pageNaviId);
            }
            // For frame 8000, pageNaviId "8001" selects one resource page and anything else
            // selects the other. A resource value of -1 means nothing happens, but true is still
            // returned.
            if (frameId == 8000) {
                int targetPageId;
                if ("8001".equals(model.pageNaviId)) {
                    targetPageId = Utils.getContext().getResources().getInteger(R.integer.zxqygz_xgrl_xunjia);
                } else {
                    targetPageId = Utils.getContext().getResources().getInteger(R.integer.zxqygz_xgrl_shengou);
                }
                if (targetPageId != -1) {
                    if (isTradeLogined()) {
                        HqCoreUtils.gotoAction(new EQGotoFrameAction(1, targetPageId));
                    } else {
                        // 未登录时先进入登录页，登录后再跳转到目标页
                        EQAction loginAction = new EQGotoFrameAction(1, loginPageId);
                        // Type 5 with id 3948 carries the target page as its value, so the login
                        // page receives the destination to open.
                        EQParam loginParam = new EQGotoParam(5, 3948);
                        loginParam.setValue(targetPageId);
                        loginAction.setParam(loginParam);
                        HqCoreUtils.gotoAction(loginAction);
                    }
                }
                return true;
            }
            EQGotoFrameAction eqAction = null;
            switch (frameId) {
                case 1727:
                case 2804:
                case 2998:
                case 3699:
                case 4222:
                case 5002: {
                    // An extended link overrides the requested frame in this group and always
                    // opens frame 2804 with the "extlinks" flag set.
                    if (!TextUtils.isEmpty(model.entendedLink)) {
                        EQAction action = new EQGotoFrameAction(1,
                                2804);
                        EQGotoParam param = new EQGotoParam(19, model.entendedLink);
                        param.putExtraKeyValue("extlinks", Boolean.TRUE);
                        action.setParam(param);
                        HqCoreUtils.gotoAction(action);
                        return true;
                    }
                    if (TextUtils.isEmpty(url)) {
                        return false;
                    }
                    // Frame 5002 receives the raw URL string, while the other frames in this group
                    // receive a full browser entity built from the model's display options.
                    if (frameId == 5002) {
                        eqAction = new EQGotoFrameAction(1,
                                frameId);
                        eqAction.setParam(new EQGotoParam(19, url));
                    } else {
                        CommonBrowserEnity browserEntity = CommonBrowserEnity.createCommonBrowserEnity(
                                model.title,
                                url,
                                model.fontZoom,
                                model.noChangeTitle,
                                model.alwaysShowClose,
                                model.browserBackType,
                                model.hidenavbar);
                        browserEntity.listenPhysicKey = model.listenPhysicKey;
                        eqAction = new EQGotoFrameAction(1,
                                frameId);
                        eqAction.setParam(new EQGotoParam(19, browserEntity));
                    }
                    // Replace-old and force-new both push the page directly and replace the old
                    // page; force-new also forces a fresh page instance.
                    if (model.isReplaceOldPage) {
                        eqAction.setReplaceOld(true);
                        eqAction.setAddToStackDirect(true);
                    }
                    if (model.mIsForceNew) {
                        eqAction.setAddToStackDirect(true);
                        eqAction.setReplaceOld(true);
                        eqAction.setForceCreateNewPage(true);
                    }
                    // When needLoginFirst is set, the action is dispatched here and returns early,
                    // so the special-frame adjustments below are skipped.
                    if (model.needLoginFirst) {
                        HqCoreUtils.gotoAction(eqAction);
                        return true;
                    }
                    break;
                }
                case 2018:
                    // eqAction stays null, so after the login activity is opened nothing else is
                    // dispatched and true is returned.
                    openLoginActivity();
                    break;
                case 2200: {
                    eqAction = new EQGotoFrameAction(0,
                            2200);
                    EQGotoParam para = new EQGotoParam(19, "");
                    eqAction.setParam(para);
                    break;
                }
                case 2250:
                    // Frame 2250 is treated as handled without any navigation.
                    return true;
                case 2265:
                case 2725: {
                    // Only null is rejected here, so an empty URL still opens the frame.
                    if (url == null) {
                        return false;
                    }
                    eqAction = new EQGotoFrameAction(1,
                            frameId);
                    eqAction.setParam(new EQGotoParam(19, url));
                    break;
                }
                case 2309: {
                    // Goes to the page navigation given by the model; if pageNaviId was not an
                    // integer it is -1.
                    eqAction = new EQGotoPageNaviAction(1, frameId,
                            pageNaviId);
                    if (model.isAddToStackDirect) {
                        eqAction.setAddToStackDirect(true);
                    }
                    break;
                }
                case 2334:
                    int naviId = -1;
                    // Maps pageNaviId to the value sent as a type 40 param, for example 2367 gives
                    // 4082. Unlisted ids leave naviId at -1, which is still sent.
                    switch (pageNaviId) {
                        case 2366:
                            naviId = 4081;
                            break;
                        case 2367:
                            naviId = 4082;
                            break;
                        case 2368:
                            naviId = 5008;
                            break;
                        default:
                            break;
                    }
                    eqAction = new EQGotoPageNaviAction(1, frameId,
                            pageNaviId);
                    eqAction.setParam(new EQGotoParam(40, naviId));
                    if (model.isAddToStackDirect) {
                        eqAction.setAddToStackDirect(true);
                    }
                    break;
                case 2729: {
                    eqAction = new EQGotoFrameAction(1, frameId);
                    EQParam modelParam = new EQGotoParam(37, null);
                    // The whole model is passed as the value of a type 37 param.
                    modelParam.setValue(model);
                    eqAction.setParam(modelParam);
                    break;
                }
                case 3851: {
                    // Without a trade login, frame 4037 is opened with 3851 as a type 5 param, off
                    // the UI thread. The break leaves eqAction null, so nothing further is
                    // dispatched.
                    if (!isTradeLogined()) {
                        EQGotoFrameAction action2 = new EQGotoFrameAction(0,
                                4037);
                        action2.setParam(new EQGotoParam(5,
                                3851));
                        action2.setRunningInUIThread(false);
                        HqCoreUtils.gotoAction(action2);
                        break;
                    }
                    eqAction = new EQGotoFrameAction(0, 3851);
                    HqCoreUtils.gotoAction(eqAction);
                    return true;
                }
                case 5041: {
                    if (url == null) {
                        return false;
                    }
                    // Without a required trade login, frame 2602 opens instead of 5041.
                    if (model.needLoginFirst && !isTradeLogined()) {
                        eqAction = new EQGotoFrameAction(1, 2602);
                        break;
                    }
                    eqAction = new EQGotoFrameAction(1, frameId);
                    break;
                }
                default: {
                    // 需要先登录时，先跳转到登录页，登录后再进入目标页面
                    if (model.needLoginFirst && !isTradeLogined()) {
                        // With the router enabled, the destination frame is requested directly. An
                        // integer pageNaviId becomes the path id, with the frame as the fragment
                        // id.
                        if (HxPropertyUtils.getFunctionProperty().useRouter) {
                            if (RegexUtils.isInteger(model.pageNaviId)) {
                                HXRouterHelper.newFrameRequest(
                                        activity)
                                        .setPathId(Integer.parseInt(model.pageNaviId))
                                        .setFragmentId(frameId)
                                        .navigation();
                            } else {
                                HXRouterHelper.newFrameRequest(
                                        activity)
                                        .setPathId(frameId)
                                        .navigation();

                            }
                        } else {
                            EQAction pageRedirectAction = new EQGotoFrameAction(1, loginPageId);
                            EQParam pageRedirectParam = null;
                            if (RegexUtils.isInteger(model.pageNaviId)) {
                                // The target page-navi action is wrapped in a type 53 param so the
                                // login page can redirect to it afterwards.
                                EQAction redirectTargetAction = new EQGotoPageNaviAction(1, Integer.valueOf(model.pageNaviId), frameId);
                                pageRedirectParam = new EQParam(53, redirectTargetAction);
                            } else {
                                // Without an integer pageNaviId, only the frame id is passed to
                                // the login page as a type 5 param.
                                pageRedirectParam = new EQGotoParam(5, frameId);
                            }
                            pageRedirectAction.setParam(pageRedirectParam);
                            HqCoreUtils.gotoAction(pageRedirectAction);
                        }
                        return true;
                    }

                    eqAction = new EQGotoFrameAction(1, frameId);
                    if (!TextUtils.isEmpty(stockCode)) {
                        // A blank stock name, or frame 2205, switches to an
                        // EQGotoUnknownFrameAction carrying the market id. Force-new flags are
                        // applied only to that replacement action.
                        if (stockName == null || "".equals(stockName.trim()) || frameId == 2205) {
                            eqAction = new EQGotoUnknownFrameAction(1, frameId,
                                    (byte) 1, stockMarketId);
                            if (model.mIsForceNew) {
                                eqAction.setAddToStackDirect(true);
                                eqAction.setReplaceOld(true);
                                eqAction.setForceCreateNewPage(true);
                            }
                        }
                        hasStockCode = true;
                    } else {
                        // The defaults only fill the stock info; hasStockCode stays false, so they
                        // are attached only for frames that HqCoreUtils lists.
                        stockCode = DEFAULT_STOCK_CODE;
                        stockName = DEFAULT_STOCK_NAME;
                        stockMarketId = DEFAULT_MARKET_ID;
                    }
                    // 获取技术指标id，未指定时使用默认指标
                    int techId = 7136;
                    // tech overrides 7136 only when it is an integer string; null from
                    // jumpComponentByModel keeps 7136.
                    if (RegexUtils.isInteger(tech)) {
                        techId = Integer.parseInt(tech);
                    }
                    EQLookedStockInfo lookStock = new EQLookedStockInfo(stockCode, stockName, stockMarketId, 1);
                    EQTechStockInfo techStck = buildTechStockInfo(lookStock, techId);
                    techStck.setMoreParams(model.getMoreParams());
                    EQGotoParam jumpParam = new EQGotoParam(21, techStck);
                    // The stock param is attached when the frame is in either HqCoreUtils
                    // collection or the model supplied a stock code.
                    if (HqCoreUtils.isFrameIdInList(frameId) || HqCoreUtils.isFrameIdInSet(frameId) || hasStockCode) {
                        eqAction.setParam(jumpParam);
                    }
                    final IHXUiManager uiManager = getUiManager();
                    final boolean isSpecialUiManager = isSpecialUiManager();
                    // For frame 2205 under a type 2 UI manager, when the page is not yet in the
                    // stack, going back returns to the last tab.
                    if (frameId == 2205) {
                        if (isSpecialUiManager) {
                            if ((uiManager != null && !uiManager.isPageInStack(frameId))) {
                                eqAction.isGoback2LastTab = true;
                            }
                        }
                    }
                    break;
                }
            }
            // For frames 2216 and 3008, the instanceof test also screens out a null action. Under
            // a type 2 UI manager, when the page is not in the stack, the action both returns to
            // the last tab and pushes the current page.
            if (isSpecialFrame(frameId)) {
                if (eqAction instanceof EQGotoFrameAction) {
                    final IHXUiManager uiManager = getUiManager();
                    if (isSpecialUiManager() && (uiManager != null && !uiManager.isPageInStack(frameId))) {
                        eqAction.isGoback2LastTab = true;
                        eqAction.isPushNowPage = true;
                    }
                }
            }
            // Cases that dispatched themselves or only opened the login activity leave eqAction
            // null, so nothing is sent twice.
            if (eqAction != null) {
                HqCoreUtils.gotoAction(eqAction);
            }
            return true;
        }
        // Reached only when the mapped frameid is not an integer.
        return false;
    }

    /**
     * 根据MDataModel的action类型进行跳转：
     * 10 页面跳转，30/50 打开网页链接，40 打开外部应用
     *
     * @param model
     */
    public static void jumpComponentByModel(MDataModel model) {
        if (model == null) {
            return;
        }
        String action = model.action;
        // Null or empty action codes are ignored silently, and so is an unknown code's navigation,
        // which is only logged.
        if (action == null || "".equals(action)) {
            return;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        if ("10".equals(action)) {
            String frameid = model.frameid;
            if (frameid == null || "".equals(frameid)) {
                return;
            }
            // Page jumps use the default tech id and pass no activity, which matters only for the
            // router login path.
            jumpByModel(model, null, null);
        } else if ("30".equals(action) || "50".equals(action)) {
            String url = model.url;
            if (url != null && !"".equals(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // A missing or finishing top activity drops the view intent without reporting it.
                if (topActivity != null && !topActivity.isFinishing()) {
                    topActivity.startActivity(intent);
                }
            }
        } else if ("40".equals(action)) {
            String packageName = model.packageName;
            String className = model.className;
            if (topActivity == null || topActivity.isFinishing()) {
                return;
            }
            // State 2 starts the named component explicitly, and state 1 starts the package's
            // launch intent. Any other state only logs that the app is not installed.
            int intentActivityState = ActivityUtils.hasIntentActivity(packageName, className);
            if (intentActivityState == 2) {
                ComponentName componentName = new ComponentName(packageName, className);
                Intent intent = new Intent();
                intent.setComponent(componentName);
                // setFlags replaces all flags on the intent, leaving only
                // FLAG_ACTIVITY_NO_USER_ACTION.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                topActivity.startActivity(intent);
            } else if (intentActivityState == 1) {
                Intent launchIntent = topActivity.getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                topActivity.startActivity(launchIntent);
            } else {
                Logger.info(TAG, "jumpCompentByModel---------------> no install the App!!!!!!!");
            }
        } else {
            Logger.error(TAG, "jumpCompentByModel---------------> invalid protocol!!!!!!!!");
        }
    }

    /**
     * 创建技术股票信息
     *
     * @param lookedStock
     * @param tech        技术指标id
     */
    public static EQTechStockInfo buildTechStockInfo(EQLookedStockInfo lookedStock, int tech) {
        // The name, code and market are copied from the looked stock into the new info.
        EQTechStockInfo info = new EQTechStockInfo(lookedStock.stockName,
                lookedStock.stockCode, lookedStock.market);
        // Tech ids 100 to 103 select a page navigation under 1559, for example 101 gives (1559,
        // 1277). Any other id, such as the default 7136, is stored with setTech.
        switch (tech) {
            case 100: {
                info.setPageNavi(1559,
                        2813);
                break;
            }
            case 101: {
                info.setPageNavi(1559,
                        1277);
                break;
            }
            case 102: {
                info.setPageNavi(1559,
                        1214);
                break;
            }
            case 103: {
                info.setPageNavi(1559,
                        2246);
                break;
            }
            default: {
                info.setTech(tech);
                break;
            }
        }
        return info;
    }
}
