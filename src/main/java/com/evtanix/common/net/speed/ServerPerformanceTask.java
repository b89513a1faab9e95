/*
 * Measures one server by racing connections to its resolved addresses and keeping the first that
 * succeeds. probe starts a SpeedProbe on the first address at once and on the second after
 * PROBE_DELAY_MS, then blocks on doneLatch. handleProbe releases the latch on the first success or
 * after every probe failed, and cancel releases it on shutdown. The winner either reports its
 * connect time or sends a framed request and parses the server's JSON reply into a
 * ServerPerformanceModel. A task probes once; after probe or cancel, later calls return null.
 */
package com.evtanix.common.net.speed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evtanix.common.net.ServerConfigManager;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.communication.server.ServerUtils;
import com.evtanix.lib.communication.util.HXDataInputStream;
import com.evtanix.lib.communication.util.HXDataOutputStream;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 服务器地址测速任务定义
 */
public class ServerPerformanceTask {

    /**
     * Head start for the first address. If that probe fails sooner, the second address is tried
     * right away in the same thread.
     */
    public static final int PROBE_DELAY_MS = 250; // ipv6与ipv4地址多少毫秒后启动一个

    public AtomicBoolean started = new AtomicBoolean(false); // 任务是否在执行中
    /**
     * Lets only the first successful connection write model; later successes are ignored.
     */
    public AtomicBoolean resultSet = new AtomicBoolean(false); // ModeL 结果是否已设置
    public ServerInfo serverInfo; // 服务地址
    public CountDownLatch doneLatch; // 同步阻塞
    public ServerPerformanceModel model; // 测速结果
    // ip address
    public List<SpeedProbe> probes; // ip地址列表对应的连接管理
    public ScheduledExecutorService scheduler; // 定时任务，用于延时启动第二个地址的连接检测
    /**
     * Reaching probes.size() releases doneLatch when every address has failed.
     */
    public AtomicInteger failCount; // 连接失败个数
    public boolean useDelay; // 是否通过请求耗时计算

    /**
     * 构造函数
     *
     * @param serverInfo 服务地址
     * @param useDelay   是否通过请求耗时计算
     */
    public ServerPerformanceTask(ServerInfo serverInfo, boolean useDelay) {
        this.serverInfo = serverInfo;
        this.useDelay = useDelay;
    }

    /**
     * 任务同步阻塞无超时检测方法
     *
     * @return 测速结果
     */
    public ServerPerformanceModel await() {
        // Passing -1 makes probe wait on doneLatch without a time limit.
        return probe(-1, null);
    }

