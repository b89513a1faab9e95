/*
 * Wraps the connection service's request emitter to send, resend, clear or stop data requests, and
 * uses the router's UI manager service to find the current page and to test whether a page id is
 * in the menu node list for type 3995. Page switches (onPageNodeChanged) and refreshCurrentPage
 * both end in updateRequestForId, which sends page 9001 to stopSessionRequest and stops other
 * listed pages. Each call does its own service lookups, and the class keeps no state.
 */
package com.evtanix.middleware;

import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.IHXUiManagerService;
import com.evtanix.app.GlobalUiControllerLifecycleSingleton;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.router.Router;

public class RequestUtils {
    /**
     * 按标志发送请求
     *
     * @param needStop 请求标志
     */
    @Deprecated
    public static void requestWithFlag(boolean needStop) {
        ConnectionServiceHelper.getConnectionService().getRequestEmitter()
                .build().setNeedStop(needStop).request();
    }

    /**
     * 清空数据请求列表：drops the request structures the emitter keeps for the pages.
     */
    public static void clearPageList() {
        ConnectionServiceHelper.getConnectionService().getRequestEmitter()
                .build().clearParams();
    }

    /**
     * 获取当前页面 ui controller 的 id，获取不到时返回 -1
     *
     * @return 当前页面 id
     */
    public static int getCurrentUiControllerId() {

        // -1 is returned when the router has no UI manager service, there is no current UI
        // manager, or it has no current page; updateRequestForId ignores -1.
        int pageId = -1;

        IHXUiManagerService hxUiManagerService = Router.getService(IHXUiManagerService.class);
        if (null != hxUiManagerService) {
            IHXUiManager hxUiManager = hxUiManagerService.getCurUiManager();
            if (hxUiManager != null) {
                HXUIController currentPage = hxUiManager.getCurrentPage();

                if (currentPage != null) {
                    pageId = currentPage.getId();
                }
            }
        }
        return pageId;
    }

    /**
     * 停止会话请求
     */
    public static void stopSessionRequest() {
        ConnectionServiceHelper.getConnectionService().getRequestEmitter().buildSession().setPageId(9001)
                .stopRequest();
    }

    /**
     * 停止当前页面的请求
     */
    public static void refreshCurrentPage() {
        int pageId = getCurrentUiControllerId();
        updateRequestForId(pageId);
    }

    /**
     * 页面节点切换时停止上一个页面的请求
     *
     * @param current 切换到的页面节点，可为 null
     */
    public static void onPageNodeChanged(EQPageNode current) {
        // pre is the lifecycle's node at call time; if that already has current's type, preId
        // equals nextId and neither stop runs, so this must be called before the lifecycle moves
        // to the new node.
        EQPageNode pre = GlobalUiControllerLifecycleSingleton.getLifecycle().getCurrentNode();
        if (pre == null) {
            return;
        }
        int preId = pre.getType();
        int nextId = (current == null) ? -1 : current.getType();
        // Stops the previous page only when leaving the type 3995 menu set; a null current becomes
        // -1, and that value is also passed to the lookup.
        if (preId != nextId && isInMenuNodeList(preId, 3995) && !isInMenuNodeList(
                nextId, 3995)) {
            updateRequestForId(preId);
        }
        // A null current never stops the session, unlike the check above.
        if (preId != nextId && pre.isOneMode() && current != null && !current.isOneMode()) {
            stopSessionRequest();
        }
    }

    public static void updateRequestForId(int pageId) {
        // 9001 is the page id stopSessionRequest uses, so it goes there instead of to the per-page
        // stop.
        if (pageId == 9001) {
            stopSessionRequest();
            return;
        }
        if (pageId != -1 && isInMenuNodeList(pageId, 3995)) {
            ConnectionServiceHelper.getConnectionService().getRequestEmitter()
                    .build().setPageId(pageId).stopRequest();
        }
    }

    public static void sendPendingRequest() {
        ConnectionServiceHelper.getConnectionService()
                .getRequestEmitter().build().resend();
    }

    public static boolean isInMenuNodeList(int pageId, int pageType) {
        IHXUiManagerService service = Router.getService(IHXUiManagerService.class);
        if (null != service) {
            return service.isInEQMenuNodeList(pageId, pageType);
        }
        return false;
    }
}
