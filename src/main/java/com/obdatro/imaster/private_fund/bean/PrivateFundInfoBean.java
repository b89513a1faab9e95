/*
 * Holds one private-fund holding together with its product display info, and can be passed between
 * Android components as a Parcelable. Holding fields come from JSON through updateHoldingData,
 * display names through supplyFundInfo, and the rest through setters. Once filled, the bean
 * answers whether buying or redeeming is allowed from iss_stat, builds coloured earnings text, and
 * joins the display names into one warning line. formatByHoldingListData turns a JSON array into a
 * list of these beans. Most String getters map null or empty values to "", while the numeric
 * getters and several name getters return the raw field.
 */
package com.obdatro.imaster.private_fund.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Parcel constructor and writeToParcel must list these fields in the same order and with the
 * same types, or every later field reads shifted data.
 */
public class PrivateFundInfoBean implements Parcelable {
    /**
     * Neither JSON method sets custid; it only gets a value through setCustid or from a parcel.
     */
    private String custid; //资金账号
    private String fundid; //基金账号
    private String ta_code; //TA代码
    private String ta_acct; //TA账号
    private String trans_acct; //基金交易账号
    private String iss_code; //发行公司代码
    private String inst_code; //基金代码
    private String inst_id;//内部产品ID
    private String inst_sname; //基金名称
    private String inst_bln; //余额
    private double inst_avl; //可用
    private String inst_otd; //场外份额
    private String inst_otd_avl; //可用场外份额
    private double inst_trd_frz; //交易冻结份额
    private double inst_long_frz; //保留份额
    private double current_cost; //当前成本
    private String int_org; //派息方式
    private double net_val; //资产净值
    private double mkt_val; //参考市值
    private String net_date; //资产净值日期
    private double accu_income; //累计收益
    private String div_method; //分红方式
    private String iss_stat_name; //发行状态名称
    /**
     * Neither JSON method sets iss_stat, so canBuy and canRedeem stay false until setIss_stat
     * supplies it.
     */
    private String iss_stat; //发行状态
    private String charge_cls_name; //费率名称
    private String risk_lvl_name; //风险等级名称

    public PrivateFundInfoBean() {

    }

    /**
     * Reads 26 values in writeToParcel's exact order, mixing readString and readDouble.
     * redeemShare and buyMoney are not read, so they restart at 0.
     */
    public PrivateFundInfoBean(Parcel in) {
        custid = in.readString();
        fundid = in.readString();
        ta_code = in.readString();
        ta_acct = in.readString();
        trans_acct = in.readString();
        iss_code = in.readString();
        inst_code = in.readString();
        inst_id = in.readString();
        inst_sname = in.readString();
        inst_bln = in.readString();
        inst_avl = in.readDouble();
        inst_otd = in.readString();
        inst_otd_avl = in.readString();
        inst_trd_frz = in.readDouble();
        inst_long_frz = in.readDouble();
        current_cost = in.readDouble();
        int_org = in.readString();
        net_val = in.readDouble();
        mkt_val = in.readDouble();
        net_date = in.readString();
        accu_income = in.readDouble();
        div_method = in.readString();
        iss_stat_name = in.readString();
        iss_stat = in.readString();
        charge_cls_name = in.readString();
        risk_lvl_name = in.readString();
    }

    /**
     * Overwrites only the three display names. org.json's optString returns "" for a missing key,
     * so an absent name becomes "" rather than null, and a null object changes nothing.
     */
    public void supplyFundInfo(JSONObject data) {
        if (data != null) {
            iss_stat_name = data.optString("iss_stat_name");
            charge_cls_name = data.optString("charge_cls_name");
            risk_lvl_name = data.optString("risk_lvl_name");
        }
    }

    /**
     * Refreshes the holding fields but leaves custid, iss_stat and the three display names
     * untouched, so supplyFundInfo data survives a holding refresh. A missing or non-numeric
     * number becomes 0 and a missing string becomes "".
     */
    public void updateHoldingData(JSONObject data) {
        if (data != null) {
            fundid = data.optString("fundid");
            ta_code = data.optString("ta_code");
            ta_acct = data.optString("ta_acct");
            trans_acct = data.optString("trans_acct");
            iss_code = data.optString("iss_code");
            inst_code = data.optString("inst_code");
            inst_id = data.optString("inst_id");
            inst_sname = data.optString("inst_sname");
            inst_bln = data.optString("inst_bln");
            inst_avl = data.optDouble("inst_avl", 0);
            inst_otd = data.optString("inst_otd");
            inst_otd_avl = data.optString("inst_otd_avl");
            inst_trd_frz = data.optDouble("inst_trd_frz", 0);
            inst_long_frz = data.optDouble("inst_long_frz", 0);
            current_cost = data.optDouble("current_cost", 0);
            int_org = data.optString("int_org");
            net_val = data.optDouble("net_val", 0);
            mkt_val = data.optDouble("mkt_val", 0);
            net_date = data.optString("net_date", "");
            accu_income = data.optDouble("accu_income", 0);
            div_method = data.optString("div_method");
        }
    }

