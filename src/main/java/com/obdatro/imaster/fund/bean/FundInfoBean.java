/*
 * Holds one fund as a mutable record filled in two ways. updateFundInfo copies product and account
 * details (limits, status, risk text, deny flag) from a fund-info object. updateHoldingData2 and
 * formatByHoldingListData copy position data (shares, cost, net value, market value) from holding
 * objects. Derived views are computed on demand from the current fields: earnings, the capped
 * redeem limit, the joined warning text and the buy and redeem gates. The bean moves between
 * Android components as a Parcel, and writeToParcel and the Parcel constructor share one field
 * order.
 */
package com.obdatro.imaster.fund.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:基金基本信息bean
 */
public class FundInfoBean implements Parcelable {

    // ofcode 基金代码
    public String fund_code = "";
    // ofname 基金名称
    public String fund_name = "";
    // tacode 基金公司代码
    public String fund_company = "";
//taname 基金公司名称
    public String company_name = "";
    // marketvalue 市值
    public double market_value = 0;
    // currentcost  成本
    public double cost_price = 0;
    // nav 当下净值
    public double nav = 0;
    // upddate  净值日期
    public String nav_date = "";
    // ofavl 可用份额
    public double enable_shares = 0.00;
    // ofbal  总份额
    public double total_shares = 0.00;
    // 冻结份额
    public double freeze_shares = 0.00;
    // 冻结长仓
    public double freeze_long_shares = 0.00;

    // 赎回份额
    public double redeemShare = 0.00;

    // 购买金额
    public double buyMoney = 0.00;

    // taacc 基金一级账号
    public String fund_account = "";


    // minbuyamt 最小购买金额
    public double leastMoney = 0.00;

    // minredeemqty 最小赎回
    public double leastRedeem = 0.00;

    // maxredeemqty 最大赎回
    public double maxRedeem = 0.00;

    //是否已开户
    public boolean isOpen = false;

    // kind 基金种类
    public String kind = "";

    // statusStr 申购状态描述
    public String statusStr = "";

    // risklevelStr 风险等级描述
    public String riskLevelStr = "";

    // shareclassStr 基金类型描述
    public String shareclassStr = "";

    // risklevel 风险等级
    public int risklevel;
    // status 申购情况
    public int status;
    // 基金类型
    public int shareclass;
    // implicitAgrrements 协议列表
    private JSONArray agreements;

    /**
     * Set by updateFundInfo from denyMsg together with isDeny.
     */
    private String denyMsg;

    /**
     * True only when the deny key holds exactly 1. A missing key reads as 0 and leaves it false.
     */
    private boolean isDeny;

    /**
     * Fields keep their declared defaults: empty strings, zeros and false. denyMsg and agreements
     * stay null until updateFundInfo runs.
     */
    public FundInfoBean() {

    }

    /**
     * Renders getEarnings as colored HTML. A loss is wrapped green and keeps the sign produced by
     * Arith.formatNumber, a gain is wrapped red with a "+" prefix, and exactly zero becomes black
     * "0.00". With nav 1.2, cost 1.0 and 1000 shares, earnings are about 200 and take the red
     * branch. A NaN result fails both comparisons and also gets the black zero text.
     */
    public CharSequence formatEarnings() {
        double btd = getEarnings();
        if (btd < 0) {
            return StringUtil.htmlFormat(StringUtil.greenWrap(Arith
                    .formatNumber(btd)));
        } else if (btd > 0) {
            return StringUtil.htmlFormat(StringUtil.redWrap("+"
                    + Arith.formatNumber(btd)));
        }
        return StringUtil.htmlFormat(StringUtil.blackWrap("0.00"));
    }

    /**
     * Uses the same sign and color rules as formatEarnings, but formats the number with
     * Arith.formatToChinese and 2 as its second argument. The zero case still prints the literal
     * "0.00".
     */
    public CharSequence formatEarnings2() {
        double btd = getEarnings();
        if (btd < 0) {
            return StringUtil.htmlFormat(StringUtil.greenWrap(Arith
                    .formatToChinese(btd, 2)));
        } else if (btd > 0) {
            return StringUtil.htmlFormat(StringUtil.redWrap("+"
                    + Arith.formatToChinese(btd, 2)));
        }
        return StringUtil.htmlFormat(StringUtil.blackWrap("0.00"));
    }

