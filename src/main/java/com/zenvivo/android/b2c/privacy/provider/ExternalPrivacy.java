package com.zenvivo.android.b2c.privacy.provider;

/**
 * 功能：旧版初始化时由外部传入的隐私回调（已弃用，只保留类型）。
 */
@Deprecated
public interface ExternalPrivacy {
}
