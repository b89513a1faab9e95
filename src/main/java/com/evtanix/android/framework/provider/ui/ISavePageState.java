/*
 * A single hook asking a page to save its state.
 */
package com.evtanix.android.framework.provider.ui;

public interface ISavePageState {
    void savePageState();
}
