/*
 * Callback interface told of a return to portrait, given a page UI manager type.
 */
package com.evtanix.android.framework.ui;

public interface IBackToPortraitListener {
    void onBackToPortrait(int pageUiManagerType);

}
