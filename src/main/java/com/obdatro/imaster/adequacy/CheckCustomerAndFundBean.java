package com.obdatro.imaster.adequacy;

/**
 * First row of funcNo 411014 from checkFundCustomerAndProduce. Every value is a string, so compare
 * codes with "0", not 0.
 */
public class CheckCustomerAndFundBean {
    //返回码 0:成功 其他：系统异常。
    public String resultcode;

    //返回信息
    public String resultmsg;

    //客户的风险等级
    public String investortype;

    // 交易资格错误标识
    // 0：正常-客户在风险等级和交易资格有效期内。
    // 1：风险等级不在有效期内，返回客户当前的风险等级，同时将该客户风险等级变更为C4，界面提示不可买入风险等级高于C4的产品。
    // 2：交易资格不在有效期内，界面提示风险不匹配，不可买入。
    public String risklevelinvalid;

    //风险等级有效期，如果没有值表示无限有效
    public String risklevelvaliddate;

    //交易资格有效期，如果没有值表示无限有效
    public String trdprofvaliddate;

    //不足三个月风险等级为“低风险”的客户，0:非，1：是
    public String lowriskflag;

    //外控等级标识 0：正常      1:权限拒绝         2:风险过期
    public String orderctrlflag;

}
