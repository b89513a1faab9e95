package com.obdatro.imaster.ctrade.bean;

import com.obdatro.imaster.beans.BaseBean;

public class NoRepayBean extends BaseBean {

    /**
     * The only non-String field; it starts false on every new instance.
     */
    public boolean isExtend = false;

    public String serialNo;//流水号
    public String stockName;//证券名称
    public String compactType;//合约类型
    public String status;//合约状态
    public String type;
    /**
     * Both this field and amount are labelled as the quantity to repay. They are separate fields,
     * and nothing here keeps them in step.
     */
    public String realCompactAmount;//待还数量
    public String realCompactBalance;//待还未了结金额
    public String realCompactInterest;//待还利息
    public String realCompactFare;//待还费用
    public String beginCompactAmount;//合约数量
    public String beginCompactBalance;//合约未了结金额
    public String beginCompactFare;//开仓费用
    /**
     * clearingMoney, punidebts, compactInterest and punifee are all labelled as penalty interest.
     * Per the note on punifee, financing uses punifee and securities lending uses punidebts.
     */
    public String clearingMoney;//罚息
    public String sno;
    public String compactStatus;//合约了结状态
    public String repaidAmount;//了结数量
    public String repaidBalance;//了结金额
    public String repaidInterest;//了结利息
    public String fundAccount;//资金账号
    public String stockAccount;//股东账户
    public String moneyType;//货币类型
    public String moneyTypeName;
    public String exchangeType;//市场类型
    public String exchangeTypeName;
    public String stockCode;//证券代码
    public String price;//委托价格
    public String businessAmount;//成交数量
    public String businessBalance;//成交本金
    public String businessPrice;//成交均价
    public String dateClear;//清算日期
    public String fee;//费用
    public String debitType;//生成方式
    public String endDate;//到期日期
    public String openDate;//开仓日期
    public String finIncome;//保留利息
    public String sloIncome;//证劵利息
    public String equityNot;//已实现收益
    public String equityHas;//未实现收益
    public String punidebts;//罚息
    public String crdtRatio;//保证金比例
    public String fundremain;//信用资金余额
    public String yearRate;//年利率
    public String totalDebit;//总负债
    public String usedBailBalance;
    public String rightsqty;//权益数量
    public String rights;//权益
    public String overduerightsqty;//逾期未归还权益数量
    public String overduerights;//逾期未归还权益
    public String overduefee;//违约金
    public String compactInterest;//待还罚息
    public String punifeeunfrz;//未冻结罚息
    public String punifeeRepay;//还款时已冻结罚息
    public String punifee;//融资罚息  融券罚息为punidebts
    public String creditrepayunfrz;//未冻结融资合约了结金额
    public String stkrepayunfrz;//未冻结融券合约了结金额
    public String contractProfit; //合约收益
    public String initDate; //合约初始日期
    public String entrustNo; //委托合同
    public String entrustAmount; //委托数量
    /**
     * Both this and price are labelled as the order price; they are independent fields.
     */
    public String entrustPrice; //委托价格
    public String businessFare; //成交费用
    public String businessMoney; //成交合约金额
    public String amount; //待还数量
    public String retEndDate; //最后还款日期
    public String poststr;//是否还款、延期购买
    public String defertimes;//可延期次数
    public String postpone_end_date;//延期到期日
    public String compactId;
}
