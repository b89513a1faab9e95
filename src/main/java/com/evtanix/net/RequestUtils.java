/*
 * Static entry points that turn frame, page and instance ids into network requests and stop or
 * clean them up. Each request method gets a builder from the shared connectionService and chains
 * ids, text or bytes and flags onto it. It then ends with request, execute, commit or a send or
 * stop call, and does nothing when connectionService is null. Several text overloads funnel into
 * sendFullRequest. Page switches go through onPageChanged, which compares the page the UI manager
 * still reports with the new one, stops requests for frames being left, then notifies the extra
 * listener.
 */
package com.evtanix.net;

import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.realdata.RTStockInfo;
import com.evtanix.middleware.data.realdata.RealDataManager;
import com.evtanix.router.Router;

import java.util.List;

public class RequestUtils {

    /**
     * 默认超时时间
     */
    public static final int DEFAULT_TIMEOUT = 20 * 1000;
    /**
     * Looked up once from the Router when the class loads. Every builder call below is guarded by
     * a null check on it, so without a registered ConnectionService all sends and stops silently
     * do nothing. It is public and not final, so other code can replace it.
     */
    public static IConnectionService connectionService = Router.getService(IConnectionService.class, "ConnectionService");

    /**
     * Stops the requests of whatever page the UI manager shows now; -1 means no page was found, so
     * nothing is stopped. The id goes through stopFrameRequest, so only 9001 itself or a frame in
     * menu 3995 is actually stopped.
     */
    public static void stopRequest9001Current() {
        int controllerID = getCurrentControllerId();
        if (controllerID != -1) {
            stopFrameRequest(controllerID);
        }
    }

    public static void sendRequest(final int frameid, final int pageid,
                                   final int instanceData, String buffer) {

        if (connectionService != null) {
            connectionService.getRequestEmitter().build().sendText(frameid, pageid, instanceData, buffer);
        }
    }

    @Deprecated
    public static void sendRequestLegacy(final int frameid, final int pageid, final int instanceData, String buffer) {

        if (connectionService != null) {
            connectionService.getRequestEmitter().build().sendText(frameid, pageid, instanceData, buffer);
        }
    }

    @Deprecated
    public static void sendRequestCompat(final int frameid, final int pageid, final int instanceData, String buffer) {

        if (connectionService != null) {
            // Uses buildQueueRequest instead of build: the same queued builder on which
            // clearRequests and cancelPendingRequests call clear and cancel.
            connectionService.getRequestEmitter().buildQueueRequest().sendText(frameid, pageid, instanceData, buffer);
        }
    }

    @Deprecated
    public static void clearRequests() {
        if (connectionService != null) {
            connectionService.getRequestEmitter().buildQueueRequest().clear();
        }
    }

    public static void cancelPendingRequests() {
        if (connectionService != null) {
            connectionService.getRequestEmitter().buildQueueRequest().cancel();
        }
    }

    /**
     * 停止9001请求
     */
    public static void stopRequest9001() {

        if (connectionService != null) {
            // Stops by frame id 9001 on the real-data builder, the builder sendIdsTypedRequest
            // sends on. stopFrameRequest, stopFrameRequestWithSession and onPageChanged route
            // here.
            connectionService.getRequestEmitter().buildRealDataRequest().frameId(9001).stopRequest();
        }
    }

    public static void sendRequestForClient(final int frameId, final int pageId, ITCPClient client) {
        // Resolves the client's instance id through the QueueManagement singleton, then sends a
        // text-less request for it.
        int instanceId = QueueManagement.getInstance().getInstanceId(client);

        sendInstanceRequest(frameId, pageId, instanceId);
    }


    /**
     * 无文本的请求
     */
    @Deprecated
    public static void sendInstanceRequest(final int frameid, final int pageid, final int instanceData) {

        if (connectionService != null) {
            connectionService.getRequestEmitter().build().sendInstance(frameid, pageid, instanceData);
        }
    }

    @Deprecated
    public static void sendBufferRequestLegacy(int indexId, int pageid, int type, byte[] buffer, int offset,
                                               int bufLength, boolean showLoader, boolean isNeedAck, boolean isNeedWaitAck, int flag) {
        // Unlike the non-legacy sendBufferRequest, this also requires connectionService.isInit(),
        // so the request is dropped before initialisation.
        if (connectionService != null && connectionService.isInit()) {
            connectionService.getRequestEmitter().buildLegacyRequest().frameId(indexId).pageId(pageid).requestType(type).buffer(buffer).inBackground(showLoader).autoRequest(isNeedAck).sessionType(flag).request();
        }
    }

