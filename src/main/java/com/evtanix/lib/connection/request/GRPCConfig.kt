package com.evtanix.lib.connection.request

/**
 * gRPC configuration request
 * @property language The language setting for the configuration
 * @property packageId The package ID for this request
 * @constructor Creates a gRPC configuration request
 */
data class GRPCConfig(private val language: Int = 0) : IRequest {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    private var packageId: Int = 0

    /**
     * Fixed code 3; setSequence stores the package ID and never changes this value.
     */
    override fun getSequence(): Int {
        return 3
    }

    override fun setSequence(packageId: Int) {
        this.packageId = packageId
    }

    fun getLanguage(): Int {
        return language
    }

    fun getLanguageAlt(): Int {
        return language
    }

    fun setPackageIdValue(packageId: Int) {
        this.packageId = packageId
    }

    fun getPackageId(): Int {
        return this.packageId
    }
}
