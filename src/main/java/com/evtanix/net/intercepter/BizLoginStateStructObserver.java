/*
 * Recognizes server text structs whose id is 3050 or 3051, the login success and failure ids,
 * through acceptStruct, while filterStruct takes no action on any struct and returns true.
 */
package com.evtanix.net.intercepter;

import com.evtanix.lib.communication.IStructReceiver;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;

public class BizLoginStateStructObserver implements IStructReceiver {
    public static final int LOGIN_ID = 3000;
    public static final int LOGIN_FAIL_ID = 3051;
    public static final int LOGIN_SUCCESS_ID = 3050;

    @Override
    public boolean filterStruct(StuffBaseStruct data) {
        return true;
    }

    @Override
    public String getReceiverName() {
        return "BizLoginStateStructObserver";
    }

    @Override
    public boolean acceptStruct(StuffBaseStruct structData) {
        // Only StuffTextStruct carries an id that is checked here; any other struct type, or a
        // text struct with a different id such as 3000, is declined.
        if (structData instanceof StuffTextStruct) {
            StuffTextStruct textData = (StuffTextStruct) structData;
            switch (textData.getId()) {
                case LOGIN_SUCCESS_ID:
                case LOGIN_FAIL_ID:
                    return true;
                default:
                    break;
            }
        }

        return false;
    }
}
