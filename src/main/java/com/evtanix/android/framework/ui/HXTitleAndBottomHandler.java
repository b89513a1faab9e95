/*
 * Wraps another IHXViewHandler and forwards every call to it, adding bottom-bar and title-bar work
 * around some calls. initViewHandler stores the page view, fills its bottom bar from menu node
 * BOTTOM_BAR_MENU_NODE_ID with the selected index from the container's HXParam, then initialises
 * the wrapped handler. onStackChanged updates the bottom bar selection before forwarding, and
 * dismissPopup regenerates both bars for a page when the page view implements IHXBar.
 * onStackChanged reads mPageView, which only initViewHandler assigns, so initialisation must come
 * first.
 */
package com.evtanix.android.framework.ui;

import com.evtanix.android.framework.provider.ui.BottomBarItem;
import com.evtanix.android.framework.provider.ui.HXParam;
import com.evtanix.android.framework.provider.ui.IHXBar;
import com.evtanix.android.framework.provider.ui.IHXPageView;
import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.android.framework.provider.ui.IHXViewHandler;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.node.EQBaseNode;
import com.evtanix.lib.uiframework.node.EQMenuNode;
import com.evtanix.lib.uiframework.uicontroller.HXDialog;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

import java.util.ArrayList;
import java.util.List;

public class HXTitleAndBottomHandler implements IHXViewHandler {
    /**
     * Required; the constructor rejects null, so the forwarding calls need no null check.
     */
    public final IHXViewHandler mHandler;
    /**
     * Null until initViewHandler runs.
     */
    public IHXPageView mPageView;

    public HXTitleAndBottomHandler(IHXViewHandler handler) {
        if (handler == null) {
            throw new IllegalArgumentException("error, hxUiHandler is null");
        }
        mHandler = handler;
    }

    @Override
    public void close() {
        mHandler.close();
    }

    @Override
    public void dismissPopup(HXUIController controller, HXUIController backController) {
        // Bars are rebuilt only for an HXPage controller shown in an IHXBar page view; other cases
        // go straight to forwarding.
        if (controller instanceof HXPage && mPageView instanceof IHXBar) {
            IHXBar hxBar = (IHXBar) mPageView;
            HXPage hxPage = (HXPage) controller;
            hxBar.generateTitleBar(hxPage);
            hxBar.generateBottomBar(hxPage);
        }
        // The wrapped handler receives the controller's root controller rather than the controller
        // itself.
        mHandler.dismissPopup(controller.getRootUIController(), backController);
    }

    @Override
    public void generateBottomBar(HXPage hxPage) {
        mHandler.generateBottomBar(hxPage);
    }

    @Override
    public void generateTitleBar(HXPage hxPage) {
        mHandler.generateTitleBar(hxPage);

    }

    @Override
    public IHXPageView getHxPageView() {
        return mHandler.getHxPageView();
    }

    @Override
    public void onStackChanged(int action, int startPageId, int endPageId) {
        // The bottom bar gets only the action and start page id; the end page id goes only to the
        // wrapped handler.
        mPageView.getBottomBar().onSelectedChange(action, startPageId);
        mHandler.onStackChanged(action, startPageId, endPageId);
    }

    public final List<BottomBarItem> getBottomBarItems() {
        EQMenuNode eqMenuNode = HXUIManager.getNodeManager().getMenu(HXUiConstants.BOTTOM_BAR_MENU_NODE_ID);
        // Returns null rather than an empty list when the menu node is absent, and initViewHandler
        // passes that null straight to the bottom bar.
        if (eqMenuNode == null) {
            return null;
        }
        int childCount = eqMenuNode.getItemCount();
        List<BottomBarItem> bottomBarItems = new ArrayList<>(childCount);
        EQBaseNode eqBaseNode;
        for (int i = 0; i < childCount; i++) {
            eqBaseNode = eqMenuNode.getItem(i);
            // Each item carries the node text, its "pic" extra and its type, in menu order.
            bottomBarItems.add(new BottomBarItem(eqBaseNode.getText(), eqBaseNode.getExtra("pic"), eqBaseNode.getType()));
        }
        return bottomBarItems;
    }

    @Override
    public void showDialogPage(HXDialog hxDialog) {
        mHandler.showDialogPage(hxDialog);
    }

    @Override
    public void showPopup(HXUIController controller, HXUIController backController) {
        mHandler.showPopup(controller, backController);
    }

    @Override
    public void showUIController(HXUIController controller, HXUIController backController) {
        mHandler.showUIController(controller, backController);
    }

    @Override
    public void initViewHandler(IHXPageView pageView, IHXUiContainer uiContainer) {
        mPageView = pageView;
        HXParam hxParam = uiContainer.getHXParam();
        // Without an HXParam the first tab, index 0, is selected.
        int index = hxParam == null ? 0 : hxParam.getSelectedIndex();
        mPageView.getBottomBar().init(getBottomBarItems(), index);
        mHandler.initViewHandler(pageView, uiContainer);

    }
}
