/*
 * Declares one accessor through which any holder of this interface obtains an ICapitalService.
 */
package com.evtanix.component.wt.transaction.di

import com.evtanix.component.wt.capital.service.ICapitalService

interface SingletonInDependencies {

    fun  provideICapitalService(): ICapitalService

}
