package com.obdatro.imaster.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's waiting dialog: a plain progress dialog that the user cannot dismiss by touching outside.
 */
public class ProgressDlg extends ProgressDialog {

    public ProgressDlg(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public ProgressDlg(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
    }
}
