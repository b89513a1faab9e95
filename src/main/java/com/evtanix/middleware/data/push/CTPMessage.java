/*
 * Builds an outgoing message as a 4-byte header followed by parameters. The length field starts at
 * 4 and grows by each parameter's size as addParam appends it. The written length therefore
 * matches the bytes write emits when parameters arrive through addParam rather than being set on
 * params directly. When parseCtpMessage fills a message, length is whatever value was read.
 */
package com.evtanix.middleware.data.push;

import com.evtanix.lib.communication.util.HXDataOutputStream;

import java.io.IOException;
import java.util.Vector;

public class CTPMessage {
    public static final int DEFAULT_VERSION = 0x10;
    public static final int DEFAULT_LENGTH = 4;

    public int length;
    public int state;
    public int version;
    public Vector<CTPParam> params;

    public CTPMessage() {
        version = DEFAULT_VERSION;
        length = DEFAULT_LENGTH; // 将length和version、state所占的4个字节计算在内
    }

    /**
     * Writes length as a 16-bit value, then version and state as single bytes, then each parameter
     * in insertion order.
     */
    public void write(HXDataOutputStream dos) {
        try {
            dos.writeShort(length);
            dos.writeByte(version);
            dos.writeByte(state);

            int paramCount = getParamCount();
            for (int i = 0; i < paramCount; i++) {
                params.elementAt(i).write(dos);
            }
        } catch (IOException e) {
        }
    }

    public int getParamCount() {
        return params != null ? params.size() : 0;
    }

    public CTPParam getParamAt(int index) {
        if (index >= 0 && index < getParamCount()) {
            return params.elementAt(index);
        }
        return null;
    }

    /**
     * Creates the vector on first use. Example: a 5-byte payload makes a parameter of size 7,
     * raising length from 4 to 11.
     */
    public void addParam(int type, final byte[] data) {
        if (params == null) {
            params = new Vector<CTPParam>();
        }
        CTPParam newParam = new CTPParam(type, data);
        length += newParam.getSize();
        params.add(newParam);
    }

    public int getState() {
        return state;
    }

    public int getLength() {
        return length;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
