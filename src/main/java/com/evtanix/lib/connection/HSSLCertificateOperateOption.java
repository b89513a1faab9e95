/*
 * Holds the inputs for one certificate operation: account, PIN, passwords, hcoord addresses,
 * timeout, auth data and a callback that supplies random bytes. Builder and ThirdPartyBuilder each
 * create a fresh option and fill it through chained with calls. Only ThirdPartyBuilder sets
 * authType and authInfo, while only Builder sets tradePwd, communicationPwd, dynamicCode, yybId,
 * accountType and hardInfo. Fields are public and are stored without checks. Validation happens
 * later in the getters, which throw IllegalArgumentException for a null account, an empty PIN
 * outside operation 3, an empty trade password or a port that ConnectionUtil rejects.
 */
package com.evtanix.lib.connection;

import android.text.TextUtils;

import com.evtanix.lib.connection.external.HSSLSocketAddress;
import com.evtanix.lib.connection.util.ConnectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 证书操作的参数
 */
public final class HSSLCertificateOperateOption {

    /**
     * Operation code, read by getOperation and also by getPinCode to decide whether an empty PIN
     * is allowed.
     */
    public int operation = 0;
    public String hcoordIp = "";
    public int hcoordPort = 0;
    public String tradeAccount = "";
    public String pinCode = "";
    public String tradePwd = "";
    public String communicationPwd = "";
    public String dynamicCode = "";
    public String accountType = "";
    public String yybId = "";
    /**
     * Unlike the other strings it starts as null; getHardInfo turns null into an empty string, so
     * readers never see null from it.
     */
    public String hardInfo;
    /**
     * Starts as null and getParamExt returns it unchanged, so callers must handle null here.
     */
    public String paramExt = null;
    public int authType = 1;
    /**
     * Milliseconds, since getConnectTimeout checks it with TimeUnit.MILLISECONDS; the default is
     * 2000 ms.
     */
    public int connectTimeout = 2000;
    public String authInfo = "";
    /**
     * A capacity of two is only a starting size; getHcoordList adds one entry from hcoordIp and
     * hcoordPort when the list is empty.
     */
    public List<HSSLSocketAddress> hcoordList = new ArrayList<>(2);
    public HSSLCoordRandomCallback coordRandomCallback;

    public static class ThirdPartyBuilder {

        /**
         * Public, so a caller can also set option fields directly before build, including fields
         * this builder has no setter for.
         */
        public HSSLCertificateOperateOption option;

        public ThirdPartyBuilder() {
            this.option = new HSSLCertificateOperateOption();
        }

        public ThirdPartyBuilder withHcoordList(List<HSSLSocketAddress> hcoordList) {
            // Stores the given list itself, not a copy, so getHcoordList may later add an entry to
            // the caller's own list.
            option.hcoordList = hcoordList;
            return this;
        }

        public ThirdPartyBuilder withHcoordIp(String hcoordIp) {
            option.hcoordIp = hcoordIp;
            return this;
        }

        public ThirdPartyBuilder withHcoordPort(int hcoordPort) {
            option.hcoordPort = hcoordPort;
            return this;
        }

        public ThirdPartyBuilder withOperation(int operation) {
            option.operation = operation;
            return this;
        }

        public ThirdPartyBuilder withTradeAccount(String tradeCode) {
            option.tradeAccount = tradeCode;
            return this;
        }

        public ThirdPartyBuilder withAuthType(int type) {
            option.authType = type;
            return this;
        }

        public ThirdPartyBuilder withConnectTimeout(int connectTimeout) {
            option.connectTimeout = connectTimeout;
            return this;
        }

        public ThirdPartyBuilder withPinCode(String pinCode) {
            option.pinCode = pinCode;
            return this;
        }

        public ThirdPartyBuilder withParamExt(String paramExt) {
            option.paramExt = paramExt;
            return this;
        }

        public ThirdPartyBuilder withAuthInfo(String authInfo) {
            option.authInfo = authInfo;
            return this;
        }

        public ThirdPartyBuilder withCoordRandomCallback(HSSLCoordRandomCallback callback) {
            option.coordRandomCallback = callback;
            return this;
        }


        public HSSLCertificateOperateOption build() {
            // Returns the builder's own instance, not a copy, so later with calls on the same
            // builder keep changing the option already returned.
            return option;
        }
    }

    public static class Builder {

        public HSSLCertificateOperateOption option;

        public Builder() {
            option = new HSSLCertificateOperateOption();
        }

        public Builder withHcoordList(List<HSSLSocketAddress> hcoordList) {
            option.hcoordList = hcoordList;
            return this;
        }

        public Builder withHcoordPort(int hcoordPort) {
            option.hcoordPort = hcoordPort;
            return this;
        }

