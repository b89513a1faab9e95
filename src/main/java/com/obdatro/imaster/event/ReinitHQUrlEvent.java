/*
 * Immutable event carrying the new quotation server address used for reinitialization.
 */
package com.obdatro.imaster.event;

/**
 * 重新初始化行情地址 event
 */

public class ReinitHQUrlEvent {

    private final String url;

    public ReinitHQUrlEvent(String url){
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
