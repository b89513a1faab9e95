/*
 * Adapts the keyboard field for use inside a dialog or with an explicit activity. When setDialog
 * or setActivity has supplied one, the keyboard's window and context come from it; otherwise the
 * base field's behaviour applies.
 */
package com.ixdato.safekeyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Window;

public class NDialogKeyBoardTextField extends NKeyBoardTextField {

    @Override
    public Window getWindow_2() {
        // A dialog's window is used instead of the base class's approach, which casts the field's
        // context to an Activity.
        if (dialog!=null){
            return dialog.getWindow();
        }
        return super.getWindow_2();
    }

    @Override
    public Context getDialogContext() {
        if (activity!=null){
            return activity;
        }
        return super.getDialogContext();
    }

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    Dialog dialog;

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public NDialogKeyBoardTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NDialogKeyBoardTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NDialogKeyBoardTextField(Context context) {
        super(context);
    }
}
