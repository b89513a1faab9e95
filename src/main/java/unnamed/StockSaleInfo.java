/*
 * Adapts a control struct to StockInfoResultSale: both values are read once in the constructor,
 * the primary from control 3016 and the secondary from 2127, and nonNull turns a null content into
 * an empty string so neither getter returns null.
 */
package unnamed;

import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.stuffstruct.StockInfoResultSale;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

/**
 * StockInfoResultSale 的实现，内容取自 3016、2127 控件
 */
public final class StockSaleInfo extends StockInfoResultSale {
    private final String primaryValue;
    private final String secondaryValue;

    public StockSaleInfo(StuffCtrlStruct ctrlStruct) {
        primaryValue = nonNull(ctrlStruct.getCtrlContent(3016));
        secondaryValue = nonNull(ctrlStruct.getCtrlContent(2127));
    }

    /**
     * Maps only null to ""; any other string, blank ones included, passes through unchanged.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    public String getPrimaryValue() {
        return primaryValue;
    }

    @Override
    public String getSecondaryValue() {
        return secondaryValue;
    }

    @Override
    public String toString() {
        return "StockInfoResultSale{primaryValue=" + primaryValue
                + ", secondaryValue=" + secondaryValue + "}";
    }
}
