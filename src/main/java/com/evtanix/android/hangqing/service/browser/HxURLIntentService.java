/*
 * Checks whether a service code needs custom handling, then handles it; looked up as
 * "hq_urlintent_service".
 */
package com.evtanix.android.hangqing.service.browser;

public interface HxURLIntentService {
    /*
     * 功能：判断是否需要进行处理
     * */
    boolean isNeedHandleCustomAction(String servicecode);

    void handleCustomAction(String servicecode);
}
