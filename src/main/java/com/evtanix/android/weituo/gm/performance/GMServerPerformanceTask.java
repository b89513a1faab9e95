/*
 * Measures one server by racing TCP connections to its resolved addresses and, once one connects,
 * optionally asking that server for its delay figures over the same socket. measure creates one
 * PerformanceProbe per non-empty address and starts the first at once. The second starts 250 ms
 * later unless a result is already set; if the first fails sooner, its own thread tries the second
 * straight away. measure waits on a latch that the first success or the last expected failure
 * releases, and handleProbeResult is where probes claim the single result slot. cancel, run from
 * measure's finally block, stops the scheduler, closes every socket and releases the latch.
 * PerformanceProbe writes a request frame (padded hex-length header, fixed marker, type) and
 * parses the reply in the same layout.
 */
package com.evtanix.android.weituo.gm.performance;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.evtanix.android.weituo.gm.GMServerConfigManager;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.communication.server.ServerUtils;
import com.evtanix.lib.communication.util.HXDataInputStream;
import com.evtanix.lib.communication.util.HXDataOutputStream;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class GMServerPerformanceTask {
    /**
     * Head start the first address gets before the second is tried in parallel.
     */
    public static final int POLL_DELAY_MILLIS = 250;
    public static final String LOG_TAG = "GMServerPerformanceTask";
    /**
     * Only the first two probes are ever connected; any others are only closed by cancel.
     */
    public List<PerformanceProbe> probes;
    public GMServerPerformanceModel result;
    public CountDownLatch latch;
    public AtomicInteger failureCount;
    /**
     * Set by the first measure call, so a task measures at most once, and a task cancelled
     * beforehand returns null at once.
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Guards the result slot so that at most one successful probe writes result.
     */
    public AtomicBoolean resultSet = new AtomicBoolean(false);
    public ScheduledExecutorService scheduler;
    public ServerInfo server;
    public boolean useDelay;

    public GMServerPerformanceTask(final ServerInfo server, final boolean useDelay) {
        this.server = server;
        this.useDelay = useDelay;
    }

    /**
     * Waits at most timeout in unit, or without a limit when timeout is -1. Returns null when no
     * probe connected in time, when the winning probe's request failed, or when the task was
     * already used or cancelled.
     */
    public GMServerPerformanceModel measure(long timeout, TimeUnit unit) {
        if (cancelled.compareAndSet(false, true)) {
            try {
                // The order of the returned addresses decides which one is tried first.
                final String[] ipAddresses = ServerUtils.resolveAddresses(server, GMServerConfigManager.getInstance().getNetStackStrategy());
                this.probes = createProbes(server.getPort(), ipAddresses);
                if (this.probes != null && this.probes.size() > 0) {
                    this.latch = new CountDownLatch(1);
                    this.failureCount = new AtomicInteger(0);
                    // One thread per probe, though at most two jobs are ever scheduled.
                    scheduler = Executors.newScheduledThreadPool(probes.size());
                    final PerformanceProbe firstProbe = probes.get(0);
                    final PerformanceProbe secondProbe = probes.size() > 1 ? probes.get(1) : null;
                    // Ensures the second probe is connected by at most one of the two jobs below.
                    final AtomicBoolean secondarySet = new AtomicBoolean(false);

                    scheduler.submit(() -> {
                        boolean failure = !handleProbeResult(firstProbe);
                        if (failure) {
                            // The first probe failed before the delayed job claimed the second
                            // one, so this thread tries it now instead of waiting out the delay.
                            if (secondProbe != null && secondarySet.compareAndSet(false, true)) {
                                handleProbeResult(secondProbe);
                            }
                        } else {
                            if (secondProbe != null) {
                                // The first probe won, so the second socket is closed; if it is
                                // mid-connect, closing ends that attempt.
                                secondProbe.close();
                            }
                        }
                    });

                    if (secondProbe != null) {
                        scheduler.schedule(() -> {
                            // Skipped when a result is already set or the first job already took
                            // the second probe; if this probe wins, the first socket is closed to
                            // end its attempt.
                            if (!resultSet.get() && secondarySet.compareAndSet(false, true) && handleProbeResult(secondProbe)) {
                                firstProbe.close();
                            }
                        }, POLL_DELAY_MILLIS, TimeUnit.MILLISECONDS);
                    }
                }

                if (timeout == -1L) {
                    latch.await();
                } else {
                    if (unit == null) {
                        unit = TimeUnit.MILLISECONDS;
                    }
                    latch.await(timeout, unit);
                }
                // The writer assigned result before counting down, so the value read after the
                // latch is visible here.
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit from the guarded block, so sockets and the scheduler are
                // released even when a result is returned.
                cancel();
            }
        }

        return null;
    }

    public GMServerPerformanceModel measureDefault() {
        return measure(-1L, null);
    }

    /**
     * Returns whether the probe connected. Only the first successful probe sets result. The latch
     * is released by the success that sets result, or by the failure that makes failureCount equal
     * the number of scheduled probes, at most 2; with 2 or more probes that is the second failure.
     */
    public final boolean handleProbeResult(final PerformanceProbe probe) {
        final boolean success = probe.connect();
        if (success) {
            if (resultSet.compareAndSet(false, true)) {
                // With useDelay, the connected socket carries a request for the server's own
                // figures; otherwise the model carries only the connect time as sslDelay. result
                // is written before countDown so measure sees it.
                result = useDelay ? probe.requestPerformance2() : probe.buildModel();
                latch.countDown();
            }
        } else {
            int failure = failureCount.incrementAndGet();
            if (failure == Math.min(probes.size(), 2)) {
                latch.countDown();
            }
        }
        return success;
    }

    /**
     * May run more than once, from measure's finally block and from
     * GMMultipleServerPerformanceTask.cancel. Each step checks for null first, and counting down
     * an already released latch has no effect.
     */
    public void cancel() {
        try {
            cancelled.set(true);
            if (scheduler != null) {
                // Interrupts running probe jobs and drops queued ones, such as a second probe
                // still waiting out its delay.
                scheduler.shutdownNow();
                this.scheduler = null;
            }

            if (probes != null) {
                for (PerformanceProbe probe : probes) {
                    probe.close();
                }

                probes.clear();
                probes = null;
            }

            // Wakes measure when cancel comes from another thread while it waits.
            if (latch != null) {
                latch.countDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the order of hosts and skips null or empty entries. Returns null only for a null
     * array, and an empty list when every entry is skipped.
     */
    public final List<PerformanceProbe> createProbes(final int port, final String... hosts) {
        if (hosts != null) {
            final List<PerformanceProbe> probeList = new CopyOnWriteArrayList<>();
            for (String host : hosts) {
                if (!TextUtils.isEmpty(host)) {
                    final PerformanceProbe probe = new PerformanceProbe(host, port);
                    probeList.add(probe);
                }
            }
            return probeList;
        }

        return null;
    }

    public static class PerformanceProbe {
        /**
         * 30 bytes, matching a request's 13-byte header plus its 17 bytes of marker and type.
         */
        public static final int DEFAULT_BUFFER_SIZE = 30;
        /**
         * Bytes after the header that come before the body: the 13 marker bytes plus the type
         * field that follows them.
         */
        public static final int PREFIX_LENGTH = 17;
        public static final int PERFORMANCE_TYPE = -2147483632;
        /**
         * Written one per char into each request, and every reply must repeat them exactly after
         * its header.
         */
        public static final char[] MAGIC_BYTES = {36, 73, 110, 116, 101, 114, 110, 97, 108, 79, 79, 66, 36};
        /**
         * Read from app resources when the class is first initialised; used when a server gives no
         * usable figures.
         */
        public static final int DEFAULT_DELAY = Utils.getContext().getResources().getInteger(R.integer.gm_server_performance_default_delay);
        public static final int DEFAULT_VALID = Utils.getContext().getResources().getInteger(R.integer.gm_server_performance_default_valid);

        /**
         * Wall-clock duration in milliseconds of the last successful connect, measured around the
         * blocking connect call.
         */
        public int connectMillis;
        public Socket socket;
        public final String host;
        public final int port;

        public PerformanceProbe(final String host, final int port) {
            this.host = host;
            this.port = port;
        }

        /**
         * Opens a fresh socket on each call and connects without a timeout of its own. Any
         * failure, including a failed host lookup or a close from another thread, returns false.
         */
        public boolean connect() {
            try {
                this.socket = new Socket();
                final InetSocketAddress socketAddress = new InetSocketAddress(InetAddress.getByName(host), port);
                long time = System.currentTimeMillis();
                socket.connect(socketAddress);
                connectMillis = (int) (System.currentTimeMillis() - time);
                return true;
            } catch (Exception ignored) {
            }
            return false;
        }

        /**
         * Example: the header is four pad bytes, the text "      11" (17 in hex, padded to eight
         * characters) and a zero byte. The marker and type follow, giving 13 + 17 = 30 bytes.
         */
        public final byte[] buildRequest() throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream(DEFAULT_BUFFER_SIZE);
            HXDataOutputStream stream = new HXDataOutputStream(out);
            //header with length
            byte[] prefix = new PacketHeader(PREFIX_LENGTH).toBytes();
            for (byte bb : prefix) {
                stream.write(bb);
            }
            //magic
            for (char bb : MAGIC_BYTES) {
                stream.write(bb);
            }
            //type
            stream.writeInt(PERFORMANCE_TYPE);
            byte[] bytes = out.toByteArray();
            stream.close();
            return bytes;
        }

        /**
         * Used when useDelay is false: tcpDelay stays 0, so the total delay is just the connect
         * time.
         */
        public GMServerPerformanceModel buildModel() {
            final GMServerPerformanceModel model = new GMServerPerformanceModel();
            model.setHost(host);
            model.setPort(port);
            model.setSslDelay(connectMillis);
            return model;
        }

        /**
         * Sends the request over the socket that connect already opened and reads one reply
         * packet. Returns null on a malformed packet, a different type or any exception, and this
         * probe still remains the winner.
         */
        public GMServerPerformanceModel requestPerformance2() {
            try {
                Log.info(LOG_TAG, "requestPerformance begin");
                OutputStream outputStream = socket.getOutputStream();
                byte[] request = buildRequest();
                outputStream.write(request);
                outputStream.flush();

                InputStream inputStream = socket.getInputStream();
                ResponsePacket packet = readPacket(inputStream);

                if (packet == null) {
                    Log.error(LOG_TAG, "requestPerformance(): cannot parse the packet! ");
                    return null;
                } else if (packet.getType() != PERFORMANCE_TYPE) {
                    Log.error(LOG_TAG, "requestPerformance(): type is error, error type is " + packet.getType());
                    return null;
                }

                JsonReader reader = new JsonReader(new StringReader(packet.getBody()));
                reader.setLenient(true);
                GMServerPerformanceModel result = GsonUtils.getSerializeNullsGson().fromJson(reader, GMServerPerformanceModel.class);
                if (result == null || result.getSslDelay() == -1) { //不支持此能力的服务器
                    // The fallback figures replace the whole reply, so any other fields it carried
                    // are dropped.
                    result = new GMServerPerformanceModel();
                    result.setSslDelay(DEFAULT_DELAY);
                    result.setSslValid(DEFAULT_VALID);
                }

                // Host, port and the measured connect time always override whatever the reply
                // carried.
                result.setHost(host);
                result.setPort(port);
                result.setTcpDelay(connectMillis);
                Log.info(LOG_TAG, "requestPerformance success!");
                return result;
            } catch (Exception e) {
                Log.logStackTrace(e);
                Log.error(LOG_TAG, "requestPerformance error!");
                return null;
            }
        }

        /**
         * Reads a header, the exact marker, a type and then length minus 17 body bytes; e.g.
         * length 0x50 (80) leaves 63 body bytes. Returns null at end of stream, on a marker
         * mismatch or on a length below 17.
         */
        public final ResponsePacket readPacket(final InputStream in) throws IOException {
            final PacketHeader header = readHeader(in);
            if (header == null) {
                return null;
            }

            for (int index = 0; index < MAGIC_BYTES.length; index++) {
                if (in.read() != (int) MAGIC_BYTES[index]) {
                    return null;
                }
            }
            HXDataInputStream stream = new HXDataInputStream(in);
            final int type = stream.readInt();
            if (header.getLength() < PREFIX_LENGTH) {
                return null;
            }
            final byte[] body = readBody(in, header.getLength() - PREFIX_LENGTH);
            // The body may be shorter than declared, since readBody stops at end of stream.
            return new ResponsePacket(header, type, new String(body, StandardCharsets.UTF_8));
        }

        /**
         * Reads up to bodyLength bytes in chunks of at most 4096. The buffer holds at least one
         * byte, so a zero length still makes a valid array, and the loop then never runs.
         */
        private static byte[] readBody(final InputStream in, final int bodyLength) throws IOException {
            final ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(bodyLength, DEFAULT_BUFFER_SIZE));
            final byte[] buffer = new byte[Math.max(1, Math.min(bodyLength, 4096))];
            int remaining = bodyLength;
            while (remaining > 0) {
                final int read = in.read(buffer, 0, Math.min(remaining, buffer.length));
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
                remaining -= read;
            }
            return out.toByteArray();
        }

        /**
         * Skips bytes until four pad bytes arrive in a row; a non-pad byte is consumed and the
         * count restarts. It then reads eight length characters, requires a zero terminator and
         * parses the trimmed text as hex, so "      11" gives 17.
         */
        public final PacketHeader readHeader(final InputStream in) throws IOException {
            for (; ; ) {
                int value = 0;
                for (int index = 0; index < PacketHeader.PADDING_COUNT; index++) {
                    int read = in.read();
                    if (read == -1) {
                        Log.info(LOG_TAG, "Server actively disconnect!");
                        return null;
                    }

                    // read returns 0 to 255, and PAD_BYTE as a char compares as 253.
                    if (read == PacketHeader.PAD_BYTE) {
                        value = value + 1;
                    } else {
                        value = 0;
                        break;
                    }
                }

                if (value == PacketHeader.PADDING_COUNT) {
                    // 13 - 4 - 1 = 8 bytes of hex text; readFully throws if the stream ends first.
                    byte[] lenBuf = new byte[PacketHeader.HEADER_SIZE - PacketHeader.PADDING_COUNT - 1];
                    new DataInputStream(in).readFully(lenBuf);
                    int terminator = in.read();
                    if (terminator != PacketHeader.TERMINATOR) {
                        return null;
                    }

                    // Non-hex text throws NumberFormatException, which requestPerformance2 catches
                    // and turns into null.
                    int length = Integer.parseInt(new String(lenBuf, StandardCharsets.UTF_8).trim(), 16);
                    return new PacketHeader(length);
                }
            }
        }

        /**
         * Closing from another thread makes a connect or read blocked on this socket fail.
         */
        public void close() {
            if (this.socket != null) {
                try {
                    this.socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public static class ResponsePacket {
            public final PacketHeader header;
            public final int type;
            public final String body;

            public ResponsePacket(PacketHeader header, final int type, final String body) {
                this.header = header;
                this.type = type;
                this.body = body;
            }

            public PacketHeader getHeader() {
                return header;
            }

            public String getBody() {
                return body;
            }

            public int getType() {
                return type;
            }
        }

        /**
         * 13-byte frame header: four PAD_BYTE values, the length as eight hex characters padded
         * with spaces on the left, then TERMINATOR.
         */
        public static class PacketHeader {
            public static final int HEADER_SIZE = 13;
            public static final int PADDING_COUNT = 4;
            public static final char PAD_BYTE = '\u00fd';
            public static final char TERMINATOR = 0;

            public final int length;

            public PacketHeader(int length) {
                this.length = length;
            }

            public byte[] toBytes() throws IOException {
                ByteArrayOutputStream out = new ByteArrayOutputStream(HEADER_SIZE);
                for (int i = 0; i < PADDING_COUNT; i++) {
                    out.write(PAD_BYTE);
                }
                // Right-aligned lowercase hex in a field of eight characters, e.g. 300 becomes "
                // 12c".
                byte[] lenField = String.format("%8x", this.length).getBytes(StandardCharsets.UTF_8);
                for (byte b : lenField) {
                    out.write(b);
                }
                out.write(TERMINATOR);
                byte[] bytes = out.toByteArray();
                out.close();
                return bytes;
            }

            public int getLength() {
                return length;
            }
        }
    }

}
