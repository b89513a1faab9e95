/*
 * Holds one debt contract row keyed by creditdirect, where "0" means financing and "1" means
 * securities lending. For each kind it picks a single ready-made amount field instead of summing
 * parts. Most accessors return the raw strings unchanged, and the text getters give "" for a blank
 * or unknown direction. Its parser reads an array response whose first element is kept aside and
 * whose second holds the contract rows.
 */
package com.obdatro.imaster.ctrade.bean;

import com.obdatro.imaster.beans.BaseBean;
import com.obdatro.imaster.net.DataParser;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecuredDebtBean2 extends BaseBean {
    public static final int COMPACT_TYPE_FUND     = 0; // 融资
    public static final int COMPACT_TYPE_SECURITY = 1; // 融券

    public String ordersno;
    public String creditdirect;
    public String debtsamt_whlx;
    public String debtsamt_yhlx;
    public String debtsamt_yhsl;
    public String debtsamt_yhfx;
    public String debtsamt_dhbx;
    public String debtsamt_rzdhxf;
    public String debtsamt_rqdhxf;
    public String debtsamt_dhfee;
    public String debtsamt_whfx;
    public String debtsamt_yhbj;
    public String sno;
    public String positionid;
    public String oldenddate;
    public String market;
    public String stkname;
    public String stkcode;
    public String lastdate;
    public String enddate;
    public String clearamt;
    public String orgid;
    public String secuid;
    public String fundid;
    public String orderdate;
    public String overduefee;
    public String overduefeeunfrz;
    public String lifestatus;
    public String creditrepay;
    public String fundremain;
    //融资补充字段
    public String feeunfrz;
    public String punifee;
    public String punifeeunfrz;
    public String punidebts;
    public String punidebtsunfrz;
    //融券补充字段
    public String stkremain;
    public String stkremainvalue;
    public String stkrepay;
    public String stkrepayunfrz;
    public String creditrepayunfrz;
    public String closedate;
    public String lastprice;
    public String moneytype;
    public String poststr;
    public String sysdate;
    public String defertimes;
    public String deferfee;
    // 展期待支付违约金(标记)
    public String debtsflag;
    public String fee_repay;
    public String punifee_repay;
    public String punidebts_repay;
    public String orderfrzamt;
    public String orderamt;
    public String orderqty;
    public String matchamt;
    public String matchqty;
    public String fee;
    public String overduerights;
    public String rights;
    public String overduerightsqty;
    public String rightsqty;
    public String rightsadjustqty;
    public String rights_repay;
    public String punirights;
    public String punirights_repay;
    public String punirightsunfrz;

    // 利润成本
    public String profitcost;

    public String getSecurityInfo() {
        return stkname + " " + stkcode;
    }

    /**
     * Passes COMPACT_TYPE_FUND as the second argument to Arith.toInteger. getCompactTypeStr passes
     * -1 instead, so a direction matching neither constant gets an empty label there.
     */
    public int getCompactType() {
        return Arith.toInteger(creditdirect, COMPACT_TYPE_FUND);
    }

    public String getCompactTypeStr() {
        int t = Arith.toInteger(creditdirect, -1);
        if (t == COMPACT_TYPE_FUND) {
            return "融资";
        } else if (t == COMPACT_TYPE_SECURITY) {
            return "融券";
        }
        return "";
    }

    /**
     * Compares creditdirect as exact text. "0" returns debtsamt_dhbx, "1" returns debtsamt_rqdhxf,
     * and anything else, including null or padded text, returns "". For lending it gives the same
     * field as noReapyInterest.
     */
    public String getNoRepayment() {
        if ("0".equals(this.creditdirect)) {
            return this.debtsamt_dhbx;
        }
        if ("1".equals(this.creditdirect)) {
            return this.debtsamt_rqdhxf;
        }
        return "";
    }

    /**
     * True only for lending contracts whose debtsamt_rqdhxf parses to zero. Financing contracts
     * always give false.
     */
    public boolean isRQDHXFis0() {
       return  "1".equals(this.creditdirect) && Arith.toDouble(this.debtsamt_rqdhxf) == 0;
    }

    /**
     * Financing returns debtsamt_rzdhxf, lending returns debtsamt_rqdhxf, and any other direction
     * returns "".
     */
    public String noReapyInterest() {
        if ("0".equals(this.creditdirect)) {
            return this.debtsamt_rzdhxf;
        }
        if ("1".equals(this.creditdirect)) {
            return this.debtsamt_rqdhxf;
        }
        return "";
    }


    public String getCompactNo() {
        return sno;
    }

    public String getFee() {
        return fee;
    }

    public String getFeeunfrz() {
        return feeunfrz;
    }

    public String getFundremain() {
        return fundremain;
    }

    public String getProfitcost() {
        return profitcost;
    }

    public String remainAmount() {
        return stkremain;
    }

    public void setFundremain(String fundremain) {
        this.fundremain = fundremain;
    }

    public static class SecuredDebt2Parser extends DataParser {
        /**
         * 第一段数组是错误码信息
         */
        public JSONObject innerCodeMsg;

        /**
         * Needs at least two elements: element 0 is stored in innerCodeMsg, and element 1 must be
         * a non-empty array of rows. Returns null when either check fails, unlike the overload.
         */
        public List<SecuredDebtBean2> parserInnerDataList() {
            JSONArray array = getArrayData();
            if (array != null && array.length() > 1) {
                innerCodeMsg = array.optJSONObject(0);
                JSONArray jsonArray = array.optJSONArray(1);
                if (jsonArray != null && jsonArray.length() > 0) {
                    return parseJsonArr(jsonArray, SecuredDebtBean2.class);
                }
            }
            return null;
        }

        /**
         * Parses rows the caller has already extracted. Returns an empty list rather than null for
         * a null or empty array.
         */
        public List<SecuredDebtBean2> parserInnerDataList(JSONArray jsonArray) {
            if (jsonArray != null && jsonArray.length() > 0) {
                return parseJsonArr(jsonArray, SecuredDebtBean2.class);
            }
            return new ArrayList<SecuredDebtBean2>();
        }
    }
}
