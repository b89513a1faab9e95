/*
 * Reports whether elder version mode is on; looked up as "elder_version".
 */
package com.evtanix.android.hangqing.service.elderversion;

public interface ElderVersionManagerService {
    /*
    * 功能：是否是开启老年版
    * */
    boolean isElderVersion();
}