    /**
     * 停止该页面的请求
     */
    public static void stopFrameRequestWithSession(int id, int flag) {
        // Same routing as stopFrameRequest: 9001 goes to stopRequest9001 and -1 is ignored. Other
        // ids stop only when the UI manager lists them in menu 3995, with flag set as the
        // builder's sessionType.
        if (id == 9001) {
            stopRequest9001();
        } else {
            if (id != -1 && connectionService != null) {

                if (isFrameInMenu3995(id, 3995)) {
                    connectionService.getRequestEmitter().build().sessionType(flag).frameId(id).stopRequest();
                }
            }
        }
    }

    public static void sendDefaultRequest(int pageId, int pageid,
                                          int treeId, String buffer) {
        // Type 65536; sendTypedRequest then fixes showLoader to true and the token and timeout
        // flags to false.
        sendTypedRequest(pageId, pageid, treeId, 65536, buffer);
    }

    public static void sendTimedRequest(int pageId, int pageid, int treeId, String buffer) {
        if (connectionService != null) {
            // buffer.getBytes() uses the platform default charset and throws NullPointerException
            // on a null buffer. The bytes go out with type 0x01010000, autoRequest off, waitAck on
            // and the DEFAULT_TIMEOUT check on.
            connectionService.getRequestEmitter().build().frameId(pageId).pageId(pageid).instanceId(treeId).buffer(buffer.getBytes())
                    .requestType(0x01010000).autoRequest(false).waitAck(true).checkTimeout(true).timeout(DEFAULT_TIMEOUT).request();
        }
    }

    @Deprecated
    public static void sendBackgroundRequest(boolean background) {
        if (connectionService != null) {
            // Executes a request carrying only the background flag; no frame, page or text is set
            // here.
            connectionService.getRequestEmitter().build().inBackground(background).execute();
        }
    }

    public static void sendRequestById(boolean background, int requestId, boolean withNullBuffer) {
        if (connectionService != null) {
            // The request is identified by requestId alone; withNullBuffer is passed as
            // withoutRequestText.
            connectionService.getRequestEmitter().buildQueueRequest().requestId(requestId).inBackground(background).withoutRequestText(withNullBuffer).execute();
        }
    }

    /**
     * 停止该页面的请求
     */
    public static void stopFrameRequest(int id) {
        // Example: 9001 is stopped through the real-data builder whatever menu it is in; -1 does
        // nothing; any other id the UI manager does not list under menu 3995 also does nothing.
        if (id == 9001) {
            stopRequest9001();
        } else {
            if (id != -1 && connectionService != null) {
                if (isFrameInMenu3995(id, 3995)) {
                    connectionService.getRequestEmitter().build().frameId(id).stopRequest();
                }
            }
        }
    }

    /**
     * 清理这个页面的所有缓存数据
     */
    public static void removeInstanceData(int instanceData) {
        // Removes both the RealDataManager registration made by sendRealDataRequest or
        // sendRealDataAutoRequest and the queue entry. This only happens when connectionService
        // exists; with it null, the realtime registration stays.
        if (connectionService != null) {
            RealDataManager.getInstance().removeInstance(instanceData);
            connectionService.getQueueManagement().remove(instanceData);
        }
    }

    public static EQPageNode getCurrentPageNode() {
        // Returns null when the UI manager service or its current manager is missing;
        // onPageChanged treats null as having no previous page.
        IHXUiManagerService manager = Router.getService(IHXUiManagerService.class);
        if (manager != null) {
            IHXUiManager uiManager = manager.getCurUiManager();
            if (uiManager != null) {
                return uiManager.getPageNode();
            }
        }
        return null;
    }

    public static void sendTypedRequest(int pageId, int pageid, int treeid, int type, String buffer) {
        sendFullRequest(pageId, pageid, treeid, type, buffer, true, false, false);
    }

