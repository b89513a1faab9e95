/*
 * Holds one process-wide manager wrapping an IDataRepository. getSharedInstance lazily builds it
 * through Builder. setInstanceSafely installs a caller's manager only while no instance exists
 * yet.
 */
package com.evtanix.android.hangqing.base.data

import com.evtanix.router.Router

class HXQRequestManager private constructor(
    val dateRepository: IDataRepository
) {

    companion object {
        private var instance: HXQRequestManager? = null

        @JvmStatic
        @Synchronized
        fun getSharedInstance(): HXQRequestManager {
            if (instance == null) {
                synchronized(HXQRequestManager::class.java) {
                    if (instance == null) {
                        instance = Builder().build()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        @Synchronized
        fun setInstanceSafely(requestManager: HXQRequestManager) {
            // Throws IllegalArgumentException once any instance exists, including one built lazily
            // by getSharedInstance, so installing a manager must come before the first shared
            // lookup.
            require(instance == null) { "HXQRequestManager must be null." }
            synchronized(HXQRequestManager::class.java) {
                require(instance == null) { "HXQRequestManager must be null." }
                instance = requestManager
            }
        }
    }

    class Builder {
        private var repository: IDataRepository? = null
        fun setRepository(iDateRepository: IDataRepository): Builder {
            repository = iDateRepository
            return this
        }

        fun build(): HXQRequestManager {
            if (repository == null) {
                // Without an explicit repository, the router supplies one by interface and the
                // "service_switch" key; if that is null, repository!! below throws.
                repository = Router.getService(IDataRepository::class.java, "service_switch")
            }

            return HXQRequestManager(
                repository!!
            )
        }
    }


}