    /**
     * 任务同步阻塞检测方法
     *
     * @param timeout  超时时间
     * @param timeUnit 超时时间单位
     * @return 测速结果
     */
    public ServerPerformanceModel probe(long timeout, TimeUnit timeUnit) {
        // Also false after cancel, which sets started, so a cancelled task never begins probing.
        if (started.compareAndSet(false, true)) {
            try {
                final String[] resultIP = ServerUtils.resolveAddresses(serverInfo, ServerConfigManager.getInstance().getIpv6NetStackStrategy());
                // Null or empty addresses are skipped, so probes can hold fewer entries than the
                // resolved array.
                probes = createProbes(serverInfo.getPort(), resultIP);
                if (probes != null && probes.size() > 0) {
                    doneLatch = new CountDownLatch(1);
                    failCount = new AtomicInteger(0);
                    // One thread per probe, so the delayed second probe can run while the first is
                    // still blocked in connect.
                    scheduler = Executors.newScheduledThreadPool(probes.size());
                    final SpeedProbe ipv6Probe = probes.get(0);
                    final SpeedProbe ipv4Probe = probes.size() > 1 ? probes.get(1) : null;
                    // Makes the second probe run at most once. It runs either from the first
                    // probe's thread after that probe failed, or from the scheduled job, whichever
                    // claims the flag first.
                    final AtomicBoolean ipv4ProbeCreated = new AtomicBoolean(false);
                    scheduler.submit(() -> {
                        // handleProbe returns true only for the probe that set model, so only the
                        // winner closes the other probe.
                        if (handleProbe(ipv6Probe)) {
                            if (ipv4Probe != null) {
                                ipv4Probe.close(); // ipv6成功关闭ipv4探测
                            }
                        } else {
                            if (ipv4Probe != null && ipv4ProbeCreated.compareAndSet(false, true)) {
                                handleProbe(ipv4Probe);
                            }
                        }
                    });

                    if (ipv4Probe != null) {
                        // Example: if the first address needs 400 ms to connect, the second starts
                        // at 250 ms, and whichever connects first wins.
                        scheduler.schedule(() -> {
                            if (ipv4ProbeCreated.compareAndSet(false, true)) {
                                if (handleProbe(ipv4Probe)) {
                                    ipv6Probe.close(); // ipv4返回更快，关闭ipv6链接
                                }
                            }
                        }, PROBE_DELAY_MS, TimeUnit.MILLISECONDS);
                    }
                }

                // With -1 the wait lasts until a probe result, total failure or cancel. Otherwise
                // the timeout returns model as it stands, which is null if no probe has won yet.
                if (timeout == -1) {
                    doneLatch.await();
                } else {
                    if (null == timeUnit) {
                        timeUnit = TimeUnit.MILLISECONDS;
                    }
                    doneLatch.await(timeout, timeUnit);
                }
                return model;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit, so each probe socket and the scheduler are closed before
                // probe returns, even after a success.
                cancel();
            }
        }
        return null;
    }

    // 处理探测任务
    public final boolean handleProbe(SpeedProbe probe) {
        // A connect counts as the win even when the later request fails. With useDelay,
        // requestDelay can return null; model then stays null while doneLatch is still released.
        boolean success = probe.connect(); // 连接
        if (success) {
            if (resultSet.compareAndSet(false, true)) {
                model = useDelay ? probe.requestDelay() : probe.toModel(); // 请求时间
                doneLatch.countDown();
                return true;
            }
            return false;
        } else {
            // The last failing probe releases doneLatch; with two addresses, the second failure
            // does it.
            if (failCount.incrementAndGet() == probes.size()) {
                doneLatch.countDown();
            }
        }
        return success;
    }

