/*
 * Holds one private-fund trade record as a flat set of String fields, with amounts, quantities,
 * dates and flags all kept as text and never parsed. Values arrive in two ways: updateFundInfo
 * copies a fixed subset of keys from a JSONObject in one pass, and the per-field setters fill any
 * field one at a time, including fields the JSON path never touches. Getters return whatever was
 * last stored, so a field that neither path has written is still null. canCancle is the one
 * derived value, worked out on each call from the stored cancel flag.
 */
package com.obdatro.imaster.private_fund.bean;

import com.obdatro.imaster.beans.BaseBean;

import org.json.JSONObject;

/**
 * Nothing in this class assigns a field at construction, so each private field stays null until
 * updateFundInfo or its own setter writes it.
 */
public class PrivateFundTradeRecordBean extends BaseBean {
    //错误码
    private String ret_code;
    //错误信息
    private String ret_msg;
    //客户代码
    private String custid;
    //资金账号
    private String fundid;
    //业务种类
    private String trade_cls;
    //ta代码
    private String ta_code;
    //ta账号
    private String ta_acct;
    //交易账号
    private String trans_acct;
    //发行人代码
    private String iss_code;
    //产品代码
    private String inst_code;
    //产品ID
    private String inst_id;
    //产品简称
    private String inst_sname;
    //产品类型
    private String inst_type;
    //子产品代码
    private String sub_inst_code;
    //渠道
    private String channel;
    //委托/申请编号
    private String app_sno;
    //委托/申请日期
    private String app_date;
    //请求时间戳
    private String app_timestamp;
    //原委托/申请编号
    private String ori_app_sno;
    //原委托/申请日期
    private String ori_app_date;
    //会员代码
    private String mbr_code;
    //委托类型
    private String trd_id;
    //委托类型名称
    private String trd_id_name;
    //委托/申请状态
    private String ord_stat;
    //委托/申请状态文字说明
    private String ord_stat_name;
    //委托/申请状态类别
    private String ord_stat_cls;
    //委托/申请状态类别名称
    private String ord_stat_cls_name;
    //是否可撤：
    // 0：不可撤销；
    // 其他：可以撤销
    private String can_cancel;
    //外部申请编号
    private String ext_app_sno;
    //到帐日期
    private String book_date;
    //交易数量
    private String trd_qty;
    //委托金额
    private String ord_amt;
    //成交金额
    private String cfm_amt;
    //成交数量
    private String cfm_qty;
    //委托冻结数量
    private String ord_frz_qty;
    //委托解冻数量
    private String ord_unfrz_qty;
    //委托冻结金额
    private String ord_frz_amt;
    //委托解冻金额
    private String ord_unfrz_amt;
    //合同登记日期
    private String cntr_reg_date;
    //合同编号
    private String cntr_no;
    //收费方式
    private String charge_cls;
    //付款方式
    private String pay_way;
    //付款状态
    private String pay_stat;
    //付款机构
    private String pay_org;
    //付款帐号
    private String pay_acct;
    //分红方式
    private String div_method;
    //风险匹配标志
    private String risk_match_flag;
    //风险揭示方式
    private String risk_reveal_method;
    /**
     * This field has no key in updateFundInfo and changes only through setInst_cls.
     */
    private String inst_cls;
    //已撤单标志
    private String canceled_flag;
    //撤单标志
    private String cancel_flag;
    //风险等级
    private String risk_lvl;
    //评估风险等级
    private String eval_lvl;
    //评估风险等级文字名称
    private String eval_lvl_name;
    //是否自动续期
    private String is_auto_renewal;
    //巨额赎回标志
    private String vast_redeem_flag;
    //交易日期
    private String trd_date;
    //银行卡
    private String bank_acct;
    //银行
    private String bank_code;
    //撤单数量
    private String cancel_qty;
    //冷静期结束时间
    private String calm_end_timestamp;
    //受理编号
    private String accept_id;
    //回访结束时间戳
    private String visit_end_timestamp;
    //回访流水号
    private String visit_sno;
    //回访状态
    private String visit_stat;
    //客户名称
    private String cust_name;
    //记录数
    private String rec_num;
    //备注
    private String remark;