    /**
     * A bean counts as a usable fund only when fund_code has non-blank text, so a fresh bean, or
     * one filled from JSON without ofcode, fails this check.
     */
    public boolean isAvailFund() {
        return !StringUtil.isTrimEmpty(fund_code);
    }

    /**
     * Joins name and code with two spaces and then trims, so an empty name leaves just the code
     * and an empty code leaves just the name.
     */
    public String getBaseInfo() {
        String str = "";
        str += (fund_name + "  " + fund_code);
        return str.trim();
    }

    /**
     * Caps the server limit by the available shares: maxRedeem 500 with 300 available gives 300.
     * updateFundInfo defaults a missing maxredeemqty to 0, and then the result is 0 for any
     * non-negative share count.
     */
    public double getMaxRedeem() {
        return Math.min(maxRedeem, enable_shares);
    }

    /**
     * Joins statusStr, riskLevelStr and shareclassStr in that order with "/", skipping blank parts
     * so no leading or doubled slash appears. For example, a blank status with "R3" and "Bond"
     * gives "R3/Bond", and all-blank parts give "".
     */
    public String getFundWarnInfo() {
        String warnInfo = "";
        if (!StringUtil.isTrimEmpty(statusStr)) {
            warnInfo += statusStr;
        }

        if (!StringUtil.isTrimEmpty(riskLevelStr)) {
            if (!StringUtil.isTrimEmpty(warnInfo)) {
                warnInfo += "/" + riskLevelStr;
            } else {
                warnInfo = riskLevelStr;
            }
        }
        if (!StringUtil.isTrimEmpty(shareclassStr)) {

            if (!StringUtil.isTrimEmpty(warnInfo)) {
                warnInfo += "/" + shareclassStr;
            } else {
                warnInfo = shareclassStr;
            }
        }
        return warnInfo;
    }

    /**
     * Overwrites product, account and deny fields. Holding fields such as shares, cost, nav and
     * market value are left untouched. Missing string keys become "", and missing limits and ints
     * become 0. A null argument changes nothing.
     */
    public void updateFundInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        kind = jsonObject.optString("kind");
        statusStr = jsonObject.optString("statusStr");
        riskLevelStr = jsonObject.optString("risklevelStr");
        shareclassStr = jsonObject.optString("shareclassStr");
        leastMoney = jsonObject.optDouble("minbuyamt", 0);
        leastRedeem = jsonObject.optDouble("minredeemqty", 0);
        maxRedeem = jsonObject.optDouble("maxredeemqty", 0);
        fund_account = jsonObject.optString("taacc");
        // Opening is inferred from the account number: a non-blank taacc sets isOpen, and a blank
        // or missing one clears it.
        isOpen = !StringUtil.isTrimEmpty(fund_account);
        status = jsonObject.optInt("status");
        shareclass = jsonObject.optInt("shareclass");
        risklevel = jsonObject.optInt("risklevel");

