/*
 * Holds a stock name and an available amount read from a StuffCtrlStruct and exposes them through
 * getText and getRatio. Equality compares against any StockInfoResult through those same getters.
 */
package unnamed;

import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.StockInfoResult;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

public final class StockAmountResult extends StockInfoResult {

    public final String stockName;
    public final double availableAmount;

    public final String parseStockName(String content) {
        return trisimLine(content);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof StockInfoResult)) {
            return false;
        } else {
            StockInfoResult other = (StockInfoResult) o;
            // This works across any StockInfoResult implementation. The amount is compared with
            // ==, so a NaN amount matches only through the identity check above.
            return this.stockName.equals(other.getText()) && this.availableAmount == other.getRatio();
        }
    }

    @Override
    public String toString() {
        return "StockInfoResult{stockName=" + this.stockName + ", availableAmount=" + this.availableAmount + "}";
    }

    /**
     * Trims the text, then returns the single line, or the whole trimmed text when it spans
     * several lines. For example, "  A \n" gives "A" and "A\nB" stays "A\nB"; null or empty input
     * is returned unchanged.
     */
    public static String trisimLine(String content) {
        if (content != null && content.length() != 0) {
            String temp = content.trim();
            String[] strs = temp.split("\n");
            return strs.length == 1 ? strs[0].trim() : temp.trim();
        } else {
            return content;
        }
    }

    @Override
    public String getText() {
        return this.stockName;
    }

    @Override
    public double getRatio() {
        return this.availableAmount;
    }

    public StockAmountResult(StuffCtrlStruct struct) {
        this.stockName = this.parseStockName(struct.getCtrlContent(2103));
        this.availableAmount = this.parseDoubleOrZero(struct.getCtrlContent(36614));
    }

    public StockAmountResult(String stockName, double availableAmount) {
        this.stockName = stockName;
        this.availableAmount = availableAmount;
    }
}
