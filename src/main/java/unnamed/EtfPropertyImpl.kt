package unnamed

import android.content.Context
import com.evtanix.component.wt.etf.property.EtfProperty

/**
 * Settings of this module loaded from etf.properties (the bundled asset merged with the stored file).
 */
class EtfPropertyImpl(context: Context?) : EtfProperty() {

    init {
        PropertyFlagLoader.loadInitial(this, context, FILE_NAME)
    }

    companion object {
        private const val FILE_NAME = "etf.properties"
    }
}
