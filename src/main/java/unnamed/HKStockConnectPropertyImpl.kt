package unnamed

import android.content.Context
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectProperty

/**
 * Settings of this module loaded from hkstockconnect.properties (the bundled asset merged with the stored file).
 */
class HKStockConnectPropertyImpl(context: Context?) : HKStockConnectProperty() {

    init {
        PropertyFlagLoader.loadInitial(this, context, FILE_NAME)
    }

    /** Re-reads the cached file with the given context; only keys present there are applied. */
    fun attachContext(context: Context) {
        PropertyFlagLoader.reload(this, context, FILE_NAME)
    }

    companion object {
        private const val FILE_NAME = "hkstockconnect.properties"
    }
}