    /**
     * 取消探测
     */
    public void cancel() {
        try {
            // Setting started stops a later probe call from starting.
            started.set(true);
            if (scheduler != null) {
                // shutdownNow interrupts the probe threads and drops the delayed second probe if
                // it has not started.
                scheduler.shutdownNow();
                scheduler = null;
            }

            if (probes != null) {
                for (SpeedProbe probe : probes) {
                    // Closing a socket makes a connect or read blocked in another thread fail,
                    // which ends that probe.
                    probe.close();
                }
                probes.clear();
                probes = null;
            }

            if (doneLatch != null) {
                // Releases a caller still waiting in probe; counting down a latch that is already
                // at zero has no effect.
                doneLatch.countDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the argument order, so the first non-empty address becomes the immediate probe and the
     * next the delayed one. A null array gives null.
     */
    public final List<SpeedProbe> createProbes(int port, String... addresses) { // ipv6, ipv4
        if (addresses != null) {
            List<SpeedProbe> speedProbes = new CopyOnWriteArrayList<>(); // 支持多线程操作
            for (String address : addresses) {
                if (!TextUtils.isEmpty(address)) {
                    speedProbes.add(new SpeedProbe(address, port));
                }
            }
            return speedProbes;
        }
        return null;
    }

    /**
     * One connection attempt to a single address and port, plus the request and reply framing used
     * to ask the server for its delay.
     */
    public static class SpeedProbe {
        public static final char ZERO_CHAR = '0';
        public static final char NUL_BYTE = 0;
        public static final char PREFIX_BYTE = 0xFD;
        public static final int MASK_BYTE = 0xFF; // mask
        public static final int PREFIX_LEN = 4;
        public static final int HEX_LEN = 8;
        public static final int RESPONSE_LEN = 13; // 响应数据头 PREFIX + HEX_LEN + 1
        public static final int TYPE_RESPONSE = 0x13; // 命令定义

        public String host;
        public int port;
        public Socket socket; // 连接对象
        public int connectMs; // 连接耗时：毫秒
        /**
         * Read from app resources when SpeedProbe is first loaded, so Utils.getContext() must
         * already work by then. These values are used when the reply carries no usable delay.
         */
        public static final int DEFAULT_DELAY = Utils.getContext().getResources().getInteger(R.integer.server_performance_default_delay);
        public static final int DEFAULT_VALID = Utils.getContext().getResources().getInteger(R.integer.server_performance_default_valid);

        public SpeedProbe(String host, int port) {
            this.host = host;
            this.port = port;
        }

        /**
         * Builds a 13-byte frame header carrying the body length, followed by the body written by
         * PacketHeader.write. Sized by SHORT_BYTES and INT_BYTES, its eight fields come to 28
         * bytes, the value of PacketHeader.length.
         */
        public static byte[] buildRequest() {
            PacketHeader packetHeader = new PacketHeader();
            packetHeader.setSequence(0); // 包ID
            packetHeader.setCommand(0xF0000);
            packetHeader.setReserved1(0); // 保留
            packetHeader.setVersion(-256);
            packetHeader.setCode(0);
            packetHeader.setReserved2(0); // 保留
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            HXDataOutputStream bodyWriter = new HXDataOutputStream(baos);
            packetHeader.write(bodyWriter);
            try {
                // Returns null if closing the writer fails, so no partial packet is sent.
                bodyWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            byte[] body = baos.toByteArray();
            byte[] headerBytes = buildHeader(body.length);
            byte out[] = new byte[headerBytes.length + body.length];
            System.arraycopy(headerBytes, 0, out, 0, headerBytes.length);
            System.arraycopy(body, 0, out, headerBytes.length, body.length);
            return out;
        }

        public boolean connect() {
            try {
                // A fresh Socket per call. connect has no timeout argument, so it ends on success,
                // on failure, or when close is called from another thread.
                socket = new Socket();
                final InetSocketAddress socketAddress = new InetSocketAddress(InetAddress.getByName(host), port);
                long start = System.currentTimeMillis();
                socket.connect(socketAddress);
                // Wall-clock milliseconds for the TCP connect only; the address lookup on the line
                // above is excluded.
                connectMs = (int) (System.currentTimeMillis() - start);
                return true;
            } catch (Exception er) {
            }
            return false;
        }

        /**
         * Used when useDelay is false. mobiDelay carries the connect time and localDelay stays 0,
         * so getTotalDelay equals the connect time.
         */
        public ServerPerformanceModel toModel() {
            ServerPerformanceModel model = new ServerPerformanceModel();
            model.setHost(host);
            model.setPort(port);
            model.setMobiDelay(connectMs);
            return model;
        }

        public ServerPerformanceModel requestDelay() { // 请求测速
            try {
                OutputStream outputStream = socket.getOutputStream();
                byte[] requestData = buildRequest(); // 构造请求数据包：头部+body
                outputStream.write(requestData);
                outputStream.flush();

                InputStream inputStream = socket.getInputStream();
                int prefix = 0;
                byte[] bytes = new byte[RESPONSE_LEN];
                int b = -1;
                // Skips any bytes before four consecutive PREFIX_BYTE values. Each other byte
                // restarts the count, and end of stream returns null.
                while (prefix < PREFIX_LEN) { // 读取头
                    b = inputStream.read();
                    if (b == -1) {
                        return null;
                    }
                    if (b == PREFIX_BYTE) { // 命中prefix字符
                        bytes[prefix] = (byte) b;
                        prefix++;
                    } else { // 不匹配，重置prefix
                        prefix = 0;
                    }
                }

                int next = prefix; // bytes 开始索引
                // Reads the remaining 9 header bytes; the last one read must be the zero byte
                // checked below.
                while (next < RESPONSE_LEN) { // 读取数据包头剩余部分
                    b = inputStream.read();
                    bytes[next++] = (byte) b;
                }

                if (b != NUL_BYTE) { // 最后一个字节不是 0, 返回错误
                    return null;
                }

                // Example: the characters 0000001c parse as hex 28, the body length.
                String hexLen = new String(bytes, PREFIX_LEN, HEX_LEN);
                int response_len = -1; // 数据包长度
                try {
                    response_len = Integer.parseInt(hexLen, 16);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return null;
                }

                // The body is read only when its length is positive and below the estimated free
                // heap, which is maxMemory minus used memory. Otherwise null is returned.
                if (response_len > 0) {
                    long runtimeFactor = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                    long runtimeRest = Runtime.getRuntime().maxMemory() - runtimeFactor; // 内存足够
                    if (response_len < runtimeRest) {
                        byte[] bodyBytes = readBody(inputStream, response_len);
                        if (bodyBytes == null) {
                            return null;
                        }
                        String body = decodeBody(bodyBytes);
                        // Gson.fromJson returns null for a null string, so a body that decodeBody
                        // rejects falls back to the resource defaults below.
                        ServerPerformanceModel performanceModel = new Gson().fromJson(body, ServerPerformanceModel.class);
                        // MOBI_DELAY -1 also selects the defaults. A reply without MOBI_DELAY
                        // leaves the field at 0, which is kept.
                        if (performanceModel == null || performanceModel.getMobiDelay() == -1) {
                            performanceModel = new ServerPerformanceModel();
                            performanceModel.setMobiDelay(DEFAULT_DELAY);
                            performanceModel.setMobiValid(DEFAULT_VALID);
                        }
                        performanceModel.setHost(host);
                        performanceModel.setPort(port);
                        // localDelay is the connect time, so getTotalDelay adds the local delay
                        // and the server-reported delay.
                        performanceModel.setLocalDelay(connectMs);
                        return performanceModel;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        // 按实际收到的数据分段读取包体，数据不足时返回 null
        private static byte[] readBody(InputStream inputStream, int length) throws IOException {
            // Reads in pieces of at most 8192 bytes until length bytes have arrived; 20000 takes
            // at least three reads. An early end of stream returns null.
            int chunk = Math.min(length, 8192);
            ByteArrayOutputStream out = new ByteArrayOutputStream(chunk);
            byte[] buffer = new byte[chunk];
            int remaining = length;
            while (remaining > 0) {
                int len = inputStream.read(buffer, 0, Math.min(buffer.length, remaining));
                if (len == -1) {
                    return null;
                }
                out.write(buffer, 0, len);
                remaining -= len;
            }
            return out.toByteArray();
        }

        /**
         * Does nothing when connect was never called; close errors are only logged.
         */
        public void close() {
            if (null != socket) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns the UTF-8 text after the first HEADER_BYTES of data, but only when the parsed
         * command's low 8 bits equal TYPE_RESPONSE. Data shorter than HEADER_BYTES, or a header
         * with another command, gives null.
         */
        public static String decodeBody(byte[] data) {
            if (data != null && data.length > 0) {
                byte[] body = new byte[data.length];
                System.arraycopy(data, 0, body, 0, body.length);
                PacketHeader header = PacketHeader.parse(data, 0, body.length);
                if (header == null) {
                    return null;
                }

                if ((header.getCommand() & MASK_BYTE) == TYPE_RESPONSE) { // 测速
                    byte[] bodyBuf = new byte[body.length - PacketHeader.HEADER_BYTES];
                    System.arraycopy(body, PacketHeader.HEADER_BYTES, bodyBuf, 0, bodyBuf.length);
                    String json = null;
                    try {
                        json = new String(bodyBuf, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return json;
                }
            }
            return null;
        }

        // 构造数据包头
        public static byte[] buildHeader(int len) {
            // Example for len 28: four PREFIX_BYTE bytes, then the characters 0000001c, because
            // the hex digits are right-aligned over the eight '0' characters, then the zero byte.
            byte[] head = new byte[RESPONSE_LEN];
            for (int i = 0; i < PREFIX_LEN; i++) {
                head[i] = (byte) PREFIX_BYTE;
            }
            for (int i = 0; i < HEX_LEN; i++) {
                head[PREFIX_LEN + i] = (byte) ZERO_CHAR;
            }
            String lenHex = Integer.toHexString(len);
            byte[] lenBuf = lenHex.getBytes();
            System.arraycopy(lenBuf, 0, head, PREFIX_LEN + HEX_LEN - lenHex.length(), lenBuf.length);
            head[RESPONSE_LEN - 1] = NUL_BYTE;
            return head;
        }

        public static class PacketHeader {

            public static final int SHORT_BYTES = 2;
            public static final int INT_BYTES = 4;
            /**
             * 24 bytes, the seven fields parse reads. write also sends a checksum int, which
             * length (28) includes.
             */
            public static final int HEADER_BYTES = 2 * SHORT_BYTES + 5 * INT_BYTES;
            public int length = HEADER_BYTES + INT_BYTES;

            public int sequence; // 包ID
            public int command; // 命令字
            public int version; // 版本号
            public int reserved1; // 保留
            public int reserved2; // 保留
            public int code; // 操作码

            /**
             * Writes the fields in wire order, which differs from declaration order: version
             * follows command, and code precedes the reserved fields. parse reads them in the same
             * order.
             */
            public void write(HXDataOutputStream writer) {
                try {
                    writer.writeShort(length);
                    writer.writeInt(sequence);
                    writer.writeInt(command);
                    writer.writeShort(version);
                    writer.writeInt(code);
                    writer.writeInt(reserved1);
                    writer.writeInt(reserved2);
                    int checksum = 0; // 不校验数据
                    checksum = 0 - checksum;
                    writer.writeInt(checksum);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            public static PacketHeader parse(byte[] data, int offset, int length) {
                // (offset | length) < 0 holds when either value is negative, so one test rejects
                // both. A range past the end of the array also gives null.
                if ((offset | length) < 0 || length > data.length - offset) {
                    return null;
                }

                if (data.length - offset < HEADER_BYTES) {
                    return null;
                }

                PacketHeader entry = null;

                HXDataInputStream dataInput = new HXDataInputStream(new ByteArrayInputStream(data, offset, HEADER_BYTES));

                try {
                    // length and version are read as unsigned shorts, so they come back in
                    // 0..65535.
                    int l = dataInput.readUnsignedShort();
                    int sq = dataInput.readInt();
                    int c = dataInput.readInt();
                    int v = dataInput.readUnsignedShort();
                    int code = dataInput.readInt();
                    int r1 = dataInput.readInt();
                    int r2 = dataInput.readInt();
                    entry = new PacketHeader();
                    entry.length = l;
                    entry.sequence = sq;
                    entry.command = c;
                    entry.version = v;
                    entry.code = code;
                    entry.reserved1 = r1;
                    entry.reserved2 = r2;
                } catch (IOException e) {
                } finally {
                    try {
                        dataInput.close();
                    } catch (IOException e) {
                    }
                }
                // Stays null when reading fails part way, and decodeBody treats that as a rejected
                // body.
                return entry;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public int getReserved1() {
                return reserved1;
            }

            public void setReserved1(int reserved1) {
                this.reserved1 = reserved1;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public int getReserved2() {
                return reserved2;
            }

            public void setReserved2(int reserved2) {
                this.reserved2 = reserved2;
            }

            public int getCommand() {
                return command;
            }

            public void setCommand(int command) {
                this.command = command;
            }
        }
    }
}
