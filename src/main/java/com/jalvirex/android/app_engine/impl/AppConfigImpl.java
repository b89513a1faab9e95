/*
 * Reads settings from ConfigStore by section and key, either as raw strings or parsed as integers.
 */
package com.jalvirex.android.app_engine.impl;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.ui.interfaces.IAppConfig;

public class AppConfigImpl implements IAppConfig {

    @Override
    public int getIntValue(String section, String key) {
        // -1 is the fallback when the stored text is not a valid integer. parseInt also throws
        // NumberFormatException for null, so a null value comes back as -1 as well.
        int value = -1;
        try {
            String strValue = ConfigStore.getConfigValue(section, key);
            value = Integer.parseInt(strValue);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取配置文件中的字符串
     */
    @Override
    public String getStrValue(String section, String key) {
        return ConfigStore.getConfigValue(section, key);
    }

}
