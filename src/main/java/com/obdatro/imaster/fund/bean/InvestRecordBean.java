/*
 * Holds one fund transaction record and passes it between Android components as a Parcelable. It
 * can be filled from a server JSON object in two ways: the JSON constructor makes a new bean, and
 * convert overwrites and returns the bean it is called on. Both read every field with optString
 * and an empty default, so a missing key gives an empty string. The Parcel constructor and
 * writeToParcel copy the same fields in one fixed order. The remaining members are plain getters
 * and setters without checks.
 */
package com.obdatro.imaster.fund.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class InvestRecordBean implements Parcelable {

    private String backfee;             //implicit_agreement 协议网点代码
    private String brhid;               // 协议号：
    private String cancelflag;         // 撤单标志：0:正常；１：已撤单
    private String custid;              //   客户号：
    private String dividmethod;        // 分红方式：1-现金分红，0-再投资；
    private String errinfo;             // 错误信息
    private String fundid;             //      基金代码
    private String havematchqty;      //    已确认份额
    private String ofcode;             //      基金代码
    private String ofname;             //      基金名称
    private String oldoperdate;        //    原申请日期
    private String oldsn;               //系统委托号：YYYYMMDD+n位流水号
    private String operdate;            //申请日期：YYYYMMDD
    private String opertime;            //申请时间：HHMMSS
    private String orderamt;            //委托金额
    private String orderdate;          //      交易日期
    private String orderqty;            //委托份额
    private String orgid;               // :营业部代码：
    private String otherofcode;        //    转入基金代码
    private String othertaacc;         //     转入TA账号
    private String othertransacc;       //转入交易账号：
    private String poststr;             //状态信息
    private String predate;            //       预约日期
    private String redeemtype;         //    赎回类型：0-按份额赎回，1-按金额赎回
    private String shareclass;          //基金份额类别
    private String sno;                 // 服务申请号：
    private String status;              //申请状态：备用
    private String status_text;       //申请状态：备用
    private String taacc;               //TA账号
    private String tacode;              //销售机构编号
    private String transacc;           //       交易账号：
    private String trdid;               //交易申报号
    private String trdname;            //       交易名称
    /**
     * Leaves every field null. Use the setters or convert to fill it, or build it with the JSON
     * constructor instead.
     */
    public InvestRecordBean() {

    }

    /**
     * Copies each key into its field with an empty default, so a missing key becomes an empty
     * string, never null. The object must not be null: this constructor has no null check, unlike
     * convert, and the first optString call would throw a NullPointerException.
     */
    public InvestRecordBean(JSONObject object){
        this.backfee = object.optString("backfee", "");
        this.brhid = object.optString("brhid","");
        this.cancelflag = object.optString("cancelflag","");
        this.custid = object.optString("custid","");
        this.dividmethod = object.optString("dividmethod","");
        this.errinfo = object.optString("errinfo","");
        this.fundid = object.optString("fundid","");
        this.havematchqty = object.optString("havematchqty","");
        this.ofcode = object.optString("ofcode","");
        this.ofname = object.optString("ofname","");
        this.oldoperdate = object.optString("oldoperdate","");
        this.oldsn = object.optString("oldsn","");
        this.operdate = object.optString("operdate","");
        this.opertime = object.optString("opertime","");
        this.orderamt = object.optString("orderamt","");
        this.orderdate = object.optString("orderdate","");
        this.orderqty = object.optString("orderqty","");
        this.orgid = object.optString("orgid","");
        this.otherofcode = object.optString("otherofcode","");
        this.othertaacc = object.optString("othertaacc","");
        this.othertransacc = object.optString("othertransacc","");
        this.poststr = object.optString("poststr","");
        this.predate = object.optString("predate","");
        this.redeemtype = object.optString("redeemtype","");
        this.shareclass = object.optString("shareclass","");
        this.sno = object.optString("sno","");
        this.status = object.optString("status","");
        this.taacc = object.optString("taacc","");
        this.tacode = object.optString("tacode","");
        this.transacc = object.optString("transacc","");
        this.trdid = object.optString("trdid","");
        this.trdname = object.optString("trdname","");
        this.status_text = object.optString("status_text","");
        this.operdate = object.optString("operdate","");
        this.opertime = object.optString("opertime","");
    }

    /**
     * Refills this bean in place and returns the same instance, not a new one, so any holder of
     * the bean sees the new values. For null input it returns null and leaves every field
     * unchanged. Keys absent from the object overwrite earlier values with empty strings. For
     * example, a record that had an errinfo value loses it when the new JSON omits that key.
     */
    public InvestRecordBean convert(JSONObject object) {
        if (object == null) {
            return null;
        }
        // bean is only an alias for this, so each setter below changes the receiver.
        InvestRecordBean bean = this;
        bean.setBackfee(object.optString("backfee", ""));
        bean.setBrhid(object.optString("brhid",""));
        bean.setCancelflag(object.optString("cancelflag",""));
        bean.setCustid(object.optString("custid",""));
        bean.setDividmethod(object.optString("dividmethod",""));
        bean.setErrinfo(object.optString("errinfo",""));
        bean.setFundid(object.optString("fundid",""));
        bean.setHavematchqty(object.optString("havematchqty",""));
        bean.setOfcode(object.optString("ofcode",""));
        bean.setOfname(object.optString("ofname",""));
        bean.setOldoperdate(object.optString("oldoperdate",""));
        bean.setOldsn(object.optString("oldsn",""));
        bean.setOperdate(object.optString("operdate",""));
        bean.setOpertime(object.optString("opertime",""));
        bean.setOrderamt(object.optString("orderamt",""));
        bean.setOrderdate(object.optString("orderdate",""));
        bean.setOrderqty(object.optString("orderqty",""));
        bean.setOrgid(object.optString("orgid",""));
        bean.setOtherofcode(object.optString("otherofcode",""));
        bean.setOthertaacc(object.optString("othertaacc",""));
        bean.setOthertransacc(object.optString("othertransacc",""));
        bean.setPoststr(object.optString("poststr",""));
        bean.setPredate(object.optString("predate",""));
        bean.setRedeemtype(object.optString("redeemtype",""));
        bean.setShareclass(object.optString("shareclass",""));
        bean.setSno(object.optString("sno",""));
        bean.setStatus(object.optString("status",""));
        bean.setTaacc(object.optString("taacc",""));
        bean.setTacode(object.optString("tacode",""));
        bean.setTransacc(object.optString("transacc",""));
        bean.setTrdid(object.optString("trdid",""));
        bean.setTrdname(object.optString("trdname",""));
        bean.setStatus_text(object.optString("status_text",""));
        bean.setOperdate(object.optString("operdate", ""));
        bean.setOpertime(object.optString("opertime",""));
        return this;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Changing the order, or
     * adding or removing a field on only one side, shifts every later value into the wrong field.
     * A field written as null comes back as null.
     */
    protected InvestRecordBean(Parcel in) {
        this.backfee = in.readString();
        this.brhid = in.readString();
        this.cancelflag = in.readString();
        this.custid = in.readString();
        this.dividmethod = in.readString();
        this.errinfo = in.readString();
        this.fundid = in.readString();
        this.havematchqty = in.readString();
        this.ofcode = in.readString();
        this.ofname = in.readString();
        this.oldoperdate = in.readString();
        this.oldsn = in.readString();
        this.operdate = in.readString();
        this.opertime = in.readString();
        this.orderamt = in.readString();
        this.orderdate = in.readString();
        this.orderqty = in.readString();
        this.orgid = in.readString();
        this.otherofcode = in.readString();
        this.othertaacc = in.readString();
        this.othertransacc = in.readString();
        this.poststr = in.readString();
        this.predate = in.readString();
        this.redeemtype = in.readString();
        this.shareclass = in.readString();
        this.sno = in.readString();
        this.status = in.readString();
        this.taacc = in.readString();
        this.tacode = in.readString();
        this.transacc = in.readString();
        this.trdid = in.readString();
        this.trdname = in.readString();
        this.status_text = in.readString();
    }

    /**
     * Android uses this to rebuild records from a Parcel through the protected constructor and to
     * create typed arrays of a given size.
     */
    public static final Creator<InvestRecordBean> CREATOR = new Creator<InvestRecordBean>() {
        @Override
        public InvestRecordBean createFromParcel(Parcel source) {
            return new InvestRecordBean(source);
        }

        @Override
        public InvestRecordBean[] newArray(int size) {
            return new InvestRecordBean[size];
        }
    };

    /**
     * Returns no content flags because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the fixed order the Parcel constructor reads. A new field needs a
     * matching line in both places at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backfee);
        dest.writeString(this.brhid);
        dest.writeString(this.cancelflag);
        dest.writeString(this.custid);
        dest.writeString(this.dividmethod);
        dest.writeString(this.errinfo);
        dest.writeString(this.fundid);
        dest.writeString(this.havematchqty);
        dest.writeString(this.ofcode);
        dest.writeString(this.ofname);
        dest.writeString(this.oldoperdate);
        dest.writeString(this.oldsn);
        dest.writeString(this.operdate);
        dest.writeString(this.opertime);
        dest.writeString(this.orderamt);
        dest.writeString(this.orderdate);
        dest.writeString(this.orderqty);
        dest.writeString(this.orgid);
        dest.writeString(this.otherofcode);
        dest.writeString(this.othertaacc);
        dest.writeString(this.othertransacc);
        dest.writeString(this.poststr);
        dest.writeString(this.predate);
        dest.writeString(this.redeemtype);
        dest.writeString(this.shareclass);
        dest.writeString(this.sno);
        dest.writeString(this.status);
        dest.writeString(this.taacc);
        dest.writeString(this.tacode);
        dest.writeString(this.transacc);
        dest.writeString(this.trdid);
        dest.writeString(this.trdname);
        dest.writeString(this.status_text);
    }

    public String getBackfee() {
        return this.backfee;
    }

    public String getBrhid() {
        return this.brhid;
    }

    /**
     * Raw flag string with no numeric parsing. It is empty when the JSON lacked the key, so
     * compare it as text.
     */
    public String getCancelflag() {
        return this.cancelflag;
    }

    public String getCustid() {
        return this.custid;
    }

    public String getDividmethod() {
        return this.dividmethod;
    }

    public String getErrinfo() {
        return this.errinfo;
    }

    public String getFundid() {
        return this.fundid;
    }

    public String getHavematchqty() {
        return this.havematchqty;
    }

    public String getOfcode() {
        return this.ofcode;
    }

    public String getOfname() {
        return this.ofname;
    }

    public String getOldoperdate() {
        return this.oldoperdate;
    }

    public String getOldsn() {
        return this.oldsn;
    }

    /**
     * Returned exactly as stored. No date parsing happens, so the value is whatever string the
     * JSON, a setter or the parcel supplied.
     */
    public String getOperdate() {
        return this.operdate;
    }

    /**
     * Returned unparsed like operdate. Combining the two into a date-time is left to callers.
     */
    public String getOpertime() {
        return this.opertime;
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

    public String getOtherofcode() {
        return this.otherofcode;
    }

    public String getOthertaacc() {
        return this.othertaacc;
    }

    public String getOthertransacc() {
        return this.othertransacc;
    }

    public String getPoststr() {
        return this.poststr;
    }

    public String getPredate() {
        return this.predate;
    }

    /**
     * Raw code string. Nothing here checks it against the two values described on the field.
     */
    public String getRedeemtype() {
        return this.redeemtype;
    }

    public String getShareclass() {
        return this.shareclass;
    }

    public String getSno() {
        return this.sno;
    }

    /**
     * Holds only the raw code. status_text is read from its own JSON key and is not derived from
     * this value.
     */
    public String getStatus() {
        return this.status;
    }

    public String getStatus_text() {
        return this.status_text;
    }

    public String getTaacc() {
        return this.taacc;
    }

    public String getTacode() {
        return this.tacode;
    }

    public String getTransacc() {
        return this.transacc;
    }

    public String getTrdid() {
        return this.trdid;
    }

    public String getTrdname() {
        return this.trdname;
    }

    public void setBackfee(String backfee) {
        this.backfee = backfee;
    }

    public void setBrhid(String brhid) {
        this.brhid = brhid;
    }

    public void setCancelflag(String cancelflag) {
        this.cancelflag = cancelflag;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setDividmethod(String dividmethod) {
        this.dividmethod = dividmethod;
    }

    public void setErrinfo(String errinfo) {
        this.errinfo = errinfo;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public void setHavematchqty(String havematchqty) {
        this.havematchqty = havematchqty;
    }

    public void setOfcode(String ofcode) {
        this.ofcode = ofcode;
    }

    public void setOfname(String ofname) {
        this.ofname = ofname;
    }

    public void setOldoperdate(String oldoperdate) {
        this.oldoperdate = oldoperdate;
    }

    public void setOldsn(String oldsn) {
        this.oldsn = oldsn;
    }

    public void setOperdate(String operdate) {
        this.operdate = operdate;
    }

    public void setOpertime(String opertime) {
        this.opertime = opertime;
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

    public void setOtherofcode(String otherofcode) {
        this.otherofcode = otherofcode;
    }

    public void setOthertaacc(String othertaacc) {
        this.othertaacc = othertaacc;
    }

    public void setOthertransacc(String othertransacc) {
        this.othertransacc = othertransacc;
    }

    public void setPoststr(String poststr) {
        this.poststr = poststr;
    }

    public void setPredate(String predate) {
        this.predate = predate;
    }

    public void setRedeemtype(String redeemtype) {
        this.redeemtype = redeemtype;
    }

    public void setShareclass(String shareclass) {
        this.shareclass = shareclass;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    /**
     * Does not touch status_text. A caller that changes the status must update the text separately
     * to keep them consistent.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Independent of status, as in both JSON readers, where each comes from its own key.
     */
    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setTaacc(String taacc) {
        this.taacc = taacc;
    }

    public void setTacode(String tacode) {
        this.tacode = tacode;
    }

    public void setTransacc(String transacc) {
        this.transacc = transacc;
    }

    public void setTrdid(String trdid) {
        this.trdid = trdid;
    }

    /**
     * The last setter. Like the others it stores the value as given, including null, which
     * writeToParcel then writes as a null string.
     */
    public void setTrdname(String trdname) {
        this.trdname = trdname;
    }
}
