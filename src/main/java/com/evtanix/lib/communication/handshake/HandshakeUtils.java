/*
 * Static form of Handshake.isEncryptionSupported: true only for a non-null model whose serverFun
 * passes StringUtils.isDigits and starts with 1.
 */
package com.evtanix.lib.communication.handshake;

import com.evtanix.lib.communication.util.StringUtils;

public class HandshakeUtils {

    public static boolean isEncryptionSupported(HandShakeModel model) {
        if (model != null) {
            final String serverFun = model.getServerFun();
            return StringUtils.isDigits(serverFun) && Integer.parseInt(StringUtils.safeSubstring(serverFun, 0, 1)) == 1;
        }
        return false;
    }
}
