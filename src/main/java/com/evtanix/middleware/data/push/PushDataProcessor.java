package com.evtanix.middleware.data.push;

import com.evtanix.lib.communication.util.HXDataInputStream;
import com.evtanix.lib.communication.util.HXDataOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

public final class PushDataProcessor {

    /**
     * 构造空包
     *
     * @param state   业务标识
     * @param version 版本号
     * @return 包数据
     */
    public static byte[] buildEmptyMessage(int state, int version) {
        CTPMessage message = new CTPMessage();
        message.setState(state);
        message.setVersion(version);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        HXDataOutputStream dos = new HXDataOutputStream(baos);
        message.write(dos);
        byte[] data = baos.toByteArray();
        try {
            dos.close();
        } catch (IOException e) {
        }
        return data;
    }

    /**
     * parse the message data received from server to push struct
     *
     * @param data   the message data from server
     * @param offset the offset of the data in the whole package data
     * @param length the length of the data to be parsed
     * @return the push struct
     */
    public static StuffPushStruct parsePushStruct(byte[] data, int offset, int length) {
        CTPMessage ctpMessage = PushDataProcessor.parseCtpMessage(data, offset, length);
        if (null == ctpMessage) {
            return null;
        }

        StuffPushStruct struct = new StuffPushStruct();
        int state = ctpMessage.getState();
        int version = ctpMessage.getVersion();

        // Only state 41 carries SAN params. For any other state the struct has a null sanList and
        // just state and version.
        if (state == 41) {
            int paramCount = ctpMessage.getParamCount();
            if (paramCount != 0) {
                // create the instance
                Vector<SANMessage> vector = new Vector<SANMessage>(paramCount);
                // parse the param one by one
                for (int i = 0; i < paramCount; i++) {
                    CTPParam param = ctpMessage.getParamAt(i);

                    // only care about the SAN param
                    if (param.getType() == 7) {
                        byte[] sanData = param.getData();

                        SANMessage sanMessage = PushDataProcessor.parseSanMessage(sanData, 0, sanData.length);
                        if (null != sanMessage) {
                            vector.addElement(sanMessage);
                        }
                    }

                }
                struct.sanList = vector;
            }
        }

        struct.state = state;
        struct.version = version;

        return struct;
    }

