/*
 * Static helpers for the quote screens, with no instances or constructor use. Request sending and
 * cancelling all go through one connection service looked up when the class loads, and each of
 * those calls does nothing when that service is absent. Page, activity and title-bar lookups start
 * from the router's UI manager service and its current UI manager, returning null or -1 when a
 * link is missing. Title label lists are stored in HQRuntimeData in a slot chosen by the current
 * stack depth, plus an extra slot and a backup slot. Navigation actions are optionally rewritten,
 * then dispatched by class type to HXRouterHelper; the rest are configuration flags, validators
 * and id tables.
 */
package com.evtanix.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.evtanix.android.framework.provider.ui.IHXPageView;
import com.evtanix.android.framework.provider.ui.IHXTitleBar;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.app.QsConfigService;
import com.evtanix.android.hangqing.service.content.HQContext;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.frameswitch.FrameSwitchService;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.hangqing.service.wtauth.AccountDataService;
import com.evtanix.android.hangqing.service.wtauth.account.WtAccountData;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoActivityAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQLookedStockInfo;
import com.evtanix.app.event.struct.EQTechStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.ObjectUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.realdata.RTStockInfo;
import com.evtanix.middleware.data.realdata.RealDataManager;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 核心工具类
 */
public class HqCoreUtils {

    /**
     * Value 20000, passed to setTimeout only by the builder-based sendRequest variants and
     * sendRequestWithBackground; the other send paths set no timeout here.
     */
    public static final int REQUEST_TIMEOUT = 20 * 1000;

    /**
     * stopRequest2 sends this id to cancelSpecialFrameRequest, which stops it through
     * buildSpecial() instead of the normal build() path.
     */
    public static final int SPECIAL_FRAME_ID = 9001;

    /**
     * Resolved once at class initialisation. Every request and cancel method copies it into a
     * local and checks it for null, so if the lookup yields null, all of them silently do nothing
     * for the life of the process.
     */
    public static final IConnectionService CONNECTION_SERVICE = Router.getService(IConnectionService.class, "ConnectionService");

    // Whether the list request is left to the framework; a page that sends its list request itself sets it false.
    private static boolean listRequestFlag = true;

    public static void setListRequestFlag(boolean flag) {
        listRequestFlag = flag;
    }

    // Loading state of the current page's request (a client clears it once its request is out),
    // whether the page's request was already sent, and whether the app is exiting.
    private static boolean loading;
    private static boolean requestSent;
    /**
     * Volatile, so a value written on one thread is visible to isExiting callers on other threads
     * without extra locking.
     */
    private static volatile boolean exiting;

    public static void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    public static void setRequestSent(boolean sent) {
        requestSent = sent;
    }

    public static void setExiting(boolean isExiting) {
        exiting = isExiting;
    }

    public static boolean isExiting() {
        return exiting;
    }

    /**
     * 判断用户是否登录了wt
     *
     * @return
     */
    public static boolean hasWtAccountLogin() {
        // A login counts whenever the account service reports a current account object; none of
        // its fields are inspected.
        WtAccountData curWtAccountData = HQRuntime.INSTANCE.getHQService(AccountDataService.class).getCurWtAccountData();
        if(curWtAccountData != null){
            return true;
        }
        return false;
    }
    //--------------------- return String------------------------------//

    /**
     * 获取用户当前登录的交易账号
     *
     * @return
     */
    public static String getCurAccount() {
        // Null means no current trading account, the same condition under which hasWtAccountLogin
        // returns false.
        WtAccountData curWtAccountData = HQRuntime.INSTANCE.getHQService(AccountDataService.class).getCurWtAccountData();
        if (curWtAccountData != null) {
            return curWtAccountData.getAccount();
        }
        return null;
    }

    // 以下开关直接读取核心配置
    public static boolean isSupportOTC(){
        // These switches are read from the core property object on each call; nothing is cached in
        // this class.
        return HqCorePropertyUtils.getProperty().supportOtc;
    }

    public static boolean isSupportOTCInfo(){
        return HqCorePropertyUtils.getProperty().supportOtcInfo;
    }

    public static boolean isSupportOTCStock(){
        return HqCorePropertyUtils.getProperty().supportOtcStock;
    }
    /**
     * 清空备份的标题信息
     */
    public static void resetTitleLabelList() {
        // After this, getDefaultTitleLabelList returns null until refreshTitleLabelList stores a
        // new backup.
        HQRuntimeData.getInstance().setBackupTitleLabelList((TitleLabelListStruct) null);
    }

    /**
     * 停止本页面请求
     */
    public static void stopCurrentPageRequest() {
        // -1 is the no-page sentinel from getCurPageId, so without a current page nothing is
        // stopped.
        int currentPageId = getCurPageId();
        if(currentPageId != -1){
            stopRequest2(currentPageId);
        }
    }

    /**
     * 按pageId初始化请求
     * @param pageId
     */
    public static void sendPageRequest(int pageId) {
        RequestUtils.initRequestEmitter(pageId);
    }

    /**
     * 获取当前页面id
     * @return
     */
    public static int getCurPageId() {
        // -1 covers both a missing UI manager and a manager with no current page; getCurPage is
        // resolved again for the id.
        if(getCurPage() == null){
            return -1;
        }
        return getCurPage().getId();
    }

    /**
     * Alias with identical behaviour, kept alongside getCurPageId.
     */
    public static int getCurrentPageId() {
        return getCurPageId();
    }

    /**
     * 当前页面(帧)id，无当前页面时为-1
     */
    public static int getCurrentFrameId() {
        // Taken from HXUIManagerHelper's current controller, a different source from getCurPageId,
        // which reads the current page of the UI manager.
        return HXUIManagerHelper.INSTANCE.getCurrentControllerId();
    }

