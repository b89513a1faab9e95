package unnamed

import android.content.Context
import com.evtanix.component.wt.bondtransaction.property.BondTransactionProperty
import com.evtanix.plat.properties.runtime.PropertyBuilder
import java.util.Properties

/**
 * Bond trading settings loaded from bondtransaction.properties (the bundled asset merged with the
 * stored file); a key that is absent keeps the field's default.
 */
class PropertyStore(context: Context?) : BondTransactionProperty() {

    init {
        if (context != null) {
            apply(
                PropertyBuilder.loadFromAssets(context, FILE_NAME),
                PropertyBuilder.loadFromFile(context, FILE_NAME)
            )
        }
    }

    /** Re-reads the cached file; only keys present there are applied. */
    fun load(context: Context) {
        apply(Properties(), PropertyBuilder.loadFromCache(context, FILE_NAME))
    }

    private fun apply(assetProps: Properties, fileProps: Properties) {
        read(assetProps, fileProps, "support_settlement_method") { supportSettlementMethod = it }
        read(assetProps, fileProps, "show_settlement_method") { showSettlementMethod = it }
        read(assetProps, fileProps, "enable_settlement_method") { enableSettlementMethod = it }
    }

    private fun read(assetProps: Properties, fileProps: Properties, key: String, setter: (Boolean) -> Unit) {
        val value = PropertyBuilder.getMergedProperty(assetProps, fileProps, key) ?: return
        setter(PropertyBuilder.isEqual("true", value.trim()))
    }

    companion object {
        private const val FILE_NAME = "bondtransaction.properties"
    }
}
