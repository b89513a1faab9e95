// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.config;

import java.util.concurrent.ConcurrentHashMap;

/** Named server addresses; the app fills them in as it picks its server lines. */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private final ConcurrentHashMap<String, AddressConfigBean> addresses = new ConcurrentHashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The address entry for name, created empty on first use so it can be filled in. */
    public AddressConfigBean getAddressConfigBean(String name) {
        String key = name == null ? "" : name;
        AddressConfigBean bean = addresses.get(key);
        if (bean == null) {
            bean = new AddressConfigBean(key);
            AddressConfigBean old = addresses.putIfAbsent(key, bean);
            if (old != null) {
                bean = old;
            }
        }
        return bean;
    }

    public String getAddressConfigValue(String name) {
        return getAddressConfigBean(name).getPriorityValue();
    }
}