    public static HXUIController getCurrentUiController() {
        return HXUIManagerHelper.INSTANCE.getCurrentController();
    }

    /**
     * 当前栈深度对应的股票循环列表
     */
    public static TitleLabelListStruct getTitleLabelList() {
        // Same depth-based lookup as getCurrentTitleLabelList, so depths other than 0, 1 and 2
        // give null.
        return getCurrentTitleLabelList();
    }

    public static boolean isPortraitMode() {
        return ScreenUtils.isPortrait();
    }

    /**
     * 行情核心开关A（配置项 hqCoreFlagOn）：开启时新三板、北交所市场按其专用样式展示
     */
    public static boolean isCorePropertyFlagA() {
        return HqCorePropertyUtils.getProperty().hqCoreFlagOn;
    }

    /**
     * 行情核心开关B（hqCoreFlagBOn，属性文件中无对应配置项，默认关闭）
     */
    public static boolean isCorePropertyFlagB() {
        return HqCorePropertyUtils.getProperty().hqCoreFlagBOn;
    }

    /**
     * 行情核心开关C（hqCoreFlagCOn，属性文件中无对应配置项，默认关闭）
     */
    public static boolean isCorePropertyFlagC() {
        return HqCorePropertyUtils.getProperty().hqCoreFlagCOn;
    }

    /**
     * 三板是否独立模式（配置 is_sanban_independent_mode）：独立模式下三板股票按三板专用tab和成分股配置展示
     */
    public static boolean isSanBanIndependentMode() {
        // This and the following resource flags are read from the application context's resources
        // on every call, with no caching here.
        return Utils.getContext().getResources().getBoolean(R.bool.is_sanban_independent_mode);
    }

    /**
     * 是否关闭长辈版布局（配置 is_elder_layout_disabled）：关闭时行情头部始终使用标准布局
     */
    public static boolean isElderLayoutDisabled() {
        return Utils.getContext().getResources().getBoolean(R.bool.is_elder_layout_disabled);
    }

    /**
     * 是否关闭个股涨停表格（配置 is_limit_up_table_disabled）：关闭时沪深A股行情表不进入涨停表模式
     */
    public static boolean isLimitUpTableDisabled() {
        return Utils.getContext().getResources().getBoolean(R.bool.is_limit_up_table_disabled);
    }

    /**
     * 是否香港版（配置 is_hongkong_edition）
     */
    public static boolean isHongKongEdition() {
        return Utils.getContext().getResources().getBoolean(R.bool.is_hongkong_edition);
    }

    /**
     * 是否国际版（配置 is_international_edition）
     */
    public static boolean isInternationalEdition() {
        return Utils.getContext().getResources().getBoolean(R.bool.is_international_edition);
    }

    /**
     * 行情精简模式（配置 is_hq_compact_mode）：开启时沪深市场头部统一用1269页请求、沪深A股用精简标题栏
     */
    public static boolean isCompactMode() {
        return Utils.getContext().getResources().getBoolean(R.bool.is_hq_compact_mode);
    }

    /**
     * 扩展代码模式（配置 is_hq_extended_id_mode）：开启时列表按扩展名称/代码/市场字段(35354/35350/35353)保存股票循环列表
     */
    public static boolean isExtendedIdMode() {
        return Utils.getContext().getResources().getBoolean(R.bool.is_hq_extended_id_mode);
    }

    /**
     * 当前页面是否使用扩展代码字段（配置 is_hq_extended_id_page）
     */
    public static boolean isExtendedIdPage() {
        return Utils.getContext().getResources().getBoolean(R.bool.is_hq_extended_id_page);
    }

    /**
     * 行情组件是否使用透明背景（配置 is_hq_transparent_background）：透明时组件不铺白色底
     */
    public static boolean useTransparentBackground() {
        return Utils.getContext().getResources().getBoolean(R.bool.is_hq_transparent_background);
    }

    /**
     * 分时头部是否按系统默认方式处理触摸（配置 is_headline_default_touch）：开启时不做竞价说明跳转
     */
    public static boolean shouldUseDefaultTouch() {
        return Utils.getContext().getResources().getBoolean(R.bool.is_headline_default_touch);
    }

    /** Whether the next requests show the loading progress; a background request turns it off. */
    public static volatile boolean showProgress = true;

    /**
     * The field is public, so it can also be written directly; this setter and isShowProgress act
     * on the same volatile value.
     */
    public static void setShowProgress(boolean show) {
        showProgress = show;
    }

    public static boolean isShowProgress() {
        return showProgress;
    }

    /**
     * K线买卖点是否开启（配置项）
     */
    public static boolean isKbsPointSupported() {
        return HqCorePropertyUtils.getProperty().supportBsPoint;
    }

    /**
     * K线画线功能是否开放；本版本未开放，与横屏底栏 LandCurvePageBottomBar.isDrawLineEnabled 一致
     */
    public static boolean isDrawLineEnabled() {
        // Hard-coded; no configuration is consulted.
        return false;
    }

    /**
     * 副图是否按固定窗口显示（配置项 fixedTechLayout）
     */
    public static boolean isFixedWindowEnabled() {
        return HqCorePropertyUtils.getProperty().fixedTechLayout;
    }

    /**
     * 横屏历史分时离开窗口时是否保留分时单元（配置项 landHistoryFenshi）
     */
    public static boolean isRetainOnDetach() {
        return HqCorePropertyUtils.getProperty().landHistoryFenshi;
    }

    /**
     * Same path as gotoAction, including the frame rewrite in adjustGotoFrameAction.
     */
    public static void executeAction(EQAction action) {
        gotoAction(action);
    }

