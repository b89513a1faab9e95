/*
 * Returns the same provider instance on every call, as a function with no arguments.
 */
package com.evtanix.component.wt.onlinevoting.vote

import com.evtanix.blade.uiframework.uicontroller.BaseBladeProvider

class BaseVotingPageProviderLambda(
    private val provider: BaseBladeProvider
) : Function0<BaseBladeProvider> {
    override fun invoke(): BaseBladeProvider {
        return provider
    }
}
