/*
 * Dagger qualifier for the ETF disclosure factory binding, retained at runtime.
 */
package com.evtanix.hq.etf.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ETFDisclosure
