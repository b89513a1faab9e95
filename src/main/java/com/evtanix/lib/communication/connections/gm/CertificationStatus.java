/*
 * Status codes for certificate lookups. HsslManager treats every value except not-found as a
 * certificate that exists.
 */
package com.evtanix.lib.communication.connections.gm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface CertificationStatus {
    /**证书有效*/
    int CERT_STATUS_VALID = 0;
    /**证书不存在*/
    int CERT_STATUS_NOT_FOUND = -1;
    /**其他错误*/
    int CERT_STATUS_ERROR = -2;
}
