/*
 * Annotation kept only in source that groups certificate status codes: zero means normal, and
 * negative values mark a failed check, expiry or revocation.
 */
package com.evtanix.lib.connection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HSSLCertificateStatus {
    /**
     * 证书状态正常
     */
    int STATUS_OK = 0;
    /**
     * 证书过期
     */
    int STATUS_EXPIRED = -2;
    /**
     * 证书状态检测失败
     */
    int STATUS_FAILED = -1;
    /**
     * 证书已注销
     */
    int STATUS_REVOKED = -3;
}
