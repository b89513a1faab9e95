/*
 * One type-tagged parameter, written as a type byte, then a one-byte data length and the data when
 * data is non-null.
 */
package com.evtanix.middleware.data.push;

import com.evtanix.lib.communication.util.HXDataOutputStream;

import java.io.IOException;

public class CTPParam {
    public int type;
    public byte[] data;

    public CTPParam(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public void write(HXDataOutputStream dos) {
        try {
            dos.writeByte(type);
            if (data != null) {
                dos.writeByte(data.length);
                dos.write(data);
            }
        } catch (IOException e) {
        }
    }

    /**
     * Counts the bytes write emits: 1 for the type alone, or 2 plus the data, so 3 data bytes give
     * 5.
     */
    public int getSize() {
        return data != null ? data.length + 2 : 1;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
