package unnamed

import android.content.Context
import com.evtanix.component.auth.mobileauth.property.MobileAuthProperty

/**
 * Settings of the mobile auth module loaded from mobileauth.properties (the bundled asset merged
 * with the stored file).
 */
class MobileAuthPropertyImpl(context: Context?) : MobileAuthProperty() {

    init {
        PropertyFlagLoader.loadInitial(this, context, FILE_NAME)
    }

    /** Re-reads the cached file with the given context; only keys present there are applied. */
    fun init(context: Context) {
        PropertyFlagLoader.reload(this, context, FILE_NAME)
    }

    companion object {
        private const val FILE_NAME = "mobileauth.properties"
    }
}
