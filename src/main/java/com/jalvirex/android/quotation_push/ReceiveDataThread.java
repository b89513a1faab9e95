/*
 * Reads quotation push packets from non-blocking socket channels on a selector and hands each
 * complete packet to the framework scheduler as a WorkProxy task. Partial data for each channel is
 * kept as a byte array in its SelectionKey attachment. The array grows on each read and is cut
 * from the front as packets are taken out. A packet is a 10-byte little-endian header followed by
 * getDataLen payload bytes; the header starts with a two-byte marker and is parsed by
 * PriceProtocolUtil. Any Throwable ends the loop and may post a ReinitHQUrlEvent so the quote
 * address can be switched.
 */
package com.jalvirex.android.quotation_push;

import android.content.Context;
import android.util.Log;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.network.socket.ReconnectionThread;
import com.obdatro.imaster.event.ReinitHQUrlEvent;
import com.obdatro.imaster.net.NetUtils;
import com.jalvirex.android.quotation_push.beans.BusinessPackHead;
import com.jalvirex.android.quotation_push.utils.PriceProtocolUtil;
import com.jalvirex.android.quotation_push.workers.WorkProxy;

import de.greenrobot.event.EventBus;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

/**
 * 接收推送数据的线程
 */
public class ReceiveDataThread extends Thread {

    private Context mContext;
    private Selector mSelector;
    /**
     * Bytes read per channel per select round; longer messages arrive over several rounds and are
     * joined in the attachment.
     */
    private int BUFFER_SIZE = 4 * 1024;
    /**
     * A header declaring a larger payload discards the buffered data for that channel.
     */
    protected int MAX_PACKET_SIZE = 1 * 1024 * 1024;// 单个数据包的最大值

    private volatile boolean isQuit = false;

    public ReceiveDataThread(Selector mSelector, Context context) {
        mContext = context;
        this.mSelector = mSelector;
    }

    @Override
    public void run() {
        doNioReceive();
    }

    public static final String TAG = "======socket=======";

