package com.torvotra.ui.base;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Waiting dialog of the account screens: a progress spinner with an optional message that the
 * user cannot dismiss by touching outside.
 */
public class ProgressDlg extends ProgressDialog {

    public ProgressDlg(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public ProgressDlg(Context context, String message) {
        this(context);
        setMessage(message);
    }
}