    /**
     * 停止指定的请求
     */
    public static void stopRequest2(int pageId) {
        // The special id is handled before the -1 check, so 9001 always goes to the special cancel
        // path even though it is not in the menu node check below.
        if(pageId == SPECIAL_FRAME_ID){
            cancelSpecialFrameRequest();
            return;
        }
        if(pageId == -1){
            return;
        }

        IConnectionService c = CONNECTION_SERVICE;
        // A request is stopped only when the UI manager service lists pageId among its menu nodes
        // for 3995; other page ids leave their requests running.
        if (c != null && getUiManagerService().isInEQMenuNodeList(pageId, 3995)) {
            c.getRequestEmitter().build().setFrameId(pageId).stopRequest();
        }
    }

    /**
     * 取消所有请求
     */
    public static void cancelAllRequests() {
        IConnectionService c = CONNECTION_SERVICE;
        if (c != null) {
            // Uses the direct emitter's cancelAll rather than stopping per frame.
            c.getRequestEmitter().direct().cancelAll();
        }
    }

    /**
     * 取消SPECIAL_FRAME_ID对应的请求
     */
    public static void cancelSpecialFrameRequest() {
        IConnectionService c = CONNECTION_SERVICE;
        if (c != null) {
            c.getRequestEmitter().buildSpecial().setFrameId(SPECIAL_FRAME_ID).stopRequest();
        }
    }

    /**
     * 根据pageId，模式ID，实例ID直接发送请求
     * @param frameid
     * @param pageid
     * @param instanceid
     * @param sendStr
     */
    @Deprecated
    public static void sendRequestDirect(int frameid, int pageid, int instanceid, String sendStr) {
        IConnectionService c = CONNECTION_SERVICE;
        if (c != null) {
            // Deprecated direct path; sendRequest with the same four arguments goes through
            // build().requestWithText instead.
            c.getRequestEmitter().direct().requestDirect(frameid, pageid, instanceid, sendStr);
        }
    }
    /**
     * 直接发送请求
     *
     * @param frameid
     * @param pageid
     * @param instanceid
     * @param sendStr
     */
    public static void sendRequest(int frameid, int pageid, int instanceid, String sendStr) {
        IConnectionService c = CONNECTION_SERVICE;
        if (c != null) {
            c.getRequestEmitter().build().requestWithText(frameid, pageid, instanceid, sendStr);
        }
    }
    /**
     * 不带请求参数的请求
     */
    public static void sendRequest(int frameid, int pageid, int instanceid) {
        // An empty string stands in for the missing request text, so this is the four-argument
        // build().requestWithText call.
        sendRequest(frameid, pageid, instanceid, "");
    }

    /**
     * 请求超时时间为REQUEST_TIMEOUT
     *
     * 后台请求设置isBackgound为true
     */
    public static void sendRequest(int frameId, int requsetPageId, int instanceId, int reqType, String requestStr, boolean isBackgound, boolean isAutoRequest) {
        IConnectionService c = CONNECTION_SERVICE;
        if (c != null) {
            // Every setting of the request is taken from the arguments except the timeout, which
            // is always REQUEST_TIMEOUT.
            c.getRequestEmitter().build().setFrameId(frameId).setPageId(requsetPageId).setInstanceId(instanceId).setRequestText(requestStr).setRequestInBackground(isBackgound).setAutoRequest(isAutoRequest).setRequestType(reqType).setTimeout(REQUEST_TIMEOUT).request();
        }
    }

    public static void sendRequestWithBackground(int frameId, int requsetPageId, int instanceId, String requestStr, boolean isBackgound) {
        IConnectionService c = CONNECTION_SERVICE;
        if (c != null) {
            // Compared with the seven-argument sendRequest, the request type is fixed at 65536,
            // auto request is off and force request is on; only this method sets force request.
            c.getRequestEmitter().build().setFrameId(frameId).setPageId(requsetPageId).setInstanceId(instanceId).setRequestText(requestStr).setRequestInBackground(isBackgound).setRequestType(65536).setAutoRequest(false).setForceRequest(true).setTimeout(REQUEST_TIMEOUT).request();
        }
    }

    /**
     * 以默认请求类型发送, 非自动请求
     *
     * @param frameId
     * @param requsetPageId
     * @param instanceId
     * @param requestStr
     * @param isBackgound
     */
    public static void sendRequest(int frameId, int requsetPageId, int instanceId, String requestStr, boolean isBackgound) {
        // Caller chooses background; the type is always 65536 and the request is never automatic.
        sendRequest(frameId, requsetPageId, instanceId, 65536, requestStr, isBackgound, false);
    }

    /**
     * 指定请求类型的后台请求, 非自动请求
     *
     * @param frameId
     * @param requsetPageId
     * @param instanceId
     * @param reqType
     * @param requestStr
     */
    public static void sendRequest(int frameId, int requsetPageId, int instanceId, int reqType, String requestStr) {
        // Always a background, non-automatic request with the caller's type.
        sendRequest(frameId, requsetPageId, instanceId, reqType, requestStr, true, false);
    }

    public static void sendRequest2(int frameId, int reqPageId, int instanceId, String requestStr) {
        // Equivalent to the five-argument sendRequest with isBackgound true, or the reqType
        // overload with 65536.
        sendRequest(frameId, reqPageId, instanceId, 65536, requestStr, true, false);
    }

    public static void sendRequestById(boolean isBackgound, int strId, boolean isRegisterBg) {
        IConnectionService c = CONNECTION_SERVICE;
        if (c != null) {
            // Submits by request id through the direct emitter; isRegisterBg is passed to
            // setWithoutRequestText, not to the background setting.
            c.getRequestEmitter().direct().setRequestId(strId).setRequestInBackground(isBackgound).setWithoutRequestText(isRegisterBg).submit();
        }
    }

