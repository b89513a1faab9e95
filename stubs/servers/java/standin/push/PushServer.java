package standin.push;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the host app's real-time quote push server ({@code hq_push_url_socket} of the host configs, port 10003
 * or -Dpush.port), which {@code HQPushManager} and {@code ReceiveDataThread} talk to. Frames are a 10-byte
 * little-endian head ('T' 'H', function number, payload length) and the payload. On connect it sends the login
 * random text; the client's login frame (user name, 20 bytes, and the first 8 hex digits of the MD5 of random text,
 * user name and password) is answered with 0 when it matches the data's user and password, else with the data's
 * refusal code. Then it keeps the stocks the client subscribes (3), cancels (4) or cancels all (5), and sends each
 * subscribed stock's price that the data holds (function 10000: stock, now, open, high, low, previous close, volume,
 * amount) at once and again every {@code intervalMs}. Data: {@code <data>/push/push.json}
 * ({@code login: {random, user, password, refused}}, {@code intervalMs}, {@code prices: {"SH600000": {...}}}),
 * read afresh for each frame. Every request is logged, one line each, to stdout and to
 * {@code <standin.log.dir>/push-requests.log}; {@link #requests()} gives the lines since the last start.
 *
 * The server runs once per JVM; a later {@link #start(File)} only points it at the new data folder (system property
 * {@code standin.push.data}).
 */
public final class PushServer {
    static final String DATA_PROPERTY = "standin.push.data";
    static final String PORT_PROPERTY = "standin.push.port";
    private static final int HEAD = 10;
    private static final int FUNC_HEART = 0x01;
    private static final int FUNC_LOGIN = 0x02;
    private static final int FUNC_SUBSCRIBE = 0x03;
    private static final int FUNC_CANCEL = 0x04;
    private static final int FUNC_CANCEL_ALL = 0x05;
    private static final int FUNC_PRICE = 10000;
    private static final int CODE_LENGTH = 12;

    private static long logMark;

    private PushServer() {
    }

    /** Starts the server (once per JVM) and points it at the data folder. */
    public static synchronized void start(File data) throws Exception {
        System.setProperty(DATA_PROPERTY, data.getAbsolutePath());
        File log = logFile();
        log.getParentFile().mkdirs();
        logMark = log.length();
        if (System.getProperty(PORT_PROPERTY) != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("push.port", "10003"));
        ServerSocket server;
        try {
            server = new ServerSocket(port, 50, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        } catch (IOException e) {
            System.out.println("push stand-in: port " + port + " not open: " + e.getMessage());
            return;
        }
        System.setProperty(PORT_PROPERTY, String.valueOf(port));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread t = new Thread(() -> serve(socket), "push-standin-" + socket.getPort());
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "push-standin-accept");
        accept.setDaemon(true);
        accept.start();
        System.out.println("push stand-in: listening on 127.0.0.1:" + port + ", data " + data.getAbsolutePath());
    }

    /** The request lines logged since the last start(), oldest first. */
    public static synchronized List<String> requests() {
        List<String> lines = new ArrayList<>();
        File log = logFile();
        if (log.isFile()) {
            try {
                byte[] all = Files.readAllBytes(log.toPath());
                int from = (int) Math.min(logMark, all.length);
                for (String line : new String(all, from, all.length - from, StandardCharsets.UTF_8).split("\n")) {
                    if (!line.isEmpty()) {
                        lines.add(line);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return lines;
    }

    private static File logFile() {
        return new File(System.getProperty("standin.log.dir", "target/standin"), "push-requests.log");
    }

    private static JsonObject data() throws IOException {
        File file = new File(System.getProperty(DATA_PROPERTY), "push.json");
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    private static void serve(Socket socket) {
        Set<String> stocks = new LinkedHashSet<>();
        Thread pusher = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            JsonObject login = data().getAsJsonObject("login");
            String random = login.get("random").getAsString();
            send(out, FUNC_LOGIN, random.getBytes(StandardCharsets.UTF_8));
            int[] head = head(in);
            byte[] body = new byte[head[1]];
            in.readFully(body);
            String user = text(body, 0, 20);
            String key = text(body, 20, body.length - 20);
            String password = login.get("password").getAsString();
            boolean ok = user.equals(login.get("user").getAsString())
                    && key.equals(md5(random + user + password).substring(0, key.length()));
            record("login " + user + " -> " + (ok ? "accepted" : "refused"));
            ByteBuffer result = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
            result.putInt(ok ? 0 : login.get("refused").getAsInt());
            send(out, FUNC_LOGIN, result.array());
            if (!ok) {
                return;
            }
            final Set<String> subscribed = stocks;
            pusher = new Thread(() -> {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        Thread.sleep(data().get("intervalMs").getAsLong());
                        push(out, subscribed, false);
                    }
                } catch (InterruptedException | IOException | RuntimeException e) {
                    // the connection ended
                }
            }, "push-standin-prices");
            pusher.setDaemon(true);
            pusher.start();
            while (true) {
                head = head(in);
                body = new byte[head[1]];
                in.readFully(body);
                List<String> codes = codes(body);
                synchronized (stocks) {
                    if (head[0] == FUNC_SUBSCRIBE) {
                        stocks.addAll(codes);
                    } else if (head[0] == FUNC_CANCEL) {
                        stocks.removeAll(codes);
                    } else if (head[0] == FUNC_CANCEL_ALL) {
                        stocks.clear();
                    }
                }
                String name = head[0] == FUNC_HEART ? "heartbeat" : head[0] == FUNC_SUBSCRIBE ? "subscribe"
                        : head[0] == FUNC_CANCEL ? "cancel" : head[0] == FUNC_CANCEL_ALL ? "cancel all"
                        : "function " + head[0];
                record(name + " " + codes + " -> subscribed " + stocks);
                if (head[0] == FUNC_SUBSCRIBE) {
                    push(out, new LinkedHashSet<>(codes), true);
                }
            }
        } catch (EOFException e) {
            // the client closed the connection
        } catch (Exception e) {
            System.out.println("push stand-in: " + e);
        } finally {
            if (pusher != null) {
                pusher.interrupt();
            }
        }
    }

    /** Sends the data's price of each stock that has one. */
    private static void push(OutputStream out, Set<String> stocks, boolean log) throws IOException {
        List<String> list;
        synchronized (stocks) {
            list = new ArrayList<>(stocks);
        }
        JsonObject prices = data().getAsJsonObject("prices");
        for (String stock : list) {
            JsonElement price = prices.get(stock);
            if (price == null) {
                continue;
            }
            JsonObject p = price.getAsJsonObject();
            ByteBuffer record = ByteBuffer.allocate(CODE_LENGTH + 8 * 7).order(ByteOrder.LITTLE_ENDIAN);
            byte[] code = new byte[CODE_LENGTH];
            byte[] src = stock.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(src, 0, code, 0, Math.min(src.length, CODE_LENGTH));
            record.put(code);
            for (String field : new String[]{"now", "open", "high", "low", "yesterday"}) {
                record.putDouble(p.get(field).getAsDouble());
            }
            record.putLong(p.get("volume").getAsLong());
            record.putDouble(p.get("amount").getAsDouble());
            send(out, FUNC_PRICE, record.array());
            if (log) {
                record("price " + stock + " -> " + p);
            }
        }
    }

    private static int[] head(DataInputStream in) throws IOException {
        byte[] head = new byte[HEAD];
        in.readFully(head);
        if (head[0] != 'T' || head[1] != 'H') {
            throw new IOException("not a push frame");
        }
        ByteBuffer b = ByteBuffer.wrap(head, 2, 8).order(ByteOrder.LITTLE_ENDIAN);
        return new int[]{b.getInt(), b.getInt()};
    }

    private static void send(OutputStream out, int funcNo, byte[] payload) throws IOException {
        ByteBuffer frame = ByteBuffer.allocate(HEAD + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 'T').put((byte) 'H').putInt(funcNo).putInt(payload.length).put(payload);
        synchronized (out) {
            out.write(frame.array());
            out.flush();
        }
    }

    /** A stock list: count (int), then each stock as 12 zero-padded ASCII bytes. */
    private static List<String> codes(byte[] body) {
        List<String> codes = new ArrayList<>();
        if (body.length < 4) {
            return codes;
        }
        ByteBuffer b = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
        int count = b.getInt();
        for (int i = 0; i < count && 4 + (i + 1) * CODE_LENGTH <= body.length; i++) {
            codes.add(text(body, 4 + i * CODE_LENGTH, CODE_LENGTH));
        }
        return codes;
    }

    private static String text(byte[] bytes, int from, int length) {
        int end = from;
        while (end < from + length && end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, from, end - from, StandardCharsets.US_ASCII);
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static void record(String line) {
        System.out.println("push stand-in: " + line);
        File log = logFile();
        synchronized (PushServer.class) {
            try (PrintWriter writer = new PrintWriter(new FileWriter(log, true))) {
                writer.println(line);
            } catch (IOException e) {
                System.out.println("push stand-in: log not written: " + e.getMessage());
            }
        }
    }
}
