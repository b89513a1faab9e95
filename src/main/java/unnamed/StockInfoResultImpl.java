/*
 * Adapts a control struct to StockInfoResult: the display text is read once in the constructor
 * from control 2127, and a null control content becomes the empty string, so getDisplayText never
 * returns null.
 */
package unnamed;

import com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data.bean.stuffstruct.StockInfoResult;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

/**
 * StockInfoResult 的实现，显示文本取自 2127 控件
 */
public final class StockInfoResultImpl extends StockInfoResult {
    private final String displayText;

    public StockInfoResultImpl(StuffCtrlStruct ctrlStruct) {
        String content = ctrlStruct.getCtrlContent(2127);
        displayText = content == null ? "" : content;
    }

    @Override
    public String getDisplayText() {
        return displayText;
    }

    @Override
    public String toString() {
        return "StockInfoResult{displayText=" + displayText + "}";
    }
}
