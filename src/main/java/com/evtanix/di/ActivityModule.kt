/*
 * Declares an empty Dagger module that adds no bindings to any component.
 */
package com.evtanix.di

import dagger.Module

@Module
class ActivityModule {
}
