/*
 * Extends the per-level getters of PrivacyLevelService with reading and replacing the privacy
 * config, a log switch and a process-name lookup.
 */
package com.zenvivo.android.b2c.privacy.provider;

import android.content.Context;

/**
 * 功能：隐私合规服务，在各 level 的 getX 方法之外提供配置和日志开关。
 */
public interface PrivacyService extends PrivacyLevelService {

    PrivacyConfig getPrivacyConfig();

    void updatePrivacyConfig(PrivacyConfig config);

    void setLogEnabled(boolean enabled);

    String getProcessName(Context context);
}
