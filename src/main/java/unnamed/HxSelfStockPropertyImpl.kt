package unnamed

import android.content.Context
import com.evtanix.android.selfstock.HxSelfStockProperty

/**
 * Self-stock switches loaded from selfstock.properties (the bundled asset merged with the stored
 * file); init reloads the cached file.
 */
class HxSelfStockPropertyImpl(context: Context?) : HxSelfStockProperty() {

    init {
        PropertyFlagLoader.loadInitial(this, context, FILE_NAME)
    }

    fun init(context: Context) {
        PropertyFlagLoader.reload(this, context, FILE_NAME)
    }

    companion object {
        private const val FILE_NAME = "selfstock.properties"
    }
}
