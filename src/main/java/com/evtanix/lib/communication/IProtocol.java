package com.evtanix.lib.communication;

import com.evtanix.middleware.data.StuffBaseStruct;

/**
 * <p>
 * 数据协议解析，基于个性化编码
 * <p>
 */
public interface IProtocol {

    boolean isValid();

    byte[] buildRequest(int messageKind);

    byte[] buildPacket(int id, long timeoutMills);

    byte[] buildStringPacket(int messageKind, String data);

    byte[] buildHeartbeat(int id);

    /**
     * Parses byteLength bytes of pkgData starting at offset, so a slice of a larger buffer can be
     * passed; seq is passed alongside.
     */
    StuffBaseStruct parseStruct(byte[] pkgData, int offset, int byteLength, long seq);

    // Callers also decode stored packets and ask for the function-client capability.
    default StuffBaseStruct decode(byte[] pkgData, int offset, int byteLength, long seq) {
        return parseStruct(pkgData, offset, byteLength, seq);
    }

    boolean isFunClientSupported();
}
