/*
 * Holds a credit account's session, login and threshold values. The strings start out empty, so
 * they are not null until reassigned, and the fund account can be masked for display.
 */
package com.obdatro.imaster.beans.account;

import android.text.TextUtils;

public class CreditInfo {
    public String creditFundJsessionid = "";
    public String creditFundBranchNo = "";
    public String creditFundCustCode = "";
    public String creditFundAccount = "";
    public String creditFundRawPassword = "";
    public String creditFundEncryptPassword = "";
    public String creditFundExchangeType = "";
    public String creditFundStockAccount = "";
    public String isRegister = "-1";//-1是初始值，0是已注册，1是未注册

    /**
     * Keeps the first and last three characters: "1234567890" gives "123*****890". An account that
     * is null, empty or six characters or fewer gives an empty string.
     */
    public String getStarCreditFundId() {
        if (TextUtils.isEmpty(creditFundAccount) || creditFundAccount.length() <= 6) {
            return "";
        }

        String prefix = creditFundAccount.substring(0, 3);
        String suffix = creditFundAccount.substring(creditFundAccount.length() - 3,
                creditFundAccount.length());
        return prefix + "*****" + suffix;
    }

    public String clearrate;     //清盘线
    public String fundAlarmrate; //警戒线
    public String fundControl;   //追保线
    public String fundForcerate; //平仓线
}
