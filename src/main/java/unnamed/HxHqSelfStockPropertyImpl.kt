package unnamed

import android.content.Context
import com.evtanix.android.component.hq.selfstock.ui.HxHqSelfStockProperty

/**
 * Settings of the self-stock module loaded from hqselfstock.properties (the bundled asset merged
 * with the stored file).
 */
class HxHqSelfStockPropertyImpl(context: Context?) : HxHqSelfStockProperty() {

    init {
        PropertyFlagLoader.loadInitial(this, context, FILE_NAME)
    }

    companion object {
        private const val FILE_NAME = "hqselfstock.properties"
    }
}
