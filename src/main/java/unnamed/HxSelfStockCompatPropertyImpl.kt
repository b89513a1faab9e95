package unnamed

import android.content.Context
import com.evtanix.selfstock.HxSelfStockCompatProperty

/**
 * Self-stock compatibility switches loaded from selfstockcompat.properties (the bundled asset
 * merged with the stored file); setContext reloads the cached file.
 */
class HxSelfStockCompatPropertyImpl(context: Context?) : HxSelfStockCompatProperty() {

    init {
        PropertyFlagLoader.loadInitial(this, context, FILE_NAME)
    }

    fun setContext(context: Context) {
        PropertyFlagLoader.reload(this, context, FILE_NAME)
    }

    companion object {
        private const val FILE_NAME = "selfstockcompat.properties"
    }
}