    /**
     * Copies 26 keys from data into the matching fields, overwriting each of those fields whether
     * or not its key is present; every other field, such as ret_code, cust_name or bank_acct,
     * keeps the value it had. optString turns a present non-string value, such as a number, into
     * its text form and uses the given fallback when the key is absent. Calling it twice with
     * different objects means the second call wins for these 26 fields.
     */
    public void updateFundInfo(JSONObject data) {
        // A null argument makes the whole call a no-op, so the bean keeps all earlier values
        // instead of being reset to the fallbacks.
        if (data != null) {
            // Missing keys become the empty string here rather than null, so after a non-null
            // update these fields can be shown or compared without null checks; for example, data
            // without "fundid" leaves fundid as "".
            this.custid = data.optString("custid", "");
            this.fundid = data.optString("fundid", "");
            this.trade_cls = data.optString("trade_cls", "");
            this.ta_code = data.optString("ta_code", "");
            this.ta_acct = data.optString("ta_acct", "");
            this.trans_acct = data.optString("trans_acct", "");
            this.iss_code = data.optString("iss_code", "");
            this.inst_code = data.optString("inst_code", "");
            this.inst_id = data.optString("inst_id", "");
            this.inst_sname = data.optString("inst_sname", "");
            this.ord_stat = data.optString("ord_stat", "");
            this.ord_stat_name = data.optString("ord_stat_name", "");
            this.trd_qty = data.optString("trd_qty", "");
            this.app_timestamp = data.optString("app_timestamp", "");
            this.trd_id = data.optString("trd_id", "");
            this.trd_id_name = data.optString("trd_id_name", "");
            this.cfm_amt = data.optString("cfm_amt", "");
            this.app_sno = data.optString("app_sno", "");
            this.app_date = data.optString("app_date", "");
            this.ori_app_sno = data.optString("ori_app_sno", "");
            this.ori_app_date = data.optString("ori_app_date", "");
            this.eval_lvl_name = data.optString("eval_lvl_name", "");
            this.ord_stat_cls = data.optString("ord_stat_cls", "");
            this.ord_stat_cls_name = data.optString("ord_stat_cls_name", "");
            // The fallback is "1", not "", so a record whose JSON has no can_cancel key is treated
            // by canCancle as cancellable; "0" is the only value that blocks it.
            this.can_cancel = data.optString("can_cancel", "1");
            // A missing order amount becomes "0" instead of "", so a later numeric parse of this
            // value sees zero; an empty string would not parse as a number.
            this.ord_amt = data.optString("ord_amt", "0");
        }
    }

    /**
     * Answers from can_cancel alone by testing it against the literal "0": "0" gives false, while
     * "1", "", "2" or any other text gives true. A field never written is null, and
     * "0".equals(null) is false, so a fresh bean also reports true. The result does not depend on
     * ord_stat, canceled_flag or cancel_flag.
     */
    public boolean canCancle() {
        // Calling equals on the constant rather than on the field avoids a NullPointerException
        // when can_cancel is null.
        return !"0".equals(can_cancel);
    }


    /**
     * Returns null unless setAccept_id has stored a value, since updateFundInfo does not read an
     * accept_id key.
     */
    public String getAccept_id() {
        return accept_id;
    }

    public String getApp_date() {
        return app_date;
    }

    public String getApp_sno() {
        return app_sno;
    }

    public String getApp_timestamp() {
        return app_timestamp;
    }

