/*
 * Registers two activity routes with the UriAnnotationHandler passed to init. Both use the same
 * first arguments, "client" and "inner.activity.router", and the same final false.
 */
package com.evtanix.router.generated;

import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.ShowProtocolActivity;
import com.evtanix.router.activity.ActivityHandler;
import com.evtanix.router.common.IUriAnnotationInit;
import com.evtanix.router.common.UriAnnotationHandler;

public class UriAnnotationInit_6dae12970160c4c0ae4a3b0e35fef757 implements IUriAnnotationInit {
    @Override
    public void init(UriAnnotationHandler handler) {
        // Each route wraps its activity class in a new ActivityHandler: ShowProtocolActivity here,
        // and LoginAndRegisterActivity for "hq_login".
        handler.register("client","inner.activity.router","show_protocol",new ActivityHandler(ShowProtocolActivity.class),false);
        handler.register("client","inner.activity.router","hq_login",new ActivityHandler(LoginAndRegisterActivity.class),false);
    }
}
