package com.zenvivo.android.b2c.privacy.provider;

/**
 * 功能：包装一次真实的系统调用，隐私服务按配置决定是否执行它。
 */
public interface IPrivacyContainer<T> {
    /** Runs the real system call and returns its result. */
    T result();
}