    /**
     * 仅仅注册行情
     *
     * @param frameId
     * @param pageId
     * @param instanceId
     */
    public static void sendStockDdfRequest(int frameId, int pageId, int instanceId) {
        IConnectionService c = CONNECTION_SERVICE;
        if (c != null) {
            // Only the real-data request is built; no request text is sent.
            c.getRequestEmitter().build().requestRealData(frameId, pageId, instanceId);
        }
    }

    public static void sendStockRequest(int frameId, int pageId, int instanceId,
                                        String requestStr, boolean isBackgound, boolean isAutoRequest,
                                        int[] curIndex, List<EQBasicStockInfo> cbasStockInfoList,
                                        int reqType) {
        // Stocks are registered with RealDataManager before the request is emitted, so the
        // registration for instanceId is already in place when the request goes out. A null list
        // reaches registerStocks as null, and null entries are dropped.
        RealDataManager.getInstance().registerStocks(instanceId, toRTStockInfoList(cbasStockInfoList), curIndex, reqType);
        sendRequest(frameId, pageId, instanceId, 65536, requestStr, isBackgound, isAutoRequest);
    }

    public static void sendStockRequest(int frameid, int pageid, int instanceid,
                                        String sendStr, int[] curIndex,
                                        List<EQBasicStockInfo> cbasStockInfoList,
                                        int reqType) {
        RealDataManager.getInstance().registerStocks(instanceid, toRTStockInfoList(cbasStockInfoList), curIndex, reqType);
        // Unlike the overload above, the send goes through the four-argument requestWithText path,
        // so no timeout, background or type is set here.
        sendRequest(frameid, pageid, instanceid, sendStr);
    }

    /**
     * 清除数据
     *
     * @param instanceId
     */
    public static void removeInstanceData(int instanceId) {
        // Clears the instance in both RealDataManager and QueueManagement; clearing only one would
        // leave the other holding data for an instance that is gone.
        RealDataManager.getInstance().clearInstanceData(instanceId);
        QueueManagement.getInstance().remove(instanceId);
    }

    /**
     * 清除注册信息
     */
    public static void clearRequestCache() {
        // Despite the name, the work is done by RequestUtils.sendPendingRequest.
        RequestUtils.sendPendingRequest();
    }

