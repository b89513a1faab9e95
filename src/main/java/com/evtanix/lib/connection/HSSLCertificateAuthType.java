/*
 * Source-only int constants for the certificate verification mode: 0 for one-way, 1 for two-way.
 */
package com.evtanix.lib.connection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
/**
 * 证书校验方式
 */
public @interface HSSLCertificateAuthType {

    /**
     * 单向校验
     */
    int AUTH_ONE_WAY = 0;

    /**
     * 双向校验
     */
    int AUTH_TWO_WAY = 1;
}