        public Builder withOperation(int operation) {
            option.operation = operation;
            return this;
        }

        @Deprecated
        public Builder withHardInfo(String hardInfo) {
            option.hardInfo = hardInfo;
            return this;
        }

        public Builder withHcoordIp(String hcoordIp) {
            option.hcoordIp = hcoordIp;
            return this;
        }

        public Builder withPinCode(String pinCode) {
            option.pinCode = pinCode;
            return this;
        }

        public Builder withParamExt(String paramExt) {
            option.paramExt = paramExt;
            return this;
        }

        public Builder withTradeAccount(String tradeAccount) {
            option.tradeAccount = tradeAccount;
            return this;
        }

        public Builder withTradePwd(String tradePwd) {
            option.tradePwd = tradePwd;
            return this;
        }

        public Builder withYybId(String yybId) {
            // A null id is ignored and the empty default stays; withCommunicationPwd and
            // withDynamicCode behave the same way, while the other setters store null as given.
            if (yybId != null) {
                option.yybId = yybId;
            }
            return this;
        }

        public Builder withConnectTimeout(int connectTimeout) {
            option.connectTimeout = connectTimeout;
            return this;
        }

        public Builder withCommunicationPwd(String pwd) {
            if (pwd != null) {
                option.communicationPwd = pwd;
            }
            return this;
        }

        public Builder withDynamicCode(String code) {
            if (code != null) {
                option.dynamicCode = code;
            }
            return this;
        }

        public Builder withAccountType(String accountType) {
            option.accountType = accountType;
            return this;
        }

        public Builder withCoordRandomCallback(HSSLCoordRandomCallback callback) {
            option.coordRandomCallback = callback;
            return this;
        }

        public HSSLCertificateOperateOption build() {
            return option;
        }
    }

    public HSSLCertificateOperateOption() {

    }

    /**
     * @return 操作类型
     */
    public int getOperation() {
        return operation;
    }

    /**
     * @return hcoord地址ip
     */
    public String getHcoordIp() {
        return hcoordIp;
    }

    /**
     * @return 交易账户
     */
    public String getTradeAccount() {
        // Only null is rejected; an empty account string passes and is returned.
        if (tradeAccount == null) {
            throw new IllegalArgumentException("tradeAccount is empty");
        }
        return tradeAccount;
    }

    public String getPinCode() {
        // 操作类型为3时允许pin为空
        if (TextUtils.isEmpty(pinCode) && operation != 3) {
            throw new IllegalArgumentException("pinCode is empty");
        }
        return pinCode;
    }

    public String getTradePwd() {
        // Both null and empty throw. Since only Builder sets tradePwd, an option from
        // ThirdPartyBuilder fails here unless the field is set directly.
        if (TextUtils.isEmpty(tradePwd)) {
            throw new IllegalArgumentException("tradePwd is empty");
        }
        return tradePwd;
    }

    public String getYybId() {
        return yybId;
    }

    /**
     * @return 连接超时时间
     */
    public int getConnectTimeout() {
        // Returns what ConnectionUtil.checkDuration gives back for the stored value read as
        // milliseconds, for example 2000 with the default.
        return ConnectionUtil.checkDuration("connectTimeout", connectTimeout, TimeUnit.MILLISECONDS);
    }

    public String getCommunicationPwd() {
        return communicationPwd;
    }

    public String getDynamicCode() {
        return dynamicCode;
    }


    public String getAccountType() {
        return accountType;
    }

    public String getHardInfo() {
        return hardInfo == null ? "" : hardInfo;
    }

    public String getParamExt() {
        return paramExt;
    }

    public int getAuthType() {
        return authType;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public HSSLCoordRandomCallback getCoordRandomCallback() {
        return coordRandomCallback;
    }

    /**
     * @return Hcoord服务器列表，为空时以hcoordIp和hcoordPort添加一个
     */
    public List<HSSLSocketAddress> getHcoordList() {
        // The first call on an empty list appends one address built from hcoordIp and
        // getHcoordPort. Later calls find the list non-empty and return it unchanged, so the port
        // is checked only in that first case, and changing hcoordIp afterwards no longer affects
        // the list.
        if (hcoordList.isEmpty()) {
            hcoordList.add(new HSSLSocketAddress(hcoordIp, getHcoordPort()));
        }
        return hcoordList;
    }

    public int getHcoordPort() {
        // Checked on each read, not when set, so a bad port given to withHcoordPort surfaces here
        // or in getHcoordList.
        if (!ConnectionUtil.isValidPort(hcoordPort)) {
            throw new IllegalArgumentException("hcoordPort is out of range");
        }
        return hcoordPort;
    }
}
