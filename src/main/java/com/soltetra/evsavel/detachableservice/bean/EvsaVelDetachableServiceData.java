/*
 * Plain mutable bean with no checks; the detachable service reads its id, flag, first-register
 * switch and listener when building requests and routing events.
 */
package com.soltetra.evsavel.detachableservice.bean;

import com.soltetra.evsavel.detachableservice.EvsaVelDetachableService;

/** One registered detachable (plug-in) service: its id, server flag and listener. */
public class EvsaVelDetachableServiceData {

    /**
     * Sent as serverflag in connect and data requests; 0 unless set.
     */
    private long serverFlag;
    /**
     * Sent as firstregister, 1 for true and 0 for false, only in connect requests.
     */
    private boolean firstRegister;
    /**
     * Used as the map key; registration refuses a null id with -1.
     */
    private String detachableId;
    private EvsaVelDetachableService.EvsaVelDetachableServiceReceiveEvent receiveEvent;

    public long getServerFlag() {
        return serverFlag;
    }

    public void setServerFlag(long serverFlag) {
        this.serverFlag = serverFlag;
    }

    public boolean isFirstRegister() {
        return firstRegister;
    }

    public void setFirstRegister(boolean firstRegister) {
        this.firstRegister = firstRegister;
    }

    public String getDetachableId() {
        return detachableId;
    }

    public void setDetachableId(String detachableId) {
        this.detachableId = detachableId;
    }

    public EvsaVelDetachableService.EvsaVelDetachableServiceReceiveEvent getEvsaVelDetachableServiceReceiveEvent() {
        return receiveEvent;
    }

    public void setEvsaVelDetachableServiceReceiveEvent(EvsaVelDetachableService.EvsaVelDetachableServiceReceiveEvent receiveEvent) {
        this.receiveEvent = receiveEvent;
    }
}
