/*
 * Reacts to lifecycle callbacks from UI controllers, and most handlers ignore anything that is not
 * an HXPage. Pause, stop and restart clear the middleware's request page list, and remove stops
 * real-time data for the page's node. Start records the current node, makes each NetWorkClinet
 * component send its request and asks the middleware to flush. Three fields are shared across
 * callbacks: currentNode is set on start; flushed is cleared on stop and restart and set after
 * each start; inForeground is set on remove and cleared on the next show once a node is known.
 * Creation with a parameter may rewrite the dispatch type for listed pages.
 */
package com.evtanix.app;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.UIControllerLifecycleListener;
import com.evtanix.lib.uiframework.component.IComponent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXPageNavi;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.util.Log;

import java.util.Vector;

import leakcanary.AppWatcher;

/**
 * 每个UIController的生命周期回调
 */
public final class GlobalUiControllerLifecycle implements UIControllerLifecycleListener {

    public static final int INVALID_INDEX = -1;
    // 需要设置分发类型的页面id
    public static final int[] DISPATCH_PAGE_IDS = {3108, 3008, 2607, 4182, 3967,
            4035, 4034, 8666, 3241, 3000};

    /**
     * Node of the most recently started HXPage; null until the first start, and read by show,
     * remove and the start log.
     */
    public EQPageNode currentNode;
    /**
     * False until the first HXPage start after a stop or restart; that start passes false to
     * requestFlush, and later starts pass true.
     */
    public boolean flushed = false;
    /**
     * Set by onControllerRemove and cleared by the next onControllerShow, but only after some page
     * has started.
     */
    public boolean inForeground = false;

    @Override
    public void onControllerPause(HXUIController controller) {
        if (!(controller instanceof HXPage)) {
            return;
        }

        MiddlewareProxy.clearRequestPageList();
    }

    @Override
    public void onControllerStop(HXUIController controller) {
        if (!(controller instanceof HXPage)) {
            return;
        }

        MiddlewareProxy.clearRequestPageList();
        flushed = false;
    }

    @Override
    public void onControllerShow(HXUIController controller) {
        if (!(controller instanceof HXPage)) {
            return;
        }

        Log.logSpeed(controller.getId(), -1, -1, 3, "PAGE_BACKGROUND");
        // While no page has started, currentNode is null and the flag stays set.
        if (inForeground && currentNode != null) {
            inForeground = false;
        }
    }

    @Override
    public void onControllerRemove(HXUIController controller) {
        if (!(controller instanceof HXPage)) {
            return;
        }

        inForeground = true;

        Log.logSpeed(controller.getId(), -1, -1, 4, "PAGE_FOREGROUND");
        // Uses the type of the last started node, or -1 if no page has started yet, as the
        // "fromPage" value in the remote log.
        int prevFrameId = currentNode != null ? currentNode.getType() : -1;
        // The string is only built when logging is enabled.
        if (Log.isLoggable()) {
            Log.logRemote("info", controller.getId(), -1, -1,
                    "Page_onForeground:fromPage=" + prevFrameId + ",toPage=" + controller.getId());
        }

        // 停止实时数据请求
        MiddlewareProxy.requestStopRealTimeData(controller.getNode());
    }

    @Override
    public void onControllerDestroy(HXUIController controller) {

    }

    @Override
    public void onControllerRestart(HXUIController controller) {
        if (controller instanceof HXPage) {
            int lastState = controller.getLastState();
            // Any previous state other than 3 clears the request page list. A last state of 3
            // keeps it.
            if (lastState != 3) {
                MiddlewareProxy.clearRequestPageList();
            }

            // Makes the next onControllerStart call requestFlush(false).
            flushed = false;
        }

        // Runs for every non-null controller, not only HXPage. LeakCanary reports the controller
        // if it is still strongly reachable after its watch delay.
        if (controller != null) {
            AppWatcher.INSTANCE.getObjectWatcher()
                    .expectWeaklyReachable(controller,
                            "HXUIController received onRemove callback");
        }
    }
    @Override
    public void onControllerHide(HXUIController controller) {

    }

    @Override
    public void onControllerCreate(HXUIController controller) {

    }

    @Override
    public void onControllerCreateWithParam(HXUIController controller, EQParam param) {
        //设置跳转指定页面的DispatchType
        applyDispatchType(controller, param);

        // applyDispatchType runs before this check, so it is not limited to HXPage controllers.
        if (!(controller instanceof HXPage)) {
            return;
        }

        Log.logSpeed(controller.getId(), -1, -1, 2, "PAGE_DISPATCH_PARAM");
    }

    @Override
    public void onControllerStart(HXUIController controller) {
        if (!(controller instanceof HXPage)) {
            return;
        }

        // Recorded before the requests and the flush so that the later log line shows the page
        // that just started.
        currentNode = controller.getNode();
        requestNetworkComponents(controller);

        // Example: after a stop, the first start calls requestFlush(false); a second start with no
        // stop in between calls requestFlush(true). Page 2829 never flushes.
        if (shouldFlush(controller)) {
            MiddlewareProxy.requestFlush(flushed);
        }

        // Set even when shouldFlush skipped the flush, so page 2829 still counts as the first
        // start.
        flushed = true;

        if (currentNode != null) {
            Log.error("PageJumpManager", "--> frameId: " + currentNode.getType() + "--> alias: " + currentNode.getName());
        }
    }

    @Override
    public void onControllerStartWithParam(HXUIController controller, EQParam param) {

    }

    @Override
    public void onControllerResume(HXUIController controller) {

    }

    /**
     * 强制开启请求
     *
     * @param uiController 当前的UIController
     */
    public final void requestNetworkComponents(HXUIController uiController) {
        // A null component list is skipped. Components are visited in index order.
        Vector<IComponent> components = uiController.getComponents();
        if (components != null) {
            int size = components.size();
            for (int i = 0; i < size; i++) {
                IComponent c = components.elementAt(i);
                // Only NetWorkClinet components are asked to request; all other components are
                // left alone.
                if (c instanceof NetWorkClinet) {
                    NetWorkClinet netWorkClinet = (NetWorkClinet) c;
                    netWorkClinet.request();
                }
            }
        }
    }

    /**
     * False only for page id 2829; every other page flushes on start.
     */
    public final boolean shouldFlush(HXUIController controller) {
        return controller.getId() != 2829;
    }

    /**
     * 设置页面的分发类型
     */
    public final void applyDispatchType(HXUIController controller, EQParam param) {
        // The dispatch type becomes 2 only when all three tests pass. For example, an HXPageNavi
        // with id 3008 and dispatch type 0 gets 2, but with dispatch type 1 it is left unchanged.
        // param is read only after the instanceof test passes, so it must be non-null for
        // HXPageNavi controllers.
        if (controller instanceof HXPageNavi
                && param.getDispatchType() == 0
                && isDispatchPage(controller.getId())) {
            param.setDispatchType(2);
        }
    }

    /**
     * Linear scan of DISPATCH_PAGE_IDS. For example, 4035 returns true and 2829 returns false.
     */
    public final boolean isDispatchPage(int pageId) {
        for (int dispatchPageId : DISPATCH_PAGE_IDS) {
            if (pageId == dispatchPageId) {
                return true;
            }
        }
        return false;
    }

    public EQPageNode getCurrentNode() {
        return currentNode;
    }
}
