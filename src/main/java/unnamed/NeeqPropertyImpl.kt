package unnamed

import android.content.Context
import com.evtanix.plat.properties.runtime.PropertyBuilder
import java.util.Properties

/**
 * NEEQ and BSE trading settings loaded from neeq.properties (the bundled asset merged with the
 * stored file); a key that is absent keeps the field's default.
 */
class NeeqPropertyImpl(context: Context?) : com.evtanix.component.wt.bse.NeeqProperty(),
    com.evtanix.component.wt.neeq.NeeqProperty {

    override var hasAsset: Boolean = true
    override var gzlcEnabled: Boolean = false
    override var showHoldingList: Boolean = true
    override var clearStockOnMessageDismiss: Boolean = false

    init {
        if (context != null) {
            apply(
                PropertyBuilder.loadFromAssets(context, FILE_NAME),
                PropertyBuilder.loadFromFile(context, FILE_NAME)
            )
        }
    }

    /** Re-reads the cached file; only keys present there are applied. */
    fun init(context: Context) {
        apply(Properties(), PropertyBuilder.loadFromCache(context, FILE_NAME))
    }

    private fun apply(assetProps: Properties, fileProps: Properties) {
        read(assetProps, fileProps, "has_asset") { hasAsset = it }
        read(assetProps, fileProps, "gzlc_enabled") { gzlcEnabled = it }
        read(assetProps, fileProps, "show_holding_list") { showHoldingList = it }
        read(assetProps, fileProps, "clear_stock_on_message_dismiss") { clearStockOnMessageDismiss = it }
        read(assetProps, fileProps, "is_other_seat_hidden") { isOtherSeatHidden = it }
    }

    private fun read(assetProps: Properties, fileProps: Properties, key: String, setter: (Boolean) -> Unit) {
        val value = PropertyBuilder.getMergedProperty(assetProps, fileProps, key) ?: return
        setter(PropertyBuilder.isEqual("true", value.trim()))
    }

    companion object {
        private const val FILE_NAME = "neeq.properties"
    }
}
