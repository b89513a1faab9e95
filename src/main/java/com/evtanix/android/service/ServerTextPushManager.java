/*
 * Shows non-empty text pushed as a StuffTextStruct in a long toast and builds simple one-button
 * alert dialogs. handleTextPush posts the toast through GlobalHandler rather than showing it on
 * the calling thread.
 */
package com.evtanix.android.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evtanix.android.view.HXToast;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;

public class ServerTextPushManager {
    /**
     * Created by the first getInstance call.
     */
    public static ServerTextPushManager instance;

    public static ServerTextPushManager getInstance() {
        if (instance == null) {
            instance = new ServerTextPushManager();
        }
        return instance;
    }

    public void handleTextPush(StuffBaseStruct stuff) {
        // Other struct types are ignored.
        if (stuff instanceof StuffTextStruct) {
            final String content = ((StuffTextStruct) stuff).getContent();

            // Null or empty content shows nothing.
            if (content != null && !"".equals(content)) {
                GlobalHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        HXToast.makeText(Utils.getContext(), content, HXToast.DURATION_LONGEST, HXToast.TYPE_DEFAULT).show();
                    }
                });
            }
        }
    }

    /**
     * Returns the dialog without showing it, so the caller must call show(); the positive button
     * only dismisses it.
     */
    public final AlertDialog createDialog(Context context, String title,
                                     String message, String btnText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }
}