    /**
     * iss_stat "1" or "2" allows buying; null or any other value returns false.
     */
    public boolean canBuy() {
        return "1".equals(iss_stat) || "2".equals(iss_stat);
    }

    /**
     * Redeeming is narrower than buying and is true only for iss_stat "2".
     */
    public boolean canRedeem() {
        return "2".equals(iss_stat);
    }

    /**
     * Uses the stored accu_income; the overload below is the same logic for any value.
     */
    public CharSequence formatEarnings() {
        double earnings = getAccu_income();
        if (earnings < 0) {
            return StringUtil.htmlFormat(StringUtil.greenWrap(Arith.formatNumber(earnings)));
        } else if (earnings > 0) {
            return StringUtil.htmlFormat(StringUtil.redWrap("+" + Arith.formatNumber(earnings)));
        } else {
            return StringUtil.htmlFormat(StringUtil.blackWrap("0.00"));
        }
    }

    /**
     * Negative values are wrapped green with no added sign; positive values are wrapped red with a
     * "+" prefix. Zero gives black "0.00", and so does NaN, because both comparisons are false.
     * For example, 12.5 produces red "+" followed by Arith.formatNumber(12.5).
     */
    public CharSequence formatEarnings(double earnings) {
        if (earnings < 0) {
            return StringUtil.htmlFormat(StringUtil.greenWrap(Arith.formatNumber(earnings)));
        } else if (earnings > 0) {
            return StringUtil.htmlFormat(StringUtil.redWrap("+" + Arith.formatNumber(earnings)));
        } else {
            return StringUtil.htmlFormat(StringUtil.blackWrap("0.00"));
        }
    }

