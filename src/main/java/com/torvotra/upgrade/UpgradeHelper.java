/*
 * Shows a confirm-or-later upgrade alert at most once at a time per helper. isUpgrading blocks
 * repeat calls until the later button resets it, while confirming leaves it set. A forced upgrade
 * gets no later button, the dialog cannot be cancelled, and both listeners are called with a null
 * View.
 */
package com.torvotra.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class UpgradeHelper {
    public static final String TAG = "UpgradeHelper";

    private boolean isUpgrading = false;

    public void showUpgradeDialog(Activity activity,boolean isForceUpgrade, View.OnClickListener okListener ,View.OnClickListener cancelListener){
        if(isUpgrading){
            return;
        }
        isUpgrading = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("有新版本，请更新。\n建议在wifi环境下升级。");
        builder.setTitle("警告");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,  int which) {
                dialog.dismiss();
                if(okListener!=null){
                    okListener.onClick(null);
                }
            }
        });

        if(!isForceUpgrade) {
            builder.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    isUpgrading = false;
                    dialog.dismiss();
                    if(cancelListener!=null){
                        cancelListener.onClick(null);
                    }
                }
            });
        }
        builder.setCancelable(false);

        builder.create().show();
    }
}
