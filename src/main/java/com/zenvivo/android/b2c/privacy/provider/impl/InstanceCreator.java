/*
 * Builds a fresh PrivacyServiceImpl from the given config on every call and keeps no instance
 * itself.
 */
package com.zenvivo.android.b2c.privacy.provider.impl;

import com.zenvivo.android.b2c.privacy.provider.PrivacyConfig;
import com.zenvivo.android.b2c.privacy.provider.PrivacyService;

/**
 * 功能：按配置创建隐私服务实例。
 */
public class InstanceCreator {

    public PrivacyService create(PrivacyConfig config) {
        return new PrivacyServiceImpl(config);
    }
}
