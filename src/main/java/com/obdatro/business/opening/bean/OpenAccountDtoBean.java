/*
 * Carries the result of an account-opening call: several flag strings, the fund account and client
 * id, and a nested OpenAccountResponse of six account strings. The outer constructor fills its
 * strings with empty values so their getters do not return null by default. The nested response
 * and its fields are left null.
 */
package com.obdatro.business.opening.bean;

/**
 * 开户接口返回实体类
 */

public class OpenAccountDtoBean {
    private String capitalFlag;
    private String saveProgressFlag;
    private String accountFlag;
    private String acctFndacct; // 资金账号
    private String acctClientId; //	客户号
    /**
     * The constructor does not initialise this field, so getOpenAccountResponse returns null
     * unless it was set. Check it before reading accounts.
     */
    private OpenAccountResponse openAccountResponse;

    /**
     * Empty defaults let callers test these fields with isEmpty or equals without a null check,
     * until a setter stores null.
     */
    public OpenAccountDtoBean() {
        capitalFlag = "";
        saveProgressFlag = "";
        accountFlag = "";
        acctFndacct = "";
        acctClientId = "";
    }

    public String getAccountFlag() {
        return accountFlag;
    }

    public String getAcctClientId() {
        return acctClientId;
    }

    public String getAcctFndacct() {
        return acctFndacct;
    }

    public String getCapitalFlag() {
        return capitalFlag;
    }

    public OpenAccountResponse getOpenAccountResponse() {
        return openAccountResponse;
    }

    public String getSaveProgressFlag() {
        return saveProgressFlag;
    }

    public void setAccountFlag(String accountFlag) {
        this.accountFlag = accountFlag;
    }

    public void setAcctClientId(String acctClientId) {
        this.acctClientId = acctClientId;
    }

    public void setAcctFndacct(String acctFndacct) {
        this.acctFndacct = acctFndacct;
    }

    public void setCapitalFlag(String capitalFlag) {
        this.capitalFlag = capitalFlag;
    }

    public void setOpenAccountResponse(OpenAccountResponse openAccountResponse) {
        this.openAccountResponse = openAccountResponse;
    }

    public void setSaveProgressFlag(String saveProgressFlag) {
        this.saveProgressFlag = saveProgressFlag;
    }

    /**
     * Static nested holder of six account strings. Unlike the outer class it assigns no defaults,
     * so each getter returns null until set.
     */
    public static class OpenAccountResponse {

        private String hacnAccount;
        private String shaAccount;
        private String shbAccount;
        private String szaAccount;
        private String szbAccount;
        private String zacnAccount;

        /**
         * The explicit no-argument constructor does nothing beyond the default one, so the fields
         * keep their null defaults.
         */
        public OpenAccountResponse() {
        }

        public String getHacnAccount() { return hacnAccount; }
        public String getShaAccount() { return shaAccount; }
        public String getShbAccount() { return shbAccount; }
        public String getSzaAccount() { return szaAccount; }
        public String getSzbAccount() { return szbAccount; }
        public String getZacnAccount() { return zacnAccount; }

        public void setHacnAccount(String hacnAccount) {
            this.hacnAccount = hacnAccount;
        }

        public void setShaAccount(String shaAccount) {
            this.shaAccount = shaAccount;
        }

        public void setShbAccount(String shbAccount) {
            this.shbAccount = shbAccount;
        }

        public void setSzaAccount(String szaAccount) {
            this.szaAccount = szaAccount;
        }

        public void setSzbAccount(String szbAccount) {
            this.szbAccount = szbAccount;
        }

        public void setZacnAccount(String zacnAccount) {
            this.zacnAccount = zacnAccount;
        }
    }
}
