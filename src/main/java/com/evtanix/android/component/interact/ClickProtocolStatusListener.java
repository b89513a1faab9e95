/*
 * Callback that a clickable span uses to build a navigation request for the clicked view and to
 * report a status change.
 */
package com.evtanix.android.component.interact;

import android.view.View;

import com.evtanix.android.framework.router.request.HXBaseUriRequest;

public interface ClickProtocolStatusListener {
    
    void onStatusChanged(boolean color);
    
    HXBaseUriRequest createUriRequest(View widget);
    
}
