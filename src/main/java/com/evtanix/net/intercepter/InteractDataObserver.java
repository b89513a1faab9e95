/*
 * Routes interaction data to InteractManager: only StuffResourceStruct payloads are passed on,
 * together with the TCP client, and the manager's result is returned; every other struct yields
 * false.
 */
package com.evtanix.net.intercepter;

import com.evtanix.android.component.interact.InteractManager;
import com.evtanix.lib.communication.IInteractReceiver;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;

public class InteractDataObserver implements IInteractReceiver {

    @Override
    public boolean handleInteract(StuffBaseStruct baseStruct, ITCPClient client) {
        if (baseStruct instanceof StuffResourceStruct) {
            return InteractManager.getInstance().handleInteractData((StuffResourceStruct)baseStruct, client);
        }
        return false;
    }
}