    /**
     * @param background 是否后台请求
     */
    public static void sendTypedBackgroundRequest(int pageId, int pageid, int instanceData, int type, String buffer, boolean background) {
        // Same as sendTypedRequest, except that the caller picks the value passed as showLoader.
        sendFullRequest(pageId, pageid, instanceData, type, buffer, background, false, false);
    }

    public static void sendBackgroundAutoRequest(final int pageId, final int pageid,
                                                 final int instanceData, String buffer, boolean validate, boolean showLoader) {
        // validate fills sendFullRequest's showLoader slot and showLoader its isNeedToken slot, so
        // the latter becomes autoRequest. The timeout check stays off.
        sendFullRequest(pageId, pageid, instanceData, 65536, buffer, validate, showLoader, false);
    }

    public static void sendAutoRequest(final int frameId, final int pageId, final int instanceData,
                                       String buffer, boolean showLoader, boolean isNeedToken, boolean needTimeout) {
        sendFullRequest(frameId, pageId, instanceData, 65536, buffer, showLoader, isNeedToken, needTimeout);
    }

    /**
     * @param type        请求类型
     */
    public static void sendAutoRequestWithAck(final int frameId, final int pageId, final int instanceData,
                                              String buffer, boolean showLoader, boolean isNeedToken, boolean needTimeout, int type) {
        sendFullRequest(frameId, pageId, instanceData, type, buffer, showLoader, isNeedToken, needTimeout);
    }

    /**
     * Every text overload funnels here; the 20 s DEFAULT_TIMEOUT is checked only when needTimeout is set.
     */
    public static void sendFullRequest(final int frameId, final int pageId, final int instanceData, int type,
                                       String buffer, boolean showLoader, boolean isNeedToken, boolean needTimeout) {
        if (connectionService != null) {
            // showLoader is passed to inBackground and isNeedToken to autoRequest. timeout is
            // always set, while checkTimeout decides whether it is enforced.
            connectionService.getRequestEmitter().build().frameId(frameId).pageId(pageId).instanceId(instanceData).text(buffer)
                    .inBackground(showLoader).autoRequest(isNeedToken).requestType(type).checkTimeout(needTimeout).timeout(DEFAULT_TIMEOUT).request();
        }
    }

    public static void sendStringRequest(int frameId, int pageId, int instanceId, int type, String buffer) {
        if (connectionService != null) {
            // prepareText fills the ids and text, requestType sets the type and commit sends; no
            // background, ack or timeout flags are set.
            connectionService.getRequestEmitter().build().prepareText(frameId, pageId, instanceId, buffer).requestType(type).commit();
        }
    }

    public static void sendFrameInstanceRequest(final int pageId, final int instanceId) {
        if (connectionService != null) {
            // Passes -1 as the page id, whereas sendPageInstanceRequest passes the caller's.
            connectionService.getRequestEmitter().buildQueueRequest().sendInstance(pageId, -1, instanceId);
        }
    }

    public static void sendPageInstanceRequest(final int pageId, final int pageid, final int instanceId) {
        if (connectionService != null) {
            connectionService.getRequestEmitter().buildQueueRequest().sendInstance(pageId, pageid, instanceId);
        }
    }

    public static void sendBufferRequest(int indexId, int pageid, int type, byte[] buffer, int offset,
                                         int bufLength, boolean showLoader, boolean isNeedAck, boolean isNeedWaitAck) {
        // Delegates with session flag 0.
        sendBufferRequest(indexId, pageid, type, buffer, offset, bufLength, showLoader, isNeedAck, isNeedWaitAck, 0);
    }

    public static int getCurrentControllerId() {
        // Stays -1 whenever the service, its current UI manager or the current page is missing;
        // stopRequest9001Current relies on that value.
        int result = -1;
        IHXUiManagerService manager = Router.getService(IHXUiManagerService.class);
        if (manager != null) {
            IHXUiManager uiManager = manager.getCurUiManager();
            if (uiManager != null) {
                HXUIController controller = uiManager.getCurrentPage();
                if (controller != null) {
                    result = controller.getId();
                }
            }
        }
        return result;
    }

    public static void sendBufferRequest(int indexId, int pageid, int type, byte[] buffer, int offset,
                                         int bufLength, boolean showLoader, boolean isNeedAck, boolean isNeedWaitAck, int flag) {
        if (connectionService != null) {
            // No isInit() check here, unlike sendBufferRequestLegacy; flag becomes the builder's
            // sessionType.
            connectionService.getRequestEmitter().build().frameId(indexId).pageId(pageid).requestType(type).buffer(buffer).inBackground(showLoader).autoRequest(isNeedAck).sessionType(flag).request();
        }
    }

