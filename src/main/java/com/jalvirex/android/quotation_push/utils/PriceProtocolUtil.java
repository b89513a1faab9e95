package com.jalvirex.android.quotation_push.utils;

import com.jalvirex.android.quotation_push.beans.BusinessPackHead;
import com.jalvirex.android.quotation_push.beans.BusinessPackage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.security.MessageDigest;

/**
 * Framing of the price push protocol: a 10-byte little-endian header ('T' 'H', function number,
 * payload length) followed by the payload.
 */
public class PriceProtocolUtil {

    /** Length of the login cipher key in the login packet. */
    public static final int CIPHER_KEY_LENGTH = 8;

    private PriceProtocolUtil() {
    }

    /** Header and payload of a request, ready to write (position 0). */
    public static ByteBuffer packRequest(BusinessPackage bp) {
        byte[] data = bp.getData();
        ByteBuffer buffer = ByteBuffer.allocate(BusinessPackHead.HEAD_LENGTH + data.length);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(BusinessPackHead.MARK_0).put(BusinessPackHead.MARK_1);
        buffer.putInt(bp.getFuncNo());
        buffer.putInt(data.length);
        buffer.put(data);
        buffer.flip();
        return buffer;
    }

    /** Reads a header from a buffer holding at least 10 bytes from its position. */
    public static BusinessPackHead packHeadBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.get();
        buffer.get();
        int funcNo = buffer.getInt();
        int dataLen = buffer.getInt();
        return new BusinessPackHead(funcNo, dataLen);
    }

    /**
     * Reads exactly len bytes from a blocking channel into buffer and flips it for reading.
     * False when the channel ends or fails first.
     */
    public static boolean receiveFixedData(SocketChannel channel, ByteBuffer buffer, int len) {
        if (channel == null || buffer == null || len < 0 || buffer.capacity() < len) {
            return false;
        }
        try {
            buffer.clear();
            buffer.limit(len);
            while (buffer.hasRemaining()) {
                if (channel.read(buffer) < 0) {
                    return false;
                }
            }
            buffer.flip();
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Login key: the first 8 hex digits of the MD5 of the server's random text plus the credentials. */
    public static String getCipherKey(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.substring(0, CIPHER_KEY_LENGTH);
        } catch (Exception e) {
            return "00000000";
        }
    }
}
