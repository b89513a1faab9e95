package com.soltetra.evsavel.login;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.main.EvsaVelInitOpt;
import com.soltetra.evsavel.main.EvsaVelResult;
import com.soltetra.evsavel.util.EvsaVelErrorMsg;

/**
 * Connects to the video server given in the init options and logs in once the link is up. The
 * outcome goes to the options' login event: onLogin with the user id, or onDisconnect with the
 * error (also when the core refuses the connect).
 */
public class EvsaVelLogin {

    /** Reported when the link to the server could not be made. */
    public static final int ERROR_CONNECT_FAILED = 1000011;

    private final EvsaVelInitOpt initOpt;

    public EvsaVelLogin(EvsaVelInitOpt initOpt) {
        this.initOpt = initOpt;
        int ret = EvsaVelCoreSDK.Connect(initOpt.getServerIp(), initOpt.getServerPort());
        if (ret != 0) {
            disconnect(ERROR_CONNECT_FAILED);
        }
    }

    public void OnEvsaVelConnectMessage(boolean success) {
        if (!success) {
            disconnect(ERROR_CONNECT_FAILED);
            return;
        }
        String user = initOpt.getStruserid() != null && !initOpt.getStruserid().isEmpty()
                ? initOpt.getStruserid() : initOpt.getNickName();
        int ret = EvsaVelCoreSDK.Login(user, initOpt.getPassword(), 0);
        if (ret != 0) {
            disconnect(ret);
        }
    }

    public void OnEvsaVelLoginMessage(int userId, int errorCode) {
        EvsaVelLoginEvent event = initOpt.getLoginEvent();
        if (event == null) return;
        if (errorCode == 0) {
            event.onLogin(userId);
        } else {
            event.onDisconnect(new EvsaVelResult(errorCode, EvsaVelErrorMsg.getErrorMsg(errorCode)));
        }
    }

    private void disconnect(int errorCode) {
        EvsaVelLoginEvent event = initOpt.getLoginEvent();
        if (event != null) {
            event.onDisconnect(new EvsaVelResult(errorCode, EvsaVelErrorMsg.getErrorMsg(errorCode)));
        }
    }
}