    /**
     * 带账号请求的设置
     */
    public static void sendAccountRequest(int indexId, int pageid, int type, byte[] buffer, String account, boolean showLoader, boolean isNeedAck, int sessionType) {

        if (connectionService != null) {

            // account is attached as text next to the byte buffer, and sessionType is passed
            // through as given.
            connectionService.getRequestEmitter().build().frameId(indexId).pageId(pageid).requestType(type).buffer(buffer).inBackground(showLoader).autoRequest(isNeedAck).sessionType(sessionType).text(account).request();
        }
    }

    /**
     * 发送默认请求
     */
    public static void sendIdsRequest(int pageId, final int pageid, final int buffer,
                                      int[] instanceIds, String treeId) {
        // The int named buffer becomes sendIdsTypedRequest's instanceData and the String named
        // treeId its request text, with type 65536.
        sendIdsTypedRequest(pageId, pageid, buffer, instanceIds, 65536, treeId);
    }


    public static void sendIdsTypedRequest(int pageId, final int pageid, final int instanceData,
                                           int[] instanceIds, int type, String buffer) {
        if (connectionService != null && connectionService.isInit()) {
            // Requires isInit() as well as a service. instanceIds is handed whole to the real-data
            // builder, the builder stopRequest9001 stops on.
            connectionService.getRequestEmitter().buildRealDataRequest().frameId(pageId).pageId(pageid).instanceId(instanceData).instanceIds(instanceIds).requestType(type).text(buffer).request();
        }
    }

    public static void onPageChanged(EQPageNode curController) {
        // The page the UI manager still reports is taken as the previous one, so this must run
        // before the manager switches to curController. Run afterwards, both ids would match and
        // nothing would be stopped.
        EQPageNode preController = getCurrentPageNode();
        // With no previous page, only the listener is notified.
        if (preController == null) {
            RequestUtilsExtraImpl.RequestUtilsExtraListener firstListener = RequestUtilsExtraImpl.Companion.getListener();
            if (firstListener != null) {
                firstListener.onCurrentPageChanged(curController);
            }
            return;
        }
        int preFrameId = preController.getType();
        // A null new page counts as frame -1, which differs from any previous frame id other than
        // -1.
        int curFrameId = curController != null ? curController.getType() : -1;
        // Example: leaving a frame in menu 3995 for one outside it stops the old frame; moving
        // between two frames that are both in menu 3995 stops nothing.
        if (preFrameId != curFrameId) {
            if (isFrameInMenu3995(preFrameId, 3995)) {
                if (!isFrameInMenu3995(curFrameId, 3995)) {
                    stopFrameRequest(preFrameId);
                }
            }
        }
        // Leaving a one-mode page stops 9001 unless the next page is also one-mode; a null next
        // page counts as not one-mode.
        if (preFrameId != curFrameId && preController.isOneMode()) {
            if (curController == null || !curController.isOneMode()) {
                stopRequest9001();
            }
        }
        // The listener is looked up at this point, after any stop calls have run.
        RequestUtilsExtraImpl.RequestUtilsExtraListener listener = RequestUtilsExtraImpl.Companion.getListener();
        if (listener != null) {
            listener.onCurrentPageChanged(curController);
        }
    }

    public static void sendPendingRequest() {
        if (connectionService != null) {
            connectionService.getRequestEmitter().build().flush();
        }
    }

    /**
     * Queues the page request of the instance in the request buffer; it goes out with the next
     * flush (sendPendingRequest) and stays registered until removeRequest.
     */
    public static void request(int frameId, int pageId, int instanceId, String requestText) {
        if (connectionService != null) {
            connectionService.getRequestEmitter().build().register(frameId, pageId, instanceId, requestText);
        }
    }

    /**
     * Sends the page request of the instance at once, without waiting for a flush.
     */
    public static void requestRefresh(int frameId, int pageId, int instanceId, String requestText) {
        // Only delegates to requestNow, which uses build().sendText like sendRequest.
        requestNow(frameId, pageId, instanceId, requestText);
    }

