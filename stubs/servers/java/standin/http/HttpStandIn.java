package standin.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the host app's HTTP servers (the addresses of the host configs, which the run's hosts file points at
 * 127.0.0.1). It listens on 127.0.0.1 on ports 80 and 443 and on every port that the data folder names
 * ({@code http/<port>/}); each connection is plain HTTP or, when it opens with a TLS handshake, HTTPS with the
 * certificate of the key store that {@code -Dstandin.keystore} names (made at build time). A connection that opens
 * with a quote line's speed packet (tag "TK") gets the packet's header back.
 *
 * A request is answered from the data folder: {@code <port>/<url path>/<funcNo>.json} when it carries funcNo or
 * funcno, else {@code <port>/<url path>.json}. The file is the reply body; a file holding {@code "cases"} (a list of
 * {@code {"when": {param: value}, "reply": ...}}, checked in order, every param equal to the request's) and
 * {@code "reply"} (the default) answers with the first case that matches. Params are the query and form parameters and
 * the top-level fields of a JSON body; a body of another type (a picture ...) gives its SHA-1 (hex) as
 * {@code body.sha1}. A file other than JSON at the request's own path ({@code <port>/<url path>},
 * e.g. an image) is sent as it is, its content type from its extension. A request with no file answers 404. Each
 * request is logged (one line) to stdout and to {@code <standin.log.dir>/http-requests.log}; {@link #requests()} gives
 * the lines since the last start.
 *
 * Tests run one after another in one JVM, possibly in several class loaders: the listeners start once, and the data
 * folder, the ports and the log live in one JVM-wide map (held by the system properties).
 */
public final class HttpStandIn {
    private static final String STATE = "standin.http.state";

    private HttpStandIn() {
    }

    /** Starts the listeners once; later calls point them at the new data folder and clear the request list. */
    public static synchronized void start(File data) throws Exception {
        Map<String, Object> state = state();
        dataRef(state).set(data.getAbsoluteFile());
        log(state).clear();
        @SuppressWarnings("unchecked") Set<Integer> ports = (Set<Integer>) state.get("ports");
        List<Integer> wanted = new ArrayList<>();
        wanted.add(80);
        wanted.add(443);
        File[] dirs = data.listFiles(File::isDirectory);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.getName().matches("\\d+")) {
                    wanted.add(Integer.parseInt(dir.getName()));
                }
            }
        }
        for (int port : wanted) {
            if (ports.add(port)) {
                listen(port, state);
            }
        }
    }

    /** The request lines received since the last start. */
    public static List<String> requests() {
        synchronized (log(state())) {
            return new ArrayList<>(log(state()));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> state() {
        synchronized (System.getProperties()) {
            Object state = System.getProperties().get(STATE);
            if (state == null) {
                Map<String, Object> map = new ConcurrentHashMap<>();
                map.put("data", new AtomicReference<File>());
                map.put("ports", Collections.synchronizedSet(new java.util.HashSet<Integer>()));
                map.put("log", Collections.synchronizedList(new ArrayList<String>()));
                System.getProperties().put(STATE, map);
                state = map;
            }
            return (Map<String, Object>) state;
        }
    }

    @SuppressWarnings("unchecked")
    private static AtomicReference<File> dataRef(Map<String, Object> state) {
        return (AtomicReference<File>) state.get("data");
    }

    @SuppressWarnings("unchecked")
    private static List<String> log(Map<String, Object> state) {
        return (List<String>) state.get("log");
    }

    private static void listen(int port, Map<String, Object> state) {
        ServerSocket server;
        try {
            server = new ServerSocket(port, 50, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        } catch (IOException e) {
            System.out.println("HTTP stand-in: port " + port + " not open: " + e.getMessage());
            return;
        }
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread worker = new Thread(() -> serve(socket, port, state), "http-standin-" + port);
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "http-standin-accept-" + port);
        accept.setDaemon(true);
        accept.start();
    }

    private static void serve(Socket plain, int port, Map<String, Object> state) {
        try (Socket closing = plain) {
            InputStream raw = plain.getInputStream();
            int first = raw.read();
            if (first < 0) {
                return;
            }
            Socket socket = plain;
            InputStream in;
            if (first == 0x16) {
                javax.net.ssl.SSLSocket tls = (javax.net.ssl.SSLSocket) tls().createSocket(new Replayed(plain, first),
                        "127.0.0.1", port, true);
                tls.setUseClientMode(false);
                socket = tls;
                in = socket.getInputStream();
            } else if (first == 'T') {
                // A quote line's speed test (thinkive SpeedPacket: tag "TK", type, body length) is not HTTP.
                int second = raw.read();
                if (second < 0) {
                    return;
                }
                if (second == 'K') {
                    speed(raw, plain.getOutputStream(), port, state);
                    return;
                }
                in = new java.io.SequenceInputStream(new ByteArrayInputStream(new byte[]{(byte) first, (byte) second}), raw);
            } else {
                in = new java.io.SequenceInputStream(new ByteArrayInputStream(new byte[]{(byte) first}), raw);
            }
            OutputStream out = socket.getOutputStream();
            answer(in, out, port, first == 0x16, state);
            socket.close();
        } catch (Exception e) {
            System.out.println("HTTP stand-in: port " + port + ": " + e);
        }
    }

    /**
     * Answers a speed packet (its tag "TK" already read) with the same header, tag, type and body length 0: the
     * client takes the time to the first answer byte as the line's speed.
     */
    private static void speed(InputStream in, OutputStream out, int port, Map<String, Object> state) throws IOException {
        java.io.DataInputStream head = new java.io.DataInputStream(in);
        int type = head.readInt();
        int length = head.readInt();
        exactly(in, Math.max(0, length));
        record(state, "tcp " + port + " speed packet type " + type + " -> speed reply");
        java.nio.ByteBuffer reply = java.nio.ByteBuffer.allocate(10);
        reply.put((byte) 'T').put((byte) 'K').putInt(type).putInt(0);
        out.write(reply.array());
        out.flush();
    }

    /** The accepted connection with the byte read to tell TLS from plain HTTP put back in front of its input. */
    private static final class Replayed extends Socket {
        private final Socket socket;
        private final InputStream in;

        Replayed(Socket socket, int first) throws IOException {
            this.socket = socket;
            this.in = new java.io.SequenceInputStream(new ByteArrayInputStream(new byte[]{(byte) first}),
                    socket.getInputStream());
        }

        @Override
        public InputStream getInputStream() {
            return in;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            return socket.getOutputStream();
        }

        @Override
        public boolean isConnected() {
            return socket.isConnected();
        }

        @Override
        public boolean isClosed() {
            return socket.isClosed();
        }

        @Override
        public InetAddress getInetAddress() {
            return socket.getInetAddress();
        }

        @Override
        public int getPort() {
            return socket.getPort();
        }

        @Override
        public int getLocalPort() {
            return socket.getLocalPort();
        }

        @Override
        public InetAddress getLocalAddress() {
            return socket.getLocalAddress();
        }

        @Override
        public java.net.SocketAddress getRemoteSocketAddress() {
            return socket.getRemoteSocketAddress();
        }

        @Override
        public java.net.SocketAddress getLocalSocketAddress() {
            return socket.getLocalSocketAddress();
        }

        @Override
        public synchronized void setSoTimeout(int timeout) throws java.net.SocketException {
            socket.setSoTimeout(timeout);
        }

        @Override
        public synchronized int getSoTimeout() throws java.net.SocketException {
            return socket.getSoTimeout();
        }

        @Override
        public void shutdownInput() throws IOException {
            socket.shutdownInput();
        }

        @Override
        public void shutdownOutput() throws IOException {
            socket.shutdownOutput();
        }

        @Override
        public synchronized void close() throws IOException {
            socket.close();
        }
    }

    private static SSLSocketFactory tls() throws Exception {
        String file = System.getProperty("standin.keystore");
        char[] password = System.getProperty("standin.keystore.password", "standin").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(store, password);
        // The JVM's first TLS provider: Robolectric's Conscrypt where the run installs it, else the JDK's.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    private static void answer(InputStream in, OutputStream out, int port, boolean https, Map<String, Object> state)
            throws IOException {
        String requestLine = line(in);
        if (requestLine == null || requestLine.isEmpty()) {
            return;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (String header = line(in); header != null && !header.isEmpty(); header = line(in)) {
            int colon = header.indexOf(':');
            if (colon > 0) {
                headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
            }
        }
        if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        byte[] body = body(in, headers);
        String[] parts = requestLine.split(" ");
        String method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        String path = target;
        Map<String, String> params = new LinkedHashMap<>();
        int query = target.indexOf('?');
        if (query >= 0) {
            path = target.substring(0, query);
            form(target.substring(query + 1), params);
        }
        String type = headers.getOrDefault("content-type", "").toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("json") || text.trim().startsWith("{")) {
            try {
                JsonElement json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                        JsonElement value = field.getValue();
                        params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            } catch (RuntimeException notJson) {
                form(text, params);
            }
        } else if (!type.contains("multipart") && !binary(body)) {
            form(text, params);
        }
        if (body.length > 0 && !type.isEmpty() && !type.contains("json") && !type.contains("form")) {
            // A body sent as it is (a picture ...) is told apart by its SHA-1 (hex), e.g. in a case's "when".
            params.put("body.sha1", sha1(body));
        }
        String funcNo = params.containsKey("funcNo") ? params.get("funcNo") : params.get("funcno");
        String key = path.replaceAll("^/+|/+$", "");
        if (key.isEmpty()) {
            key = "index";
        }
        if (funcNo != null && !funcNo.isEmpty()) {
            key = key + "/" + funcNo;
        }
        File file = new File(dataRef(state).get(), port + "/" + key + ".json");
        // A data file other than JSON at the request's own path (an image ...) is sent as it is.
        File asIs = new File(dataRef(state).get(), port + path);
        boolean plain = !path.contains("..") && !path.endsWith(".json") && asIs.isFile();
        String reply = null;
        if (!plain && !key.contains("..") && file.isFile()) {
            reply = reply(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)),
                    params);
        }
        record(state, (https ? "https " : "http ") + port + " " + method + " " + headers.getOrDefault("host", "")
                + path + " " + params + " -> " + (plain ? port + path : reply != null ? port + "/" + key + ".json"
                : "404 (no " + port + "/" + key + ".json)"));
        // A 404 carries a short text body, as servers send: HTTP clients read an error's body as its error stream.
        byte[] bytes = plain ? Files.readAllBytes(asIs.toPath())
                : reply == null ? ("Not Found: " + path).getBytes(StandardCharsets.UTF_8) : reply.getBytes(StandardCharsets.UTF_8);
        String contentType = plain ? java.net.URLConnection.guessContentTypeFromName(asIs.getName())
                : reply == null ? "text/plain;charset=UTF-8" : "application/json;charset=UTF-8";
        String status = plain || reply != null ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found";
        // A file sent as it is answers a byte range (bytes=from-[to]) with that part, as file servers do.
        String range = plain ? headers.getOrDefault("range", "") : "";
        if (range.matches("bytes=\\d+-\\d*") && Long.parseLong(range.substring(6, range.indexOf('-'))) < bytes.length) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            String last = range.substring(range.indexOf('-') + 1);
            int to = last.isEmpty() ? bytes.length - 1 : (int) Math.min(Long.parseLong(last), bytes.length - 1);
            status = "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + bytes.length;
            bytes = java.util.Arrays.copyOfRange(bytes, from, to + 1);
        }
        String head = status
                + "\r\nContent-Type: " + (contentType == null ? "application/octet-stream" : contentType)
                + "\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(method)) {
            out.write(bytes);
        }
        out.flush();
    }

    /** The reply of a data file: its first matching case, else its default reply, else the whole file. */
    private static String reply(JsonElement file, Map<String, String> params) {
        if (!file.isJsonObject() || !(file.getAsJsonObject().has("cases") || file.getAsJsonObject().has("reply"))) {
            return text(file);
        }
        JsonObject object = file.getAsJsonObject();
        JsonArray cases = object.has("cases") ? object.getAsJsonArray("cases") : new JsonArray();
        for (JsonElement each : cases) {
            JsonObject when = each.getAsJsonObject().getAsJsonObject("when");
            boolean match = true;
            for (Map.Entry<String, JsonElement> condition : when.entrySet()) {
                JsonElement wanted = condition.getValue();
                String value = wanted.isJsonPrimitive() ? wanted.getAsString() : wanted.toString();
                match &= value.equals(params.get(condition.getKey()));
            }
            if (match) {
                return text(each.getAsJsonObject().get("reply"));
            }
        }
        return object.has("reply") ? text(object.get("reply")) : null;
    }

    /** A string reply is sent as it is; any other JSON value as JSON text. */
    private static String text(JsonElement reply) {
        return reply.isJsonPrimitive() && reply.getAsJsonPrimitive().isString() ? reply.getAsString() : reply.toString();
    }

    private static void record(Map<String, Object> state, String line) {
        System.out.println("HTTP stand-in: " + line);
        log(state).add(line);
        File dir = new File(System.getProperty("standin.log.dir", "target/standin"));
        dir.mkdirs();
        synchronized (HttpStandIn.class) {
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "http-requests.log"), true))) {
                writer.println(line);
            } catch (IOException e) {
                System.out.println("HTTP stand-in: log not written: " + e.getMessage());
            }
        }
    }

    private static void form(String text, Map<String, String> params) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                params.put(name, value);
            }
        }
    }

    /** Whether the bytes hold control characters other than tab and line ends (a picture ...). */
    private static boolean binary(byte[] bytes) {
        for (byte b : bytes) {
            if (b >= 0 && b < 0x20 && b != '\t' && b != '\n' && b != '\r') {
                return true;
            }
        }
        return false;
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static byte[] body(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (String size = line(in); size != null; size = line(in)) {
                int length = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (length == 0) {
                    for (String trailer = line(in); trailer != null && !trailer.isEmpty(); trailer = line(in)) {
                        // trailers are read and dropped
                    }
                    break;
                }
                body.write(exactly(in, length));
                line(in);
            }
        } else if (headers.containsKey("content-length")) {
            body.write(exactly(in, Integer.parseInt(headers.get("content-length"))));
        }
        return body.toByteArray();
    }

    private static byte[] exactly(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(bytes, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return bytes;
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return b < 0 && line.size() == 0 ? null : new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
