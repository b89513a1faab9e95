package unnamed

/**
 * Holds the callback that performs authentication over the HQ connection with a passport.
 */
internal class AuthCallbackHolder(val doAuthWithHQConnection: (passport: ByteArray) -> Unit) {

    /**
     * Passes the passport bytes to the stored callback unchanged.
     */
    fun dispatchPassport(passport: ByteArray) {
        doAuthWithHQConnection(passport)
    }
}
