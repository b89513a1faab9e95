package unnamed

import android.content.Context
import com.evtanix.component.wt.bondconversionresale.property.BondConversionResaleProperty

/**
 * Bond conversion / resale settings loaded from bondconversionresale.properties (the bundled asset
 * merged with the stored file).
 */
class BondConversionResalePropertyImpl(context: Context?) : BondConversionResaleProperty() {

    init {
        PropertyFlagLoader.loadInitial(this, context, "bondconversionresale.properties")
    }
}
