/*
 * Factory returning a new `OpeningRouter` on every call; nothing is cached.
 */
package com.obdatro.business.opening.ui

import com.obdatro.business.opening.utils.OpeningRouter

internal object OpeningMainOpeningRouterProvider : Function0<OpeningRouter> {
    override fun invoke(): OpeningRouter = OpeningRouter()
}