    // Set by pages that send (setRequestSelf) or refresh (setRefreshFlag) their request themselves.
    private static boolean requestSelf;
    private static boolean refreshFlag;

    public static void setRequestSelf(boolean self) {
        requestSelf = self;
    }

    public static void setRefreshFlag(boolean refresh) {
        refreshFlag = refresh;
    }

    // Cleared when a pager settles, so the shown page's requests go out again.
    private static boolean requestBlocked;

    public static void setRequestBlocked(boolean blocked) {
        requestBlocked = blocked;
    }

    public static void requestNow(int frameId, int pageId, int instanceId, String requestText) {
        if (connectionService != null) {
            connectionService.getRequestEmitter().build().sendText(frameId, pageId, instanceId, requestText);
        }
    }

    /**
     * Sends the same page request once more through the queued request path, next to the normal one.
     */
    public static void requestExtra(int frameId, int pageId, int instanceId, String requestText) {
        if (connectionService != null) {
            connectionService.getRequestEmitter().buildQueueRequest().sendText(frameId, pageId, instanceId, requestText);
        }
    }

    /**
     * Drops the page request the instance queued with request.
     */
    public static void removeRequest(int frameId, int pageId, int instanceId) {
        if (connectionService != null) {
            connectionService.getRequestEmitter().build().removeRequest(frameId, pageId, instanceId);
        }
    }

    public static void cancelRequest(int frameId, int pageId, int instanceId) {
        if (connectionService != null) {
            // Cancels on the plain builder for these ids. This differs from removeRequest, and
            // from cancelPendingRequests, which works on the queued builder without ids.
            connectionService.getRequestEmitter().build().cancelRequest(frameId, pageId, instanceId);
        }
    }

    public static void initRequestEmitter(int pageId) {
        if (connectionService != null) {
            connectionService.getRequestEmitter();
        }
    }

    /**
     * 注册实时数据，并发送请求
     */
    public static void sendRealDataRequest(final int pageId, final int pageid, final int instanceData,
                                           String buffer, int[] instanceData0, List<RTStockInfo> rtStockInfos, int flag) {
        // Registration happens before the send, and even when connectionService is null, in which
        // case only the send is skipped. removeInstanceData undoes both.
        RealDataManager.getInstance().register(instanceData, rtStockInfos, instanceData0, flag);
        sendRequest(pageId, pageid, instanceData, buffer);
    }

    /**
     * 注册实时数据，并发送请求
     */
    public static void sendRealDataAutoRequest(final int pageId, final int pageid, final int treeId,
                                               String buffer, boolean showPro, boolean selectModel, int[] instanceIds, List<RTStockInfo> stockInfos, int type) {
        // Same order as sendRealDataRequest, but sent through sendFullRequest with type 65536 and
        // the timeout check on. showPro is the showLoader flag and selectModel the isNeedToken
        // flag.
        RealDataManager.getInstance().register(treeId, stockInfos, instanceIds, type);
        sendFullRequest(pageId, pageid, treeId, 65536, buffer, showPro, selectModel, true);
    }

    public static void stopRequestForClient(ITCPClient client) {
        if (connectionService != null) {
            // Takes the client's instance id from connectionService's queue management, then
            // clears its realtime and queue data.
            int instanceId = connectionService.getQueueManagement().getInstanceId(client);
            removeInstanceData(instanceId);
        }
    }

    /**
     * 发送数据请求
     */
    public static void sendBackgroundTextRequest(int pageId, int pageid, int flag,
                                                 String buffer, boolean showLoader) {
        if (connectionService != null) {
            // Sets immediate(true), autoRequest(false) and DEFAULT_TIMEOUT but makes no
            // checkTimeout call; flag is used as the instance id.
            connectionService.getRequestEmitter().build().frameId(pageId).pageId(pageid).instanceId(flag).text(buffer).inBackground(showLoader).requestType(65536).autoRequest(false).immediate(true).timeout(DEFAULT_TIMEOUT).request();
        }
    }

    public static boolean isFrameInMenu3995(int pageId, int menuId) {
        // menuId comes from the caller, and every caller here passes 3995. The result is false
        // when the UI manager service cannot be found.
        IHXUiManagerService manager = Router.getService(IHXUiManagerService.class);
        if (manager != null) {
            return manager.isInEQMenuNodeList(pageId, menuId);
        }
        return false;
    }

}