    /**
     * 注销网络客户端对应实例的数据
     *
     * @param netWorkClinet
     */
    public static void unregisterNetworkClient(NetWorkClinet netWorkClinet) {
        try {
            // The instance id is looked up in QueueManagement; if that lookup throws
            // QueueFullException, the trace is printed and no instance data is removed.
            removeInstanceData(QueueManagement.getInstance().getInstanceId(netWorkClinet));
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
    }

    public static void cancelRequestByInstance(Integer instanceId) {
        IConnectionService c = CONNECTION_SERVICE;
        if (c != null) {
            c.getRequestEmitter().direct().cancelInstanceRequest(instanceId);
        }
    }

    /**
     * 取消指定frameId、pageId、instanceId的请求
     */
    public static void cancelRequest(int frameId, int pageId, int instanceId) {
        IConnectionService c = CONNECTION_SERVICE;
        if (c != null) {
            c.getRequestEmitter().direct().cancelRequest(frameId, pageId, instanceId);
        }
    }

    public static void cancelRequest(int frameId,int instanceId){
        IConnectionService c = CONNECTION_SERVICE;
        if (c != null) {
            // pageId传-1, 取消该instanceId的请求
            c.getRequestEmitter().direct().cancelRequest(frameId, -1, instanceId);
        }
    }


    /**
     * 发送后台请求
     * @param isBackground
     */
    public static void sendBackgroundRequest(boolean isBackground) {
        IConnectionService c = CONNECTION_SERVICE;
        if (c != null) {
            // Only the background flag is set on the built request before submit; frame, page,
            // instance and text are left at the builder's defaults.
            c.getRequestEmitter().build().setRequestInBackground(isBackground).submit();
        }
    }

    /**
     * 判断frameId是否为2370、2372、2373之一
     *
     * @param frameId
     * @return
     */
    public static boolean isSpecifiedFrameId(String frameId) {
        // Exact string comparison: "2372" matches, while "02372" or " 2372" does not.
        if (frameId == null) {
            return false;
        }
        return TextUtils.equals(frameId, "2370") || TextUtils.equals(frameId, "2372")
                || TextUtils.equals(frameId, "2373");
    }

    //--------------------- return UI------------------------------//

    /**
     * 获取界面管理类
     *
     * @return
     */
    public static IHXUiManager getCurUiManager2() {
        // The router is queried twice, once for the null check and once for the call.
        if(getUiManagerService() != null){
            return getUiManagerService().getCurUiManager();
        }
        return null;
    }

    /**
     * 获取当前打开页面的控件view
     *
     * @return
     */
    public static ViewGroup getPageViewGroup() {
        IHXPageView hxPageView = getCurrentPageView();
        if (hxPageView == null) {
            return null;
        }
        // The page's content view is cast to ViewGroup, so it must be one; null is returned only
        // when there is no current page view.
        return (ViewGroup) hxPageView.getContentView();
    }

    public static IHXUiManagerService getUiManagerService() {
        // Router lookup on every call; nothing is cached here.
        return Router.getService(IHXUiManagerService.class);
    }

    public static IHXPageView getCurrentPageView() {
        IHXUiManager currentUiManager = getCurUiManager2();
        // Both the UI manager and its view handler must exist; either missing gives null.
        if (currentUiManager != null && currentUiManager.getViewHandler() != null) {
            return currentUiManager.getViewHandler().getHxPageView();
        }
        return null;
    }

    /**
     * 动态传过来的label信息
     *
     * @return
     */
    public static TitleLabelListStruct getTitleLabelListStruct() {
        // Returns the extra slot that setTitleLabelList writes and clearDefaultTitleLabelList
        // clears.
        return HQRuntimeData.getInstance().getExtraTitleLabelList();
    }

    public static QsConfigService getQsConfigService(){
        return HQRuntime.INSTANCE.getHQService(QsConfigService.class);
    }

    /**
     * 获取标题栏
     *
     * @return
     */
    public static IHXTitleBar getTitleBar() {
        // Null whenever getCurrentPageView is null; otherwise whatever the page view returns as
        // its title bar.
        IHXPageView pageView = HqCoreUtils.getCurrentPageView();

        if (pageView == null) {
            return null;
        }
        return pageView.getTitleBar();
    }

    /**
     * 根据stackDepth获取labelsStruct
     * @return
     */
    public static TitleLabelListStruct getCurrentTitleLabelList() {
        // Depth 0 reads the Dde list, 1 the Hq list and 2 the Zx list. Any other depth, including
        // 5, returns null, even though saveTitleLabelList writes depth 5 into the Hq list.
        IHXUiManager curUiManager = getCurUiManager2();
        if(curUiManager != null){
            int stackDepth = curUiManager.getStackDepth();
            if (stackDepth == 0) {
                return HQRuntimeData.getInstance().getDdeTitleLabelList();
            } else if (stackDepth == 1) {
                return HQRuntimeData.getInstance().getHqTitleLabelList();
            } else if (stackDepth == 2) {
                return HQRuntimeData.getInstance().getZxTitleLabelList();
            }
        }
        return null;
    }

    /**
     * 保存label
     *
     * @param titleLabelListStruct
     */
    public static void saveTitleLabelList(TitleLabelListStruct titleLabelListStruct) {
        // The per-depth slot is chosen as in getCurrentTitleLabelList, plus depth 5, which shares
        // the Hq slot with depth 1. Other depths, or no UI manager, store nothing per depth.
        IHXUiManager curUiManager = getCurUiManager2();
        if (curUiManager != null) {
            int stackDepth = curUiManager.getStackDepth();
            switch (stackDepth) {
                case 0:
                    HQRuntimeData.getInstance().setDdeTitleLabelList(titleLabelListStruct);
                    break;
                case 1:
                    HQRuntimeData.getInstance().setHqTitleLabelList(titleLabelListStruct);
                    break;
                case 2:
                    HQRuntimeData.getInstance().setZxTitleLabelList(titleLabelListStruct);
                    break;
                case 5:
                    HQRuntimeData.getInstance().setHqTitleLabelList(titleLabelListStruct);
                    break;
            }
        }
        // The extra slot gets a clone rather than the same object, and this happens even without a
        // UI manager. A null argument clears the per-depth slot but leaves the extra slot
        // unchanged.
        if (titleLabelListStruct != null) {
            setTitleLabelList(titleLabelListStruct.clone());
        }
    }

    /**
     * 记录标题栏label
     * @param titleLabelListStruct
     */
    public static void setTitleLabelList(TitleLabelListStruct titleLabelListStruct) {
        HQRuntimeData.getInstance().setExtraTitleLabelList(titleLabelListStruct);
    }



    /**
     * Backup slot, filled by refreshTitleLabelList and cleared by resetTitleLabelList.
     */
    public static TitleLabelListStruct getDefaultTitleLabelList() {
        return HQRuntimeData.getInstance().getBackupTitleLabelList();
    }

    /**
     * 用当前的label刷新默认的label
     */
    public static void refreshTitleLabelList() {
        // Stores the current depth's list object itself, not a clone, so later changes to that
        // object also show through the backup. A depth outside 0 to 2 stores null.
        HQRuntimeData.getInstance().setBackupTitleLabelList(getCurrentTitleLabelList());
    }

    /**
     * 清除记录的label
     */
    public static void clearDefaultTitleLabelList() {
        // Despite the name, this clears the extra slot read by getTitleLabelListStruct; the backup
        // slot is left as is.
        HQRuntimeData.getInstance().setExtraTitleLabelList((TitleLabelListStruct)null);
    }

    //--------------------- return EQPageNode------------------------------//

    /**
     * 获取当前行情页面EQPageNode
     *
     * @return
     */
    public static EQPageNode getCurPageNode() {
        // Unlike the other getters here, the UI manager is dereferenced without a null check, so
        // callers need a current UI manager.
        return getCurUiManager2().getPageNode();
    }

    /**
     * 获取当前activity, 取不到时返回栈顶activity
     */
    public static Activity getCurActivity() {
        IHXUiManager curUiManager = getCurUiManager2();
        // Falls back to the top activity both when there is no UI manager and when the manager has
        // no activity.
        Activity curActivity = curUiManager != null ? curUiManager.getActivity() : null;
        if (curActivity == null) {
            return ActivityUtils.getTopActivity();
        }
        return curActivity;
    }

    /**
     * 获取当前页面
     *
     * @return
     */
    public static HXPage getCurPage() {
        IHXUiManager currentUiManager = getCurUiManager2();
        if(currentUiManager == null){
            return null;
        }
        // Null when there is no UI manager; otherwise the manager's current page, which may itself
        // be null.
        return currentUiManager.getCurrentPage();
    }
    //--------------------- 业务方法------------------------------//

    /**
     * 是否有交易的12权限
     *
     * @return
     */
    public static boolean hasPermission12() {
        // The permission is fixed at 12 and queried from HangQingAuthService.
        return HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).hasPermission(12);
    }

