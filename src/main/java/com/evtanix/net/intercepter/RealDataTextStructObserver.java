/*
 * Handles text pushes with package id -3 whose head-type low nibble is 1, 14 or 15. acceptStruct
 * uses isHandledType for the nibble test. filterStruct forwards type-1 text to
 * ServerTextPushManager, while types 14 and 15 are only logged.
 */
package com.evtanix.net.intercepter;

import android.util.Log;

import com.evtanix.android.service.ServerTextPushManager;
import com.evtanix.lib.communication.IStructReceiver;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;

@Deprecated
public class RealDataTextStructObserver implements IStructReceiver {

    public final boolean isHandledType(int type) {
        if (type == 14
                || type == 1
                || type == 15) {
            return true;
        }
        return false;
    }

    @Override
    public boolean acceptStruct(StuffBaseStruct structData) {
        if (null == structData) {
            return false;
        }

        return structData.getPackageId() == -3
                && isHandledType(structData.getHeadType() & 0xf);
    }

    @Override
    public boolean filterStruct(StuffBaseStruct structData) {
        if (!(structData instanceof StuffTextStruct)) {
            return false;
        }

        StuffTextStruct textData = (StuffTextStruct) structData;
        switch (textData.getHeadType() & 0xf) {
            case 1: // 文本文字单次推送
                // The upper four bits are checked separately: head type 0x71 (113) gives low
                // nibble 1 and upper bits 112, so the struct's type is set to 2 before it is
                // passed on.
                if ((structData.getHeadType() & 0xf0) == 112) {
                    textData.setType(2);
                }
                Log.e("RTDATA", "error!!!!!, text data response unHandler");
                ServerTextPushManager.getInstance().handleTextPush(textData);
                break;
            case 14://自选股数据单次推送
                Log.e("RTDATA", "error!!!!!, self stock response unHandler");
                break;
            case 15://消息推送
                Log.e("RTDATA", "error!!!!!, msg data response unHandler");
                break;
            default:
                break;
        }
        // Every StuffTextStruct gets true here, even one with an unlisted nibble; other struct
        // types get false.
        return true;
    }

    @Override
    public String getReceiverName() {
        return "RealDataTextStructObserver";
    }
}
