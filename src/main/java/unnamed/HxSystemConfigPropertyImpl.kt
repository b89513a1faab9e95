package unnamed

import android.content.Context
import com.evtanix.systemconfig.component.properties.HxSystemConfigProperty

/**
 * SDK system config settings loaded from systemconfig.properties (the bundled asset merged with the
 * stored file); a key that is absent keeps the field's default.
 */
class HxSystemConfigPropertyImpl(context: Context?) : HxSystemConfigProperty() {

    init {
        PropertyFlagLoader.loadInitial(this, context, FILE_NAME)
    }

    /** Re-reads the cached file; only keys present there are applied. */
    fun load(context: Context) {
        PropertyFlagLoader.reload(this, context, FILE_NAME)
    }

    companion object {
        private const val FILE_NAME = "systemconfig.properties"
    }
}
