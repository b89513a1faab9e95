package standin.link0;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the broker's SDK link-0 server (quotes and OEM trading over plain TCP, the server of
 * src/main/assets/address.xml). It accepts the link on the port that address.xml names (or -Dlink0.port),
 * reads each frame as the client writes it (4 bytes 0xFD, 8 hex digits of body length, a flag byte; then the
 * 28-byte little-endian MiniDataHead, the request text and the data) and answers every page of the request
 * text from the data folder: {@code <frameid>-<reqPage>.json}, picked by the page's key=value params (see
 * {@link Link0Data}). The auth packet (no text, head type 0x7 in bits 16-19) is answered from
 * {@code auth.json}. Replies are written in the struct formats that ReceiveDataProcess parses
 * ({@link Link0Reply}). Every request is logged, one line each, to stdout and to the requests log
 * ({@code <standin.log.dir>/link0-requests.log}), which {@link #requests()} reads back.
 *
 * The server runs once per JVM; a later {@link #start(File)} (also from another Robolectric sandbox, whose
 * classes are loaded again) only points it at the new data folder, kept in the system property
 * {@code standin.link0.data}.
 */
public final class Link0Server {
    static final String DATA_PROPERTY = "standin.link0.data";
    static final String PORT_PROPERTY = "standin.link0.port";
    /** First byte of a trade request's field buffer. */
    static final byte FIELD_PROTOCOL = 0x13;

    /** Length of the requests log when this class last started, so requests() returns the lines after it. */
    private static long logMark;

    private Link0Server() {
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
        int port = port();
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.setProperty(PORT_PROPERTY, String.valueOf(port));
        Thread accept = new Thread(() -> acceptLoop(server), "link0-standin-accept");
        accept.setDaemon(true);
        accept.start();
        System.out.println("link0 stand-in: listening on 127.0.0.1:" + port + ", data " + data.getAbsolutePath());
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
            String text = new String(all, from, all.length - from, StandardCharsets.UTF_8);
            for (String line : text.split("\n")) {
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
        return new File(System.getProperty("standin.log.dir", "target/standin"), "link0-requests.log");
    }

    /** The port of link 0: -Dlink0.port, else the tcp_port of the app's address.xml. */
    static int port() throws IOException {
        String given = System.getProperty("link0.port");
        if (given != null) {
            return Integer.parseInt(given);
        }
        String xml = new String(Files.readAllBytes(new File("src/main/assets/address.xml").toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("tcp_port=\"(\\d+)\"").matcher(xml);
        if (!m.find()) {
            throw new IOException("no tcp_port in src/main/assets/address.xml");
        }
        return Integer.parseInt(m.group(1));
    }

    private static void acceptLoop(ServerSocket server) {
        while (true) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "link0-standin-" + socket.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                System.out.println("link0 stand-in: accept failed: " + e);
                return;
            }
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] body = readFrame(in);
                if (body == null) {
                    return;
                }
                for (byte[] reply : answer(body)) {
                    synchronized (out) {
                        out.write(reply);
                        out.flush();
                    }
                }
            }
        } catch (IOException e) {
            // the client closed the link
        }
    }

    /** The body of the next frame: skips to four 0xFD bytes, reads the hex length and the flag byte. */
    static byte[] readFrame(InputStream in) throws IOException {
        int marks = 0;
        while (marks < 4) {
            int b = in.read();
            if (b < 0) {
                return null;
            }
            marks = b == 0xFD ? marks + 1 : 0;
        }
        byte[] rest = new byte[9];
        readFully(in, rest);
        int length = Integer.parseInt(new String(rest, 0, 8, StandardCharsets.US_ASCII), 16);
        byte[] body = new byte[length];
        readFully(in, body);
        return body;
    }

    private static void readFully(InputStream in, byte[] buffer) throws IOException {
        int done = 0;
        while (done < buffer.length) {
            int n = in.read(buffer, done, buffer.length - done);
            if (n < 0) {
                throw new EOFException();
            }
            done += n;
        }
    }

    /** The framed replies to one request body; each page of the request is looked up and logged. */
    static List<byte[]> answer(byte[] body) {
        List<byte[]> replies = new ArrayList<>();
        Head head = Head.parse(body);
        if (head == null) {
            log("? (short frame of " + body.length + " bytes) -> unanswered");
            return replies;
        }
        byte[] payload = new byte[body.length - head.headLength];
        System.arraycopy(body, head.headLength, payload, 0, payload.length);
        if ((head.type & 0xF0000000) == 0x70000000) {
            payload = Base64.getDecoder().decode(new String(payload, StandardCharsets.US_ASCII).trim());
        }
        File data = new File(System.getProperty(DATA_PROPERTY, "stubs/servers/data/link0"));
        int textBytes = Math.max(0, Math.min(payload.length, payload.length - head.dataLength));
        if (head.textLength > 0 && textBytes > 0) {
            boolean plain = (head.type & 0x1000000) != 0;
            String text = new String(payload, 0, textBytes,
                    plain ? StandardCharsets.UTF_8 : StandardCharsets.UTF_16LE);
            Map<String, String> fields = dataParams(payload, textBytes);
            for (Map<String, String> page : pages(text)) {
                page.putAll(fields);
                String frame = page.getOrDefault("frameid", String.valueOf(head.frameId));
                String key = frame + "-" + page.getOrDefault("reqPage", "0");
                int instance = parseInt(page.get("instanceid"), head.pageId);
                respond(replies, data, key, page, head, parseInt(frame, head.frameId), instance);
            }
        } else if (payload.length > 0 && payload[0] == FIELD_PROTOCOL) {
            Map<String, String> page = dataParams(payload, 0);
            String key = head.frameId + "-" + (head.pageId == 0xFF00 ? 0 : head.pageId);
            respond(replies, data, key, page, head, head.frameId, head.pageId);
        } else if ((head.type & 0x000F0000) == 0x00070000 && head.dataLength > 0) {
            respond(replies, data, "auth", authParams(payload), head, head.frameId, head.pageId);
        } else {
            log(head.frameId + "-? type=0x" + Integer.toHexString(head.type) + " id=" + head.id
                    + " data=" + head.dataLength + " -> unanswered");
        }
        return replies;
    }

    private static void respond(List<byte[]> replies, File data, String key, Map<String, String> params,
                                Head head, int frameId, int instanceId) {
        File file = new File(data, key + ".json");
        List<Link0Reply> found = Link0Data.replies(file, params);
        log(key + " " + params + " data=" + head.dataLength + " -> " + (found == null ? "unanswered" : file.getName()));
        if (found == null) {
            return;
        }
        for (Link0Reply reply : found) {
            replies.add(reply.frame(head.id, frameId, instanceId));
        }
    }

    /**
     * The pages of a request text: the lines before the first reqPage= are shared by every page; each
     * reqPage= line starts a page with the lines after it. A text without reqPage is one page.
     */
    static List<Map<String, String>> pages(String text) {
        Map<String, String> shared = new LinkedHashMap<>();
        List<Map<String, String>> pages = new ArrayList<>();
        Map<String, String> current = shared;
        for (String line : text.split("\r?\n")) {
            int eq = line.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            if (name.equals("reqPage")) {
                current = new LinkedHashMap<>(shared);
                pages.add(current);
            }
            current.put(name, value);
        }
        if (pages.isEmpty()) {
            pages.add(shared);
        }
        return pages;
    }

    /**
     * The params of a data buffer in the trade field form: byte 0x13, a version byte, then per field its control id
     * (byte), a u16 length and the text bytes; each field becomes the param named by its control id ("2", "3" ...).
     */
    static Map<String, String> dataParams(byte[] payload, int from) {
        Map<String, String> params = new LinkedHashMap<>();
        if (payload.length - from < 2 || payload[from] != FIELD_PROTOCOL) {
            return params;
        }
        int at = from + 2;
        while (at + 3 <= payload.length) {
            int id = payload[at] & 0xFF;
            int length = (payload[at + 1] & 0xFF) | ((payload[at + 2] & 0xFF) << 8);
            if (at + 3 + length > payload.length) {
                break;
            }
            params.put(String.valueOf(id), new String(payload, at + 3, length, StandardCharsets.UTF_8));
            at += 3 + length;
        }
        return params;
    }

    /** The auth packet's params: the key=value lines of its app config (UTF-16LE) and of its passport (GBK). */
    static Map<String, String> authParams(byte[] payload) {
        Map<String, String> params = new LinkedHashMap<>();
        try {
            int configChars = (payload[0] & 0xFF) | ((payload[1] & 0xFF) << 8);
            String config = new String(payload, 2, configChars * 2, StandardCharsets.UTF_16LE);
            int at = 2 + configChars * 2;
            int passportLength = (payload[at] & 0xFF) | ((payload[at + 1] & 0xFF) << 8);
            String passport = new String(payload, at + 2, passportLength, "GBK");
            for (String text : new String[]{config, passport}) {
                for (String line : text.split("\r?\n")) {
                    int eq = line.indexOf('=');
                    if (eq > 0) {
                        params.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            }
        } catch (RuntimeException | IOException e) {
            params.put("error", e.toString());
        }
        return params;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static synchronized void log(String line) {
        System.out.println("link0 stand-in: " + line);
        File log = logFile();
        log.getParentFile().mkdirs();
        try (BufferedWriter w = new BufferedWriter(new FileWriter(log, StandardCharsets.UTF_8, true))) {
            w.write(line.replace('\n', ' '));
            w.write('\n');
        } catch (IOException e) {
            System.out.println("link0 stand-in: cannot write " + log + ": " + e);
        }
    }

    /** The request's MiniDataHead (little-endian): headLength, id, type, pageId, dataLength, frameId, textLength. */
    static final class Head {
        int headLength;
        int id;
        int type;
        int pageId;
        int dataLength;
        int frameId;
        int textLength;

        static Head parse(byte[] b) {
            if (b.length < 24) {
                return null;
            }
            Head h = new Head();
            h.headLength = u16(b, 0);
            h.id = i32(b, 2);
            h.type = i32(b, 6);
            h.pageId = u16(b, 10);
            h.dataLength = i32(b, 12);
            h.frameId = i32(b, 16);
            h.textLength = i32(b, 20);
            if (h.headLength < 24 || h.headLength > b.length) {
                return null;
            }
            return h;
        }

        private static int u16(byte[] b, int at) {
            return (b[at] & 0xFF) | ((b[at + 1] & 0xFF) << 8);
        }

        private static int i32(byte[] b, int at) {
            return u16(b, at) | (u16(b, at + 2) << 16);
        }
    }

    /** Little-endian writer of the reply formats. */
    static final class Out {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Out u8(int v) {
            bytes.write(v);
            return this;
        }

        Out u16(int v) {
            bytes.write(v & 0xFF);
            bytes.write((v >> 8) & 0xFF);
            return this;
        }

        Out i32(int v) {
            return u16(v & 0xFFFF).u16((v >>> 16) & 0xFFFF);
        }

        Out f64(double d) {
            long bits = Double.doubleToLongBits(d);
            return i32((int) bits).i32((int) (bits >>> 32));
        }

        Out raw(byte[] b) {
            bytes.write(b, 0, b.length);
            return this;
        }

        /** u16 byte length + the bytes of the text in the charset. */
        Out str(String s, String charset) {
            try {
                byte[] b = (s == null ? "" : s).getBytes(charset);
                return u16(b.length).raw(b);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        /** u16 char count + UTF-16LE chars. */
        Out chars(String s) {
            String t = s == null ? "" : s;
            return u16(t.length()).raw(t.getBytes(StandardCharsets.UTF_16LE));
        }

        byte[] toBytes() {
            return bytes.toByteArray();
        }
    }
}
