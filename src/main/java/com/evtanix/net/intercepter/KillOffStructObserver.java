/*
 * Reacts to the server's kill-off notice, a text struct with id 2014. acceptStruct picks it out,
 * and filterStruct shows its caption and content in a dialog of type 39, then resets the mobile
 * auth service if one is registered.
 */
package com.evtanix.net.intercepter;

import android.util.Log;

import com.evtanix.component.auth.mobileauth.IMobileAuthService;
import com.evtanix.lib.communication.IStructReceiver;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;
import com.evtanix.router.Router;

public class KillOffStructObserver implements IStructReceiver {
    public static final String TAG = KillOffStructObserver.class.getSimpleName();
    public static final int KILL_OFF_DIALOG_TYPE = 39;
    private static final int KILL_OFF_ID = 2014;
    @Override
    public boolean filterStruct(StuffBaseStruct data) {
        // The cast is unchecked, so filterStruct must only receive structs that passed
        // acceptStruct, which admits StuffTextStruct alone; any other type would throw
        // ClassCastException.
        StuffTextStruct textStruct = (StuffTextStruct) data;
        String message = textStruct.getContent();
        String title = textStruct.getCaption();
        MiddlewareProxy.showDialog(title, message, KILL_OFF_DIALOG_TYPE);
        // The router may return no service, in which case only the dialog is shown.
        IMobileAuthService service = Router.getService(IMobileAuthService.class);
        if (service != null) {
            service.reset();
        }
        return true;
    }

    @Override
    public String getReceiverName() {
        return "KillOffStructObserver";
    }

    @Override
    public boolean acceptStruct(StuffBaseStruct structData) {
        if (structData instanceof StuffTextStruct) {
            StuffTextStruct textData = (StuffTextStruct) structData;
            int id = textData.getId();
            if (KILL_OFF_ID == id) {
                Log.d(TAG, "kill off by serve");
                return true;
            }
        }
        return false;
    }
}
