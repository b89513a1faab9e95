/*
 * Holds a dialog page and listens for its dismissal, so that a dismiss while this controller is
 * the UI manager's current one triggers back handling.
 */
package com.evtanix.lib.uiframework.uicontroller;

public class HXDialog extends HXUIController implements IDialogPage.OnPageDismissListener {

    public IDialogPage dialogPage;

    @Override
    public void onPageDismiss(IDialogPage page) {
        if (getUIManager().getCurrentController() == this) {
            getUIManager().handleBack();
        }
    }

    /**
     * 绑定对话框页面，并监听其关闭事件
     */
    public void attachPage(IDialogPage page) {
        if (page != null) {
            this.dialogPage = page;
            page.setOnDismissListener(this);
        }
    }

    public void dismissPage() {
        if (dialogPage != null) {
            dialogPage.dismiss();
        }
    }
}
