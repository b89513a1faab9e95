/*
 * Holds one exchange-rate record as eight public string fields with no logic, so rates and ratios
 * stay unparsed text.
 */
package com.obdatro.imaster.hktrade.bean;

public class ExchangeRate {

    public String valid_date;
    public String buy_float_ratio;
    public String se_sell_exchange_rate;
    public String sell_exchange_rate;
    public String buy_exchange_rate;
    public String se_buy_exchange_rate;
    public String sell_float_ratio;
    public String middle_exchange_rate;
}
