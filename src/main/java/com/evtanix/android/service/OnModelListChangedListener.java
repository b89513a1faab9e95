/*
 * Declares one no-argument callback, onModelListChanged, that implementers supply to receive
 * change notices.
 */
package com.evtanix.android.service;

public interface OnModelListChangedListener {
    void onModelListChanged();
}
