package unnamed

import android.content.Context
import com.evtanix.component.stocksearch.StockSearchProperty

/**
 * Settings of the stock search module loaded from stocksearch.properties (the bundled asset merged
 * with the stored file).
 */
class StockSearchPropertyImpl(context: Context?) : StockSearchProperty() {

    init {
        PropertyFlagLoader.loadInitial(this, context, FILE_NAME)
    }

    companion object {
        private const val FILE_NAME = "stocksearch.properties"
    }
}
