/*
 * Normalises the witness flag: input containing "N" anywhere, such as "NO", stores "N"; all other
 * input stores "Y".
 */
package com.obdatro.business.opening.ui

import com.obdatro.business.opening.utils.OpeningDataStore

internal object OpeningMainMakeVideoSetter : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (it.contains("N")) {
            // N:无见证;Y:有见证
            OpeningDataStore.isMakeVideo = "N"
        } else {
            OpeningDataStore.isMakeVideo = "Y"
        }
    }
}
