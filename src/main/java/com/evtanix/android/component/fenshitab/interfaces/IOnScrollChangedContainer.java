/*
 * Contract for adding and removing IOnScrollChangedListener instances; implementers decide how
 * listeners are stored and called.
 */
package com.evtanix.android.component.fenshitab.interfaces;

public interface IOnScrollChangedContainer {

    void registerTabViewScrollChangeListener(IOnScrollChangedListener viewScrollChangeListener);

    void unRegisterTabViewScrollChangeListener(IOnScrollChangedListener viewScrollChangeListener);
}
