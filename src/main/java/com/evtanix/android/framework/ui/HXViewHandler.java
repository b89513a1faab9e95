/*
 * Forwards page-framework callbacks for bars, dialogs, popups, controller display and closing to
 * the page view and UI container passed to initViewHandler. Both references stay null until
 * initViewHandler is called, and most methods then return without doing anything, so it has to be
 * called first. Dialogs share one lazily created dialog view that is reused for each later dialog.
 * Popup and controller display add a controller's view to the page view, and showUIController also
 * reports the shown content to the container.
 */
package com.evtanix.android.framework.ui;

import com.evtanix.android.framework.provider.ui.IHXBar;
import com.evtanix.android.framework.provider.ui.IHXDialogView;
import com.evtanix.android.framework.provider.ui.IHXPageView;
import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.android.framework.provider.ui.IHXViewHandler;
import com.evtanix.android.framework.ui.view.HXDialogView;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXDialog;
import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

public class HXViewHandler implements IHXViewHandler {
    IHXPageView mHxPageView;
    IHXUiContainer mHxUiContainer;
    private IHXDialogView mHxDialogView;

    @Override
    public void generateBottomBar(HXPage hxPage) {
        // Bars are generated only when the page view also implements IHXBar, and instanceof is
        // false for null, so an unset page view is skipped too.
        if (mHxPageView instanceof IHXBar) {
            ((IHXBar) mHxPageView).generateBottomBar(hxPage);
        }
    }

    @Override
    public void generateTitleBar(HXPage hxPage) {
        if (mHxPageView instanceof IHXBar) {
            ((IHXBar) mHxPageView).generateTitleBar(hxPage);
        }
    }

    @Override
    public void showDialogPage(HXDialog hxDialog) {
        // The attached activity is required because the dialog view is shown on it at the end.
        if (hxDialog == null || mHxUiContainer == null || mHxUiContainer.getAttachActivity() == null) {
            return;
        }
        EQPageNode node = hxDialog.getNode();
        if (node == null) {
            return;
        }
        // The dialog view is created once and kept, so each later dialog swaps its title, content
        // and cancelable flag into the same view.
        if (mHxDialogView == null) {
            mHxDialogView = new HXDialogView();
        }
        // The dialog is attached to the shared view before its title, content and cancelable flag
        // are set and it is shown.
        hxDialog.attachPage(mHxDialogView);
        mHxDialogView.setDialogTitle(node.getName());
        mHxDialogView.setDialogView(hxDialog.getView());
        mHxDialogView.setCancelable2(node.isNotFourMode());
        mHxDialogView.show4(mHxUiContainer.getAttachActivity());
    }

    @Override
    public void close() {
        if (mHxUiContainer == null) {
            return;
        }
        mHxUiContainer.onHXUiManagerClose();
    }

    /**
     * Does nothing here, and subclasses can override it to react to stack changes.
     */
    @Override
    public void onStackChanged(int pageChangeFromActionType, int pageCount, int isReturnBack) {

    }

    /**
     * Re-adds the source controller's view and ignores target. The -1 is passed through to
     * addPageView, as in the two methods below.
     */
    @Override
    public void dismissPopup(HXUIController src, HXUIController target) {
        if (mHxPageView == null) {
            return;
        }
        mHxPageView.addPageView(src.getView(), src.getId(), -1);
    }

    @Override
    public void showPopup(HXUIController src, HXUIController target) {
        if (mHxPageView == null) {
            return;
        }
        mHxPageView.addPageView(target.getView(), target.getId(), -1);
    }

    /**
     * Adds the source view, not the target. If the container is null, the view is still added but
     * the container is not told.
     */
    @Override
    public void showUIController(HXUIController src, HXUIController target) {
        if (mHxPageView == null) {
            return;
        }
        mHxPageView.addPageView(src.getView(), src.getId(), -1);
        if (mHxUiContainer != null) {
            mHxUiContainer.onContentViewShowed(mHxPageView.getContainer(), src.getId());
            mHxUiContainer.showViewPage(mHxPageView.getContentView());
        }
    }

    @Override
    public IHXPageView getHxPageView() {
        return mHxPageView;
    }

    /**
     * Nothing is null-checked here, and passing nulls puts the handler back into its do-nothing
     * state.
     */
    @Override
    public void initViewHandler(IHXPageView iHxPageView, IHXUiContainer iHxUiContainer) {
        mHxPageView = iHxPageView;
        mHxUiContainer = iHxUiContainer;
    }
}