        fund_code = jsonObject.optString("ofcode");
        fund_name = jsonObject.optString("ofname");
        company_name = jsonObject.optString("taname");
        fund_company = jsonObject.optString("tacode");
        // Stored as the raw JSON array read from the key spelled implicitAgrrements, or null when
        // that key holds no array.
        agreements = jsonObject.optJSONArray("implicitAgrrements");
        int iDeny = jsonObject.optInt("deny");
        isDeny = (iDeny == 1);
        denyMsg = jsonObject.optString("denyMsg");
    }

    /**
     * Returns null for null input; otherwise returns a new bean filled by updateFundInfo.
     */
    public static FundInfoBean formatByFundInfoData(JSONObject json) {
        FundInfoBean bean = null;
        if (json != null) {
            bean = new FundInfoBean();
            bean.updateFundInfo(json);
        }
        return bean;
    }

    /**
     * Overwrites the position fields from one holding object and does nothing for null. Only
     * marketvalue has a 0 fallback. currentcost, ofavl, ofbal and nav are read with optDouble and
     * no fallback, so a missing or non-numeric value becomes NaN, which then flows into
     * getEarnings and getMaxRedeem.
     */
    public void updateHoldingData2(JSONObject json) {
        if (json != null) {
            fund_code = json.optString("ofcode");
            cost_price = json.optDouble("currentcost");
            market_value = json.optDouble("marketvalue", 0.0);
            fund_name = json.optString("ofname");
            fund_company = json.optString("tacode");
            enable_shares = json.optDouble("ofavl");
            total_shares = json.optDouble("ofbal");
            freeze_shares = json.optDouble("");
            freeze_long_shares = json.optDouble("");
            nav = json.optDouble("nav");
            nav_date = json.optString("upddate");
            status = json.optInt("status");
            statusStr = json.optString("statusStr");
            kind = json.optString("kind");
        }
    }

    /**
     * Copies the holding fields and the two freeze fields from another bean. Product fields such
     * as limits, risk text, account and deny state keep their current values. Null input is
     * ignored.
     */
    public void updateHoldingFundBean(FundInfoBean bean) {
        if (bean != null) {
            setFund_code(bean.getFund_code());
            setCost_price(bean.getCost_price());
            setMarket_value(bean.getMarket_value());
            setFund_name(bean.getFund_name());
            setFund_company(bean.getFund_company());
            setEnable_shares(bean.getEnable_shares());
            setTotal_shares(bean.getTotal_shares());
            setFreeze_long_shares(bean.getFreeze_long_shares());
            setFreeze_shares(bean.getFreeze_shares());
            setNav(bean.getNav());
            setNav_date(bean.getNav_date());
            setStatus(bean.getStatus());
            setStatusStr(bean.getStatusStr());
            setKind(bean.getKind());
        }
    }

    /**
     * Builds one bean per element through updateHoldingData2. An element that is not an object
     * gives null from optJSONObject, so its bean keeps default values. Null or empty input returns
     * null rather than an empty list.
     */
    public static List<FundInfoBean> formatByHoldingListData(JSONArray array) {
        List<FundInfoBean> list = null;
        if (array != null && array.length() > 0) {
            list = new ArrayList<FundInfoBean>();
            for (int i = 0; i < array.length(); i++) {
                FundInfoBean bean = new FundInfoBean();
                bean.updateHoldingData2(array.optJSONObject(i));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Buying is allowed only for status 0, 1 or 6. Status 0 is the only value that canRedeem also
     * accepts.
     */
    public boolean canBuy() {
        return status == 0 || 1 == status || 6 == status;
    }

    /**
     * Redemption is allowed only for status 0 or 5.
     */
    public boolean canRedeem() {
        return status == 0 || 5 == status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back in the same order.
     * Adding, removing or reordering a field on one side only shifts every later value. Booleans
     * are written as a byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fund_code);
        dest.writeString(this.fund_name);
        dest.writeString(this.fund_company);
        dest.writeString(this.company_name);
        dest.writeDouble(this.market_value);
        dest.writeDouble(this.cost_price);
        dest.writeDouble(this.nav);
        dest.writeString(this.nav_date);
        dest.writeDouble(this.enable_shares);
        dest.writeDouble(this.total_shares);
        dest.writeDouble(this.freeze_shares);
        dest.writeDouble(this.freeze_long_shares);
        dest.writeDouble(this.redeemShare);
        dest.writeDouble(this.buyMoney);
        dest.writeString(this.fund_account);
        dest.writeDouble(this.leastMoney);
        dest.writeDouble(this.leastRedeem);
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        dest.writeString(this.kind);
        dest.writeString(this.statusStr);
        dest.writeString(this.riskLevelStr);
        dest.writeString(this.shareclassStr);
        dest.writeInt(this.risklevel);
        dest.writeInt(this.status);
        dest.writeInt(this.shareclass);
        dest.writeString(this.denyMsg);
        dest.writeByte(this.isDeny ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Any nonzero byte reads back as
     * true.
     */
    protected FundInfoBean(Parcel in) {
        this.fund_code = in.readString();
        this.fund_name = in.readString();
        this.fund_company = in.readString();
        this.company_name = in.readString();
        this.market_value = in.readDouble();
        this.cost_price = in.readDouble();
        this.nav = in.readDouble();
        this.nav_date = in.readString();
        this.enable_shares = in.readDouble();
        this.total_shares = in.readDouble();
        this.freeze_shares = in.readDouble();
        this.freeze_long_shares = in.readDouble();
        this.redeemShare = in.readDouble();
        this.buyMoney = in.readDouble();
        this.fund_account = in.readString();
        this.leastMoney = in.readDouble();
        this.leastRedeem = in.readDouble();
        this.isOpen = in.readByte() != 0;
        this.kind = in.readString();
        this.statusStr = in.readString();
        this.riskLevelStr = in.readString();
        this.shareclassStr = in.readString();
        this.risklevel = in.readInt();
        this.status = in.readInt();
        this.shareclass = in.readInt();
        this.denyMsg = in.readString();
        this.isDeny = in.readByte() != 0;
    }

    public JSONArray getAgreements() {
        return agreements;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public String getCompany_name() {
        return company_name;
    }

    public double getCost_price() {
        return cost_price;
    }

    public String getDenyMsg() {
        return denyMsg;
    }

    /**
     * Computes (nav − cost_price) × total_shares. For example, nav 1.5, cost 1.2 and 1000 shares
     * give about 300, with the usual double rounding.
     */
    public double getEarnings() {
        return (nav - cost_price) * total_shares;
    }

    public double getEnable_shares() {
        return enable_shares;
    }

    public double getFreeze_long_shares() {
        return freeze_long_shares;
    }

    public double getFreeze_shares() {
        return freeze_shares;
    }

    public String getFund_account() {
        return fund_account;
    }

    public String getFund_code() {
        return fund_code;
    }

    public String getFund_company() {
        return fund_company;
    }

    public String getFund_name() {
        return fund_name;
    }

    public String getKind() {
        return kind;
    }

    public double getLeastMoney() {
        return leastMoney;
    }

    public double getLeastRedeem() {
        return leastRedeem;
    }

    public double getMarket_value() {
        return market_value;
    }

    public double getNav() {
        return nav;
    }

    public String getNav_date() {
        return nav_date;
    }

    public double getRedeemShare() {
        return redeemShare;
    }

    public String getRiskLevelStr() {
        return riskLevelStr;
    }

    public int getRisklevel() {
        return risklevel;
    }

    public int getShareclass() {
        return shareclass;
    }

    public String getShareclassStr() {
        return shareclassStr;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public double getTotal_shares() {
        return total_shares;
    }

    public boolean isDeny() {
        return isDeny;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCost_price(double cost_price) {
        this.cost_price = cost_price;
    }

    public void setDeny(boolean isDeny) {
        this.isDeny = isDeny;
    }

    public void setDenyMsg(String denyMsg) {
        this.denyMsg = denyMsg;
    }

    public void setEnable_shares(double enable_shares) {
        this.enable_shares = enable_shares;
    }

    public void setFreeze_long_shares(double freeze_long_shares) {
        this.freeze_long_shares = freeze_long_shares;
    }

    public void setFreeze_shares(double freeze_shares) {
        this.freeze_shares = freeze_shares;
    }

    public void setFund_account(String fund_account) {
        this.fund_account = fund_account;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public void setFund_company(String fund_company) {
        this.fund_company = fund_company;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLeastMoney(double leastMoney) {
        this.leastMoney = leastMoney;
    }

    public void setLeastRedeem(double leastRedeem) {
        this.leastRedeem = leastRedeem;
    }

    public void setMarket_value(double market_value) {
        this.market_value = market_value;
    }

    public void setNav(double nav) {
        this.nav = nav;
    }

    public void setNav_date(String nav_date) {
        this.nav_date = nav_date;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setRedeemShare(double redeemShare) {
        this.redeemShare = redeemShare;
    }

    public void setRiskLevelStr(String riskLevelStr) {
        this.riskLevelStr = riskLevelStr;
    }

    public void setRisklevel(int risklevel) {
        this.risklevel = risklevel;
    }

    public void setShareclass(int shareclass) {
        this.shareclass = shareclass;
    }

    public void setShareclassStr(String shareclassStr) {
        this.shareclassStr = shareclassStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setTotal_shares(double total_shares) {
        this.total_shares = total_shares;
    }

    /**
     * Factory Android uses to rebuild beans through the protected Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<FundInfoBean> CREATOR = new Creator<FundInfoBean>() {
        @Override
        public FundInfoBean createFromParcel(Parcel source) {
            return new FundInfoBean(source);
        }

        @Override
        public FundInfoBean[] newArray(int size) {
            return new FundInfoBean[size];
        }
    };
}
