/*
 * Carries a rejection or audit result as strings: the rejection type and description, a target
 * URL, user and client ids, a success flag and an audit status. There are getters but no setters
 * or constructor, so only code that sets the private fields directly, such as reflection, can fill
 * them; otherwise every getter returns null.
 */
package com.torvotra.ui.mine.bean;

import java.io.Serializable;

/**
 * Implements Serializable so instances can go through Java serialization; no serialVersionUID is
 * declared, so the JVM derives one from the class shape.
 */
public class RejectStatusBean implements Serializable {

    private String rejectType;

    private String targetUrl;

    private String rejectDesc;

    private String userId;

    private String clientId;

    private String success;

    private String auditStatus;

    public String getRejectType() {
        return rejectType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getRejectDesc() {
        return rejectDesc;
    }

    public String getUserId() {
        return userId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSuccess() {
        return success;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

}
