/*
 * Action contract that can rewrite an outgoing request parameter and a frame navigation request
 * before it is run through execute.
 */
package com.evtanix.android.component.interact;

import com.evtanix.android.framework.router.request.HXFrameUriRequest;
import com.evtanix.component.base.connection.RequestParam;

public interface IInteractAction {
    
    RequestParam adjustRequestParam(RequestParam originParam);
    
    HXFrameUriRequest adjustUriRequest(HXFrameUriRequest originRequest);
    
    void execute();
    
}
