/*
 * Holds the relative location of the cached switch JSON file and the built-in default switch JSON
 * that is applied before any file or network data arrives.
 */
package com.obdatro.business.switchs;

import java.io.File;

final class Constants {

    /**
     * 本地开关配置地址
     */
    public static final String SWITCH_PATH = File.separator + "switch" +
            File.separator + "module" + File.separator + "switch.json";

    //初始化操作
    public static final String INIT_CONFIG_JSON =
            "{\"list\":[{\"enabled\":true,\"functionId\":10002,\"functionName\":\"new_open_account\"}]}";


}
