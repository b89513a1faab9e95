package com.evtanix.component.wt.onlinevoting.query.data.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row of the advance payment (reparation) query. The table reads it by name or by field code
 * through {@link #getDataMap()} (codes as in AdvancePaymentQueryHeadBean's default head).
 */
public abstract class AdvancePaymentQueryBean {

    public abstract String getOrderDate();

    public abstract String getFundAccount();

    public abstract String getSymbol();

    public abstract String getSymbolName();

    public abstract String getAmount();

    public abstract String getExchangeName();

    public abstract String getReparationResult();

    public abstract String getReparationFailReason();

    /** Values of further columns, keyed by field code. */
    public abstract Map<Integer, String> getExtraInfo();

    public String getTradeDate() {
        return getOrderDate();
    }

    public String getSecuritiesAccount() {
        return getFundAccount();
    }

    public String getStockCode() {
        return getSymbol();
    }

    public String getStockName() {
        return getSymbolName();
    }

    public String getPaymentAmount() {
        return getAmount();
    }

    public String getMarket() {
        return getExchangeName();
    }

    public String getApplyResult() {
        return getReparationResult();
    }

    public String getStatusDesc() {
        return getReparationFailReason();
    }

    /** All values by field code; the named columns win over extra info with the same code. */
    public Map<Integer, String> getDataMap() {
        Map<Integer, String> map = new LinkedHashMap<>();
        Map<Integer, String> extra = getExtraInfo();
        if (extra != null) {
            map.putAll(extra);
        }
        map.put(2139, getOrderDate());
        map.put(2106, getFundAccount());
        map.put(2102, getSymbol());
        map.put(2103, getSymbolName());
        map.put(2127, getAmount());
        map.put(2630, getReparationResult());
        map.put(2105, getReparationFailReason());
        map.put(2108, getExchangeName());
        return map;
    }
}
