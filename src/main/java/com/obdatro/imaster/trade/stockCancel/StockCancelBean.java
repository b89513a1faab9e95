/*
 * Holds one cancelable order as plain strings, one per response field, each with a getter and
 * setter. StockCancelAdapter reads these values to fill a row and passes the whole bean to
 * ICancelListener.onCancel. No field has a default value, so anything left unset is null.
 */
package com.obdatro.imaster.trade.stockCancel;

public class StockCancelBean
{
    /**
     * Appended after the entrust name with "-" when non-empty, but only on rows whose entrust_bs
     * is neither "0" nor "1".
     */
    private String stkpropname; // 配股信息。

    /**
     * The fields use snake_case spellings while the accessors use camelCase. Any mapping that
     * fills fields by name depends on these exact spellings, so renaming a field changes the key
     * it matches.
     */
    private String entrust_state_name;
    private String report_no;
    /**
     * The adapter shows an empty value as "0.000" and formats anything else through
     * Arith.valueOfMoney with 3.
     */
    private String business_price;
    private String entrust_price;
    private String cancel_amount;
    private String business_amount;
    /**
     * The adapter recognises "0", "1", "3m" and "3n" for the icon. "0" and "1" also hide the
     * entrust type text.
     */
    private String entrust_bs;
    /**
     * The values "G" and "S" switch the price label to the Hong Kong dollar form.
     */
    private String exchange_type;
    private String exchange_type_name;
    /**
     * Shown as-is on normal rows. On the other layout it must be whole-number text, because it is
     * parsed as an int and multiplied by 100 for display.
     */
    private String entrust_amount;
    private String business_balance;
    private String stock_account;
    private String entrust_date;
    private String entrust_type;
    /**
     * The stock code and name feed isNationalBond, so changing either can move the row to the
     * other layout on the next bind.
     */
    private String stock_code;
    /**
     * TradeUtils.canCancel reads this value to decide whether the row shows a cancel button and
     * accepts taps.
     */
    private String cancel_flag;
    private String entrust_no;
    private String entrust_type_name;
    private String entrust_time;
    private String entrust_state;
    private String stock_name;
    /**
     * If this is null while stkpropname is set, string concatenation shows "null-" followed by
     * stkpropname.
     */
    private String entrust_name;

    public String getStkpropname()
    {
        return stkpropname;
    }

    public void setStkpropname(String stkpropname)
    {
        this.stkpropname = stkpropname;
    }

    public String getBusinessAmount()
    {
        return business_amount;
    }

    public String getBusinessBalance()
    {
        return business_balance;
    }

    public String getBusinessPrice()
    {
        return business_price;
    }

    public String getCancelAmount()
    {
        return cancel_amount;
    }

    public String getCancelFlag()
    {
        return cancel_flag;
    }

    public String getEntrustAmount()
    {
        return entrust_amount;
    }

    public String getEntrustBs()
    {
        return entrust_bs;
    }

    public String getEntrustDate()
    {
        return entrust_date;
    }

    public String getEntrustName()
    {
        return entrust_name;
    }

    public String getEntrustNo()
    {
        return entrust_no;
    }

    public String getEntrustPrice()
    {
        return entrust_price;
    }

    public String getEntrustState()
    {
        return entrust_state;
    }

    public String getEntrustStateName()
    {
        return entrust_state_name;
    }

    public String getEntrustTime()
    {
        return entrust_time;
    }

    public String getEntrustType()
    {
        return entrust_type;
    }

    public String getEntrustTypeName()
    {
        return entrust_type_name;
    }

    public String getExchangeType()
    {
        return exchange_type;
    }

    public String getExchangeTypeName()
    {
        return exchange_type_name;
    }

    public String getReportNo()
    {
        return report_no;
    }

    public String getStockAccount()
    {
        return stock_account;
    }

    public String getStockCode()
    {
        return stock_code;
    }

    public String getStockName()
    {
        return stock_name;
    }

    public void setBusinessAmount(String business_amount)
    {
        this.business_amount = business_amount;
    }

    public void setBusinessBalance(String business_balance)
    {
        this.business_balance = business_balance;
    }

    public void setBusinessPrice(String business_price)
    {
        this.business_price = business_price;
    }

    public void setCancelAmount(String cancel_amount)
    {
        this.cancel_amount = cancel_amount;
    }

    public void setCancelFlag(String cancel_flag)
    {
        this.cancel_flag = cancel_flag;
    }

    public void setEntrustAmount(String entrust_amount)
    {
        this.entrust_amount = entrust_amount;
    }

    public void setEntrustBs(String entrust_bs)
    {
        this.entrust_bs = entrust_bs;
    }

    public void setEntrustDate(String entrust_date)
    {
        this.entrust_date = entrust_date;
    }

    public void setEntrustName(String entrust_name)
    {
        this.entrust_name = entrust_name;
    }

    public void setEntrustNo(String entrust_no)
    {
        this.entrust_no = entrust_no;
    }

    public void setEntrustPrice(String entrust_price)
    {
        this.entrust_price = entrust_price;
    }

    public void setEntrustState(String entrust_state)
    {
        this.entrust_state = entrust_state;
    }

    public void setEntrustStateName(String entrust_state_name)
    {
        this.entrust_state_name = entrust_state_name;
    }

    public void setEntrustTime(String entrust_time)
    {
        this.entrust_time = entrust_time;
    }

    public void setEntrustType(String entrust_type)
    {
        this.entrust_type = entrust_type;
    }

    public void setEntrustTypeName(String entrust_type_name)
    {
        this.entrust_type_name = entrust_type_name;
    }

    public void setExchangeType(String exchange_type)
    {
        this.exchange_type = exchange_type;
    }

    public void setExchangeTypeName(String exchange_type_name)
    {
        this.exchange_type_name = exchange_type_name;
    }

    public void setReportNo(String report_no)
    {
        this.report_no = report_no;
    }

    public void setStockAccount(String stock_account)
    {
        this.stock_account = stock_account;
    }

    public void setStockCode(String stock_code)
    {
        this.stock_code = stock_code;
    }

    public void setStockName(String stock_name)
    {
        this.stock_name = stock_name;
    }

}
