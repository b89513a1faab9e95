/*
 * Holds one margin debt contract row as public string fields filled by Gson. From those fields it
 * derives the contract number, the contract kind (financing or securities lending) and totals
 * still owed. getCompactType is the single source for the kind: isFundCompactType,
 * getCompactTypeStr, getNoRepayment and the deprecated repayment getter all branch on it. The
 * nested parser turns a credit response that passes validation into a list of these beans.
 */
package com.obdatro.imaster.ctrade.bean;

import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.ctrade.parser.BaseCreditParser;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.aqf.utils.Arith;

import java.lang.reflect.Type;
import java.util.List;

public class SecuredDebtBean extends BaseBean {

    public static final int COMPACT_TYPE_FUND     = 0; // 融资
    public static final int COMPACT_TYPE_SECURITY = 1; // 融券

    public String code;

    public String name;

    public String price;
    public String year_rate;

    public String stock_code;
    public String stock_name;
    public String total_debit;

    public String begin_compact_amount;
    public String begin_compact_balance;
    public String begin_compact_fare;

    public String crdt_ratio;

    public String date_clear;

    public String type;

    public String compact_type;
    public String compact_id;

    public String real_compact_amount;
    public String real_compact_balance;
    public String real_compact_fare;
    public String real_compact_interest;

    public String equity_not;
    public String equity_has;

    public String punifeeunfrz;
    public String fin_income;
    public String punidebts;
    public String slo_income;
    public String punifee;

    public String repaid_balance;
    public String repaid_amount;
    public String repaid_interest;

    // 已展期日期
    public String postpone_end_date;
    // 到期日期
    public String end_date;
    public String exchange_type;
    public String exchange_type_name;
    // 负债费用
    public String fee;
    public String used_bail_balance;
    public String overduefee;
    // 账号
    public String stock_account;
    // 合同号
    public String sno;
    public String compact_status;

    public String money_type;
    public String money_type_name;
    public String open_date;
    public String amount;
    public String creditrepayunfrz;
    public String stkrepayunfrz;
    public String punifee_repay;
    public String status;
    public String clearing_money;
    public String entrust_no;
    public String entrust_price;
    public String contractProfit;
    public String compact_interest;
    public String entrust_amount;
    public String business_money;
    public String business_price;
    public String business_amount;
    public String business_fare;
    public String fund_account;
    public String business_balance;
    public String ret_end_date;
    public String fundremain;

    public String getSecurityInfo() {
        return stock_name + " " + stock_code;
    }

    /**
     * Prefers sno over compact_id. A blank or whitespace-only value counts as absent, and when
     * both are absent the result is the empty string rather than null.
     */
    public String getCompactNo() {
        if (!StringUtils.isTrimEmpty(this.sno)) {
            return this.sno;
        }
        if (!StringUtils.isTrimEmpty(this.compact_id)) {
            return this.compact_id;
        }
        return "";
    }

    /**
     * The order of checks matters: an explicit type wins over compact_type, and only when both are
     * blank is the kind guessed from amounts. A positive real_compact_balance means financing (0)
     * and a positive real_compact_amount means lending (1). Example: type and compact_type blank,
     * real_compact_balance "0", real_compact_amount "300" gives 1. With nothing set it ends at
     * COMPACT_TYPE_FUND.
     */
    public int getCompactType() {
        if (!StringUtil.isTrimEmpty(this.type)) {
            return Arith.toInteger(this.type, 0);
        }
        if (!StringUtil.isTrimEmpty(this.compact_type)) {
            return Arith.toInteger(this.compact_type, 0);
        }
        if (Arith.toDouble(this.real_compact_balance) > 0) {
            return 0;
        }
        if (Arith.toDouble(this.real_compact_amount) > 0) {
            return 1;
        }
        return COMPACT_TYPE_FUND;
    }

    public boolean isFundCompactType() {
        return getCompactType() == COMPACT_TYPE_FUND;
    }

    /**
     * Any kind other than COMPACT_TYPE_FUND is labelled 融券, not only COMPACT_TYPE_SECURITY.
     */
    public String getCompactTypeStr() {
        return isFundCompactType() ? "融资" : "融券";
    }

    @Deprecated
    public String getRealCompactRepayment() {
        return isFundCompactType() ? real_compact_balance : real_compact_interest;
    }

    /**
     * For financing, the result sums real_compact_balance, real_compact_interest, punidebts and
     * overduefee. For lending, real_compact_fare replaces the balance, and the leading numbers of
     * equity_not and equity_has are added. Example: fare 10, interest 2, punidebts 0, overduefee
     * 0, equity_not "100/200", equity_has "5" gives 10+2+0+0+100+5 = 117.
     */
    public double getNoRepayment() {
        if (isFundCompactType()) {
            double r = Arith.toDouble(real_compact_balance, 0) +
                       Arith.toDouble(real_compact_interest, 0) + Arith.toDouble(punidebts, 0);
            r += Arith.toDouble(overduefee, 0);
            return r;
        }
        //融券
        double r = Arith.toDouble(real_compact_fare, 0) +
                   Arith.toDouble(real_compact_interest, 0) + Arith.toDouble(punidebts, 0) +
                   Arith.toDouble(overduefee, 0) +
                   Arith.toDouble(getEquity(this.equity_not), 0);//融券未还剩余数量
        return r + Arith.toDouble(getEquity(this.equity_has), 0);//融券已还剩余数量
    }

    // 取 "/" 前的部分，空值返回空字符串
    private String getEquity(String value) {
        // Whitespace-only input also becomes "", and text without a slash is returned unchanged.
        // "/5" yields "" because split keeps the empty leading piece.
        if (!StringUtil.isTrimEmpty(value)) {
            if (value.contains("/")) {
                value = value.split("/")[0];
            }
        } else {
            value = "";
        }
        return value;
    }

    /**
     * Unlike getNoRepayment, this sums interest, fare and punidebts whatever the contract kind,
     * and leaves out overduefee, the balance and the equity parts.
     */
    public double noReapyInterest() {
        return Arith.toDouble(real_compact_interest) + Arith.toDouble(real_compact_fare) +
               Arith.toDouble(punidebts);
    }

    /**
     * Runs the base credit parsing first. Only when that reports the response valid is getSrcData
     * deserialized as a JSON array of SecuredDebtBean.
     */
    public static class SecuredDebtParser extends BaseCreditParser {

        /**
         * Stays null until a valid response is parsed. An invalid response leaves whatever list an
         * earlier parse stored.
         */
        private List<SecuredDebtBean> dataList = null;

        @Override
        public void parse(String response) {
            super.parse(response);
            if (isValid()) {
                Type type = new TypeToken<List<SecuredDebtBean>>() {

                }.getType();
                dataList = sGson.fromJson(getSrcData(), type);
            }
        }

        /**
         * Can return null, so callers must check before iterating.
         */
        public List<SecuredDebtBean> getDataList() {
            return dataList;
        }
    }
}
