package unnamed

import android.content.Context
import com.evtanix.component.wt.afterhours.AfterHoursProperty

/**
 * Settings of this module loaded from afterhours.properties (the bundled asset merged with the stored file).
 */
class AfterHoursPropertyImpl(context: Context?) : AfterHoursProperty() {

    init {
        PropertyFlagLoader.loadInitial(this, context, FILE_NAME)
    }

    /** Re-reads the cached file with the given context; only keys present there are applied. */
    fun init(context: Context) {
        PropertyFlagLoader.reload(this, context, FILE_NAME)
    }

    companion object {
        private const val FILE_NAME = "afterhours.properties"
    }
}
