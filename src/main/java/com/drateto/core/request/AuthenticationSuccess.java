package com.drateto.core.request;

import com.drateto.core.network.FlowUtil;
import com.drateto.core.network.TCPManager;

/**
 * Work done once registration succeeded: the push lines are (re)connected and traffic totals saved.
 */
class AuthenticationSuccess {
    void execute() {
        try {
            TCPManager.getInstance().connect(2);
        } catch (Exception e) {
            com.drateto.core.disklrucache.L.printStackTrace(e);
        }
        FlowUtil.getInstance().saveFlow();
    }
}
