package standin.rpc;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the broker's RPC and GM servers (src/main/assets/address_hq.xml, address_wt.xml,
 * address_auth.xml and gm_address.xml): the servers behind the SDK's RPC links and its GM certificate
 * (co-signing) server, which the device reaches through the GM-SSL library hgm. The test side's stand-in of
 * that library (com.obdatro.imaster.launch.HgmStandIn) carries the link over plain TCP with no GM crypto, one
 * frame per message ({@link Frame}). The server listens on 127.0.0.1 on every port that names a folder of its
 * data folder ({@code <data>/<port>/}) and answers
 * <ul>
 * <li>an RPC request (service, method, the request message's proto name and bytes) from
 * {@code <port>/<service>/<method>.json} ({@link RpcData});</li>
 * <li>a certificate operation of the co-signing server (apply 0, renew 1, reset 2 and 3, cancel 3, query 4)
 * from {@code <port>/certificate.json}; its params are the operation's fields ({@code op}, {@code account},
 * {@code tradePwd} ...), and its reply carries {@code code}, {@code msg} and the {@code certificate}
 * ({@code status}, {@code start} and {@code end} in epoch seconds, {@code accounts} the subject's account
 * list);</li>
 * <li>the co-signing login ({@code <port>/login.json}, params {@code user} and {@code password}, reply
 * {@code code}, {@code msg}).</li>
 * </ul>
 * A request with no data file is answered with code -1 and a message naming the missing file. Each request is
 * logged, one line each, to stdout and to {@code <standin.log.dir>/rpc-requests.log} ({@link #requests()}).
 *
 * The server runs once per JVM; a later {@link #start(File)} (also from another Robolectric sandbox) points it
 * at the new data folder (system property {@code standin.rpc.data}) and opens the ports that folder adds.
 */
public final class RpcServer {
    static final String DATA_PROPERTY = "standin.rpc.data";
    static final String PORTS_PROPERTY = "standin.rpc.ports";

    private static long logMark;

    private RpcServer() {
    }

    /** Points the server at the data folder and listens on each port it names. */
    public static synchronized void start(File data) throws Exception {
        System.setProperty(DATA_PROPERTY, data.getAbsolutePath());
        File log = logFile();
        log.getParentFile().mkdirs();
        logMark = log.length();
        File[] dirs = data.listFiles(File::isDirectory);
        if (dirs == null) {
            return;
        }
        String open = System.getProperty(PORTS_PROPERTY, ",");
        for (File dir : dirs) {
            if (!dir.getName().matches("\\d+") || open.contains("," + dir.getName() + ",")) {
                continue;
            }
            int port = Integer.parseInt(dir.getName());
            ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            open = open + port + ",";
            Thread accept = new Thread(() -> acceptLoop(server, port), "rpc-standin-accept-" + port);
            accept.setDaemon(true);
            accept.start();
            System.out.println("rpc stand-in: listening on 127.0.0.1:" + port + ", data " + data.getAbsolutePath());
        }
        System.setProperty(PORTS_PROPERTY, open);
    }

    /** The request lines logged since the last start(), oldest first. */
    public static synchronized List<String> requests() {
        List<String> lines = new ArrayList<>();
        File log = logFile();
        if (!log.isFile()) {
            return lines;
        }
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
        return lines;
    }

    static File logFile() {
        return new File(System.getProperty("standin.log.dir", "target/standin"), "rpc-requests.log");
    }

    static synchronized void log(String line) {
        System.out.println("rpc stand-in: " + line);
        File log = logFile();
        log.getParentFile().mkdirs();
        try (BufferedWriter w = new BufferedWriter(new FileWriter(log, StandardCharsets.UTF_8, true))) {
            w.write(line.replace('\n', ' '));
            w.write('\n');
        } catch (IOException e) {
            System.out.println("rpc stand-in: cannot write " + log + ": " + e);
        }
    }

    private static void acceptLoop(ServerSocket server, int port) {
        while (true) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket, port), "rpc-standin-" + port + "-" + socket.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                System.out.println("rpc stand-in: accept failed: " + e);
                return;
            }
        }
    }

    private static void serve(Socket socket, int port) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                Frame request = Frame.read(in);
                if (request == null) {
                    return;
                }
                Frame reply = answer(request, new File(System.getProperty(DATA_PROPERTY), String.valueOf(port)), port);
                if (reply != null) {
                    synchronized (out) {
                        reply.write(out);
                    }
                }
            }
        } catch (IOException e) {
            // the client closed the link
        } catch (RuntimeException e) {
            log(port + " cannot answer: " + e);
        }
    }

    static Frame answer(Frame request, File data, int port) {
        String kind = request.head.get("kind").getAsString();
        JsonObject head = new JsonObject();
        head.addProperty("kind", "reply");
        if (request.head.has("id")) {
            head.add("id", request.head.get("id"));
        }
        switch (kind) {
            case "request": {
                String service = request.head.get("service").getAsString();
                String method = request.head.get("method").getAsString();
                String proto = request.head.get("proto").getAsString();
                File file = new File(new File(data, service), method + ".json");
                Map<String, String> params = RpcData.decode(proto, request.body);
                RpcData.Reply reply = RpcData.reply(file, params);
                log(port + " " + service + "/" + method + " " + proto + " " + params + " -> "
                        + (reply == null ? "no data " + file.getName() : reply.code + " " + reply.message));
                head.add("replyType", request.head.get("replyType"));
                head.addProperty("code", reply == null ? -1 : reply.code);
                head.addProperty("msg", reply == null ? "no data file " + service + "/" + method + ".json" : reply.message);
                return new Frame(head, reply == null ? new byte[0] : reply.payload);
            }
            case "cert":
            case "login": {
                Map<String, String> params = new LinkedHashMap<>();
                request.head.getAsJsonObject("params").entrySet().forEach(e -> params.put(e.getKey(),
                        e.getValue().isJsonNull() ? "" : e.getValue().getAsString()));
                File file = new File(data, ("cert".equals(kind) ? "certificate" : "login") + ".json");
                JsonObject reply = RpcData.jsonReply(file, params);
                log(port + " " + kind + " " + params + " -> " + (reply == null ? "no data " + file.getName() : reply));
                head.add("reply", reply == null ? JsonParser.parseString("{\"code\":-1,\"msg\":\"no data file " + file.getName() + "\"}") : reply);
                return new Frame(head, new byte[0]);
            }
            default:
                // subscriptions, retro data and raw session data: logged, nothing to answer
                log(port + " " + kind + " " + request.head + " (" + request.body.length + " bytes)");
                return null;
        }
    }

    /**
     * One message of the link: a JSON head and a byte body, each written as a big-endian length and its bytes.
     */
    public static final class Frame {
        public final JsonObject head;
        public final byte[] body;

        public Frame(JsonObject head, byte[] body) {
            this.head = head;
            this.body = body;
        }

        public static Frame read(DataInputStream in) throws IOException {
            int length;
            try {
                length = in.readInt();
            } catch (EOFException e) {
                return null;
            }
            byte[] head = new byte[length];
            in.readFully(head);
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            return new Frame(JsonParser.parseString(new String(head, StandardCharsets.UTF_8)).getAsJsonObject(), body);
        }

        public void write(DataOutputStream out) throws IOException {
            byte[] h = head.toString().getBytes(StandardCharsets.UTF_8);
            out.writeInt(h.length);
            out.write(h);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }
    }
}