    /**
     * activityState是否不小于5
     *
     * @return
     */
    public static boolean isActivityStateAtLeast5() {
        // All four state checks return false when the UI manager service is missing, so false does
        // not tell that case apart from a low state.
        IHXUiManagerService service = getUiManagerService();
        if (service == null) {
            return false;
        }
        return service.getActivityState() >= 5;
    }

    public static boolean isActivityStateAtLeast7() {
        IHXUiManagerService service = getUiManagerService();
        if (service == null) {
            return false;
        }
        return service.getActivityState() >= 7;
    }

    /**
     * activityState是否等于5
     *
     * @return
     */
    public static boolean isActivityState5() {
        IHXUiManagerService service = getUiManagerService();
        if (service == null) {
            return false;
        }
        return service.getActivityState() == 5;
    }

    /**
     * activityState是否等于4
     *
     * @return
     */
    public static boolean isActivityState4() {
        IHXUiManagerService service = getUiManagerService();
        if (service == null) {
            return false;
        }
        return service.getActivityState() == 4;
    }

    /**
     * 判断当前topAcitvity是否正在销毁, 界面管理类或topActivity为空时也返回true
     * @return
     */
    public static boolean isTopActivityFinishing() {
        // Short-circuits in order, so isFinishing is reached only when both the UI manager and the
        // top activity exist.
        return ObjectUtils.isEmpty(getCurUiManager2())
            || ObjectUtils.isEmpty(ActivityUtils.getTopActivity())
            || ActivityUtils.getTopActivity().isFinishing();
    }

    public static boolean isUiTypeOne() {
        IHXUiManager cur = getCurUiManager2();
        if (cur == null) {
            return false;
        }
        // True only when the current manager's stack count is exactly 1; getTargetFrameId relies
        // on this through isPageTypeOne.
        return cur.getStackCount() == 1;
    }

    public static boolean isPageTypeOne() {
        return isUiTypeOne();
    }
    //--------------------- 跳转方法------------------------------//

