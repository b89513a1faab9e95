package unnamed

import android.content.Context
import com.evtanix.component.wt.property.TransactionExtProperty

/**
 * Settings of the trading extension module loaded from transaction_ext.properties (the bundled
 * asset merged with the stored file); a key that is absent keeps the field's default.
 */
class TransactionExtPropertyImpl(context: Context?) : TransactionExtProperty() {

    init {
        PropertyFlagLoader.loadInitial(this, context, FILE_NAME)
    }

    /** Re-reads the cached file; only keys present there are applied. */
    fun reloadProperties(context: Context) {
        PropertyFlagLoader.reload(this, context, FILE_NAME)
    }

    companion object {
        private const val FILE_NAME = "transaction_ext.properties"
    }
}