    /**
     * Returns null, not an empty list, for a null or empty array. An element that is not a JSON
     * object gives null from optJSONObject, which updateHoldingData ignores, so that slot holds a
     * bean with default values.
     */
    public static List<PrivateFundInfoBean> formatByHoldingListData(JSONArray array) {
        List<PrivateFundInfoBean> result = null;
        if (array != null && array.length() > 0) {
            result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                PrivateFundInfoBean tem = new PrivateFundInfoBean();
                tem.updateHoldingData(item);
                result.add(tem);
            }
        }
        return result;
    }

    /**
     * Parcelable requires a public static field named CREATOR; it rebuilds beans through the
     * Parcel constructor.
     */
    public static final Creator<PrivateFundInfoBean> CREATOR = new Creator<PrivateFundInfoBean>() {
        @Override
        public PrivateFundInfoBean createFromParcel(Parcel in) {
            return new PrivateFundInfoBean(in);
        }

        @Override
        public PrivateFundInfoBean[] newArray(int size) {
            return new PrivateFundInfoBean[size];
        }
    };

    /**
     * 获取底部提示文案
     */
    public String getFundWarnInfo() {
        // Joins iss_stat_name, risk_lvl_name and charge_cls_name with "/", skipping each one
        // StringUtil.isTrimEmpty treats as empty. For example, "A", "" and "C" give "A/C", and all
        // three empty give "".
        String warn = "";
        if (!StringUtil.isTrimEmpty(iss_stat_name)) {
            warn = warn + iss_stat_name;
        }

        if (!StringUtil.isTrimEmpty(risk_lvl_name)) {
            if (!StringUtil.isTrimEmpty(warn)) {
                warn = warn + "/" + risk_lvl_name;
            } else {
                warn = risk_lvl_name;
            }
        }

        if (!StringUtil.isTrimEmpty(charge_cls_name)) {
            if (!StringUtil.isTrimEmpty(warn)) {
                warn = warn + "/" + charge_cls_name;
            } else {
                warn = charge_cls_name;
            }
        }
        return warn;
    }

    /**
     * A holding counts as usable only when inst_code is non-empty; getInst_code already maps null
     * to "".
     */
    public boolean isAvailFund() {
        String code = getInst_code();
        return !TextUtils.isEmpty(code);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so these String getters never return null.
     */
    public String getCustid() {
        return TextUtils.isEmpty(custid) ? "" : custid;
    }

    public String getFundid() {
        return TextUtils.isEmpty(fundid) ? "" : fundid;
    }

    public String getTa_code() {
        return TextUtils.isEmpty(ta_code) ? "" : ta_code;
    }

    public String getTa_acct() {
        return TextUtils.isEmpty(ta_acct) ? "" : ta_acct;
    }

    public String getTrans_acct() {
        return TextUtils.isEmpty(trans_acct) ? "" : trans_acct;
    }

    public String getIss_code() {
        return TextUtils.isEmpty(iss_code) ? "" : iss_code;
    }

    public String getInst_code() {
        return TextUtils.isEmpty(inst_code) ? "" : inst_code;
    }

    public String getInst_id() {
        return TextUtils.isEmpty(inst_id) ? "" : inst_id;
    }

    public String getInst_sname() {
        return TextUtils.isEmpty(inst_sname) ? "" : inst_sname;
    }

    public String getInst_bln() {
        return TextUtils.isEmpty(inst_bln) ? "" : inst_bln;
    }

    public String getInst_otd() {
        return TextUtils.isEmpty(inst_otd) ? "" : inst_otd;
    }

    public String getInst_otd_avl() {
        return TextUtils.isEmpty(inst_otd_avl) ? "" : inst_otd_avl;
    }

    public String getInt_org() {
        return TextUtils.isEmpty(int_org) ? "" : int_org;
    }

    public String getNet_date() {
        return TextUtils.isEmpty(net_date) ? "" : net_date;
    }

    public String getDiv_method() {
        return TextUtils.isEmpty(div_method) ? "" : div_method;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same 26 values in the Parcel constructor's order; describeContents returns 0
     * since no file descriptors are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custid);
        dest.writeString(fundid);
        dest.writeString(ta_code);
        dest.writeString(ta_acct);
        dest.writeString(trans_acct);
        dest.writeString(iss_code);
        dest.writeString(inst_code);
        dest.writeString(inst_id);
        dest.writeString(inst_sname);
        dest.writeString(inst_bln);
        dest.writeDouble(inst_avl);
        dest.writeString(inst_otd);
        dest.writeString(inst_otd_avl);
        dest.writeDouble(inst_trd_frz);
        dest.writeDouble(inst_long_frz);
        dest.writeDouble(current_cost);
        dest.writeString(int_org);
        dest.writeDouble(net_val);
        dest.writeDouble(mkt_val);
        dest.writeString(net_date);
        dest.writeDouble(accu_income);
        dest.writeString(div_method);
        dest.writeString(iss_stat_name);
        dest.writeString(iss_stat);
        dest.writeString(charge_cls_name);
        dest.writeString(risk_lvl_name);
    }

    /**
     * Public working values kept outside the parcel, so they reset to 0 in any copy rebuilt by
     * CREATOR.
     */
    public double redeemShare = 0;
    public double buyMoney = 0;

    /**
     * Numeric getters return 0 when updateHoldingData found no number; unlike the getters above,
     * the name and iss_stat getters below can return null.
     */
    public double getAccu_income() {
        return accu_income;
    }

    public String getCharge_cls_name() {
        return charge_cls_name;
    }

    public double getCurrent_cost() {
        return current_cost;
    }

    public double getInst_avl() {
        return inst_avl;
    }

    public double getInst_long_frz() {
        return inst_long_frz;
    }

    public double getInst_trd_frz() {
        return inst_trd_frz;
    }

    /**
     * Returns the raw field, which stays null until setIss_stat or a parcel supplies it.
     */
    public String getIss_stat() {
        return iss_stat;
    }

    public String getIss_stat_name() {
        return iss_stat_name;
    }

    public double getMkt_val() {
        return mkt_val;
    }

    public double getNet_val() {
        return net_val;
    }

    public String getRisk_lvl_name() {
        return risk_lvl_name;
    }

    public void setAccu_income(double accu_income) {
        this.accu_income = accu_income;
    }

    public void setCharge_cls_name(String charge_cls_name) {
        this.charge_cls_name = charge_cls_name;
    }

    public void setCurrent_cost(double current_cost) {
        this.current_cost = current_cost;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setDiv_method(String div_method) {
        this.div_method = div_method;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public void setInst_avl(double inst_avl) {
        this.inst_avl = inst_avl;
    }

    public void setInst_bln(String inst_bln) {
        this.inst_bln = inst_bln;
    }

    public void setInst_code(String inst_code) {
        this.inst_code = inst_code;
    }

    public void setInst_id(String inst_id) {
        this.inst_id = inst_id;
    }

    public void setInst_long_frz(double inst_long_frz) {
        this.inst_long_frz = inst_long_frz;
    }

    public void setInst_otd(String inst_otd) {
        this.inst_otd = inst_otd;
    }

    public void setInst_otd_avl(String inst_otd_avl) {
        this.inst_otd_avl = inst_otd_avl;
    }

    public void setInst_sname(String inst_sname) {
        this.inst_sname = inst_sname;
    }

    public void setInst_trd_frz(double inst_trd_frz) {
        this.inst_trd_frz = inst_trd_frz;
    }

    public void setInt_org(String int_org) {
        this.int_org = int_org;
    }

    public void setIss_code(String iss_code) {
        this.iss_code = iss_code;
    }

    public void setIss_stat(String iss_stat) {
        this.iss_stat = iss_stat;
    }

    public void setIss_stat_name(String iss_stat_name) {
        this.iss_stat_name = iss_stat_name;
    }

    public void setMkt_val(double mkt_val) {
        this.mkt_val = mkt_val;
    }

    public void setNet_date(String net_date) {
        this.net_date = net_date;
    }

    public void setNet_val(double net_val) {
        this.net_val = net_val;
    }

    public void setRisk_lvl_name(String risk_lvl_name) {
        this.risk_lvl_name = risk_lvl_name;
    }

    public void setTa_acct(String ta_acct) {
        this.ta_acct = ta_acct;
    }

    public void setTa_code(String ta_code) {
        this.ta_code = ta_code;
    }

    public void setTrans_acct(String trans_acct) {
        this.trans_acct = trans_acct;
    }
}