    /**
     * 按action类型跳转
     *
     * @param action
     */
    @Deprecated
    public static void gotoAction(EQAction action) {

        // Runs first because it can rewrite the frame id and flags on the action object itself;
        // the caller's action stays changed afterwards.
        adjustGotoFrameAction(action);

        // Each case casts to the class expected for that type; class types other than 7501, 7502,
        // 7504, 7509 and 7510 are ignored.
        switch (action.getClassType()) {
            case 7501:
                EQGotoFrameAction eqGotoFrameAction = (EQGotoFrameAction) action;
                HXRouterHelper.newFrameRequest(Utils.getApp())
                        .withFrameId(eqGotoFrameAction.getGotoFrameId())
                        .withPageNaviFrameId(eqGotoFrameAction.getPageNaviFrameId())
                        .withReplaceOld(eqGotoFrameAction.isReplaceOld())
                        .withAddToStackDirect(eqGotoFrameAction.isAddToStackDirectEnabled())
                        .withForceUseCurrentStack(eqGotoFrameAction.isForceUseCurrentStack())
                        .withFinishSelf(eqGotoFrameAction.isFinishSelf())
                        .withGoback2LastTab(eqGotoFrameAction.isGoback2LastTab)
                        .withPushNowPage(eqGotoFrameAction.isPushNowPage)
                        .withParam(eqGotoFrameAction.getParam())
                        .navigation();
                break;
            case 7509:
                HXRouterHelper.newExitRequest(Utils.getApp()).navigation();
                break;
            case 7502:
                EQGotoActivityAction eqGotoActivityAction = (EQGotoActivityAction) action;
                // Activity navigation starts from the top activity; when there is none, the action
                // is dropped with no fallback.
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    HXRouterHelper.newActivityRequest(topActivity, eqGotoActivityAction.getActivityName())
                            .withParam(eqGotoActivityAction.getParam())
                            .navigation();
                }
                break;
            case 7504:
                HXRouterHelper.newBackRequest(Utils.getApp()).navigation();
                break;
            case 7510:
                EQGotoUnknownFrameAction unknownFrameAction = (EQGotoUnknownFrameAction) action;
                // Carries the same flags as the 7501 case, plus switch type and market id.
                HXRouterHelper.newUnknownRequest(Utils.getApp())
                        .withSwitchType(unknownFrameAction.getSwitchType())
                        .withMarketId(unknownFrameAction.getMarketId())
                        .withFrameId(unknownFrameAction.getGotoFrameId())
                        .withPageNaviFrameId(unknownFrameAction.getPageNaviFrameId())
                        .withReplaceOld(unknownFrameAction.isReplaceOld())
                        .withAddToStackDirect(unknownFrameAction.isAddToStackDirectEnabled())
                        .withForceUseCurrentStack(unknownFrameAction.isForceUseCurrentStack())
                        .withFinishSelf(unknownFrameAction.isFinishSelf())
                        .withGoback2LastTab(unknownFrameAction.isGoback2LastTab)
                        .withPushNowPage(unknownFrameAction.isPushNowPage)
                        .withParam(unknownFrameAction.getParam())
                        .navigation();
                break;
            default:
                break;
        }

    }

    /**
     * 竖屏旧版行情页在满足配置且非折叠屏展开时改为跳转2268, 并带上周期参数
     *
     * @param action
     */
    public static void adjustGotoFrameAction(EQAction action) {
        // Rewrites only when all three hold: the frame service calls the target a portrait legacy
        // quote, the redirect property is on, and the screen is not fold-expanded.
        if (action instanceof EQGotoFrameAction) {
            EQGotoFrameAction eqGotoFrameAction = (EQGotoFrameAction) action;
            int targetFrameId = eqGotoFrameAction.getGotoFrameId();

            HQContext instance = HQRuntime.INSTANCE;
            if (instance.getHQService(FrameSwitchService.class).isPortraitLegacyQuote(targetFrameId)
                    && HqCorePropertyUtils.getProperty().redirectPortraitLegacyQuote
                    && !instance.getHQService(AndroidSystemService.class).isScreenFoldExpand()) {
                eqGotoFrameAction.setGotoFrameId(2268);

                // The period is computed from the original target id saved before the rewrite;
                // computing it after would always see 2268. For example, an original target of
                // 2216 is in isFrameIdInSet and gives period 5, and any id outside that set gives
                // 20.
                setPeriodExtra(eqGotoFrameAction, targetFrameId);

                eqGotoFrameAction.setReplaceOld(true);
                eqGotoFrameAction.setAddToStackDirect(true);
            }
        }
    }


    public static void gotoDefaultActivity() {
        // Dispatch goes through gotoAction, so the case taken depends on the class type this
        // action reports.
        EQAction action = new EQGotoActivityAction(1, 0, false);
        action.setParam(new EQGotoParam(25,null));
        gotoAction(action);
    }


    //--------------------- 状态判断------------------------------//

    public static boolean isValidStockCode(String stockCode) {
        // Only the empty check trims: "  " fails, but " -- " passes because "null" and "--" are
        // compared untrimmed.
        return stockCode != null
                && !"".equals(stockCode.trim())
                && !"null".equals(stockCode)
                && !"--".equals(stockCode);
    }

    /**
     * 验证是否为有效的市场编号
     *
     * @param marketId
     * @return
     */
    public static boolean isValidMarketId(String marketId) {
        // Nothing is trimmed, so " -1" passes while "-1" does not.
        return !TextUtils.isEmpty(marketId) && !"-1".equals(marketId) && !"null".equals(marketId)
                && !"--".equals(marketId);
    }

    public static boolean isValidMarket(String market) {
        // isSupportedMarket never reads the stock code, so passing an empty one does not change
        // the result.
        return isSupportedMarket(market, "");
    }

    public static boolean isSupportedMarket(String market, String stockCode) {
        if (market == null || "".equals(market)) {
            return false;
        }
        // The supported-market array is read from resources on each call; an empty array rejects
        // every market.
        String[] marketsArray = Utils.getApp().getResources().getStringArray(R.array.hx_hangqing_stockprewarning_support_market);
        if (marketsArray.length == 0) {
            return false;
        }
        return StockMarketUtils.containsElement(marketsArray, market);
    }

    public static boolean isValidStockName(String stockName) {
        return !TextUtils.isEmpty(stockName) && !"-1".equals(stockName) && !"null".equals(stockName)
                && !"--".equals(stockName);
    }

    public static boolean isValidStockFlag(String stockFlag) {
        // After trimming, only a non-empty run of digits passes: " 12 " is valid, while "1a", "--"
        // and "" are not.
        return !TextUtils.isEmpty(stockFlag) && !"--".equals(stockFlag) && !""
                .equals(stockFlag.trim()) && stockFlag.trim()
                .matches("[0-9]+");
    }

    //--------------------- 工具方法------------------------------//

    /**
     * 将服务端下发的颜色转换为主题色
     * @param serColor
     * @param context
     * @return
     */
    public static int getThemeColor(int serColor, Context context){
        // A null context skips every mapping. Only the six listed server values are replaced by
        // theme colors; for example, -65536 yields the brand red resource. Any other value is
        // returned unchanged.
        if (context != null) {
            if (serColor == -1 || serColor == -16777216) {
                return ThemeManager.getColor(context, R.color.hx_hangqing_text_dark_color);
            } else if (serColor == -65536) {
                return ThemeManager.getColor(context, R.color.hk_us_v02_brand_color_red);
            } else if (serColor == -16711936) {
                return ThemeManager.getColor(context, R.color.hk_us_v02_brand_color_green);
            } else if (serColor == -172) {
                return ThemeManager.getColor(context, R.color.hx_hangqing_new_yellow);
            } else if (serColor == -16711681) {
                return ThemeManager.getColor(context, R.color.hx_hangqing_new_blue);
            } else if (serColor == -7829368) {
                return ThemeManager.getColor(context, R.color.hx_hangqing_text_gray_color);
            }
        }
        return serColor;
    }

    /**
     * A null list gives null, not an empty list. Null entries are skipped, so the result can be
     * shorter than the input, and each entry keeps only code and market.
     */
    public static List<RTStockInfo> toRTStockInfoList(List<EQBasicStockInfo> cbasInfoList) {
        if (cbasInfoList == null) {
            return null;
        }
        List<RTStockInfo> rtStockInfoList = new ArrayList<>(cbasInfoList.size());
        for (EQBasicStockInfo cbasInfo : cbasInfoList) {
            if (cbasInfo == null) {
                continue;
            }
            RTStockInfo rtStockInfo = new RTStockInfo(cbasInfo.mStockCode, cbasInfo.mMarket);
            rtStockInfoList.add(rtStockInfo);
        }
        return rtStockInfoList;
    }


    public static EQTechStockInfo toTechStockInfo(EQLookedStockInfo stockInfo, int techId){
        // stockInfo must be non-null. Tech ids 100 to 103 set a page navigation pair with 1559;
        // any other id is stored with setTech instead.
        EQTechStockInfo techStockInfo = new EQTechStockInfo(stockInfo.stockName, stockInfo.stockCode, stockInfo.market);

        switch (techId){
            case 100:
                techStockInfo.setPageNavi(1559, 2813);
                break;
            case 101:
                techStockInfo.setPageNavi(1559, 1277);
                break;
            case 102:
                techStockInfo.setPageNavi(1559, 1214);
                break;

            case 103:
                techStockInfo.setPageNavi(1559, 2246);
                break;
            default:
                techStockInfo.setTech(techId);
                break;
        }
        return techStockInfo;
    }

    /**
     * 根据股票所属市场、页面类型和原目标页面id计算实际跳转的页面id
     * 不支持的市场返回0
     * @param selectStock
     * @param desFrameID
     * @return
     */
    public static int getTargetFrameId(EQBasicStockInfo selectStock, int desFrameID){

        // With no stock the result is 0, the same value returned for an unsupported market.
        if(selectStock == null){
            return 0;
        }

        //先判断北证
        if(HqCoreUtils.isSupportOTC() && StockMarketUtils.isBjsStock33Or36Or37(selectStock)){
            if(HqCoreUtils.isPageTypeOne()){
                return 2226;
            }else {
                return 2225;
            }
        }else if (StockMarketUtils.isMarketInP0List(selectStock.mMarket)){
            if(HqCoreUtils.isPageTypeOne()){
                //传递2217跳转2226, 其余跳转2224
                if(desFrameID == 2217){
                    return 2226;
                }else {
                    return 2224;
                }
            }else {
                //传递2216跳转2225, 其余跳转2210
                if(desFrameID == 2216){
                    return 2225;
                }else {
                    return 2210;
                }
            }
        }else {
            return 0;
        }
    }
    /**
     * This has a side effect: a null market is replaced by "" on the caller's object. The result
     * is still false, because an empty market fails the check.
     */
    public static boolean isValidStockInfo(EQBasicStockInfo selectStock) {
        if(selectStock == null){
            return false;
        }
        if(selectStock.mMarket == null){
            selectStock.mMarket = "";
        }
        return !TextUtils.isEmpty(selectStock.mStockCode) && !TextUtils.isEmpty(selectStock.mMarket);
    }


    /**
     * This exact-match table decides the period extra in setPeriodExtra: ids in it give 5.
     */
    public static boolean isFrameIdInSet(int frameId) {
        return frameId == 2216
                || frameId == 2217
                || frameId == 2225
                || frameId == 2226
                || frameId == 2324
                || frameId == 2326
                || frameId == 2328
                || frameId == 2330
                || frameId == 2342
                || frameId == 2343
                || frameId == 2344
                || frameId == 2345
                || frameId == 2352
                || frameId == 2355
                || frameId == 2361
                || frameId == 2364
                || frameId == 2386
                || frameId == 2387
                || frameId == 2567
                || frameId == 2569
                || frameId == 4004
                || frameId == 4008;
    }


    /**
     * A separate exact-match table; an id such as 2210 is in it, while 2216 is only in
     * isFrameIdInSet.
     */
    public static boolean isFrameIdInList(int frameId) {
        return frameId == 2205
                || frameId == 2210
                || frameId == 2215
                || frameId == 2224
                || frameId == 2351
                || frameId == 2354
                || frameId == 2360
                || frameId == 2363
                || frameId == 4003
                || frameId == 4007
                || frameId == 2384
                || frameId == 2385
                || frameId == 2338
                || frameId == 2339
                || frameId == 2340
                || frameId == 2341;
    }

    /**
     * A null array becomes three -1 entries; a non-null array, even one of another length, is
     * returned as is.
     */
    public static int[] defaultIntArray(int[] originalArray) {
        return originalArray == null ? new int[]{-1, -1, -1} : originalArray;
    }

    /**
     * Same rule with "--" as the placeholder, so a null array fails isValidStockCode for each
     * entry.
     */
    public static String[] defaultStringArray(String[] originalArray) {
        return originalArray == null ? new String[]{"--", "--", "--"} : originalArray;
    }


    /**
     * The four checks overlap: 5025 is in one, two and three, and 5024 is in one, three and four.
     */
    public static boolean isCtrlIdPairOne(int ctrlId) {
        return (ctrlId == 5024) || (ctrlId == 5025);
    }

    public static boolean isCtrlIdPairTwo(int ctrlId) {
        return (ctrlId == 4098) || (ctrlId == 5025);
    }

    public static boolean isCtrlIdPairThree(int ctrlId) {
        return (ctrlId == 4098) || (ctrlId == 5025) || (ctrlId == 4099) || (ctrlId == 5024);
    }

    public static boolean isCtrlIdPairFour(int ctrlId) {
        return (ctrlId == 4099) || (ctrlId == 5024);
    }

    /**
     * Ctrl id carried by the current page's stock info (an EQHQStockInfo), or -1 when the page
     * has none.
     */
    public static int getCurrentCtrlId() {
        // Returns -1 when there is no UI manager or its stock info is not an EQHQStockInfo,
        // including when it is null.
        IHXUiManager uiManager = getCurUiManager2();
        Object stockInfo = uiManager != null ? uiManager.getStockInfo() : null;
        if (stockInfo instanceof com.evtanix.app.event.struct.EQHQStockInfo) {
            return ((com.evtanix.app.event.struct.EQHQStockInfo) stockInfo).getCtrlID();
        }
        return -1;
    }

    /**
     * The period is taken from the given origin frame id, whatever frame the action now points to.
     */
    public static void setPeriodExtra(EQAction action, int originFrameId) {
        int period;

        if(isFrameIdInSet(originFrameId)){
            period = 5;
        }else {
            period = 20;
        }

        // Stored under the key "extra:selectPeriod"; the target page must read that same key to
        // see the value.
        action.putIntExtra("extra:selectPeriod", period);
    }
}