    public String getBank_acct() {
        return bank_acct;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getBook_date() {
        return book_date;
    }

    public String getCalm_end_timestamp() {
        return calm_end_timestamp;
    }

    public String getCancel_flag() {
        return cancel_flag;
    }

    public String getCancel_qty() {
        return cancel_qty;
    }

    public String getCanceled_flag() {
        return canceled_flag;
    }

    /**
     * Returned as the raw text copied from JSON or a setter; after a JSON update with no cfm_amt
     * key it is "", unlike getOrd_amt, whose fallback is "0".
     */
    public String getCfm_amt() {
        return cfm_amt;
    }

    public String getCfm_qty() {
        return cfm_qty;
    }

    public String getChannel() {
        return channel;
    }

    public String getCharge_cls() {
        return charge_cls;
    }

    public String getCntr_no() {
        return cntr_no;
    }

    public String getCntr_reg_date() {
        return cntr_reg_date;
    }

    public String getCust_name() {
        return cust_name;
    }

    public String getCustid() {
        return custid;
    }

    public String getDiv_method() {
        return div_method;
    }

    public String getEval_lvl() {
        return eval_lvl;
    }

    public String getEval_lvl_name() {
        return eval_lvl_name;
    }

    public String getExt_app_sno() {
        return ext_app_sno;
    }

    public String getFundid() {
        return fundid;
    }

    public String getInst_cls() {
        return inst_cls;
    }

    public String getInst_code() {
        return inst_code;
    }

    public String getInst_id() {
        return inst_id;
    }

    public String getInst_sname() {
        return inst_sname;
    }

    public String getInst_type() {
        return inst_type;
    }

    public String getIs_auto_renewal() {
        return is_auto_renewal;
    }

    public String getIss_code() {
        return iss_code;
    }

    public String getMbr_code() {
        return mbr_code;
    }

    /**
     * Returns "0" after updateFundInfo when the key is missing, but null if neither that method
     * nor setOrd_amt has run.
     */
    public String getOrd_amt() {
        return ord_amt;
    }

    public String getOrd_frz_amt() {
        return ord_frz_amt;
    }

    public String getOrd_frz_qty() {
        return ord_frz_qty;
    }

    /**
     * Holds the raw status code, while ord_stat_name carries its text; updateFundInfo writes both
     * in the same call, but setOrd_stat changes only this one, so the two can disagree after a
     * setter call.
     */
    public String getOrd_stat() {
        return ord_stat;
    }

    public String getOrd_stat_cls() {
        return ord_stat_cls;
    }

    public String getOrd_stat_cls_name() {
        return ord_stat_cls_name;
    }

    public String getOrd_stat_name() {
        return ord_stat_name;
    }

    public String getOrd_unfrz_amt() {
        return ord_unfrz_amt;
    }

    public String getOrd_unfrz_qty() {
        return ord_unfrz_qty;
    }

    public String getOri_app_date() {
        return ori_app_date;
    }

    public String getOri_app_sno() {
        return ori_app_sno;
    }

    public String getPay_acct() {
        return pay_acct;
    }

    public String getPay_org() {
        return pay_org;
    }

    public String getPay_stat() {
        return pay_stat;
    }

    public String getPay_way() {
        return pay_way;
    }

    public String getRec_num() {
        return rec_num;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Filled only through setRet_code; updateFundInfo has no ret_code key, so a bean built from
     * JSON alone returns null here.
     */
    public String getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public String getRisk_lvl() {
        return risk_lvl;
    }

    public String getRisk_match_flag() {
        return risk_match_flag;
    }

    public String getRisk_reveal_method() {
        return risk_reveal_method;
    }

    public String getSub_inst_code() {
        return sub_inst_code;
    }

    public String getTa_acct() {
        return ta_acct;
    }

    public String getTa_code() {
        return ta_code;
    }

    public String getTrade_cls() {
        return trade_cls;
    }

    public String getTrans_acct() {
        return trans_acct;
    }

    public String getTrd_date() {
        return trd_date;
    }

    public String getTrd_id() {
        return trd_id;
    }

    public String getTrd_id_name() {
        return trd_id_name;
    }

    /**
     * The quantity is returned exactly as stored, so a value such as "1000.00" keeps its
     * formatting; arithmetic on it needs a parse by the caller.
     */
    public String getTrd_qty() {
        return trd_qty;
    }

    public String getVast_redeem_flag() {
        return vast_redeem_flag;
    }

    public String getVisit_end_timestamp() {
        return visit_end_timestamp;
    }

    public String getVisit_sno() {
        return visit_sno;
    }

    public String getVisit_stat() {
        return visit_stat;
    }

    public void setAccept_id(String accept_id) {
        this.accept_id = accept_id;
    }

    public void setApp_date(String app_date) {
        this.app_date = app_date;
    }

    public void setApp_sno(String app_sno) {
        this.app_sno = app_sno;
    }

    public void setApp_timestamp(String app_timestamp) {
        this.app_timestamp = app_timestamp;
    }

    public void setBank_acct(String bank_acct) {
        this.bank_acct = bank_acct;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setBook_date(String book_date) {
        this.book_date = book_date;
    }

    public void setCalm_end_timestamp(String calm_end_timestamp) {
        this.calm_end_timestamp = calm_end_timestamp;
    }

    /**
     * Besides updateFundInfo, this is the only way to change what canCancle reports; there is no
     * matching getter, so the raw value is read back only through canCancle. Passing null or
     * anything but "0" makes canCancle return true.
     */
    public void setCan_cancel(String can_cancel) {
        this.can_cancel = can_cancel;
    }

    public void setCancel_flag(String cancel_flag) {
        this.cancel_flag = cancel_flag;
    }

    public void setCancel_qty(String cancel_qty) {
        this.cancel_qty = cancel_qty;
    }

    public void setCanceled_flag(String canceled_flag) {
        this.canceled_flag = canceled_flag;
    }

    public void setCfm_amt(String cfm_amt) {
        this.cfm_amt = cfm_amt;
    }

    public void setCfm_qty(String cfm_qty) {
        this.cfm_qty = cfm_qty;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCharge_cls(String charge_cls) {
        this.charge_cls = charge_cls;
    }

    public void setCntr_no(String cntr_no) {
        this.cntr_no = cntr_no;
    }

    public void setCntr_reg_date(String cntr_reg_date) {
        this.cntr_reg_date = cntr_reg_date;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setDiv_method(String div_method) {
        this.div_method = div_method;
    }

    public void setEval_lvl(String eval_lvl) {
        this.eval_lvl = eval_lvl;
    }

    public void setEval_lvl_name(String eval_lvl_name) {
        this.eval_lvl_name = eval_lvl_name;
    }

    public void setExt_app_sno(String ext_app_sno) {
        this.ext_app_sno = ext_app_sno;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public void setInst_cls(String inst_cls) {
        this.inst_cls = inst_cls;
    }

    public void setInst_code(String inst_code) {
        this.inst_code = inst_code;
    }

    public void setInst_id(String inst_id) {
        this.inst_id = inst_id;
    }

    public void setInst_sname(String inst_sname) {
        this.inst_sname = inst_sname;
    }

    public void setInst_type(String inst_type) {
        this.inst_type = inst_type;
    }

    public void setIs_auto_renewal(String is_auto_renewal) {
        this.is_auto_renewal = is_auto_renewal;
    }

    public void setIss_code(String iss_code) {
        this.iss_code = iss_code;
    }

    public void setMbr_code(String mbr_code) {
        this.mbr_code = mbr_code;
    }

    /**
     * Stores the text as given with no "0" substitution, so passing null or "" here gives
     * getOrd_amt a value that updateFundInfo would never produce.
     */
    public void setOrd_amt(String ord_amt) {
        this.ord_amt = ord_amt;
    }

    public void setOrd_frz_amt(String ord_frz_amt) {
        this.ord_frz_amt = ord_frz_amt;
    }

    public void setOrd_frz_qty(String ord_frz_qty) {
        this.ord_frz_qty = ord_frz_qty;
    }

    public void setOrd_stat(String ord_stat) {
        this.ord_stat = ord_stat;
    }

    public void setOrd_stat_cls(String ord_stat_cls) {
        this.ord_stat_cls = ord_stat_cls;
    }

    public void setOrd_stat_cls_name(String ord_stat_cls_name) {
        this.ord_stat_cls_name = ord_stat_cls_name;
    }

    public void setOrd_stat_name(String ord_stat_name) {
        this.ord_stat_name = ord_stat_name;
    }

    public void setOrd_unfrz_amt(String ord_unfrz_amt) {
        this.ord_unfrz_amt = ord_unfrz_amt;
    }

    public void setOrd_unfrz_qty(String ord_unfrz_qty) {
        this.ord_unfrz_qty = ord_unfrz_qty;
    }

    public void setOri_app_date(String ori_app_date) {
        this.ori_app_date = ori_app_date;
    }

    public void setOri_app_sno(String ori_app_sno) {
        this.ori_app_sno = ori_app_sno;
    }

    public void setPay_acct(String pay_acct) {
        this.pay_acct = pay_acct;
    }

    public void setPay_org(String pay_org) {
        this.pay_org = pay_org;
    }

    public void setPay_stat(String pay_stat) {
        this.pay_stat = pay_stat;
    }

    public void setPay_way(String pay_way) {
        this.pay_way = pay_way;
    }

    public void setRec_num(String rec_num) {
        this.rec_num = rec_num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    /**
     * ret_msg, like ret_code, is written only by its setter and never by updateFundInfo.
     */
    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    public void setRisk_lvl(String risk_lvl) {
        this.risk_lvl = risk_lvl;
    }

    public void setRisk_match_flag(String risk_match_flag) {
        this.risk_match_flag = risk_match_flag;
    }

    public void setRisk_reveal_method(String risk_reveal_method) {
        this.risk_reveal_method = risk_reveal_method;
    }

    public void setSub_inst_code(String sub_inst_code) {
        this.sub_inst_code = sub_inst_code;
    }

    public void setTa_acct(String ta_acct) {
        this.ta_acct = ta_acct;
    }

    public void setTa_code(String ta_code) {
        this.ta_code = ta_code;
    }

    public void setTrade_cls(String trade_cls) {
        this.trade_cls = trade_cls;
    }

    public void setTrans_acct(String trans_acct) {
        this.trans_acct = trans_acct;
    }

    public void setTrd_date(String trd_date) {
        this.trd_date = trd_date;
    }

    public void setTrd_id(String trd_id) {
        this.trd_id = trd_id;
    }

    public void setTrd_id_name(String trd_id_name) {
        this.trd_id_name = trd_id_name;
    }

    public void setTrd_qty(String trd_qty) {
        this.trd_qty = trd_qty;
    }

    public void setVast_redeem_flag(String vast_redeem_flag) {
        this.vast_redeem_flag = vast_redeem_flag;
    }

    public void setVisit_end_timestamp(String visit_end_timestamp) {
        this.visit_end_timestamp = visit_end_timestamp;
    }

    public void setVisit_sno(String visit_sno) {
        this.visit_sno = visit_sno;
    }

    /**
     * Like every setter here, stores the argument as given without checks, so null or "" may be
     * stored.
     */
    public void setVisit_stat(String visit_stat) {
        this.visit_stat = visit_stat;
    }
}
