/*
 * Extends HXPageCreatorEntryPoint without adding members; inherits its key-set and builder
 * accessors.
 */
package com.evtanix.blade.android.internal.lifecycle;

public interface HiltWrapper_HXViewModelFactory_HXPageCreatorEntryPoint extends HXViewModelFactory.HXPageCreatorEntryPoint {

}
