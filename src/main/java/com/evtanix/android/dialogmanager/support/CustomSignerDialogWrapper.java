/*
 * A DialogWrapper that accepts withSigner, keeping the last signer string for getMark instead of
 * throwing.
 */
package com.evtanix.android.dialogmanager.support;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.Strategy;

/**
 * 标记第二类型
 */
public class CustomSignerDialogWrapper extends DialogWrapper {

    public String mark;

    public CustomSignerDialogWrapper(IDialog dialog, Strategy strategy) {
        super(dialog, strategy);
    }

    public CustomSignerDialogWrapper(IDialog dialog) {
        super(dialog);
    }

    @Override
    public IDialog withSigner(String signer) {
        // Each call overwrites the previous mark; null is stored as given.
        mark = signer;
        return this;
    }

    public String getMark() {
        return mark;
    }
}
