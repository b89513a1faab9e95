/*
 * Shows one shared waiting dialog on whichever activity is on top when show is first called, and
 * reuses it until dismiss drops it; hide only closes it, so the same dialog can be shown again.
 */
package com.evtanix.middleware.database;

import android.app.Activity;

import com.evtanix.fun.database.interfaces.IProgressDialog;
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.plat.android.R;

public class DefaultProgressDialog implements IProgressDialog {

    public HXUIProgressDialog progressDialog;

    @Override
    public void show() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if(topActivity != null && !topActivity.isFinishing()) {
            if(progressDialog == null) {
                // The dialog stays tied to the activity present when it was created; only dismiss
                // clears it, so a later show builds one for the current top activity.
                progressDialog = new HXUIProgressDialog(topActivity);
                progressDialog.setMessage(topActivity.getResources().getString(R.string.waiting_dialog_notice));
            }
            if(!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            Logger.info("DefaultProgressDialog", "activity is finishing");
        }

    }

    @Override
    public void hide() {
        if(progressDialog != null) {
            if(progressDialog.isShowing()) {
                // cancel closes the dialog but keeps the instance, unlike dismiss.
                progressDialog.cancel();
            }
        }
    }

    @Override
    public void dismiss() {
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
