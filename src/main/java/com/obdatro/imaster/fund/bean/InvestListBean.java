/*
 * Holds one fixed-schedule fund investment plan parsed from a server JSON object and passes it
 * between Android components as a Parcelable. The static convert builds a bean from JSON and turns
 * most missing keys into empty strings. The Parcel constructor and writeToParcel move the
 * InvestBaseBean part first, then this class's strings in one fixed order. isOpen, getIsFinish,
 * totalInvest and the three-argument setOverkind_text derive display values from the stored
 * strings. The other members are plain getters and setters with no checks, so callers may see null
 * or empty values.
 */
package com.obdatro.imaster.fund.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torvotra.utils.DateUtil;
import com.jalvirex.aqf.utils.Arith;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvestListBean extends InvestBaseBean implements Parcelable {

    /**
     * Codes for the overkind string. getIsFinish compares with the literal 9, the value of
     * OVERKIND_END, and the three-argument setOverkind_text tests the literals 0, 1 and 2 for the
     * other three codes, not these constants.
     */
    public static final int OVERKIND_DATE = 0; // 到期终止：0:到期终止
    public static final int OVERKIND_COUNT = 1; // 终止计划类型：1:累计定投n期，终止计划
    public static final int OVERKIND_MONEY = 2; // 终止计划类型：2:累计定投n元＋后取整，期满终止计划
    public static final int OVERKIND_END = 9; // 已结束

    /**
     * Labels exist only for the three end rules that take a parameter; OVERKIND_END has no
     * matching text constant.
     */
    public static final String OVERKIND_DATE_TEXT = "终止日期"; // 到期终止：0:到期终止
    public static final String OVERKIND_COUNT_TEXT = "累计定投期数"; // 终止计划类型：1:累计定投n期，终止计划
    public static final String OVERKIND_MONEY_TEXT = "累计定投金额"; // 终止计划类型：2:累计定投n元＋后取整，期满终止计划
    private String actionmode; // 定时定额操作模式：0:手工开始/执行
    private String actionmode_text; // 定时定额操作模式：0:手工开始/执行
    private String actiontime; // 定投实际扣款日期：
    private String begindate; // 定投开始日期：
    private String curr_ration_balance; // 定投总额，累计扣款金额
    private String currvalueamt; // 定投累计市值
    private String custid; // 客户号：
    private String dealcode; // 定投实际扣款申报编号
    private String dealdate; // 定投实际扣款申报日期：
    private String dealflag; // 定时定额状态标志：
    private String description; // 定投系统消息简要说明
    private String enddate; // 定投终止日期
    private String faulttimes; // 定投定投连续失败次数：
    private String fundid; // 基金代码
    private String lastactiondate; // 定投上次扣款日期
    private String leastamt; // 起投点
    private String operway; // 委托方式：0-柜台委托，1-电话委托，2-网上委托，3-自助委托，4-trade32,6-短信，7-微信，8-微信开户，9-证通股东击方式；Z-基金超市
    private String orderamt; // 计划每次定投金额
    private String orderdate; // 定投服务申请日期
    private String orderqty; // 计划每次定投份额
    private String orgid; // 营业部代码：
    private String overkind; // 终止计划类型
    private String overkind_text; // 终止计划类型名称
    private String overparamamt; // 终止计划参数
    private String remark; // 客户在net_svc_rcr记录能转为本码状态所需手续费率，用于绑定账户开通定投
    private String sendday; // 扣款日期
    private String sendsn; // 系统委托号：YYYYMMDD+n位流水号
    private String sno; // 服务申请号：
    /**
     * Raw array from the JSON key implicitAgrrements. It is null when that key is absent or does
     * not hold an array, and it is not part of the parcel data.
     */
    private JSONArray agreements;
    /**
     * Set from the JSON int deny and true only when that value is exactly 1; it is not part of the
     * parcel data.
     */
    private boolean isDeny; // 是否禁止
    private String denyMsg; // 禁止信息
    private String taacc; // TA账号
    private String tacode; // 销售机构编号
    private String transacc; // 交易账号：
    private String totalAmt; // 累计定投金额

    /**
     * Builds a new bean from one plan object, or returns null for null input. Most keys use
     * optString with an empty default, so an absent key gives an empty string rather than null.
     * ofname and ofcode go to setters inherited from the base class. No format or number checks
     * happen here, so dates and amounts stay exactly as the server sent them.
     */
    public static InvestListBean convert(JSONObject object) {
        if (object == null) {
            return null;
        }
        InvestListBean bean = new InvestListBean();
        bean.setActionmode(object.optString("actionmode", ""));
        bean.setActiontime(object.optString("actiontime", ""));
        bean.setBegindate(object.optString("begindate", ""));
        bean.setCurrvalueamt(object.optString("currvalueamt", ""));
        bean.setCustid(object.optString("custid", ""));
        bean.setDealcode(object.optString("dealcode", ""));
        bean.setDealdate(object.optString("dealdate", ""));
        bean.setDealflag(object.optString("dealflag", ""));
        bean.setDescription(object.optString("description", ""));
        bean.setEnddate(object.optString("enddate", ""));
        bean.setFaulttimes(object.optString("faulttimes", ""));
        bean.setFundid(object.optString("fundid", ""));
        bean.setLastactiondate(object.optString("lastactiondate", ""));
        bean.setOfName(object.optString("ofname", ""));
        bean.setOfCode(object.optString("ofcode", ""));
        bean.setOperway(object.optString("operway", ""));
        bean.setOrderamt(object.optString("orderamt", ""));
        bean.setOrderdate(object.optString("orderdate", ""));
        bean.setOrderqty(object.optString("orderqty", ""));
        bean.setOrgid(object.optString("orgid", ""));
        bean.setOverkind(object.optString("overkind", ""));
        bean.setOverkind_text(object.optString("overkind_text", ""));
        bean.setOverparamamt(object.optString("overparamamt", ""));
        bean.setRemark(object.optString("remark", ""));
        bean.setSendday(object.optString("sendday", ""));
        bean.setSendsn(object.optString("sendsn", ""));
        bean.setSno(object.optString("sno", ""));
        bean.setTaacc(object.optString("taacc", ""));
        bean.setTacode(object.optString("tacode", ""));
        bean.setTransacc(object.optString("transacc", ""));
        bean.setTotalAmt(object.optString("totalAmt", ""));
        // optJSONArray gives null when the key is missing or its value is not an array, so
        // getAgreements callers must handle null.
        bean.setAgreements(object.optJSONArray("implicitAgrrements"));
        // optInt returns 0 for a missing or non-numeric value, so deny becomes true only when the
        // payload holds 1. For example, 2 also maps to false.
        bean.setDeny(object.optInt("deny") == 1);
        bean.setDenyMsg(object.optString("denyMsg"));
        bean.setActionmode_text(object.optString("actionmode_text", ""));
        // Assigned directly because the class has no setter for this field. totalInvest reads it.
        bean.curr_ration_balance = object.optString("curr_ration_balance");
        return bean;
    }

    /**
     * True when a TA account is present. TextUtils.isEmpty treats null and the empty string alike,
     * so a bean whose JSON had no taacc key reports false.
     */
    public boolean isOpen() {
        if (!TextUtils.isEmpty(getTaacc())) {
            return true;
        }
        return false;
    }

    /**
     * Finished only when overkind is exactly the string 9. A null overkind gives false, because
     * equals is called on the literal and not on the field.
     */
    public boolean getIsFinish() {
        if (String.valueOf(9).equals(getOverkind())) {
            return true;
        }
        return false;
    }

    /**
     * Reads curr_ration_balance, not totalAmt. The string is turned into a double with 0.0 passed
     * as the fallback, and the result is formatted through Arith.formatNumberTenBillion.
     */
    public String totalInvest() {
        return Arith.formatNumberTenBillion(Arith.toDouble(this.curr_ration_balance, 0.0));
    }

    /**
     * Rebuilds overkind_text from an end-rule code and its parameter, replacing any text that came
     * from JSON. Code 0 converts the overparamamt argument (not the field of the same name) from
     * DateStyle.YYYY_MM_DD_MY1 to YYYY_MM_DD inside a date sentence. Codes 1 and 2 insert
     * periodUnionStr as a period count or an amount. A null parameter is replaced by an empty
     * string. Any other code, including 9 or null, leaves the text as it was. Example: code 1 with
     * 12 gives 累计定投12期，终止计划.
     */
    public void setOverkind_text(String indexType, String periodUnionStr, String overparamamt) {
        if (String.valueOf(0).equals(indexType)) {
            overkind_text = "至" + DateUtil.StringToString(overparamamt == null ? "" : overparamamt, DateUtil.DateStyle.YYYY_MM_DD_MY1, DateUtil.DateStyle.YYYY_MM_DD) + "期满终止计划";
        } else if (String.valueOf(1).equals(indexType)) {
            overkind_text = "累计定投" + (periodUnionStr == null ? "" : periodUnionStr) + "期，终止计划";
        } else if (String.valueOf(2).equals(indexType)) {
            overkind_text = "累计定投" + (periodUnionStr == null ? "" : periodUnionStr) + "元，期满终止计划";
        }
    }
    /**
     * Android uses this to rebuild beans from a Parcel through the protected constructor and to
     * create typed arrays of a given size.
     */
    public static final Creator<InvestListBean> CREATOR = new Creator<InvestListBean>() {
        @Override
        public InvestListBean createFromParcel(Parcel source) {
            return new InvestListBean(source);
        }

        @Override
        public InvestListBean[] newArray(int size) {
            return new InvestListBean[size];
        }
    };

    /**
     * Leaves this class's fields at their defaults, with null strings and isDeny false, until
     * convert or the setters fill them.
     */
    public InvestListBean() {

    }

    /**
     * Reads the base-class part first, then the strings in exactly the order writeToParcel writes
     * them. Adding, removing or reordering a field on only one side shifts every later value into
     * the wrong field. agreements, isDeny and denyMsg are not read here, so they keep their
     * defaults.
     */
    protected InvestListBean(Parcel in) {
        super(in);
        this.actionmode = in.readString();
        this.actiontime = in.readString();
        this.begindate = in.readString();
        this.currvalueamt = in.readString();
        this.custid = in.readString();
        this.dealcode = in.readString();
        this.dealdate = in.readString();
        this.dealflag = in.readString();
        this.description = in.readString();
        this.enddate = in.readString();
        this.faulttimes = in.readString();
        this.fundid = in.readString();
        this.lastactiondate = in.readString();
        this.operway = in.readString();
        this.orderamt = in.readString();
        this.orderdate = in.readString();
        this.orderqty = in.readString();
        this.orgid = in.readString();
        this.overkind = in.readString();
        this.overkind_text = in.readString();
        this.overparamamt = in.readString();
        this.remark = in.readString();
        this.sendday = in.readString();
        this.sendsn = in.readString();
        this.sno = in.readString();
        this.taacc = in.readString();
        this.tacode = in.readString();
        this.transacc = in.readString();
        this.totalAmt = in.readString();
        this.actionmode_text = in.readString();
        this.curr_ration_balance = in.readString();
        this.leastamt = in.readString();
    }

    /**
     * Writes the base-class part first, matching the super(in) call in the Parcel constructor, and
     * then each string in the order that constructor reads them. Null strings are written as null
     * and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.actionmode);
        dest.writeString(this.actiontime);
        dest.writeString(this.begindate);
        dest.writeString(this.currvalueamt);
        dest.writeString(this.custid);
        dest.writeString(this.dealcode);
        dest.writeString(this.dealdate);
        dest.writeString(this.dealflag);
        dest.writeString(this.description);
        dest.writeString(this.enddate);
        dest.writeString(this.faulttimes);
        dest.writeString(this.fundid);
        dest.writeString(this.lastactiondate);
        dest.writeString(this.operway);
        dest.writeString(this.orderamt);
        dest.writeString(this.orderdate);
        dest.writeString(this.orderqty);
        dest.writeString(this.orgid);
        dest.writeString(this.overkind);
        dest.writeString(this.overkind_text);
        dest.writeString(this.overparamamt);
        dest.writeString(this.remark);
        dest.writeString(this.sendday);
        dest.writeString(this.sendsn);
        dest.writeString(this.sno);
        dest.writeString(this.taacc);
        dest.writeString(this.tacode);
        dest.writeString(this.transacc);
        dest.writeString(this.totalAmt);
        dest.writeString(this.actionmode_text);
        dest.writeString(this.curr_ration_balance);
        dest.writeString(this.leastamt);
    }

    /**
     * Returns no content flags because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getActionmode() {
        return this.actionmode;
    }

    public String getActionmode_text() {
        return this.actionmode_text;
    }

    public String getActiontime() {
        return this.actiontime;
    }

    /**
     * Returns the stored array object itself, so changes made through it change this bean's data.
     */
    public JSONArray getAgreements() {
        return this.agreements;
    }

    public String getBegindate() {
        return this.begindate;
    }

    public String getCurrvalueamt() {
        return this.currvalueamt;
    }

    public String getCustid() {
        return this.custid;
    }

    public String getDealcode() {
        return this.dealcode;
    }

    public String getDealdate() {
        return this.dealdate;
    }

    public String getDealflag() {
        return this.dealflag;
    }

    public String getDenyMsg() {
        return this.denyMsg;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEnddate() {
        return this.enddate;
    }

    public String getFaulttimes() {
        return this.faulttimes;
    }

    public String getFundid() {
        return this.fundid;
    }

    public String getLastactiondate() {
        return this.lastactiondate;
    }

    /**
     * leastamt travels through the parcel, but convert never fills it; only setLeastamt sets it.
     */
    public String getLeastamt() {
        return this.leastamt;
    }

    public String getOperway() {
        return this.operway;
    }

    public String getOrderamt() {
        return this.orderamt;
    }

    public String getOrderdate() {
        return this.orderdate;
    }

    public String getOrderqty() {
        return this.orderqty;
    }

    public String getOrgid() {
        return this.orgid;
    }

    public String getOverkind() {
        return this.overkind;
    }

    /**
     * Holds whichever value was set last: the overkind_text from JSON or text built by the
     * three-argument overload.
     */
    public String getOverkind_text() {
        return this.overkind_text;
    }

    public String getOverparamamt() {
        return this.overparamamt;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSendday() {
        return this.sendday;
    }

    public String getSendsn() {
        return this.sendsn;
    }

    public String getSno() {
        return this.sno;
    }

    public String getTaacc() {
        return this.taacc;
    }

    public String getTacode() {
        return this.tacode;
    }

    /**
     * Raw totalAmt string from JSON, returned unformatted. totalInvest formats curr_ration_balance
     * instead.
     */
    public String getTotalAmt() {
        return this.totalAmt;
    }

    public String getTransacc() {
        return this.transacc;
    }

    public boolean isDeny() {
        return this.isDeny;
    }

    public void setActionmode(String actionmode) {
        this.actionmode = actionmode;
    }

    public void setActionmode_text(String actionmode_text) {
        this.actionmode_text = actionmode_text;
    }

    public void setActiontime(String actiontime) {
        this.actiontime = actiontime;
    }

    public void setAgreements(JSONArray agreements) {
        this.agreements = agreements;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public void setCurrvalueamt(String currvalueamt) {
        this.currvalueamt = currvalueamt;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setDealcode(String dealcode) {
        this.dealcode = dealcode;
    }

    public void setDealdate(String dealdate) {
        this.dealdate = dealdate;
    }

    public void setDealflag(String dealflag) {
        this.dealflag = dealflag;
    }

    /**
     * Stores into isDeny. convert passes true only when the JSON deny value is 1.
     */
    public void setDeny(boolean deny) {
        this.isDeny = deny;
    }

    public void setDenyMsg(String denyMsg) {
        this.denyMsg = denyMsg;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setFaulttimes(String faulttimes) {
        this.faulttimes = faulttimes;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public void setLastactiondate(String lastactiondate) {
        this.lastactiondate = lastactiondate;
    }

    public void setLeastamt(String leastamt) {
        this.leastamt = leastamt;
    }

    public void setOperway(String operway) {
        this.operway = operway;
    }

    public void setOrderamt(String orderamt) {
        this.orderamt = orderamt;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public void setOrderqty(String orderqty) {
        this.orderqty = orderqty;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    /**
     * getIsFinish reads this value, so only the exact string 9 marks the plan finished. Values
     * such as " 9" or 09 do not.
     */
    public void setOverkind(String overkind) {
        this.overkind = overkind;
    }

    /**
     * Overwrites the text directly, unlike the three-argument overload, which builds it from a
     * code.
     */
    public void setOverkind_text(String overkind_text) {
        this.overkind_text = overkind_text;
    }

    public void setOverparamamt(String overparamamt) {
        this.overparamamt = overparamamt;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendday(String sendday) {
        this.sendday = sendday;
    }

    public void setSendsn(String sendsn) {
        this.sendsn = sendsn;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    /**
     * isOpen depends on this value being non-empty. Setting null or an empty string makes the plan
     * read as not open.
     */
    public void setTaacc(String taacc) {
        this.taacc = taacc;
    }

    public void setTacode(String tacode) {
        this.tacode = tacode;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setTransacc(String transacc) {
        this.transacc = transacc;
    }
}
