// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.main;

import com.soltetra.evsavel.util.EvsaVelErrorMsg;

/** Outcome of an SDK call: 0 is success, any other code an error with its message. */
public class EvsaVelResult {
    public int errCode;
    public String errMsg;

    public EvsaVelResult(int errCode) {
        this(errCode, EvsaVelErrorMsg.getErrorMsg(errCode));
    }

    public EvsaVelResult(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public boolean isSuccess() {
        return errCode == 0;
    }

    @Override
    public String toString() {
        return "EvsaVelResult{errCode=" + errCode + ", errMsg='" + errMsg + "'}";
    }
}
