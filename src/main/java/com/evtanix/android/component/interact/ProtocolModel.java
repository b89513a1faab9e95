/*
 * Bundles a dialog with the title and message it presents and an enabled flag, which callers read
 * through the getters.
 */
package com.evtanix.android.component.interact;

import com.evtanix.android.dialogmanager.api.IDialog;

public class ProtocolModel {
    /**
     * 对话框
     */
    public IDialog dialog;
    /**
     * 标题
     */
    public String title;
    /**
     * 提示信息
     */
    public String message;
    /**
     * Defaults to true, so the three-argument constructor always yields an enabled model. Only the
     * four-argument constructor can turn it off.
     */
    public boolean enabled = true;

    public ProtocolModel(IDialog dialog, String title, String message) {
        this.dialog = dialog;
        this.title = title;
        this.message = message;
    }
    
    public ProtocolModel(IDialog dialog, String title, String message, boolean enabled) {
        this.dialog = dialog;
        this.title = title;
        this.message = message;
        this.enabled = enabled;
    }

    public IDialog getDialog() {
        return dialog;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }
    
}
