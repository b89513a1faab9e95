package com.zenvivo.android.b2c.privacy.provider.impl;

import com.zenvivo.android.b2c.privacy.provider.PrivacyConfig;
import com.zenvivo.android.b2c.privacy.provider.PrivacyService;

/**
 * 功能：持有唯一的隐私服务；未初始化（或创建失败）时返回 ErrorImpl。
 */
public class PrivacyInstanceHolder {
    private final InstanceCreator creator;
    private volatile PrivacyService service;
    private ErrorImpl error;

    public PrivacyInstanceHolder(InstanceCreator creator) {
        this.creator = creator;
    }

    /** The service, or ErrorImpl while it has not been created. */
    public synchronized PrivacyService get() {
        if (service != null) {
            return service;
        }
        if (error == null) {
            error = new ErrorImpl();
        }
        return error;
    }

    /** Creates the service from the config the first time; later calls return the same one. */
    public synchronized PrivacyService get(PrivacyConfig config) {
        if (service == null && config != null) {
            try {
                service = creator.create(config);
            } catch (RuntimeException e) {
                service = null;
            }
        }
        return get();
    }

    public synchronized boolean isInit() {
        return service != null;
    }
}
