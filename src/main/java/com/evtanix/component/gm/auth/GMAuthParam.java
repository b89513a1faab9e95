/*
 * Holds the passport bytes, app config and account for one authentication request, and is filled
 * through its Builder.
 */
package com.evtanix.component.gm.auth;

public class GMAuthParam {

    public byte[] passport;
    public String appConfig;
    public String account;

    public byte[] getPassport() {
        return passport;
    }

    public String getAppConfig() {
        return appConfig;
    }

    public String getAccount() {
        return account;
    }


    /**
     * Each build makes a new param from the current fields; the passport array reference is
     * shared, not copied.
     */
    public static class Builder {
        public byte[] passport;
        public String appConfig;
        public String account;

        public GMAuthParam build() {
            GMAuthParam param = new GMAuthParam();
            param.passport = this.passport;
            // A null app config becomes an empty string; passport and account are copied as given,
            // so they may be null.
            param.appConfig = this.appConfig == null ? "" : this.appConfig;
            param.account = this.account;
            return param;
        }

        public Builder setAccount(String account) {
            this.account = account;
            return this;
        }

        public Builder setPassport(byte[] passport) {
            this.passport = passport;
            return this;
        }

        public Builder setAppConfig(String appConfig) {
            this.appConfig = appConfig;
            return this;
        }
    }
}