    /**
     * 接收数据
     */
    public void doNioReceive() {
        try {
            boolean connect = HQPushManager.getInstance().isConnect();
            // The connection state is read once before the loop; after that the loop runs until
            // quit is set, select returns zero, or an exception is thrown.
            while (!isQuit && connect && mSelector.select() > 0) {
                // One 4 KB buffer serves every key in this round and is cleared before each read.
                ByteBuffer buf = ByteBuffer.allocate(BUFFER_SIZE);
                Set<SelectionKey> keys = mSelector.selectedKeys();
                Iterator<SelectionKey> it = keys.iterator();
                while (it.hasNext()) {
                    SelectionKey key = it.next();
                    if ((key.readyOps() & SelectionKey.OP_READ)
                            == SelectionKey.OP_READ) {
                        // 处理读操作.
                        buf.clear();
                        SocketChannel client = (SocketChannel) key.channel();
                        int count = client.read(buf);
                        // 从流的末尾返回-1
                        if (count == -1) {
                            Log.e(TAG, "已达到流的末尾");
                            // The key is cancelled and the channel closed, so later selects no
                            // longer report this channel.
                            key.cancel();
                            client.close();
                            it.remove();
                            continue;
                        }
                        // 其他负值也视为读取结束
                        if (count < 0) {
                            Log.e(TAG, "读数据结束");
                            break;
                        }
                        byte[] alreadyReadData = (byte[]) key.attachment();
                        if (alreadyReadData == null) {
                            alreadyReadData = new byte[0];
                        }
                        // Example: 6 buffered bytes plus a 4-byte read give a 10-byte array; grow
                        // copies the old 6 bytes to its front, and the new bytes land at offset 6.
                        alreadyReadData = grow(alreadyReadData, count);
                        // 读取数据
                        System.arraycopy(buf.array(), 0, alreadyReadData,
                                alreadyReadData.length - count, count);
                        buf.clear();
                        key.attach(alreadyReadData);

                        // Takes out as many complete packets as the attachment holds; each break
                        // leaves the rest attached until more data is read.
                        while (true) {
                            alreadyReadData = (byte[]) key.attachment();
                            // 至少有报文类型长度的数据
                            if (alreadyReadData.length < 2) {
                                key.interestOps(SelectionKey.OP_READ);
                                break;
                            }
                            BusinessPackHead dataHead = null;
                            ByteBuffer headByteBuffer = ByteBuffer.wrap(alreadyReadData, 0, 2);
                            // 小端模式
                            headByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            // 用byte数组读取两字节的报文类型标识
                            byte[] bs = new byte[2];
                            headByteBuffer.get(bs);
                            //判断数据类型，类型不对则停止解析
                            if (bs[0] == 84 && bs[1] == 72) {
                                headByteBuffer.clear();
                            } else {
                                // If the marker does not match, the buffered bytes are discarded.
                                key.attach(new byte[0]);
                                key.interestOps(SelectionKey.OP_READ);
                                break;
                            }
                            // 判断是否有完整的一个报文头长度数据
                            if (alreadyReadData.length < 10) {
                                key.interestOps(SelectionKey.OP_READ);
                                break;
                            }
                            headByteBuffer = ByteBuffer.wrap(alreadyReadData, 0, 10);
                            // 小端模式
                            headByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            // 解析包头
                            dataHead = PriceProtocolUtil.packHeadBuffer(headByteBuffer);
                            int packageSize = dataHead.getDataLen();
                            // 判断数据包大小正确性
                            if (packageSize > MAX_PACKET_SIZE) {
                                key.attach(new byte[0]);
                                key.interestOps(SelectionKey.OP_READ);
                                break;
                            }
                            // Example: with 30 bytes buffered and a declared length of 15, the
                            // packet is 25 bytes; it is dispatched and the remaining 5 bytes stay
                            // attached for the next pass.
                            if (alreadyReadData.length < (packageSize + 10)) {
                                key.interestOps(SelectionKey.OP_READ);
                                break;
                            }
                            // 新建包大小空间
                            byte[] newByte = new byte[packageSize
                                    + 10];
                            // 复制当前的数据包
                            System.arraycopy(alreadyReadData, 0, newByte, 0,
                                    newByte.length);
                            // The view starts at the payload, after the header, and is limited to
                            // packageSize bytes; it wraps the fresh newByte array, so trimming the
                            // attachment afterwards does not affect the worker.
                            ByteBuffer packageByteBuffer = ByteBuffer.wrap(newByte,
                                    10,
                                    packageSize);
                            packageByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            // 填充一个工作对象
                            WorkProxy worker = new WorkProxy(mContext, dataHead, packageByteBuffer);
                            startTask(worker);
                            byte[] oldByte = new byte[alreadyReadData.length
                                    - newByte.length];
                            // 复制剩余的数据包
                            System.arraycopy(alreadyReadData, newByte.length,
                                    oldByte, 0,
                                    (alreadyReadData.length - newByte.length));
                            key.attach(oldByte);
                        }
                    }
                    it.remove();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("url_test", "====ReceiveDataError=" + e.getMessage());
            sendChangeUrlEvent();
        }
    }

    private void sendChangeUrlEvent() {
        // Posts only when no URL reinit is already under way and both automatic address selection
        // and automatic quote URL switching are on.
        if (!ReconnectionThread.isReinitUrl) {
            //自动选择
            if (NetUtils.isSelectAuto() && NetUtils.isIsAutoSwitchHQUrl()) {
                EventBus.getDefault().post(new ReinitHQUrlEvent(""));
            }
        }
    }

    public void startTask(CallBack.SchedulerCallBack callBack) {
        ThinkiveInitializer.getInstance().getScheduler().start(callBack);
    }

    /**
     * Returns a new array of src.length + size bytes with src at the front and zeros after it; the
     * caller fills the tail.
     */
    public byte[] grow(byte[] src, int size) {
        byte[] tmp = new byte[src.length + size];
        System.arraycopy(src, 0, tmp, 0, src.length);
        return tmp;
    }

    /**
     * Only sets the flag; a thread blocked in select keeps waiting until select returns.
     */
    public void quit() {
        isQuit = true;
    }
}
