package com.obdatro.imaster.adequacy;

import com.obdatro.imaster.beans.BaseBean;

/**
 * Result of funcNo 411016 from checkCusAndProAdequacy. Codes and flags are ints here, unlike the
 * string fields of CheckCustomerAndFundBean.
 */
public class CheckCusAndProBean extends BaseBean {

    //结果码 0：客户适当性和产品适当相匹4：不能执行     3：可以提示   63：本证券公司不允许交易   60：拒绝交易需要相应的权限    72：客户禁止可用交易账户57：客户止损70：该账户处于异常状态，不允许相关操作 冻结账户
    public int resultcode;

    //返回信息
    public String resultmsg;

    //维护风险等级标识 0：正常 1：风险等级不在有效期内 2：风险等级默认处理
    public int risklevelinvalid;

    //风险等级有效期，如果没有值表示无限有效
    public String risklevelvaliddate;

    //交易资格有效期，如果没有值表示无限有效
    public String trdprofvaliddate;

    //外控等级标识 0：正常      1:权限拒绝         2:风险匹配      4: 权限禁止交易
    public int orderctrlflag;

    //不足三个月风险等级为“低风险”的客户，0:非，1：是
    public int lowriskflag;

    //客户号
    public String custid;

    //客户风险等级内容
    public String investortype;
}
