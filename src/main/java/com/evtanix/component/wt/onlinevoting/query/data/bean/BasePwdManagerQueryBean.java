package com.evtanix.component.wt.onlinevoting.query.data.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row of the voting password service query. The table reads it by name or by field code
 * through {@link #getDataMap()} (codes as in BasePwdManagerQueryHeadBean).
 */
public abstract class BasePwdManagerQueryBean {

    public abstract String getOrderDate();

    public abstract String getOrderTime();

    public abstract String getSymbol();

    public abstract String getSymbolName();

    /** Activation code of the password service. */
    public abstract String getVerifyCode();

    public abstract String getExchangeName();

    public abstract String getPwdServerType();

    public abstract String getRemark();

    /** Values of further columns, keyed by field code. */
    public abstract Map<Integer, String> getExtraInfo();

    public String getEntrustDate() {
        return getOrderDate();
    }

    public String getEntrustTime() {
        return getOrderTime();
    }

    public String getStockCode() {
        return getSymbol();
    }

    public String getStockName() {
        return getSymbolName();
    }

    public String getActivationCode() {
        return getVerifyCode();
    }

    public String getMarket() {
        return getExchangeName();
    }

    public String getServiceType() {
        return getPwdServerType();
    }

    /** All values by field code; the named columns win over extra info with the same code. */
    public Map<Integer, String> getDataMap() {
        Map<Integer, String> map = new LinkedHashMap<>();
        Map<Integer, String> extra = getExtraInfo();
        if (extra != null) {
            map.putAll(extra);
        }
        map.put(BasePwdManagerQueryHeadBean.voteCodeKey, getSymbol());
        map.put(BasePwdManagerQueryHeadBean.stockNameKey, getSymbolName());
        map.put(BasePwdManagerQueryHeadBean.applyCodeKey, getVerifyCode());
        map.put(BasePwdManagerQueryHeadBean.marketKey, getExchangeName());
        map.put(BasePwdManagerQueryHeadBean.serviceTypeKey, getPwdServerType());
        map.put(BasePwdManagerQueryHeadBean.remarkKey, getRemark());
        return map;
    }
}
