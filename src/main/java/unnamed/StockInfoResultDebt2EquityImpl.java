/*
 * Wraps a control struct as StockInfoResultDebt2Equity. It reads the two text values and the
 * quality list once, in the constructor, and the getters return those stored results.
 */
package unnamed;

import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.Quality;
import com.evtanix.component.wt.neeq.convertiblebond.swap.base.data.bean.stuffstruct.StockInfoResultDebt2Equity;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

import java.util.List;

/**
 * StockInfoResultDebt2Equity 的实现，内容取自 3016、2127、36674 控件
 */
public final class StockInfoResultDebt2EquityImpl extends StockInfoResultDebt2Equity {
    private final String primaryValue;
    private final String secondaryValue;
    private final List<Quality> qualities;

    public StockInfoResultDebt2EquityImpl(StuffCtrlStruct ctrlStruct) {
        primaryValue = nonNull(ctrlStruct.getCtrlContent(3016));
        secondaryValue = nonNull(ctrlStruct.getCtrlContent(2127));
        // Control 36674 carries the "|"-separated key/name pairs of the qualities.
        qualities = parseQualities(ctrlStruct.getCtrlContent(36674));
    }

    /**
     * A control missing from the struct yields "", so the two text getters never return null.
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
    public List<Quality> getQualities() {
        return qualities;
    }

    @Override
    public String toString() {
        // Lists all three stored values; qualities appears through its own toString.
        return "StockInfoResultDebt2Equity{primaryValue=" + primaryValue
                + ", secondaryValue=" + secondaryValue + ", qualities=" + qualities + "}";
    }
}
