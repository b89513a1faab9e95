package com.obdatro.imaster.ctrade.bean;

import com.obdatro.imaster.beans.BaseBean;

/**
 *融资融券业务查询返回实体类
 */

public class FinanceSearchBean extends BaseBean {
    /**
     * Plain String holder with no parsing logic; any numeric conversion is left to the caller.
     */
    public String stockCode;//证券代码
    public String stockName;//证券名称
    public String guaranteeRz;//融资保证金比例
    public String guaranteeRq;//融券保证金比例
    public String guarantee;//保证金可用余额
    public String securitiesBalances;//融券可用余额
    public String financingBalances;//融资可用余额
    public String stockNumber;//标的证券担保数量
    public String stockValue;//标的证券担保品价值
}
