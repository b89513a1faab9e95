package unnamed

import android.content.Context
import com.evtanix.component.wt.onlinevoting.property.OnlineVotingProperty

/**
 * Settings of this module loaded from onlinevoting.properties (the bundled asset merged with the stored file).
 */
class OnlineVotingPropertyImpl(context: Context?) : OnlineVotingProperty() {

    init {
        PropertyFlagLoader.loadInitial(this, context, FILE_NAME)
    }

    /** Re-reads the cached file with the given context; only keys present there are applied. */
    fun init(context: Context) {
        PropertyFlagLoader.reload(this, context, FILE_NAME)
    }

    companion object {
        private const val FILE_NAME = "onlinevoting.properties"
    }
}
