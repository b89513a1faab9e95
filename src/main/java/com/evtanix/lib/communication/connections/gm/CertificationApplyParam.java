/*
 * Mutable holder of certificate-application inputs, filled through chained setters.
 * HsslManager.applyCertificate reads it and passes several fields on under roles that differ from
 * their names, as noted on each field.
 */
package com.evtanix.lib.communication.connections.gm;

public class CertificationApplyParam {
    public String userId;//资金账号

    /**
     * Passed on as the trade password.
     */
    public String commonName;
    public String organization;//营业部名称
    public String country;//帐户类型信息,表示证书从属哪类用户,0/1
    public String province;//通讯密码
    public String city;//动态口令
    /**
     * Passed on as the PIN code, not the pinCode field below.
     */
    public String phone;
    public String email;//硬件信息
    public boolean forceRenew;//设置证书是否强制重申请。
    /**
     * Passed on as the operation code, and starts at 0.
     */
    public int certType = 0;
    /**
     * Passed on as the extension parameter, and stays null unless set.
     */
    public String pinCode = null;

    public CertificationApplyParam setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CertificationApplyParam setForceRenew(boolean forceRenew) {
        this.forceRenew = forceRenew;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Unlike the other setters, this returns nothing, so it cannot be used inside a chain.
     */
    public void setCertType(int type) {
        this.certType = type;
    }

    public CertificationApplyParam setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public CertificationApplyParam setProvince(String province) {
        this.province = province;
        return this;
    }

    public String getProvince() {
        return province;
    }

    public CertificationApplyParam setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCity() {
        return city;
    }

    public CertificationApplyParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public int getCertType() {
        return certType;
    }

    public CertificationApplyParam setPinCode(String pinCode) {
        this.pinCode = pinCode;
        return this;
    }

    public CertificationApplyParam setCommonName(String commonName) {
        this.commonName = commonName;
        return this;
    }

    public String getPinCode() {
        return pinCode;
    }

    public CertificationApplyParam setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getCommonName() {
        return commonName;
    }

    public CertificationApplyParam setOrganization(String organization) {
        this.organization = organization;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrganization() {
        return organization;
    }

    public boolean isForceRenew() {
        return forceRenew;
    }

    // The certification screens read the fields by what they hold (see the class comment).

    /** The fund account: userId. */
    public String getAccount() {
        return userId;
    }

    /** The branch id: organization. */
    public String getYybId() {
        return organization;
    }

    /** The account type: country. */
    public String getAccountType() {
        return country;
    }

    /** The extension parameter: pinCode. */
    public String getParamExt() {
        return pinCode;
    }
}
