/*
 * Holds a stock-quality result made of a list of Quality entries, a list of string items and a
 * note, and exposes them through the StockQualityResult getters. It is filled either from a
 * StuffCtrlStruct, passing each control's content through parseQualities, splitItems or
 * replaceNewlineMarkers, or directly from given values. All three fields are final after
 * construction.
 */
package unnamed;

import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.Quality;
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.StockQualityResult;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

import java.util.List;

/**
 * StockQualityResult 的实现，内容取自 2619、2620、2621 控件
 */
public final class StockQualityResultImpl extends StockQualityResult {
    public final String transactionDescription;
    public final List<Quality> qualities;
    public final List<String> stockPrefixFilters;

    public StockQualityResultImpl(StuffCtrlStruct ctrlStruct) {
        qualities = parseQualities(ctrlStruct.getCtrlContent(2619));
        stockPrefixFilters = splitItems(ctrlStruct.getCtrlContent(2620));
        transactionDescription = replaceNewlineMarkers(ctrlStruct.getCtrlContent(2621));
    }

    public StockQualityResultImpl(List<Quality> qualities,
                           List<String> stockPrefixFilters,
                           String transactionDescription) {
        // The given lists are stored as passed, so later changes made by the caller show through
        // the getters.
        this.qualities = qualities;
        this.stockPrefixFilters = stockPrefixFilters;
        this.transactionDescription = transactionDescription;
    }

    @Override
    public List<String> getItems() {
        return stockPrefixFilters;
    }

    @Override
    public List<Quality> getQualities() {
        return qualities;
    }

    @Override
    public String getNote() {
        return transactionDescription;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any StockQualityResult is compared through its getters, so an instance of another
        // subclass with equal contents counts as equal.
        if (object instanceof StockQualityResult) {
            StockQualityResult other = (StockQualityResult) object;
            return qualities.equals(other.getQualities())
                    && stockPrefixFilters.equals(other.getItems())
                    && transactionDescription.equals(other.getNote());
        }
        return false;
    }

    @Override
    public String toString() {
        // The labels use field names, so getItems appears as stockPrefixFilters and getNote
        // appears as transactionDescription.
        return "StockQualityResult{"
                + "stockQualities=" + qualities + ", "
                + "stockPrefixFilters=" + stockPrefixFilters + ", "
                + "transactionDescription=" + transactionDescription
                + "}";
    }
}
