/*
 * Shows stock search results in a RecyclerView. updateStocks replaces the whole list and the
 * keyword, then redraws every row. onBindViewHolder checks self-stock membership through the
 * helper at bind time, so each row reflects the helper's state at the moment it is drawn.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockSearchStockItemBinding
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.search.StockViewHolder
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockHelper
import com.evtanix.app.event.struct.EQBasicStockInfo

internal class StockSearchAdapter(val marketType: Int?) :
    RecyclerView.Adapter<StockViewHolder>() {

    /**
     * Elements are copied in by updateStocks, so later changes to the caller's list are not seen
     * until the next update.
     */
    private val stockList = mutableListOf<EQBasicStockInfo>()
    private var keyword = ""

    override fun getItemCount(): Int = stockList.size

    fun updateStocks(stocks: List<EQBasicStockInfo>, keyword: String?) {
        stockList.clear()
        stockList.addAll(stocks)
        // A null keyword is stored as an empty string, so bind always receives a non-null value.
        this.keyword = keyword ?: ""
        // The list is replaced wholesale with no diff, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockViewHolder {
        // attachToParent is false because RecyclerView attaches item views itself.
        val binding = HxHqSelfstockSearchStockItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StockViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StockViewHolder, position: Int) {
        val stockInfo = stockList[position]
        val selfStockHelper: ISelfStockHelper = IInternalSelfStockHelper.getSelfStockHelper()
        // Without marketType the stock is checked with isSelfStock. With one, it is checked with
        // isInGroup, passing marketType as the group argument.
        val isSelfStock = if (marketType == null) {
            selfStockHelper.isSelfStock(stockInfo.mStockCode, stockInfo.mMarket)
        } else {
            selfStockHelper.isInGroup(stockInfo.mStockCode, stockInfo.mMarket, marketType)
        }
        holder.bind(stockInfo, isSelfStock, keyword, marketType)
    }
}
