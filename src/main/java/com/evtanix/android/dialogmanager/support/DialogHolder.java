/*
 * Turns an already created IDialog into a builder: each build ignores the context and returns that
 * same instance, notifying build listeners every time.
 */
package com.evtanix.android.dialogmanager.support;

import android.content.Context;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.api.IDialogBuilder;

public class DialogHolder extends BaseDialogBuilder implements IDialogBuilder {
    public final IDialog dialog;

    public DialogHolder(IDialog dialog) {
        this.dialog = dialog;
    }

    public IDialog getDialog() {
        return dialog;
    }

    @Override
    public IDialog createDialog(Context context) {
        return dialog;
    }
}
