package com.obdatro.imaster.adequacy;

import com.obdatro.imaster.beans.BaseBean;

/**
 * 产品交易require的参数
 */
public class CheckProductBean extends BaseBean {
    /**
     * Set market to agree with bsflag, because buying and selling on the same exchange use
     * different codes.
     */
    public String bsflag;//买卖方向
    public String stkcode;//证券代码
    public String stkname;//证券名称
    public String stktype;//证券类别
    public String ezincometype;//易赚收益类型
    public String investmentperiod;//投资期限
    public String risklevel;//风险等级
    public String market;//沪市港股通的买入对应046；沪市港股通的卖出对应047；深市港股通的买入是042；深市港股通的卖出是043
    public String investmenttype;//品类型 易赚：E
}