    /**
     * parse the CTP message data received from server to object
     *
     * @param data   the message data from server
     * @param offset the offset of the data in the whole package data
     * @param length the length of the data to be parsed
     * @return the CTP message object
     */
    public static CTPMessage parseCtpMessage(byte[] data, int offset, int length) {
        final int srcLength = data.length;
        int remaining = srcLength - offset;

        // Rejects ranges that fall outside the array. The minimum-size check below uses the bytes
        // left after offset, not length.
        if (offset < 0 || length < 0 || length > remaining) {
            return null;
        }
        // the minimum data length for once package
        final int MIN_LENGTH = 4;
        if (remaining < MIN_LENGTH) {
            return null;
        }

        CTPMessage result = null;
        // create the data input stream
        HXDataInputStream dis = new HXDataInputStream(new ByteArrayInputStream(data, offset, length));
        try {
            // parse the ctp header
            result = new CTPMessage();
            // Read as unsigned, so the range is 0..65535. The value is stored as read and not
            // checked against the bytes actually present.
            result.length = dis.readUnsignedShort();
            result.version = dis.readByte();
            result.state = dis.readByte();

            // parse the params
            Vector<CTPParam> paramVector = new Vector<CTPParam>();
            // Params are read until the stream is used up. A param that fails to read is skipped.
            while (dis.available() > 0) {
                CTPParam param = PushDataProcessor.readCtpParam(dis);
                if (null == param) {
                    continue;
                }
                paramVector.add(param);
            }
            // No params is stored as null, which getParamCount reports as 0.
            result.params = paramVector.isEmpty() ? null : paramVector;
        } catch (IOException e) {
            result = null;
        } finally {
            try {
                dis.close();
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * parse the San message data received from server to object
     *
     * @param buf    the message data from server
     * @param offset the offset of the data in buf
     * @param length the length of the data to be parsed
     * @return the SAN message
     */
    public static SANMessage parseSanMessage(byte[] buf, int offset, int length) {
        final int srcLength = buf.length;
        int remaining = srcLength - offset;

        if (offset < 0 || length < 0 || length > remaining) {
            return null;
        }
        // 25 = 16 signature + 8 header (two 4-byte words) + 1 body byte, the smallest possible
        // SAN.
        if (remaining < SANMessage.MIN_LENGTH) {
            return null;
        }

        byte[] data = null;
        SANHeader header = null;
        SANBody body = null;
        HXDataInputStream dis = new HXDataInputStream(new ByteArrayInputStream(buf, offset, length));
        try {
            // read the signature
            data = new byte[16];
            dis.read(data);

            // read the san header
            header = PushDataProcessor.readSanHeader(dis);
            if (null == header) {
                return null;
            }

            // read the san body
            body = PushDataProcessor.readSanBody(dis);
            if (null == body) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();

            return null;
        } finally {
            try {
                dis.close();
            } catch (IOException e) {
            }
        }

        // Built only after the signature, header and body have all been read.
        SANMessage result = new SANMessage();
        result.signature = data;
        result.header = header;
        result.body = body;

        return result;
    }

    /**
     * 读取CTP参数
     *
     * @param dis 输入流
     * @return 参数，读取失败时为null
     */
    public static CTPParam readCtpParam(HXDataInputStream dis) {
        try {
            byte dataType = dis.readByte();
            byte[] data = null;
            int length = dis.readUnsignedShort();
            if (length > 0) {
                data = new byte[length];
                dis.read(data);
            }
            return new CTPParam(dataType, data);
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * 读取SAN头信息
     *
     * @param dis 输入流
     * @return 头信息，读取失败时为null
     */
    public static SANHeader readSanHeader(HXDataInputStream dis) {
        try {
            // First word, low to high bits: lowBits 0-9, midBits 10-11, flag 12, highBits 13-31.
            // For example, 0x3C05 gives lowBits 5, midBits 3, flag 1, highBits 1.
            long data = dis.readUnsignedInt();
            short lowBits = (short) (data & 0x3FF); // 10bits
            byte midBits = (byte) ((data & 0xC00) >> 10); // 2bits
            byte flag = (byte) ((data & 0x1000) >> 12); // 1bit
            int highBits = (int) ((data & 0xFFFFE000) >> 13); // 19bits

            // Second word: secondLowBits 0-7, secondMidBits 8-23, and bits 24-31 give the byte
            // count of the text that follows, 0..255.
            data = dis.readUnsignedInt();
            short secondLowBits = (short) (data & 0xFF); // 8bits
            int secondMidBits = (int) ((data & 0xFFFF00) >> 8); // 16bits
            int length = (int) ((data & 0xFF000000) >> 24); // 8bit
            String text = null;
            if (length > 0) {
                byte[] tmp = new byte[length];
                dis.readFully(tmp);
                // Decoded with the platform default charset, unlike item title and content, which
                // use UTF-8.
                text = new String(tmp);
            }
            SANHeader header = new SANHeader();
            header.lowBits = lowBits;
            header.midBits = midBits;
            header.flag = flag;
            header.highBits = highBits;
            header.secondLowBits = secondLowBits;
            header.secondMidBits = secondMidBits;
            header.text = text;

            return header;
        } catch (IOException e) {
        }

        return null;
    }

    /**
     * 读取SAN消息内容
     *
     * @param dis 输入流
     * @return 消息内容，读取失败时为null
     */
    public static SANBody readSanBody(HXDataInputStream dis) {
        try {
            // Low nibble is the type and high nibble the item count, so count is 0..15. For
            // example, 0x21 gives type 1 and count 2.
            int data = dis.readUnsignedByte();
            byte type = (byte) (data & 0xF); // 4bit
            byte count = (byte) ((data & 0xF0) >> 4); // 4bit
            Vector<SANItem> items = null;
            if (count > 0) {
                items = new Vector<SANItem>(count);
                // One item is read per count. An item that fails to read is left out, so items may
                // hold fewer elements than count.
                for (int i = 0; i < count; i++) {
                    SANItem item = readSanItem(dis);
                    if (null != item) {
                        items.addElement(item);
                    }
                }
            }
            SANBody body = new SANBody();
            body.type = type;
            body.count = count;
            body.items = items;

            return body;
        } catch (IOException e) {
        }

        return null;
    }

    /**
     * 读取SAN具体项信息
     *
     * @param dis 输入流
     * @return 项信息，读取失败时为null
     */
    public static SANItem readSanItem(HXDataInputStream dis) {
        try {
            // Low nibble is the type, the next nibble is subType, and bits 8-31 give the 24-bit
            // location stored as id.
            long data = dis.readUnsignedInt();
            byte type = (byte) (data & 0xF); // 4bit
            byte subType = (byte) ((data & 0xF0) >> 4); // 4bit
            int location = (int) ((data & 0xFFFFFF00) >> 8); // 24bit
            // This length covers the 2-byte code plus the title bytes. For example, 10 means a
            // code and an 8-byte title, and 0 means neither is present.
            int code = 0, length = dis.readUnsignedShort();
            String title = null;
            if (length > 0) {
                code = dis.readUnsignedShort();
                if (length > 2) {
                    byte[] temp = new byte[length - 2];
                    dis.readFully(temp);
                    title = new String(temp, "UTF-8");
                }
            }

            String content = null;
            // A single byte, so content is at most 255 bytes.
            length = dis.readUnsignedByte(); // 消息的实际长度
            if (length > 0) {
                byte[] temp = new byte[length];
                dis.readFully(temp);
                content = new String(temp, "UTF-8");
            }
            long time = dis.readUnsignedInt(); // 消息时间(TIMET)

            SANItem item = new SANItem();
            item.type = type;
            item.id = location;
            item.subType = subType;
            item.code = code;
            item.title = title;
            item.content = content;
            item.time = time;
            return item;
        } catch (IOException e) {
        }

        return null;
    }

    /**
     * 构造文本消息的数据
     *
     * @param param，文本消息
     * @param state，业务标识
     * @param version，版本号
     * @return 消息数据，文本为空时为null
     */
    public static byte[] buildStringMessage(int state, int version, String param) {
        // Null or empty text produces no packet at all.
        if (param == null || param.length() <= 0) {
            return null;
        }

        CTPMessage message = new CTPMessage();
        // Param type 18 holds the text bytes in the platform default charset. For example, "abc"
        // gives length 4 + (1 + 1 + 3) = 9.
        message.addParam(18, param.getBytes());
        message.setState(state);
        message.setVersion(version);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        HXDataOutputStream dos = new HXDataOutputStream(baos);
        message.write(dos);
        byte[] data = baos.toByteArray();
        try {
            dos.close();
        } catch (IOException e) {
        }
        return data;
    }

    /**
     * 构造消息的数据
     *
     * @param param，消息内容
     * @param state，业务标识
     * @param version，版本号
     * @return 消息数据
     */
    public static byte[] buildParamMessage(int state, int version, List<CTPParam> param) {
        CTPMessage message = new CTPMessage();
        message.setState(state);
        message.setVersion(version);
        for (int i = 0; i < param.size(); i++) {
            // Params go through addParam so the header length covers each one.
            message.addParam(param.get(i).getType(), param.get(i).getData());
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        HXDataOutputStream dos = new HXDataOutputStream(baos);
        message.write(dos);
        byte[] data = baos.toByteArray();
        try {
            dos.close();
        } catch (IOException e) {
        }
        return data;
    }
}
