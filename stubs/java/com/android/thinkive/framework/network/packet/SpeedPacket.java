// Stand-in for the thinkive mobile framework (not served by any registry): only the members this app calls.
package com.android.thinkive.framework.network.packet;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * The small request a line speed test sends to a quote server: the time to its first answer byte
 * is the line's speed. A fixed header (tag, type, body length 0) without body.
 */
public class SpeedPacket {

    /** Packet tag and the speed-test type code. */
    public static final int TAG = 0x544B; // "TK"
    public static final int TYPE_SPEED = 0;

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(10);
        buffer.putShort((short) TAG);
        buffer.putInt(TYPE_SPEED);
        buffer.putInt(0);
        return buffer.array();
    }

    public void sendPacket(OutputStream out) throws IOException {
        out.write(toBytes());
        out.flush();
    }
}
