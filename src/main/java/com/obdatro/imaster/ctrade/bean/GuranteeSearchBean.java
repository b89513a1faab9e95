package com.obdatro.imaster.ctrade.bean;

import com.obdatro.imaster.beans.BaseBean;

/**
 * 可充抵保证金证券实体类
 */

public class GuranteeSearchBean extends BaseBean {
    public String market;//市场
    public String stockCode;//证券代码
    public String stockName;//证券名称
    /**
     * A String, so it must be parsed before use in calculations.
     */
    public String discountRat;//折算率
    public String type;//证券类型
}
